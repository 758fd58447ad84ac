/*
 * Holds the views of several small layouts in one class. One constructor binds the colour picker
 * dialog and sets kind to 19. The other takes seven views in order plus a kind, and assigns them
 * to the fields of that kind's layout. kind is final and records which group of fields was set;
 * read kind before reading any field, because fields outside that group stay null.
 */
package ui.binding;

import android.view.View;

import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import ixvelio.app.remove.screen.colorpicker.AlphaSlideBar;
import ixvelio.app.remove.screen.colorpicker.BrightnessSlideBar;
import ixvelio.app.remove.screen.colorpicker.ColorPickerView;

/**
 * View holder shared by several small layouts, told apart by kind: 2 the editor preview's bottom
 * menu (editor_preview_menu_tools_view), 5 a sticker graphic (snap_graphic_sticker), 6 a text
 * graphic (snap_graphic_text). Each kind fills the fields of its layout; the others stay null.
 */
public final class DialogColorPickerBinding implements ViewBinding {
    public final View rootView;
    public final int kind;

    public View boundaryContainer;
    public View icClose;
    public View icResize;
    public View icRotate;
    public View image;
    public View imageContainer;
    public View text;
    public View viewBounding;

    public View allTools;
    public View menuAddText;
    public View menuAdjust;
    public View menuFilter;
    public View menuSticker;
    public View menuTemplate;
    public View portraitTools;

    public AlphaSlideBar alphaSlideBar;
    public BrightnessSlideBar brightnessSlideBar;
    public TextView cancel;
    public ColorPickerView colorPickerView;
    public TextView select;
    public ShapeableImageView selectedColor;
    public TextView selectedColorHex;

    /** The colour picker dialog (dialog_fragment_color_picker), kind 19. */
    public DialogColorPickerBinding(View rootView, AlphaSlideBar alphaSlideBar, BrightnessSlideBar brightnessSlideBar, TextView cancel,
                                    ColorPickerView colorPickerView, TextView select, ShapeableImageView selectedColor, TextView selectedColorHex) {
        this.rootView = rootView;
        // Here kind is set to 19 by the class itself, never by the caller, and 19 falls outside
        // the switch in the other constructor.
        this.kind = 19;
        this.alphaSlideBar = alphaSlideBar;
        this.brightnessSlideBar = brightnessSlideBar;
        this.cancel = cancel;
        this.colorPickerView = colorPickerView;
        this.select = select;
        this.selectedColor = selectedColor;
        this.selectedColorHex = selectedColorHex;
    }

    /**
     * v1 to v7 have no fixed meaning: the switch below maps them by kind, so callers must pass
     * views in their layout's order.
     */
    public DialogColorPickerBinding(View rootView, View v1, View v2, View v3, View v4, View v5, View v6, View v7, int kind) {
        this.rootView = rootView;
        this.kind = kind;
        // Any kind other than 2 or 5 takes the text graphic's mapping, so both kind 6 and any
        // unknown value end up in the default branch.
        switch (kind) {
            case 2:
                allTools = v1;
                menuAddText = v2;
                menuAdjust = v3;
                menuFilter = v4;
                menuSticker = v5;
                menuTemplate = v6;
                portraitTools = v7;
                break;
            case 5:
                boundaryContainer = v1;
                icClose = v2;
                icResize = v3;
                icRotate = v4;
                // For kind 5, the image is v5 and the container is v6.
                image = v5;
                imageContainer = v6;
                viewBounding = v7;
                break;
            default:
                boundaryContainer = v1;
                icClose = v2;
                icResize = v3;
                icRotate = v4;
                // The default branch shifts the order: the container is v5 and the text is v6, so
                // passing a sticker's views here would misplace them.
                imageContainer = v5;
                text = v6;
                viewBounding = v7;
                break;
        }
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
