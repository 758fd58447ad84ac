/*
 * Receives each value change of sliders on several editor screens and forwards it to the screen
 * that owns the slider. onValueChange picks a handler by kind, and that handler casts owner to the
 * type kind implies and applies the value at once, such as a brush size, a filter value, an
 * opacity or a text size. Because a change listener fires on each step of a drag and not once per
 * touch, every branch here runs repeatedly while the thumb moves.
 */
package app.remove.listeners;

import android.os.Bundle;

import analytics.AppAnalyticsTracker;

import androidx.core.os.BundleKt;

import com.google.android.material.slider.BaseOnChangeListener;
import com.google.android.material.slider.Slider;



import kotlin.jvm.functions.Function2;

import passportmodel.PassportPreviewViewModel;

import kotlin.jvm.internal.Intrinsics;


import ixvelio.app.remove.customview.ManualToolsView;
import ixvelio.app.remove.customview.slider.SnapSlider;
import ixvelio.app.remove.norvitra.screen.editor.preview.NorviTraEditorPreviewActivity;
import ixvelio.app.remove.norvitra.screen.editor.preview.adjust.AdjustOption;
import ixvelio.app.remove.norvitra.screen.editor.preview.adjust.AdjustOptionListener;
import ixvelio.app.remove.screen.photoeditor.EditorActivity;
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustMenuView;
import ixvelio.app.remove.screen.photoeditor.filter.FilterItem;
import ixvelio.app.remove.screen.photoeditor.text.input.TextInputDialogFragment;
import ixvelio.app.remove.screen.preview.EditorPreviewActivity;
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment;
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;
import ixvelio.app.remove.screen.video.enhance.view.BeforeAfterVideoSlider;
import ixvelio.app.remove.melvovan.screen.cutout.editor.MelvoVanRemoveBackgroundMainEditorActivity;
import ixvelio.app.remove.melvovan.screen.editor.addtext.AddTextDialogFragment;
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.adjustment.EditorSubmenuAdjustView;

import kotlin.Pair;

public final class SliderValueListener implements Slider.OnChangeListener {
    /**
     * Cast in each branch to the type kind implies; a mismatched owner and kind throws
     * ClassCastException on the first change.
     */
    public final Object owner;
    // Selects which owner and callback this listener serves.
    public final int kind;

    public SliderValueListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        // Kinds 1 and 3 take a SnapSlider, and kinds 0, 2 and 4 to 10 take a material Slider. Any
        // other kind, negative ones included, is handled as the melvovan SnapSlider of an
        // EditorSubmenuAdjustView.
        switch (kind) {
            case 0:
                handleSliderChange((Slider) slider, value, fromUser);
                return;
            case 1:
                handleSnapSliderChange((SnapSlider) slider, value, fromUser);
                return;
            case 2:
                handleSliderChange((Slider) slider, value, fromUser);
                return;
            case 3:
                handleSnapSliderChange((SnapSlider) slider, value, fromUser);
                return;
            case 4:
                handleSliderChange((Slider) slider, value, fromUser);
                return;
            case 5:
                handleSliderChange((Slider) slider, value, fromUser);
                return;
            case 6:
                handleSliderChange((Slider) slider, value, fromUser);
                return;
            case 7:
                handleSliderChange((Slider) slider, value, fromUser);
                return;
            case 8:
                handleSliderChange((Slider) slider, value, fromUser);
                return;
            case 9:
                handleSliderChange((Slider) slider, value, fromUser);
                return;
            case 10:
                handleSliderChange((Slider) slider, value, fromUser);
                return;
            default:
                ixvelio.app.remove.melvovan.customview.slider.SnapSlider snapSlider = (ixvelio.app.remove.melvovan.customview.slider.SnapSlider) slider;
                // fromUser is passed through unchanged to the submenu's static handler, together
                // with the slider and value.
                EditorSubmenuAdjustView.onSliderChanged((EditorSubmenuAdjustView) owner, snapSlider, value, fromUser);
                return;
        }
    }

    /**
     * Kind 1 drives the passport preview's opacity; kind 3 falls to the adjust menu branch.
     */
    public final void handleSnapSliderChange(SnapSlider slider, float value, boolean fromUser) {
        switch (kind) {
            case 1:
                NorviTraEditorPreviewActivity activity = (NorviTraEditorPreviewActivity) owner;
                // Reading the static field makes sure the owner's class is initialized.
                int passportCode = NorviTraEditorPreviewActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(slider, "<anonymous parameter 0>");
                // Only changes made by the user are applied; programmatic changes to this slider
                // do nothing, which is the only place in this file where fromUser gates the work.
                if (fromUser) {
                    AdjustOption wrap = activity.getAdjustController().getSelectedItem();
                    if (wrap != null) {
                        // The option keeps the raw value, and its listener gets the same value as
                        // a whole percentage of the option's range.
                        wrap.value = value;
                        float current = wrap.value;
                        float min = wrap.min;
                        float offset = current - min;
                        // For min -1, max 1 and value 0.5, the offset is 1.5 over a range of 2,
                        // which is 0.75 and gives 75, and the cast truncates. With max equal to
                        // min, the float division gives NaN or infinity, which the int cast turns
                        // into 0 or an int limit.
                        int progress = (int) ((offset / (wrap.max - min)) * 100);
                        AdjustOptionListener callbacks = wrap.listener;
                        if (callbacks != null) {
                            callbacks.onProgressChanged(progress);
                        }
                    }
                    // Opacity is updated even when no option is selected, using the value
                    // truncated to an int, so 42.9 sends 42.
                    PassportPreviewViewModel viewModel = activity.getViewModel();
                    int pct = (int) value;
                    viewModel.updateOpacity(pct);
                    Bundle bundle = BundleKt.bundleOf(new Pair("opacity", Integer.valueOf(pct)));
                    // The logged opacity is the same truncated value that was passed to the view
                    // model.
                    AppAnalyticsTracker.analytics().logEvent("PASSPORT_MAKER_PREVIEW_RESULT_OPACITY", bundle);
                }
                return;
            default:
                AdjustMenuView view = (AdjustMenuView) owner;
                int adjustMenuCode = AdjustMenuView.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(view, "this$0");
                Intrinsics.checkNotNullParameter(slider, "<anonymous parameter 0>");
                // Applied on every change, whether it came from the user or from code.
                view.setAdjustValue(value);
                return;
        }
    }

    /**
     * Handles material sliders for kinds 0, 2 and 4 to 10; kind 10 reaches the text size branch at
     * the end.
     */
    public final void handleSliderChange(Slider slider, float value, boolean fromUser) {
        switch (kind) {
            case 0:
                ManualToolsView manualToolsView = (ManualToolsView) owner;
                // Reading the static field makes sure the owner's class is initialized.
                int manualToolsCode = ManualToolsView.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(manualToolsView, "this$0");
                Intrinsics.checkNotNullParameter(slider, "<anonymous parameter 0>");
                // Reads the callback field directly and always passes TRUE, so each step reports a
                // drag in progress; no FALSE is ever sent from this path.
                Function2 onBrushSizeChanged = manualToolsView.onBrushSizeChanged;
                if (onBrushSizeChanged != null) {
                    onBrushSizeChanged.invoke(Boolean.TRUE, Integer.valueOf((int) value));
                }
                return;
            case 2:
                EditorActivity editorActivity = (EditorActivity) owner;
                int editorCode = EditorActivity.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(editorActivity, "this$0");
                Intrinsics.checkNotNullParameter(slider, "<anonymous parameter 0>");
                FilterItem selectedFilter = editorActivity.getEditorToolMenu().getMenuFilter().getFilter();
                if (selectedFilter != null) {
                    // With no filter selected, nothing is stored and the editor view is given null
                    // in place of an adjust kind.
                    selectedFilter.setValue(value);
                }
                editorActivity.getSnapPhotoEditorView().setFilter(selectedFilter != null ? selectedFilter.getAdjustKind() : null);
                return;
            case 4:
                // The fragment's static handler receives the slider, the value and fromUser
                // unchanged.
                TextInputDialogFragment.onSliderChanged((TextInputDialogFragment) owner, slider, value, fromUser);
                return;
            case 5:
                EditorPreviewActivity editorPreviewActivity = (EditorPreviewActivity) owner;
                Intrinsics.checkNotNullParameter(editorPreviewActivity, "this$0");
                Intrinsics.checkNotNullParameter(slider, "<anonymous parameter 0>");
                // The preview's filter takes the slider value as its intensity and renders again.
                editorPreviewActivity.getViewModel().setFilterIntensity(value);
                return;
            case 6:
                EditBackgroundFragment editBackgroundFragment = (EditBackgroundFragment) owner;
                int backgroundCode = EditBackgroundFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(editBackgroundFragment, "this$0");
                Intrinsics.checkNotNullParameter(slider, "<anonymous parameter 0>");
                // Always false from this path, unlike the release call in the drag listener.
                editBackgroundFragment.getViewModel().setSliderValue(value, false);
                return;
            case 7:
                RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment = (RemoveBackgroundMainEditorFragment) owner;
                int removeBackgroundCode = RemoveBackgroundMainEditorFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(removeBackgroundMainEditorFragment, "this$0");
                Intrinsics.checkNotNullParameter(slider, "<anonymous parameter 0>");
                // The size is the value truncated toward zero; this path leaves the brush
                // preview's visibility as it is.
                removeBackgroundMainEditorFragment.setEditorSize((int) value);
                return;
            case 8:
                BeforeAfterVideoSlider.onSliderChanged((BeforeAfterVideoSlider) owner, slider, value, fromUser);
                return;
            case 9:
                MelvoVanRemoveBackgroundMainEditorActivity melvoVanRemoveBackgroundMainEditorActivity = (MelvoVanRemoveBackgroundMainEditorActivity) owner;
                int melvoVanCode = MelvoVanRemoveBackgroundMainEditorActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(melvoVanRemoveBackgroundMainEditorActivity, "this$0");
                Intrinsics.checkNotNullParameter(slider, "<anonymous parameter 0>");
                melvoVanRemoveBackgroundMainEditorActivity.setBrushSize((int) value);
                return;
            default:
                // Reached by kind 10; the raw float is used as the text size with no rounding.
                AddTextDialogFragment addTextFragment = (AddTextDialogFragment) owner;
                AddTextDialogFragment.Companion companion = AddTextDialogFragment.Companion;
                Intrinsics.checkNotNullParameter(addTextFragment, "this$0");
                Intrinsics.checkNotNullParameter(slider, "<anonymous parameter 0>");
                addTextFragment.getEditText().setTextSize(value);
                return;
        }
    }
}
