/*
 * Routes the two-argument callbacks of RemoveObjectActivity by a fixed kind. Kind 0 drives the
 * brush size preview and the pad's brush size, and kind 2 applies a bulk selection to the pad.
 * Kind 1 and kinds 3 and above toggle a single mask through toggleMask, which checks kind again to
 * decide where the toggle lands. For kind 1 the drawing view's selected ids change; for the others
 * the objects view changes and the view model is notified. Both paths first log a select or
 * deselect event carrying the session id and the mask id parsed as an integer.
 */
package app.removeobject

import android.os.Bundle
import android.view.View
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.iab.omid.library.inmobi.e.qAlX.knjILUlFc
import ixvelio.app.remove.screen.editor.RemoveObjectActivity

/**
 * Handles the brush size slider and mask selection callbacks of RemoveObjectActivity.
 */
class MaskSelectHandler(
    kind: Int,
    activity: RemoveObjectActivity
) : (Any?, Any?) -> Unit {
    private val kind: Int = kind
    private val activity: RemoveObjectActivity = activity

    @Override
    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            0 -> {
                val visible = first as Boolean
                val size = (second as Number).toInt()
                // While the slider is visible, the preview square is resized to the slider size.
                // The pad then gets both the raw size and a zoom-adjusted value. Hiding only
                // collapses the preview and leaves the brush as last set.
                if (visible) {
                    activity.binding.brushSizePreview.visibility = View.VISIBLE
                    val layoutParams = activity.binding.brushSizePreview.layoutParams
                    layoutParams.width = size
                    layoutParams.height = size
                    activity.binding.brushSizePreview.layoutParams = layoutParams
                    activity.binding.brushSizePreview.invalidate()
                    val pad = activity.binding.padView
                    val brushSize = size.toFloat()
                    pad.brushSize = brushSize
                    // Example: a slider size of 80 at zoom 2 gives 80 / 2 / 2 = 20.
                    val engine = pad.engine
                    // Brush radius in image coordinates
                    pad.brushConfig.size = brushSize / engine.zoom / 2
                    val sessionId = activity.getSessionId()
                    Firebase.analytics.logEvent("REMOVE_OBJECT_MANUAL_BRUSH_CLICK_SLIDER",
                        Bundle().apply { putString("session_id", sessionId) })
                } else {
                    activity.binding.brushSizePreview.visibility = View.GONE
                }
            }
            1 -> toggleMask(first as String, second as Boolean)
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val ids = first as List<String>
                val selected = second as Boolean
                activity.binding.padView.selectMasks(ids, selected)
                // updateRemoveButton runs only after the pad has applied the new selection.
                activity.updateRemoveButton()
            }
            else -> toggleMask(first as String, second as Boolean)
        }
    }

    /**
     * Logs the mask (de)selection and toggles the mask in the drawing view or the objects view.
     */
    private fun toggleMask(maskId: String, isSelected: Boolean) {
        // The parameter key for the object id comes from knjILUlFc.PisPOeHru, and all four events
        // below use it.
        val eventParamKey = knjILUlFc.PisPOeHru
        when (kind) {
            1 -> {
                // Drawing view branch: toggle the mask in the selected ids
                if (isSelected) {
                    val sessionId = activity.getSessionId()
                    // Integer.parseInt throws NumberFormatException when maskId is not a decimal
                    // integer. That happens before any event is logged or the selection changes.
                    val objId = Integer.parseInt(maskId)
                    Firebase.analytics.logEvent("REMOVE_OBJECT_OBJECT_SELECT",
                        Bundle().apply {
                            putString("session_id", sessionId)
                            putInt(eventParamKey, objId)
                        })
                } else {
                    val sessionId = activity.getSessionId()
                    val objId = Integer.parseInt(maskId)
                    Firebase.analytics.logEvent("REMOVE_OBJECT_OBJECT_DESELECT",
                        Bundle().apply {
                            putString("session_id", sessionId)
                            putInt(eventParamKey, objId)
                        })
                }
                val pad = activity.binding.padView
                val drawingView = pad.binding.drawingView
                val selectedIds = drawingView.selectedIds
                // The toggle depends on whether the id is already in selectedIds, not on
                // isSelected. isSelected only picks which event name is logged.
                if (selectedIds.contains(maskId)) selectedIds.remove(maskId)
                else selectedIds.add(maskId)
                drawingView.invalidate()
                activity.updateSelectedObjects()
            }
            else -> {
                if (isSelected) {
                    val sessionId = activity.getSessionId()
                    val objId = Integer.parseInt(maskId)
                    Firebase.analytics.logEvent("REMOVE_OBJECT_OBJECT_SELECT_MASK",
                        Bundle().apply {
                            putString("session_id", sessionId)
                            putInt(eventParamKey, objId)
                        })
                } else {
                    val sessionId = activity.getSessionId()
                    val objId = Integer.parseInt(maskId)
                    Firebase.analytics.logEvent("REMOVE_OBJECT_OBJECT_DESELECT_MASK",
                        Bundle().apply {
                            putString("session_id", sessionId)
                            putInt(eventParamKey, objId)
                        })
                }
                // Here isSelected is passed through as the requested state. onMasksChanged runs
                // last, after both the objects view and the activity have been updated.
                activity.binding.objectsView.selectObjects(listOf(maskId), isSelected)
                activity.updateSelectedObjects()
                activity.viewModel.onMasksChanged()
            }
        }
    }
}
