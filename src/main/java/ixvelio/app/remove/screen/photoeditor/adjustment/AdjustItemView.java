/*
 * A FrameLayout that inflates the adjustment item binding into itself and holds title, icon,
 * selection, value and click listener as plain fields, which AdjustItemModel reads when it renders
 * the binding.
 */
package ixvelio.app.remove.screen.photoeditor.adjustment;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import lombok.Getter;
import lombok.Setter;

import ui.binding.AdjustmentItemBinding;

public final class AdjustItemView extends FrameLayout {
    @Getter
    public final AdjustmentItemBinding binding;

    @Setter
    @Getter
    public String title;
    @Setter
    @Getter
    public int icon;
    @Setter
    public boolean itemSelected;
    @Setter
    @Getter
    public float value;
    @Setter
    @Getter
    public OnClickListener clickListener;

    public AdjustItemView(Context context) {
        super(context, null);
        binding = AdjustmentItemBinding.inflate(
                LayoutInflater.from(context), this);
        // Starting at -1 makes the model's post-bind skip the image until a positive resource is
        // assigned.
        icon = 0xffffffff;
    }

}
