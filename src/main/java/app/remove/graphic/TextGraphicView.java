/*
 * Text item for the editor, shown in an OutlineTextView inside the shared handle layout. The
 * constructor binds the views the way StickerView does and turns on the text view's drawing cache,
 * which getBitmap returns as the item's bitmap. applyStyle copies an EditorTextStyle onto the text
 * view: font and weight, spacing, alignment, line height, underline and strike flags, colour with
 * opacity, stroke and shadow. updateText applies just the text and colour of a TextStyleBuilder.
 */
package app.remove.graphic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;

import ui.binding.DialogColorPickerBinding;

import support.ViewBinders;

import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.layer.SnapBoundaryView;
import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder;
import ixvelio.app.remove.screen.preview.addtext.EditorTextStyle;
import ixvelio.app.remove.screen.preview.addtext.OutlineTextView;

import kotlin.jvm.internal.Intrinsics;

import widgets.TextViewUtils;

public final class TextGraphicView extends GraphicView {
    public final DialogColorPickerBinding binding;
    public EditorTextStyle editorTextStyle;
    public boolean enabled;
    public TextStyleBuilder styleBuilder;

    public TextGraphicView(final Context context) {
        super(context, null, 0);
        this.initialBitmapScale = 1.0f;
        LayoutInflater.from(context).inflate(R.layout.snap_graphic_text, this);
        // As in StickerView, i tracks the id being looked up so the exception names the first
        // missing view.
        int i = R.id.boundaryContainer;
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
                        i = R.id.imageContainer;
                        FrameLayout frameLayout2 = (FrameLayout) ViewBinders.findChildViewById(R.id.imageContainer, this);
                        if (frameLayout2 != null) {
                            i = com.inmobi.ads.R.id.text;
                            OutlineTextView outlineTextView = (OutlineTextView) ViewBinders.findChildViewById(com.inmobi.ads.R.id.text, this);
                            if (outlineTextView != null) {
                                i = R.id.view_bounding;
                                SnapBoundaryView snapBoundaryView = (SnapBoundaryView) ViewBinders.findChildViewById(R.id.view_bounding, this);
                                if (snapBoundaryView != null) {
                                    this.binding = new DialogColorPickerBinding(this, frameLayout, imageView, imageView2, imageView3, frameLayout2, outlineTextView, snapBoundaryView, 6);
                                    initTouchHandling();
                                    // With the drawing cache on, getBitmap can read the rendered
                                    // text back as a bitmap.
                                    getObjectView().setDrawingCacheEnabled(true);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // app.remove.graphic.GraphicView
    public Bitmap getBitmap() {
        return getObjectView().getDrawingCache();
    }

    public final EditorTextStyle getEditorTextStyle() {
        return this.editorTextStyle;
    }

    @Override // app.remove.graphic.GraphicView
    public OutlineTextView getObjectView() {
        OutlineTextView outlineTextView = (OutlineTextView) this.binding.text;
        Intrinsics.checkNotNullExpressionValue(outlineTextView, "text");
        return outlineTextView;
    }

    public final TextStyleBuilder getStyleBuilder() {
        return this.styleBuilder;
    }

    public final String getText() {
        return getObjectView().getText().toString();
    }

    public final void applyStyle(String text, EditorTextStyle editorTextStyle) {
        this.editorTextStyle = editorTextStyle;
        OutlineTextView objectView = getObjectView();
        objectView.setText(text);
        Context context = objectView.getContext();
        // The font is loaded through ResourcesCompat from the resource id in selectedFont.
        Typeface typeface = ResourcesCompat.getFont(context, editorTextStyle.selectedFont);
        boolean isItalic = editorTextStyle.isItalic;
        boolean isBold = editorTextStyle.isBold;
        // Bold and italic map to Typeface style 1 (BOLD), 2 (ITALIC) or 3 (BOLD_ITALIC); with
        // neither, the font keeps its own default style.
        if (isBold && !isItalic) {
            objectView.setTypeface(typeface, 1);
        } else if (isItalic && !isBold) {
            objectView.setTypeface(typeface, 2);
        } else if (isBold && isItalic) {
            objectView.setTypeface(typeface, 3);
        } else {
            objectView.setTypeface(typeface);
        }
        // Letter spacing is measured in ems, so a spacing of 5 becomes 0.5 em.
        objectView.setLetterSpacing(editorTextStyle.spacing / 10.0f);
        int ordinal = editorTextStyle.textAlignment.ordinal();
        // Gravity START, END or CENTER
        int gravity = 8388611;
        // Alignment ordinal 0 gives START, 1 gives END and 2 gives CENTER; any other ordinal
        // throws NoWhenBranchMatchedException.
        if (ordinal != 0) {
            gravity = 8388613;
            if (ordinal != 1) {
                if (ordinal != 2) {
                    throw new kotlin.NoWhenBranchMatchedException();
                }
                gravity = 17;
            }
        }
        objectView.setGravity(gravity);
        TextViewUtils.setLineHeight(objectView, editorTextStyle.lineHeight);
        // Bit 8 is Paint.UNDERLINE_TEXT_FLAG and bit 16 is STRIKE_THRU_TEXT_FLAG. Each is set or
        // cleared to match the style, so a later call with the flag off removes it and leaves
        // other paint flags as they were.
        if (editorTextStyle.isUnderline) {
            objectView.setPaintFlags(objectView.getPaintFlags() | 8);
        } else if ((objectView.getPaintFlags() & 8) > 0) {
            objectView.setPaintFlags(objectView.getPaintFlags() & (-9));
        }
        if (editorTextStyle.isStrikeThrough) {
            objectView.setPaintFlags(objectView.getPaintFlags() | 16);
        } else if ((objectView.getPaintFlags() & 16) > 0) {
            objectView.setPaintFlags(objectView.getPaintFlags() & (-17));
        }
        String textColor = editorTextStyle.textColor;
        // Color.parseColor throws IllegalArgumentException on a colour string it cannot parse. A
        // null textColor keeps the view's current colour.
        if (textColor != null) {
            objectView.setTextColor(Color.parseColor(textColor));
        }
        // This runs after the colour is set, so it keeps that colour's RGB and replaces only the
        // alpha byte. The alpha is textOpacity times 2.55, truncated, so 100 gives 255 and 50
        // gives 127.
        objectView.setTextColor((((int) (editorTextStyle.textOpacity * 2.55d)) << 24) | (objectView.getCurrentTextColor() & 16777215));
        String strokeColor = editorTextStyle.strokeColor;
        // A null strokeColor is passed on as null. All stroke values are applied before invalidate
        // requests a redraw.
        objectView.setStrokeColor(strokeColor != null ? Integer.valueOf(Color.parseColor(strokeColor)) : null);
        objectView.setStrokeOpacity(editorTextStyle.strokeOpacity);
        objectView.setStrokeWidth(editorTextStyle.strokeSize);
        objectView.invalidate();
        String shadowColor = editorTextStyle.shadowColor;
        // The shadow is set only when shadowColor is present; with none, the view keeps whatever
        // shadow layer it already had.
        if (shadowColor != null) {
            int color = (Color.parseColor(shadowColor) & 16777215) | (((int) (editorTextStyle.shadowOpacity * 2.55d)) << 24);
            // shadowAngle is in degrees and the offset is its polar form. Distance 10 at 0 degrees
            // gives dx 10, dy 0. At 90 degrees it gives dx about 0, dy 10, which is downward on
            // screen. A shadowBlur of 20 gives radius 2.
            double radians = Math.toRadians(editorTextStyle.shadowAngle);
            float distance = editorTextStyle.shadowDistance;
            objectView.setShadowLayer(editorTextStyle.shadowBlur / 10.0f, ((float) Math.cos(radians)) * distance, distance * ((float) Math.sin(radians)), color);
        }
    }

    public final void setEditorTextStyle(EditorTextStyle editorTextStyle) {
        this.editorTextStyle = editorTextStyle;
    }

    public final void setStyleBuilder(TextStyleBuilder textStyleBuilder) {
        this.styleBuilder = textStyleBuilder;
    }

    /** Shows the words and the colour of a style that came back from the text input. */
    public final void updateText(TextStyleBuilder style) {
        // The builder is stored first. The text is replaced only when the builder has text, but
        // the colour is always applied.
        this.styleBuilder = style;
        if (style.getText() != null) {
            getObjectView().setText(style.getText());
        }
        getObjectView().setTextColor(style.getTextColor());
    }
}
