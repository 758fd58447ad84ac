package ixvelio.app.remove.norvitra.screen.editor.preview

import android.widget.CompoundButton
import analytics.AppAnalyticsTracker
import androidx.core.os.bundleOf
import kotlin.math.abs

/**
 * The passport preview's flip check box: checked mirrors the face image horizontally, unchecked
 * shows it unmirrored (the current zoom is kept), and each change is logged.
 */
class FlipCheckedChangeHandler(
    private val activity: NorviTraEditorPreviewActivity,
    @Suppress("unused") private val kind: Int,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, selected: Boolean) {
        val face = activity.getBinding().faceImage
        face.scaleX = abs(face.scaleX) * if (selected) -1 else 1
        AppAnalyticsTracker.analytics().logEvent("PASSPORT_MAKER_PREVIEW_RESULT_CLICK_FLIP", bundleOf("flip_face" to selected))
    }
}
