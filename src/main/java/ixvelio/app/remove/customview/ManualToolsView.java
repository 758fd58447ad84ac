package ixvelio.app.remove.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.remove.listeners.ManualToolsClickListener;
import app.remove.listeners.SliderDragListener;
import app.remove.listeners.SliderValueListener;

import brush.BrushType;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import tools.ToolModeListener;

import ui.binding.DialogCustomSizeBinding;

/**
 * The hand tools of the remove-object screen: the brush (mode 0) and the lasso (mode 1), each with
 * a mark and a restore button, the brush size slider and the super-erase switch. The mode is
 * handed to toolModeListener, which shows the mode's tools and tells onModeChangedListener.
 */
public final class ManualToolsView extends FrameLayout {
    public static final int DEFAULT_CODE = 0;

    public final DialogCustomSizeBinding binding;
    public ToolModeListener toolModeListener;
    public Function1 onModeChangedListener;
    /** (visible, size): the slider's size while it is dragged (true) and once released (false). */
    public Function2 onBrushSizeChanged;
    public Function1 onBrushTypeChanged;
    /** The super-erase switch was tapped: true asks to turn super erase on, false turns it off. */
    public Function1 onSuperEraseClick;
    public int mode;

    public ManualToolsView(Context context) {
        this(context, null);
    }

    public ManualToolsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = DialogCustomSizeBinding.inflate(LayoutInflater.from(context), this, true);
        binding.plusBrush.setOnClickListener(new ManualToolsClickListener(this, 0));
        binding.minusBrush.setOnClickListener(new ManualToolsClickListener(this, 1));
        binding.plusLasso.setOnClickListener(new ManualToolsClickListener(this, 2));
        binding.minusLasso.setOnClickListener(new ManualToolsClickListener(this, 3));
        binding.plusBrush.setSelected(true);
        binding.plusLasso.setSelected(true);
        binding.btnTool.setSelected(true);
        binding.btnTool.setOnClickListener(v -> setMode(0));
        binding.btnLasso.setOnClickListener(v -> setMode(1));
        binding.slider.addOnChangeListener(new SliderValueListener(this, 0));
        binding.slider.addOnSliderTouchListener(new SliderDragListener(this, 0));
        // The switch shows the editor's state: a tap only asks for the change.
        binding.switchSuperErase.setOnClickListener(v -> {
            boolean wanted = binding.switchSuperErase.isChecked();
            binding.switchSuperErase.setChecked(!wanted);
            if (onSuperEraseClick != null) {
                onSuperEraseClick.invoke(wanted);
            }
        });
    }

    public Function2 getOnBrushSizeChanged() {
        return onBrushSizeChanged;
    }

    public void setMode(int mode) {
        this.mode = mode;
        if (toolModeListener != null) {
            toolModeListener.onToolModeChanged(mode);
        } else {
            refreshTools();
        }
    }

    /** Marks the active tool's tab and hands on the brush type its buttons select. */
    public void refreshTools() {
        binding.btnTool.setSelected(mode != 1);
        binding.btnLasso.setSelected(mode == 1);
        updateToolSelection();
    }

    /** The selected button of the active tool's pair gives the brush type: mark or restore. */
    public void updateToolSelection() {
        boolean restore = mode == 1 ? binding.minusLasso.isSelected() : binding.minusBrush.isSelected();
        if (onBrushTypeChanged != null) {
            onBrushTypeChanged.invoke(restore ? BrushType.RESTORE : BrushType.ERASE);
        }
    }

    public void setSuperEraseChecked(boolean checked) {
        binding.switchSuperErase.setChecked(checked);
    }
}
