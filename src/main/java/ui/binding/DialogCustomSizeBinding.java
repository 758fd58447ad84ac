/*
 * Looks up the hand-tool views of layout view_manual_tools by id and keeps them as public fields
 * for the remove-object screen. The constructor takes a ConstraintLayout that is already inflated
 * and resolves each view once with findViewById. A missing id leaves that field null instead of
 * failing. The static inflate method inflates the layout and passes the right root to the
 * constructor, and getRoot returns that root.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.slider.Slider;

import ixvelio.app.remove.R;

/**
 * The views of view_manual_tools, the hand tools of the remove-object screen. The brush pair is
 * reachable as plusBrush/minusBrush and as brushPlus/brushMinus (the same views).
 */
public final class DialogCustomSizeBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView btnTool;
    public final ImageView btnLasso;
    public final Group brushGroup;
    public final Group lassoGroup;
    public final ImageView plusBrush;
    public final ImageView minusBrush;
    public final ImageView brushPlus;
    public final ImageView brushMinus;
    public final ImageView plusLasso;
    public final ImageView minusLasso;
    public final Slider slider;
    public final SwitchCompat switchSuperErase;

    public DialogCustomSizeBinding(ConstraintLayout root) {
        this.root = root;
        btnTool = root.findViewById(R.id.btn_tool);
        btnLasso = root.findViewById(R.id.btn_lasso);
        brushGroup = root.findViewById(R.id.brush_group);
        lassoGroup = root.findViewById(R.id.lasso_group);
        plusBrush = root.findViewById(R.id.plus_brush);
        minusBrush = root.findViewById(R.id.minus_brush);
        // The aliases get the same objects as plusBrush and minusBrush, so a listener set through
        // either name lands on one view.
        brushPlus = plusBrush;
        brushMinus = minusBrush;
        plusLasso = root.findViewById(R.id.plus_lasso);
        minusLasso = root.findViewById(R.id.minus_lasso);
        slider = root.findViewById(R.id.slider);
        switchSuperErase = root.findViewById(R.id.switch_super_erase);
    }

    public static DialogCustomSizeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View root = inflater.inflate(R.layout.view_manual_tools, parent, attach);
        // With attach true, LayoutInflater.inflate returns the parent rather than the new layout,
        // so the root is taken as the parent's last child. With attach false the returned view is
        // the root itself. That means parent may be null only when attach is false. The cast
        // throws ClassCastException unless the layout's top element is a ConstraintLayout.
        return new DialogCustomSizeBinding((ConstraintLayout) (attach ? parent.getChildAt(parent.getChildCount() - 1) : root));
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
