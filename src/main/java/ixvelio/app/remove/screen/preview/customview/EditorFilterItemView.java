/*
 * Renders one filter choice as a card holding a thumbnail, a title, a selection marker, a settings
 * icon and a progress spinner. The constructor inflates the layout and binds all five child views.
 * The setters only store state, and nothing on screen changes until updateUi copies that state
 * onto the bound views. The Epoxy model in this package calls the setters during bind and calls
 * updateUi after binding.
 */
package ixvelio.app.remove.screen.preview.customview;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import bindings.ViewBinders;

import ui.binding.EditorFilterItemBinding;

import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.photoeditor.filter.FilterItem;

public final class EditorFilterItemView extends CardView {
  public final EditorFilterItemBinding binding;
  public View.OnClickListener clickListener;
  public Uri uri;
  public boolean itemSelected;
  public boolean shouldShowSetting;
  public FilterItem item;

  public EditorFilterItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(context).inflate(R.layout.editor_filter_menu_item_view, this);

    // Each lookup overwrites i before it runs, so when one returns null, i still holds the ID of
    // the missing view and the exception below names it. Reaching the throw means the inflated
    // layout lacks a required child.
    int i = R.id.image_view;
    ImageView imageView = (ImageView) ViewBinders.findRequiredView(i, this);
    if (imageView != null) {
      i = R.id.progress;
      ProgressBar progressBar = (ProgressBar) ViewBinders.findRequiredView(i, this);
      if (progressBar != null) {
        i = R.id.selected_view;
        View selectedView = ViewBinders.findRequiredView(i, this);
        if (selectedView != null) {
          i = R.id.setting;
          ImageView setting = (ImageView) ViewBinders.findRequiredView(i, this);
          if (setting != null) {
            i = R.id.title;
            TextView title = (TextView) ViewBinders.findRequiredView(i, this);
            if (title != null) {
              this.binding =
                  new EditorFilterItemBinding(
                      this, imageView, progressBar, selectedView, setting, title);
              // Elevation 0 removes the card's default shadow.
              this.setCardElevation(0.0F);
              this.setRadius(this.getResources().getDimensionPixelSize(R.dimen.radius_6dp));
              return;
            }
          }
        }
      }
    }

    String resourceName = this.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  private ImageView getSnapPhotoFilterView() {
    ImageView imageView = this.binding.imageView;
    return imageView;
  }

  public final View.OnClickListener getClickListener() {
    return this.clickListener;
  }

  public final FilterItem getItem() {
    return this.item;
  }

  public final boolean getShouldShowSetting() {
    return this.shouldShowSetting;
  }

  public final Uri getUri() {
    return this.uri;
  }

  public final void setClickListener(View.OnClickListener clickListener) {
    this.clickListener = clickListener;
  }

  public final void setItem(FilterItem item) {
    this.item = item;
  }

  public final void setItemSelected(boolean itemSelected) {
    this.itemSelected = itemSelected;
  }

  public final void setShouldShowSetting(boolean shouldShowSetting) {
    this.shouldShowSetting = shouldShowSetting;
  }

  public final void setUri(Uri uri) {
    this.uri = uri;
  }

  public final void updateUi() {
    EditorFilterItemBinding binding = this.binding;
    TextView title = binding.title;
    // The item must be set before updateUi runs; a null item throws on getTitleRes.
    FilterItem item = this.getItem();
    Context context = this.getContext();
    String text = context.getString(item.getTitleRes());
    title.setText(text);

    // Bold title while the item is selected.
    int typefaceStyle;
    if (this.itemSelected) {
      // 1 and 0 are the Typeface BOLD and NORMAL style values; with a null typeface, setTypeface
      // derives one from the default family.
      typefaceStyle = 1;
    } else {
      typefaceStyle = 0;
    }

    binding.title.setTypeface(null, typefaceStyle);
    this.getSnapPhotoFilterView().setImageURI(this.uri);
    binding.title.setSelected(this.itemSelected);
    View selectedView = binding.selectedView;
    int selectedVisibility;
    if (this.itemSelected) {
      // 0 and 8 are View.VISIBLE and View.GONE, so the marker takes no space when the item is
      // unselected.
      selectedVisibility = 0;
    } else {
      selectedVisibility = 8;
    }

    selectedView.setVisibility(selectedVisibility);
    View setting = binding.setting;
    int settingVisibility;
    // The settings icon needs all three conditions. For example, a selected item whose settings
    // are null keeps the icon hidden even when shouldShowSetting is true.
    if (this.shouldShowSetting && this.itemSelected && this.getItem().settings != null) {
      settingVisibility = 0;
    } else {
      settingVisibility = 8;
    }

    setting.setVisibility(settingVisibility);
    View progress = binding.progress;
    int progressVisibility;
    // A null uri means there is no thumbnail yet, so the spinner shows; once a uri is set, it
    // hides.
    if (this.uri == null) {
      progressVisibility = 0;
    } else {
      progressVisibility = 8;
    }

    progress.setVisibility(progressVisibility);
    this.setOnClickListener(this.clickListener);
  }
}
