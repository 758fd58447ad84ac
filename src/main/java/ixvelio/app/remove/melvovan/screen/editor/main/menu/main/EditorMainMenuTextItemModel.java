/*
 * Shows one text layer as a row in the editor's main menu, inside an Epoxy RecyclerView, and keeps
 * that row in step with the layer's item, lock state and eye state. A controller registers the
 * model with addTo, and Epoxy builds the row in code with buildView. Epoxy then calls
 * handlePreBind, one of the two bind overloads and handlePostBind, in that order. The bind
 * overloads only copy the model's fields into fields of the EditorMenuTextItemView. handlePostBind
 * reads those view fields back and draws the title, the preview font and color, the lock and eye
 * icons and the click targets. equals and hashCode decide when Epoxy treats a row as changed.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.main;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;


import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import java.util.BitSet;

import ixvelio.app.remove.R;
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuTextItem;

import text.TextViewStyler;

import ui.binding.ClothItemBinding;

import kotlin.jvm.internal.Intrinsics;

public final class EditorMainMenuTextItemModel extends EpoxyModel implements GeneratedModel {
    /**
     * Records which properties were assigned, one bit per property. Only bit 2, the item bit, is
     * read, and only in addTo.
     */
    public final BitSet assignedFields = new BitSet(4);
    /**
     * Must be set before the row is drawn, because handlePostBind calls methods on the item's
     * title and text item without checking for null.
     */
    public EditorMenuTextItem item;
    /**
     * equals, hashCode and the diffing bind compare this only by whether it is null, so swapping
     * one non-null listener for another does not count as a change.
     */
    public WrappedEpoxyModelClickListener clickListener = null;
    public boolean eyeShow = false;
    public boolean locked = false;

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Whoever assigns item must also set bit 2. A non-null item with the bit clear still
        // throws here, and the check runs only after the model has been added and validated.
        if (this.assignedFields.get(2)) {
            return;
        }
        throw new IllegalStateException("A value is required for setItem");
    }

    @Override
    public final void bind(Object obj) {
        // Used when there is no previous model. It pushes all four values without comparing them.
        EditorMenuTextItemView editorMenuTextItemView = (EditorMenuTextItemView) obj;
        editorMenuTextItemView.setClickListener(this.clickListener);
        editorMenuTextItemView.setEyeShow(this.eyeShow);
        editorMenuTextItemView.setLocked(this.locked);
        editorMenuTextItemView.setItem(this.item);
    }

    @Override
    public final void bind(Object obj, EpoxyModel previousModel) {
        EditorMenuTextItemView editorMenuTextItemView = (EditorMenuTextItemView) obj;
        // A previous model of another class gives nothing to compare against, so all four values
        // are pushed, as in the plain bind.
        if (!(previousModel instanceof EditorMainMenuTextItemModel)) {
            editorMenuTextItemView.setClickListener(this.clickListener);
            editorMenuTextItemView.setEyeShow(this.eyeShow);
            editorMenuTextItemView.setLocked(this.locked);
            editorMenuTextItemView.setItem(this.item);
            return;
        }
        EditorMainMenuTextItemModel editorMainMenuTextItemModel = (EditorMainMenuTextItemModel) previousModel;
        // With old listener A and new listener B, both non-null, the view keeps A. This matches
        // how equals compares listeners.
        if (((this.clickListener == null) != (editorMainMenuTextItemModel.clickListener == null))) {
            editorMenuTextItemView.setClickListener(this.clickListener);
        }
        boolean z = this.eyeShow;
        if (z != editorMainMenuTextItemModel.eyeShow) {
            editorMenuTextItemView.setEyeShow(z);
        }
        boolean z2 = this.locked;
        if (z2 != editorMainMenuTextItemModel.locked) {
            editorMenuTextItemView.setLocked(z2);
        }
        // This is a null-safe comparison. setItem is skipped when both items are null or equal,
        // and it is called when only one side is null.
        EditorMenuTextItem editorMenuTextItem = this.item;
        EditorMenuTextItem editorMenuTextItem2 = editorMainMenuTextItemModel.item;
        if (editorMenuTextItem != null) {
            if (editorMenuTextItem.equals(editorMenuTextItem2)) {
                return;
            }
        } else if (editorMenuTextItem2 == null) {
            return;
        }
        editorMenuTextItemView.setItem(this.item);
    }

    @Override
    public final View buildView(ViewGroup viewGroup) {
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullParameter(context, "context");
        View editorMenuTextItemView = new EditorMenuTextItemView(context, null);
        // Width is MATCH_PARENT (-1) and height is WRAP_CONTENT (-2), so each row spans the full
        // list width.
        editorMenuTextItemView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return editorMenuTextItemView;
    }

    @Override
    public final boolean equals(Object obj) {
        // Compares the base model's state, then locked, eyeShow, the item by equals, and the
        // listener by nullness only. This must stay in step with hashCode.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EditorMainMenuTextItemModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        EditorMainMenuTextItemModel editorMainMenuTextItemModel = (EditorMainMenuTextItemModel) obj;
        if (this.locked != editorMainMenuTextItemModel.locked) {
            return false;
        }
        if (this.eyeShow != editorMainMenuTextItemModel.eyeShow) {
            return false;
        }
        EditorMenuTextItem editorMenuTextItem = this.item;
        if (editorMenuTextItem != null) {
            if (!editorMenuTextItem.equals(editorMainMenuTextItemModel.item)) {
                return false;
            }
        } else if (editorMainMenuTextItemModel.item != null) {
            return false;
        }
        if ((this.clickListener == null) != (editorMainMenuTextItemModel.clickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public final int getDefaultLayout() {
        // The row is built in code by buildView, so there is no layout resource to return, and
        // asking for one throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int i, int i2, int i3) {
        // Returns the total span count, which Epoxy passes first, so the row fills a whole grid
        // line.
        return i;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final void handlePostBind(Object obj, int i) {
        EditorMenuTextItemView editorMenuTextItemView = (EditorMenuTextItemView) obj;
        // Fails with the given message if the model was mutated after it was added.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        ClothItemBinding clothItemBinding = editorMenuTextItemView.binding;
        TextView textView = (TextView) clothItemBinding.title;
        // Reads the item stored on the view, not this model's field, so a bind overload must have
        // run before this.
        textView.setText(editorMenuTextItemView.getItem().getTitle());
        TextView textView2 = (TextView) clothItemBinding.preview;
        Intrinsics.checkNotNullExpressionValue(textView2, "preview");
        TextViewStyler.applyFont(textView2, editorMenuTextItemView.getItem().getTextItem().getFont(),
                editorMenuTextItemView.getItem().getTextItem().getTextStyle());
        // Fall back to light gray when the item has no explicit text color
        if (editorMenuTextItemView.getItem().getTextItem().getTextColor() != -1) {
            // A text color of -1 selects the fallback. Any other value, including 0, is applied as
            // given.
            i = editorMenuTextItemView.getItem().getTextItem().getTextColor();
        } else {
            i = -3355444;
        }
        textView2.setTextColor(i);
        // One listener is attached to the row, the lock icon and the eye icon. The clicked View
        // argument is the only thing that tells the three apart.
        editorMenuTextItemView.setOnClickListener(editorMenuTextItemView.clickListener);
        ImageView imageView = (ImageView) clothItemBinding.lockIcon;
        boolean z = editorMenuTextItemView.locked;
        int i2;
        // locked picks the lock drawable, otherwise the unlock drawable. eyeShow chooses between
        // the shown and hidden eye drawables in the same way.
        if (z) {
            i = R.drawable.ic_lock_black_24dp;
        } else {
            i = R.drawable.ic_unlock_black_24dp;
        }
        imageView.setImageResource(i);
        ImageView imageView2 = (ImageView) clothItemBinding.eyeIcon;
        if (editorMenuTextItemView.eyeShow) {
            i2 = R.drawable.ic_eye_show_black_24dp;
        } else {
            i2 = R.drawable.ic_eye_hidden_black_24dp;
        }
        imageView2.setImageResource(i2);
        imageView.setOnClickListener(editorMenuTextItemView.clickListener);
        imageView2.setOnClickListener(editorMenuTextItemView.clickListener);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Object obj, int i) {
        // Checks that nothing changed between addTo and this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final int hashCode() {
        int i;
        int i2;
        // Folds the base hash, locked and eyeShow into a running value with int multiplication
        // that may wrap. That wrapping does no harm for hashing.
        int hashCode = (((super.hashCode() * 28629151) + (this.locked ? 1 : 0)) * 31) + (this.eyeShow ? 1 : 0);
        EditorMenuTextItem editorMenuTextItem = this.item;
        if (editorMenuTextItem != null) {
            i = editorMenuTextItem.hashCode();
        } else {
            i = 0;
        }
        // A null item contributes 0 here.
        int i4 = (hashCode * 31) + i;
        if (this.clickListener != null) {
            i2 = 1;
        } else {
            i2 = 0;
        }
        // Listener presence adds 1 at the end, and its identity adds nothing, matching equals.
        int i5 = i4 * 31;
        return i5 + i2;
    }

    @Override
    public final EpoxyModel id(long j) {
        // Returns this model so that calls can be chained.
        super.id(j);
        return this;
    }

    /**
     * Runs when the view is recycled. It clears only the listener and leaves the item, lock and
     * eye values on the view until the next bind.
     */
    @Override
    public final void unbind(Object obj) {
        ((EditorMenuTextItemView) obj).setClickListener(null);
    }

    @Override
    public final String toString() {
        // Lists locked, eyeShow, item and listener, followed by the base model's description, for
        // logging.
        StringBuilder sb = new StringBuilder("EditorMainMenuItemTextViewModel_{locked_Boolean=");
        sb.append(this.locked);
        sb.append(", eyeShow_Boolean=");
        sb.append(this.eyeShow);
        sb.append(", item_EditorMenuTextItem=");
        sb.append(this.item);
        sb.append(", clickListener_OnClickListener=");
        sb.append(this.clickListener);
        sb.append("}");
        sb.append(super.toString());
        return sb.toString();
    }
}
