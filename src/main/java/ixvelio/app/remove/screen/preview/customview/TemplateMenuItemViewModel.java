/*
 * Epoxy model that describes one TemplateMenuItemView by its template, selection flag and click
 * listener. The controller adds the model, Epoxy builds the view in code, bind copies the three
 * values onto it, and handlePostBind then calls updateView so the view displays them. equals and
 * hashCode decide when Epoxy rebinds. They compare the template and the selection, but only
 * whether a click listener is present, so replacing one listener with another does not by itself
 * count as a change.
 */
package ixvelio.app.remove.screen.preview.customview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.melvovan.data.template.Template;

public final class TemplateMenuItemViewModel extends EpoxyModel implements GeneratedModel {
    public View.OnClickListener clickListener = null;
    public boolean itemSelected = false;
    public Template template;
    /**
     * addTo requires bit 0, which its error message ties to setTemplate; bit 0 is the only bit
     * this class reads.
     */
    public final BitSet setFlags = new BitSet(3);

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void addTo(EpoxyController controller) {
        // The template check runs after the model has already been added, so a missing template
        // throws IllegalStateException with the model registered.
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!this.setFlags.get(0)) {
            throw new IllegalStateException("A value is required for setTemplate");
        }
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void bind(Object obj) {
        TemplateMenuItemView templateMenuItemView = (TemplateMenuItemView) obj;
        // Only stores the values; the view draws nothing until handlePostBind calls updateView.
        templateMenuItemView.setTemplate(this.template);
        templateMenuItemView.setClickListener(this.clickListener);
        templateMenuItemView.setItemSelected(this.itemSelected);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final View buildView(ViewGroup viewGroup) {
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullParameter(context, "context");
        TemplateMenuItemView templateMenuItemView = new TemplateMenuItemView(context, null);
        // -2 is WRAP_CONTENT for both width and height, so each item sizes to its content.
        templateMenuItemView.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return templateMenuItemView;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TemplateMenuItemViewModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        TemplateMenuItemViewModel templateMenuItemViewModel = (TemplateMenuItemViewModel) obj;
        templateMenuItemViewModel.getClass();
        Template template = this.template;
        if (template == null ? templateMenuItemViewModel.template != null : !template.equals(templateMenuItemViewModel.template)) {
            return false;
        }
        if (this.itemSelected != templateMenuItemViewModel.itemSelected) {
            return false;
        }
        // Listeners are compared by presence only, which keeps equals consistent with hashCode.
        return (this.clickListener == null) == (templateMenuItemViewModel.clickListener == null);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getDefaultLayout() {
        // Views always come from buildView, so there is no layout resource and asking for one
        // throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the full span count gives each item a whole row in a grid layout.
        return totalSpanCount;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getViewType() {
        return 0;
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public final void handlePostBind(Object obj, int position) {
        handlePostBind((TemplateMenuItemView) obj, position);
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public final void handlePreBind(EpoxyViewHolder holder, Object obj, int position) {
        handlePreBind(holder, (TemplateMenuItemView) obj, position);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int hashCode() {
        // Starts from the superclass hash times 28629151, adds the template's hash, then twice
        // multiplies by 31 and adds 1 or 0: once for selection and once for listener presence. Two
        // models that differ only in their listener instance hash the same.
        int hashCode = super.hashCode() * 28629151;
        Template template = this.template;
        return ((hashCode + (template != null ? template.hashCode() : 0)) * 31 + (this.itemSelected ? 1 : 0)) * 31 + (this.clickListener != null ? 1 : 0);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final String toString() {
        return "TemplateMenuItemViewModel_{template_Template=" + this.template + ", itemSelected_Boolean=" + this.itemSelected + ", clickListener_OnClickListener=" + this.clickListener + "}" + super.toString();
    }

    /**
     * Unbinding clears only the listener; the template and selection stay on the view until the
     * next bind overwrites them.
     */
    @Override // com.airbnb.epoxy.EpoxyModel
    public final void unbind(Object obj) {
        ((TemplateMenuItemView) obj).setClickListener(null);
    }

    public final void handlePostBind(TemplateMenuItemView templateMenuItemView, int position) {
        // Epoxy compares the model with its state at add time and throws if bind changed it.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // This is the step that draws the bound values and starts the thumbnail load.
        templateMenuItemView.updateView();
    }

    public final void handlePreBind(EpoxyViewHolder holder, TemplateMenuItemView templateMenuItemView, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Diff-based bind: when the previous model is the same type, each value is pushed only if it
     * changed, otherwise all three are set. A listener counts as changed only when it appears or
     * disappears.
     */
    @Override // com.airbnb.epoxy.EpoxyModel
    public final void bind(Object obj, EpoxyModel previousModel) {
        TemplateMenuItemView templateMenuItemView = (TemplateMenuItemView) obj;
        if (!(previousModel instanceof TemplateMenuItemViewModel)) {
            templateMenuItemView.setTemplate(this.template);
            templateMenuItemView.setClickListener(this.clickListener);
            templateMenuItemView.setItemSelected(this.itemSelected);
            return;
        }
        TemplateMenuItemViewModel templateMenuItemViewModel = (TemplateMenuItemViewModel) previousModel;
        Template template = this.template;
        if (template == null ? templateMenuItemViewModel.template != null : !template.equals(templateMenuItemViewModel.template)) {
            templateMenuItemView.setTemplate(this.template);
        }
        View.OnClickListener onClickListener = this.clickListener;
        if ((onClickListener == null) != (templateMenuItemViewModel.clickListener == null)) {
            templateMenuItemView.setClickListener(onClickListener);
        }
        boolean itemSelected = this.itemSelected;
        if (itemSelected != templateMenuItemViewModel.itemSelected) {
            templateMenuItemView.setItemSelected(itemSelected);
        }
    }
}
