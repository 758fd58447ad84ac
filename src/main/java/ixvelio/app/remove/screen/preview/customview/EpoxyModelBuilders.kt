/*
 * Fluent setters for three Epoxy cell models. Each one stores one attribute, records its index in
 * the model's setFlags bit set and returns the model, so calls chain up to id and addTo.
 */
package ixvelio.app.remove.screen.preview.customview

import android.net.Uri
import android.view.View
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.screen.photoeditor.filter.FilterItem
import json.types.RemoveService

// Attribute setters of the menu cells' Epoxy models, as the generated builders name them. Each
// required attribute marks its bit in setFlags, which addTo checks.

fun EditorFilterItemViewModel_.item(item: FilterItem): EditorFilterItemViewModel_ {
    // Bit indexes are per model: the filter cell uses 0 to 4, the template cell 0 to 2 and the
    // service cell 0 to 3.
    setFlags.set(0)
    this.item = item
    return this
}

/**
 * A null uri still sets bit 1, so the attribute counts as set.
 */
fun EditorFilterItemViewModel_.uri(uri: Uri?): EditorFilterItemViewModel_ {
    setFlags.set(1)
    this.uri = uri
    return this
}

fun EditorFilterItemViewModel_.itemSelected(itemSelected: Boolean): EditorFilterItemViewModel_ {
    setFlags.set(2)
    this.itemSelected = itemSelected
    return this
}

fun EditorFilterItemViewModel_.shouldShowSetting(show: Boolean): EditorFilterItemViewModel_ {
    setFlags.set(3)
    this.shouldShowSetting = show
    return this
}

fun EditorFilterItemViewModel_.clickListener(
    listener: OnModelClickListener<EditorFilterItemViewModel_, EditorFilterItemView>?
): EditorFilterItemViewModel_ {
    setFlags.set(4)
    // The Epoxy listener is wrapped into a View.OnClickListener that reports the model and view;
    // null clears the listener but still sets bit 4.
    this.clickListener = listener?.let { WrappedEpoxyModelClickListener(it) }
    return this
}

fun TemplateMenuItemViewModel.template(template: Template): TemplateMenuItemViewModel {
    setFlags.set(0)
    this.template = template
    return this
}

fun TemplateMenuItemViewModel.itemSelected(itemSelected: Boolean): TemplateMenuItemViewModel {
    setFlags.set(1)
    this.itemSelected = itemSelected
    return this
}

/**
 * Takes a plain View.OnClickListener, so nothing is wrapped.
 */
fun TemplateMenuItemViewModel.clickListener(listener: View.OnClickListener?): TemplateMenuItemViewModel {
    setFlags.set(2)
    this.clickListener = listener
    return this
}

fun ServiceItemViewModel_.service(service: RemoveService): ServiceItemViewModel_ {
    setFlags.set(0)
    this.service = service
    return this
}

/**
 * ServicesEpoxyController gives every row the same value.
 */
fun ServiceItemViewModel_.reachLimit(reachLimit: Boolean): ServiceItemViewModel_ {
    setFlags.set(1)
    this.reachLimit = reachLimit
    return this
}

fun ServiceItemViewModel_.itemSelected(itemSelected: Boolean): ServiceItemViewModel_ {
    setFlags.set(2)
    this.itemSelected = itemSelected
    return this
}

/**
 * ServicesEpoxyController passes a lambda here that hands the row's service to its callbacks.
 */
fun ServiceItemViewModel_.onItemClick(listener: View.OnClickListener?): ServiceItemViewModel_ {
    setFlags.set(3)
    this.onItemClick = listener
    return this
}
