/*
 * Binds an item made of an image and a title inside a ConstraintLayout, failing fast when either
 * view is absent.
 */
package ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.karumi.dexter.R;

public final class ImageTextItemBinding implements ViewBinding {
  public final ImageView image;

  public final TextView title;

  public ImageTextItemBinding(
      ImageView image, TextView title) {
    this.image = image;
    this.title = title;
  }


  public static ImageTextItemBinding bind(View root) {
    int id;
    // id holds the lookup in progress, so breaking out of the block reports the resource name of
    // the first missing view in the NullPointerException.
    missingId: {
      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(root, R.id.image);
      if (image == null) {
        break missingId;
      }

      // The cast checks that root is a ConstraintLayout; any other root fails with
      // ClassCastException.
      ConstraintLayout layout = (ConstraintLayout) root;

      id = com.inmobi.ads.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(root, com.inmobi.ads.R.id.title);
      if (title == null) {
        break missingId;
      }

      return new ImageTextItemBinding(image, title
      );
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public View getRoot() {
    // Returns the image's parent, which is the bound root when the image is its direct child.
    return (View) image.getParent();
  }
}
