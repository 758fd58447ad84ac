/*
 * Builds the horizontal strip of Epoxy rows: one row for the whole photo when originalImage is
 * set, then one row for each face in additionalFaces. The activity sets originalImage,
 * selectedModel, additionalFaces and selectable from each UI state, then calls requestModelBuild.
 * Taps update selectedFaceId, where IMAGE_ID means the whole photo, and then rebuild so the
 * selected flags move. The click handlers need listener to be an EnhanceImageActivity or null,
 * because they cast it to reach the activity's binding and view model.
 */
package ixvelio.app.remove.screen.enhance

import android.content.Context
import android.os.Bundle
import android.view.View
import com.airbnb.epoxy.EpoxyController
import ms.EnhanceListener
import ms.FaceItem
import ms.SelectFaceEvent
import ms.SelectImageEvent
import app.faces.additionalFaceEpoxyModel
import analytics.AppAnalyticsTracker
import app.ui.util.UiHelpers.Companion.pairsToBundle
import ixvelio.app.remove.R
import app.editor.compose.launchOnViewLifecycle
import java.util.UUID

class FacesController(private val context: Context) : EpoxyController() {
    var listener: EnhanceListener? = null
    /**
     * When false, every tap on the photo row and the face rows is ignored.
     */
    var selectable: Boolean = true

    /**
     * Used only in the analytics bundle for face taps.
     */
    var selectedModel: Int = 0

    var originalImage: String? = null
        set(value) {
            field = value
            // A new id gives the photo row a new Epoxy identity, so it is rebound whenever the
            // photo changes.
            this.imageId = UUID.randomUUID().toString()
        }

    var additionalFaces: List<FaceItem> = listOf()

    /**
     * Starts on the whole photo. After clear it is null, so no row is selected.
     */
    var selectedFaceId: Int? = IMAGE_ID

    var imageId: String = UUID.randomUUID().toString()

    override fun buildModels() {
        originalImage?.let { image ->
            additionalFaceEpoxyModel {
                id("AdditionalFaceEpoxyModel", imageId)
                // Uses the IMAGE_ID sentinel in place of a face id, so the selection checks can
                // tell this row apart from face rows.
                faceId(IMAGE_ID)
                faceImage(null)
                targetImage(image)
                text(context.getString(R.string.editor_enhance_subtitle_image))
                selected(IMAGE_ID == selectedFaceId)
                showSplitBar(true)
                onFaceClick { _, _, _, _ ->
                    if (selectedFaceId == IMAGE_ID)
                        // Tapping the photo row while it is already selected does nothing.
                        return@onFaceClick
                    if (selectable) {
                        selectedFaceId = IMAGE_ID
                        (listener as EnhanceImageActivity?)?.let { activity ->
                            activity.binding.vImage.setResetZoom(true)
                            activity.getViewModel().handleEvent(SelectImageEvent)
                        }
                        // Rebuilds so the selected flag moves to the photo row.
                        requestModelBuild()
                        AppAnalyticsTracker.analytics().logEvent(
                            "EDITOR_ENHANCE_CLICK_IMAGE",
                            Bundle()
                        )
                    }
                }
            }
        }
        additionalFaces.forEach { additionalFaceInfo ->
            additionalFaceEpoxyModel {
                id("AdditionalFaceEpoxyModel", additionalFaceInfo.id.toString())
                faceId(additionalFaceInfo.id)
                faceImage(additionalFaceInfo.image)
                targetImage(null)
                // The label shows the id plus one, so face id 0 reads as 1.
                text(
                    context.getString(
                        R.string.editor_enhance_subtitle_face,
                        additionalFaceInfo.id + 1,
                    )
                )
                selected(
                    additionalFaceInfo.id == selectedFaceId
                )
                // The split bar is shown only for unlocked faces. The click handler below treats a
                // missing split bar as a locked face.
                showSplitBar(additionalFaceInfo.unlocked)
                onFaceClick { model, _, _, _ ->
                    if (!selectable) {
                        return@onFaceClick
                    }
                    // A locked face shows the unlock banner for 5000 ms and logs the tap, but
                    // leaves the selection unchanged.
                    if (!model.showSplitBar) {
                        (listener as EnhanceImageActivity?)?.let { activity ->
                            val binding = activity.binding
                            binding.vUnlockPro.visibility = View.VISIBLE
                            binding.vUnlockPro.launchOnViewLifecycle(
                                timeDuration = 5000L,
                                callback = { binding.vUnlockPro.visibility = View.GONE }
                            )
                        }
                        val bundle = Bundle()
                        bundle.putAll(
                            pairsToBundle(
                                "face_id" to model.faceId,
                                "model" to selectedModel
                            )
                        )
                        AppAnalyticsTracker.analytics().logEvent(
                            "EDITOR_ENHANCE_CLICK_FACE",
                            bundle
                        )
                    } else {
                        // Tapping the face that is already selected does nothing.
                        if (selectedFaceId == model.faceId) return@onFaceClick
                        selectedFaceId = model.faceId
                        // The selection and rebuild happen even when the id is no longer in
                        // additionalFaces. In that case no SelectFaceEvent is sent.
                        val additionalFace = additionalFaces.firstOrNull { it.id == model.faceId }
                        additionalFace?.let {
                            (listener as EnhanceImageActivity?)?.let { activity ->
                                activity.binding.vImage.setResetZoom(true)
                                activity.getViewModel().handleEvent(SelectFaceEvent(model.faceId))
                            }
                        }
                        requestModelBuild()
                        val bundle = Bundle()
                        bundle.putAll(
                            pairsToBundle(
                                "face_id" to model.faceId,
                                "model" to selectedModel
                            )
                        )
                        AppAnalyticsTracker.analytics().logEvent(
                            "EDITOR_ENHANCE_CLICK_FACE",
                            bundle
                        )
                    }
                }
            }
        }
    }

    /**
     * Empties the face list and selects nothing. The photo row stays if originalImage is set.
     */
    fun clear() {
        this.additionalFaces = listOf()
        this.selectedFaceId = null
        requestModelBuild()
    }

    companion object {
        private const val IMAGE_ID = -1000
    }

}
