/*
 * Holds a ConstraintLayout root and its image, subtitle and title views as given to the
 * constructor; getRoot returns that root typed as ConstraintLayout.
 */
package ui.binding;

import androidx.viewbinding.ViewBinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemInfoBinding implements ViewBinding {
  public final ImageView image;

  public final ConstraintLayout root;

  public final TextView subtitle;

  public final TextView title;

  public ItemInfoBinding(
      ConstraintLayout root, ImageView image, TextView subtitle, TextView title) {
    this.root = root;
    this.image = image;

    this.subtitle = subtitle;

    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }
}
