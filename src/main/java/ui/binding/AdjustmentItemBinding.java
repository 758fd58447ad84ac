package ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ixvelio.app.remove.R;

/**
 * Binds one adjustment item: an icon and a title inside a ConstraintLayout root.
 */
public final class AdjustmentItemBinding implements ViewBinding {
  public final AppCompatImageView icon;

  public final ConstraintLayout layout;

  public final TextView title;

  public AdjustmentItemBinding(
      AppCompatImageView icon, ConstraintLayout layout, TextView title) {
    this.icon = icon;
    this.layout = layout;
    this.title = title;
  }


  public static AdjustmentItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // The layout is inflated with attachToRoot false and then added by hand, so parent gets the
    // view exactly once and must be non-null.
    View root = inflater.inflate(R.layout.editor_adjustment_item_view, parent, false);
    parent.addView(root);
    int id;
    // id always holds the view being looked up, so the exception names the first one that returned
    // null.
    missingId: {
      id = com.inmobi.ads.R.id.icon;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(root, com.inmobi.ads.R.id.icon);
      if (icon == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. The cast sits between the two lookups, so a missing
      // icon is reported before a wrong root type.
      ConstraintLayout layout = (ConstraintLayout) root;

      id = com.inmobi.ads.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(root, com.inmobi.ads.R.id.title);
      if (title == null) {
        break missingId;
      }

      return new AdjustmentItemBinding(icon, layout, title
      );
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public ConstraintLayout getRoot() {
    return layout;
  }
}
