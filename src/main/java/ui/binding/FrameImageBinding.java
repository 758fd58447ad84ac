/*
 * Plain holder for a root view and its image, frame and overlay views, with overlay also exposed
 * as the thumbnail.
 */
package ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public final class FrameImageBinding implements ViewBinding {
  public final FrameLayout frame;

  public final ImageView image;

  public final ImageView overlay;

  public  final View root;

  /**
   * Arguments come in the order root, image, frame, overlay, which differs from the field order
   * above.
   */
  public FrameImageBinding(
       final View root,
      ImageView image,  FrameLayout frame, ImageView overlay
  ) {
      this.root = root;
    this.image = image;
    this.frame = frame;
    this.overlay = overlay;

  }

  @Override
  public View getRoot() {
    return root;
  }

  /** overlay under the name the template menu cells use: the thumbnail image. */
  public ImageView getViewThumbnail() {
    return overlay;
  }
}
