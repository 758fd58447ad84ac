/*
 * Handles checked-state changes for two kinds of owner, chosen by the kind fixed at construction.
 * Kind 0 expects a Chip as target. Any other kind expects the editor preview activity, flips its
 * face image and records the choice with the analytics tracker. A target of the wrong type for its
 * kind fails with ClassCastException on the first change.
 */
package ui.editor;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

import model.SelectedText;

import ixvelio.app.remove.norvitra.screen.editor.preview.NorviTraEditorPreviewActivity;

import app.ui.util.UiHelpers;

import analytics.AppAnalyticsTracker;

public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {

    public final int kind;
    public final KeyEvent.Callback target;

    public CheckedChangeHandler(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean selected) {
        int kind = this.kind;
        KeyEvent.Callback callback = this.target;
        switch (kind) {
            case 0:
                // Forwards the change to the chip's own listener
                Chip chip = (Chip) callback;
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = chip.i;
                // If the chip holds no listener, the change is dropped without any other effect.
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, selected);
                    return;
                }
                return;
            default:
                // Mirrors the face preview horizontally and logs the flip
                NorviTraEditorPreviewActivity activity = (NorviTraEditorPreviewActivity) callback;
                // Keeps the current scale size and sets only its sign, so calling it again with
                // the same state changes nothing. For example, a scaleX of 1.5 becomes -1.5 when
                // selected and 1.5 when not.
                activity.getBinding().faceImage.setScaleX(Math.abs(activity.getBinding().faceImage.getScaleX()) * (selected ? -1 : 1));
                // The bundle carries the key "flip_face" with the new checked state, so the logged
                // event says which way the image now faces.
                Bundle bundle = UiHelpers.pairsToBundle(new SelectedText("flip_face", selected));
                AppAnalyticsTracker.getInstance().client.zzy("PASSPORT_MAKER_PREVIEW_RESULT_CLICK_FLIP", bundle);
                return;
        }
    }
}
