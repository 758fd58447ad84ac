/*
 * Serves the touch start and release of sliders on several editor screens, with one listener per
 * slider: kind chooses the screen and owner holds the screen object. onStartTrackingTouch and
 * onStopTrackingTouch send material sliders to beginSliderDrag and endSliderDrag, which cast owner
 * to the type that kind implies, while kind 2 and the default kinds handle snap sliders inline. A
 * drag is a start call followed by a stop call on the same listener. Brush screens show a size
 * preview at start and hide it at release, the background screen sends the value with false at
 * start and true at release, and filter screens apply their effect only on release.
 */
package app.remove.listeners;

import android.view.View;



import com.google.android.material.slider.BaseOnSliderTouchListener;
import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;

import kotlin.jvm.functions.Function2;

import app.editorpreview.EditorUiState;
import app.editorpreview.EditorPreviewViewModel;

import kotlin.jvm.internal.Intrinsics;

import ui.binding.RemoveBackgroundMainEditorBinding;
import ui.binding.SkinControlsBinding;

import ixvelio.app.remove.customview.ManualToolsView;
import ixvelio.app.remove.customview.slider.SnapSlider;
import ixvelio.app.remove.network.model.LUTItem;
import ixvelio.app.remove.screen.photoeditor.EditorActivity;
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustCallbacks;
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustMenuView;
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustmentItem;
import app.editorpreview.FilterState;
import ixvelio.app.remove.screen.preview.EditorPreviewActivity;
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment;
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;
import ixvelio.app.remove.melvovan.screen.cutout.editor.MelvoVanRemoveBackgroundMainEditorActivity;
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.adjustment.EditorSubmenuAdjustView;

public final class SliderDragListener implements Slider.OnSliderTouchListener {
    /**
     * The screen object this listener acts on; its runtime type must match what kind expects,
     * because each branch casts it and a mismatch throws ClassCastException.
     */
    public final Object owner;
    // Selects which owner and callback this listener serves.
    public final int kind;

    public SliderDragListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onStartTrackingTouch(Slider slider) {
        int listenerKind = kind;
        // Kinds 0, 1 and 3 to 6 take a material Slider, and kind 2 does nothing at touch start.
        // Any other kind handles the melvovan SnapSlider of an EditorSubmenuAdjustView.
        switch (listenerKind) {
            case 0:
                beginSliderDrag((Slider) slider);
                return;
            case 1:
                beginSliderDrag((Slider) slider);
                return;
            case 2:
                Intrinsics.checkNotNullParameter((SnapSlider) slider, "slider");
                return;
            case 3:
                beginSliderDrag((Slider) slider);
                return;
            case 4:
                beginSliderDrag((Slider) slider);
                return;
            case 5:
                beginSliderDrag((Slider) slider);
                return;
            case 6:
                beginSliderDrag((Slider) slider);
                return;
            default:
                // Reached by kind 7 and above and by negative kinds; at touch start it only casts
                // and null-checks, and all real work waits for release.
                ixvelio.app.remove.melvovan.customview.slider.SnapSlider snapSlider = (ixvelio.app.remove.melvovan.customview.slider.SnapSlider) slider;
                Intrinsics.checkNotNullParameter(snapSlider, "slider");
                EditorSubmenuAdjustView editorSubmenuAdjustView = (EditorSubmenuAdjustView) owner;
                // Reading the static field makes sure the owner's class is initialized.
                int adjustViewCode = EditorSubmenuAdjustView.DEFAULT_CODE;
                return;
        }
    }

    /**
     * Handles touch start for material sliders. Kinds 1 and 3 only check the slider, kind 6
     * reaches the default branch, and onStartTrackingTouch never sends kind 2 here.
     */
    public final void beginSliderDrag(Slider slider) {
        switch (kind) {
            case 0:
                ManualToolsView manualToolsView = (ManualToolsView) owner;
                Intrinsics.checkNotNullParameter(slider, "slider");
                Function2 onBrushSizeChanged = manualToolsView.getOnBrushSizeChanged();
                if (onBrushSizeChanged != null) {
                    // TRUE tells the owner a drag is in progress; the size is the value truncated
                    // toward zero, so 24.7 gives 24. With no callback set, the event is dropped.
                    onBrushSizeChanged.invoke(Boolean.TRUE, Integer.valueOf((int) slider.getValue()));
                    return;
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(slider, "slider");
                return;
            case 3:
                Intrinsics.checkNotNullParameter(slider, "slider");
                return;
            case 4:
                EditBackgroundFragment editBackgroundFragment = (EditBackgroundFragment) owner;
                Intrinsics.checkNotNullParameter(slider, "slider");
                int backgroundCode = EditBackgroundFragment.DEFAULT_CODE;
                // The second argument is false at touch start and true at release, as
                // endSliderDrag shows.
                editBackgroundFragment.getViewModel().setSliderValue(slider.getValue(), false);
                return;
            case 5:
                RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment = (RemoveBackgroundMainEditorFragment) owner;
                Intrinsics.checkNotNullParameter(slider, "slider");
                RemoveBackgroundMainEditorBinding removeBackgroundMainEditorBinding = removeBackgroundMainEditorFragment.binding;
                // The fragment's binding must exist during a drag; a null binding throws here
                // before anything changes.
                Intrinsics.checkNotNull(removeBackgroundMainEditorBinding);
                View brushSize = removeBackgroundMainEditorBinding.brushSize;
                Intrinsics.checkNotNullExpressionValue(brushSize, "brushSize");
                // The brush size preview shows for the length of the drag.
                brushSize.setVisibility(View.VISIBLE);
                // The size is applied at start as well, so the editor takes the thumb's value as
                // soon as the drag begins.
                removeBackgroundMainEditorFragment.setEditorSize((int) slider.getValue());
                return;
            default:
                // Kind 6 lands here; it mirrors kind 5 for the melvovan cutout activity, showing
                // the preview and setting the brush size to the truncated value.
                MelvoVanRemoveBackgroundMainEditorActivity melvoVanRemoveBackgroundMainEditorActivity = (MelvoVanRemoveBackgroundMainEditorActivity) owner;
                Intrinsics.checkNotNullParameter(slider, "slider");
                int melvoVanCode = MelvoVanRemoveBackgroundMainEditorActivity.DEFAULT_CODE;
                View brushSize2 = melvoVanRemoveBackgroundMainEditorActivity.getBinding().brushSize;
                Intrinsics.checkNotNullExpressionValue(brushSize2, "brushSize");
                brushSize2.setVisibility(View.VISIBLE);
                melvoVanRemoveBackgroundMainEditorActivity.setBrushSize((int) slider.getValue());
                return;
        }
    }

    /**
     * Handles release for material sliders and pairs with beginSliderDrag by kind. For kinds 0, 4,
     * 5 and 6 it repeats the start call with the final value and the released state, while kinds 1
     * and 3 do their only work here.
     */
    public final void endSliderDrag(Slider slider) {
        switch (kind) {
            case 0:
                ManualToolsView manualToolsView = (ManualToolsView) owner;
                Intrinsics.checkNotNullParameter(slider, "slider");
                Function2 onBrushSizeChanged = manualToolsView.getOnBrushSizeChanged();
                if (onBrushSizeChanged != null) {
                    // FALSE marks the drag as finished, the counterpart of TRUE at start, with the
                    // same truncation of the value.
                    onBrushSizeChanged.invoke(Boolean.FALSE, Integer.valueOf((int) slider.getValue()));
                    return;
                }
                return;
            case 1:
                EditorActivity editorActivity = (EditorActivity) owner;
                Intrinsics.checkNotNullParameter(slider, "slider");
                // Applied once per drag on release, not once per step.
                editorActivity.getSnapPhotoEditorView().setFilter(editorActivity.getEditorToolMenu().getMenuFilter().getFilter().getAdjustKind());
                return;
            case 3:
                EditorPreviewActivity editorPreviewActivity = (EditorPreviewActivity) owner;
                Intrinsics.checkNotNullParameter(slider, "slider");
                EditorPreviewViewModel viewModel = editorPreviewActivity.getViewModel();
                float value = slider.getValue();
                // The UI state is read at release, so the LUT applied is whichever one is selected
                // at that moment.
                EditorUiState uiState = (EditorUiState) viewModel.uiState.getValue();
                FilterState selectedLut = uiState.filterState;
                // Nothing is applied when there is no filter state or its LUT item is null;
                // otherwise the LUT is applied together with the released slider value.
                if (selectedLut != null) {
                    LUTItem lutItem = selectedLut.filterItem;
                    if (lutItem == null) {
                        return;
                    }
                    viewModel.applyFilter(lutItem, value);
                    return;
                }
                return;
            case 4:
                EditBackgroundFragment editBackgroundFragment = (EditBackgroundFragment) owner;
                Intrinsics.checkNotNullParameter(slider, "slider");
                int backgroundCode = EditBackgroundFragment.DEFAULT_CODE;
                editBackgroundFragment.getViewModel().setSliderValue(slider.getValue(), true);
                return;
            case 5:
                RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment = (RemoveBackgroundMainEditorFragment) owner;
                Intrinsics.checkNotNullParameter(slider, "slider");
                RemoveBackgroundMainEditorBinding removeBackgroundMainEditorBinding = removeBackgroundMainEditorFragment.binding;
                Intrinsics.checkNotNull(removeBackgroundMainEditorBinding);
                View brushSize = removeBackgroundMainEditorBinding.brushSize;
                Intrinsics.checkNotNullExpressionValue(brushSize, "brushSize");
                // This hides the preview shown at touch start; the final size is
                // applied after it.
                brushSize.setVisibility(View.GONE);
                removeBackgroundMainEditorFragment.setEditorSize((int) slider.getValue());
                return;
            default:
                MelvoVanRemoveBackgroundMainEditorActivity melvoVanRemoveBackgroundMainEditorActivity = (MelvoVanRemoveBackgroundMainEditorActivity) owner;
                Intrinsics.checkNotNullParameter(slider, "slider");
                int melvoVanCode = MelvoVanRemoveBackgroundMainEditorActivity.DEFAULT_CODE;
                View brushSize2 = melvoVanRemoveBackgroundMainEditorActivity.getBinding().brushSize;
                Intrinsics.checkNotNullExpressionValue(brushSize2, "brushSize");
                // Hides the preview that beginSliderDrag showed before the final brush size is
                // set, mirroring kind 5.
                brushSize2.setVisibility(View.GONE);
                melvoVanRemoveBackgroundMainEditorActivity.setBrushSize((int) slider.getValue());
                return;
        }
    }

    @Override
    public final void onStopTrackingTouch(Slider slider) {
        int listenerKind = kind;
        switch (listenerKind) {
            case 0:
                endSliderDrag((Slider) slider);
                return;
            case 1:
                endSliderDrag((Slider) slider);
                return;
            case 2:
                SnapSlider menuSlider = (SnapSlider) slider;
                Intrinsics.checkNotNullParameter(menuSlider, "slider");
                // Kind 2 acts only at release. If the menu has a listener, the selected item is
                // reported to it, and a listener with no selected item makes checkNotNull throw.
                AdjustMenuView view = (AdjustMenuView) owner;
                AdjustCallbacks callbacks = view.getListener();
                if (callbacks != null) {
                    AdjustmentItem item = view.getSelectedItem();
                    Intrinsics.checkNotNull(item);
                    callbacks.onAdjustValueChanged(item);
                    return;
                }
                return;
            case 3:
                endSliderDrag((Slider) slider);
                return;
            case 4:
                endSliderDrag((Slider) slider);
                return;
            case 5:
                endSliderDrag((Slider) slider);
                return;
            case 6:
                endSliderDrag((Slider) slider);
                return;
            default:
                ixvelio.app.remove.melvovan.customview.slider.SnapSlider snapSlider = (ixvelio.app.remove.melvovan.customview.slider.SnapSlider) slider;
                Intrinsics.checkNotNullParameter(snapSlider, "slider");
                EditorSubmenuAdjustView editorSubmenuAdjustView = (EditorSubmenuAdjustView) owner;
                int adjustViewCode = EditorSubmenuAdjustView.DEFAULT_CODE;
                // Kinds 7 and above and negative kinds commit the submenu's adjustment on release;
                // their touch start does no work.
                editorSubmenuAdjustView.commitAdjustment();
                return;
        }
    }
}
