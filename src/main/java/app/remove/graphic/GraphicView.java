/*
 * Abstract base for the movable items placed on the editor. Subclasses inflate a layout and supply
 * the item's bitmap and object view, while this class finds the shared handle views by id and
 * attaches touch and close handling. Subclasses call initTouchHandling after inflating, since it
 * looks up ic_rotate, ic_resize and ic_close in that layout. The getters for boundaryContainer and
 * ic_close throw when the view is absent.
 */
package app.remove.graphic;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import gesture.ActionCallback;
import gesture.ImageFiles;

import listeners.CloseClickListener;

import ixvelio.app.remove.R;

import kotlin.jvm.internal.Intrinsics;

public abstract class GraphicView extends ConstraintLayout {
    public static final int DEFAULT_STATE = 0;

    public AlbumSelectionListener listener;
    /**
     * This field starts at 0; StickerView and TextGraphicView set it to 1.0 in their constructors.
     */
    public float initialBitmapScale;

    public abstract Bitmap getBitmap();

    public abstract View getObjectView();

    public View getBoundaryContainer() {
        View view = findViewById(R.id.boundaryContainer);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        return view;
    }

    public View getCloseIconView() {
        View view = findViewById(R.id.ic_close);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        return view;
    }

    public final float getInitialBitmapScale() {
        return this.initialBitmapScale;
    }

    public final AlbumSelectionListener getListener() {
        return this.listener;
    }

    // Wires up the touch handling with the rotate and resize handles, and the close icon.
    public final void initTouchHandling() {
        Context context = getContext();
        // Unlike the close icon, the rotate and resize views are passed on as found, without a
        // null check.
        View rotateIcon = findViewById(R.id.ic_rotate);
        View resizeIcon = findViewById(R.id.ic_resize);
        ActionCallback actionCallback = new ActionCallback(this, 1);
        Object obj = ImageFiles.Companion;
        Intrinsics.checkNotNull(context);
        setOnTouchListener(new ImageFiles(context, actionCallback, rotateIcon, resizeIcon));
        getCloseIconView().setOnClickListener(new CloseClickListener(this, 16));
    }

    public final void setInitialBitmapScale(float f) {
        this.initialBitmapScale = f;
    }

    public final void setListener(AlbumSelectionListener albumSelectionListener) {
        this.listener = albumSelectionListener;
    }

    public GraphicView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }
}
