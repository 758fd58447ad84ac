/*
 * Sticker item for the editor: it inflates the sticker layout into itself, binds the seven child
 * views it needs, then turns on the shared touch handling. getObjectView returns the image view.
 * getBitmap returns the bitmap field, which the constructor leaves null for other code to assign.
 */
package app.remove.graphic;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.iab.omid.library.mmadbridge.weakreference.ppVu.jLRhTNlvvOVXql;

import ui.binding.DialogColorPickerBinding;

import support.ViewBinders;

import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.layer.SnapBoundaryView;

import kotlin.jvm.internal.Intrinsics;

public final class StickerView extends GraphicView {
    public final DialogColorPickerBinding binding;
    public Bitmap bitmap;

    public StickerView(Context context) {
        super(context, null, 0);
        this.initialBitmapScale = 1.0f;
        LayoutInflater.from(context).inflate(R.layout.snap_graphic_sticker, this);
        // i always holds the id being looked up. When a lookup returns null the nested checks fall
        // through, and the exception below names that missing view's resource.
        int i = R.id.boundaryContainer;
        // Views are checked in a fixed order and the first missing one stops the chain; later ids
        // are not examined.
        FrameLayout frameLayout = (FrameLayout) ViewBinders.findChildViewById(R.id.boundaryContainer, this);
        if (frameLayout != null) {
            i = R.id.ic_close;
            ImageView imageView = (ImageView) ViewBinders.findChildViewById(R.id.ic_close, this);
            if (imageView != null) {
                i = R.id.ic_resize;
                ImageView imageView2 = (ImageView) ViewBinders.findChildViewById(R.id.ic_resize, this);
                if (imageView2 != null) {
                    i = R.id.ic_rotate;
                    ImageView imageView3 = (ImageView) ViewBinders.findChildViewById(R.id.ic_rotate, this);
                    if (imageView3 != null) {
                        i = com.karumi.dexter.R.id.image;
                        ImageView imageView4 = (ImageView) ViewBinders.findChildViewById(com.karumi.dexter.R.id.image, this);
                        if (imageView4 != null) {
                            i = R.id.imageContainer;
                            FrameLayout frameLayout2 = (FrameLayout) ViewBinders.findChildViewById(R.id.imageContainer, this);
                            if (frameLayout2 != null) {
                                i = R.id.view_bounding;
                                SnapBoundaryView snapBoundaryView = (SnapBoundaryView) ViewBinders.findChildViewById(R.id.view_bounding, this);
                                if (snapBoundaryView != null) {
                                    // initTouchHandling runs only after inflation and every lookup
                                    // succeeded, since it finds the handle views by id.
                                    this.binding = new DialogColorPickerBinding(this, frameLayout, imageView, imageView2, imageView3, imageView4, frameLayout2, snapBoundaryView, 5);
                                    initTouchHandling();
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id into a readable name for the message, so the constructor
        // never returns without a binding.
        String resourceName = getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // app.remove.graphic.GraphicView
    public Bitmap getBitmap() {
        return this.bitmap;
    }

    @Override // app.remove.graphic.GraphicView
    public ImageView getObjectView() {
        ImageView imageView = (ImageView) this.binding.image;
        // The null check throws if the binding holds no image view.
        Intrinsics.checkNotNullExpressionValue(imageView, jLRhTNlvvOVXql.wzVzrm);
        return imageView;
    }
}
