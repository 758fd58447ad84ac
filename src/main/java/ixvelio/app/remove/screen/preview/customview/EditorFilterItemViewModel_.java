/*
 * Epoxy model that carries one filter item's display state and pushes it onto an
 * EditorFilterItemView. bind copies the fields to the view through its setters, and the
 * two-argument bind copies only the fields that differ from the previous model. handlePostBind
 * then calls updateUi so the view redraws from the stored state. equals and hashCode cover the
 * same fields, comparing the click listener only by whether it is null, which lets Epoxy skip
 * rebinding unchanged rows.
 */
package ixvelio.app.remove.screen.preview.customview;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import java.util.BitSet;

import ixvelio.app.remove.screen.photoeditor.filter.FilterItem;

public final class EditorFilterItemViewModel_ extends EpoxyModel implements GeneratedModel {
  public Uri uri;
  public boolean itemSelected;
  public boolean shouldShowSetting;
  public WrappedEpoxyModelClickListener clickListener;
  public FilterItem item;
  /**
   * Only bit 0, for the item, is read, by addTo, which throws unless it is set.
   */
  public final BitSet setFlags;

  public EditorFilterItemViewModel_() {
    this.setFlags = new BitSet(5);
    this.uri = null;
    this.itemSelected = false;
    this.shouldShowSetting = false;
    this.clickListener = null;
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    super.addWithDebugValidation(controller);
    // Bit 0 records whether the item was set.
    if (!this.setFlags.get(0)) {
      throw new IllegalStateException("A value is required for setItem");
    }
  }

  @Override
  public final void bind(Object object) {
    EditorFilterItemView view = (EditorFilterItemView) object;
    view.setClickListener(this.clickListener);
    view.setItemSelected(this.itemSelected);
    view.setUri(this.uri);
    view.setShouldShowSetting(this.shouldShowSetting);
    view.setItem(this.item);
  }

  @Override
  public final void bind(Object object, EpoxyModel previousModel) {
    EditorFilterItemView view = (EditorFilterItemView) object;
    // A previous model of another type gives no baseline to diff against, so every field is set.
    if (!(previousModel instanceof EditorFilterItemViewModel_)) {
      view.setClickListener(this.clickListener);
      view.setItemSelected(this.itemSelected);
      view.setUri(this.uri);
      view.setShouldShowSetting(this.shouldShowSetting);
      view.setItem(this.item);
    } else {
      EditorFilterItemViewModel_ that = (EditorFilterItemViewModel_) previousModel;
      // Only a change between a null and a non-null listener triggers setClickListener; replacing
      // one non-null listener with another leaves the view's existing listener in place.
      if ((this.clickListener == null) != (that.clickListener == null)) {
        view.setClickListener(this.clickListener);
      }

      if (this.itemSelected != that.itemSelected) {
        view.setItemSelected(this.itemSelected);
      }

      // Null-safe comparison: the uri is reapplied when exactly one side is null, or when both are
      // set and unequal.
      if (this.uri != null ? !this.uri.equals(that.uri) : that.uri != null) {
        view.setUri(this.uri);
      }

      if (this.shouldShowSetting != that.shouldShowSetting) {
        view.setShouldShowSetting(this.shouldShowSetting);
      }

      if (this.item != null ? !this.item.equals(that.item) : that.item != null) {
        view.setItem(this.item);
      }
    }
  }

  @Override
  public final View buildView(ViewGroup parent) {
    Context context = parent.getContext();
    EditorFilterItemView view = new EditorFilterItemView(context, null);
    // -2 is WRAP_CONTENT, so the card sizes to its content in both directions.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
    return view;
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) {
      return true;
    } else if (!(other instanceof EditorFilterItemViewModel_)) {
      return false;
    } else if (!super.equals(other)) {
      return false;
    } else {
      EditorFilterItemViewModel_ that = (EditorFilterItemViewModel_) other;
      if (this.item != null) {
        if (!this.item.equals(that.item)) {
          return false;
        }
      } else if (that.item != null) {
        return false;
      }

      if (this.uri != null) {
        if (!this.uri.equals(that.uri)) {
          return false;
        }
      } else if (that.uri != null) {
        return false;
      }

      if (this.itemSelected != that.itemSelected) {
        return false;
      } else if (this.shouldShowSetting != that.shouldShowSetting) {
        return false;
      } else {
        return (this.clickListener == null) == (that.clickListener == null);
      }
    }
  }

  @Override
  public final int getDefaultLayout() {
    // buildView creates the view in code, so there is no layout resource to return.
    throw new UnsupportedOperationException(
        "Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Each item fills the whole row when placed in a grid.
    return totalSpanCount;
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public final void handlePostBind(Object object, int position) {
    EditorFilterItemView view = (EditorFilterItemView) object;
    // Checks that the model was not mutated while bound, then refreshes the view. updateUi must
    // come after the bind setters because they do not redraw.
    super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    view.updateUi();
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
    super.validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final int hashCode() {
    // Mixes the fields in the order equals checks them, multiplying by 31 between fields. The
    // listener adds only 1 or 0, so models that equals treats as equal always hash equally.
    int result = super.hashCode() * 28629151;
    result = (result + (item != null ? item.hashCode() : 0)) * 31;
    result = (result + (uri != null ? uri.hashCode() : 0)) * 31 + (itemSelected ? 1 : 0);
    result = result * 31 + (shouldShowSetting ? 1 : 0);
    return result * 31 + (clickListener != null ? 1 : 0);
  }

  @Override
  public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final String toString() {
    return "EditorFilterItemViewModel_{item_FilterItem="
        + this.item
        + ", uri_Uri="
        + this.uri
        + ", itemSelected_Boolean="
        + this.itemSelected
        + ", shouldShowSetting_Boolean="
        + this.shouldShowSetting
        + ", clickListener_OnClickListener="
        + this.clickListener
        + "}"
        + super.toString();
  }

  @Override
  public final void unbind(Object object) {
    ((EditorFilterItemView) object).setClickListener((View.OnClickListener) null);
  }
}
