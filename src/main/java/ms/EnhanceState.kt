package ms

import uistate.UiEvent

/** Told by the enhance screen's views (the image, the face list) what the user asked for. */
interface EnhanceListener {
    fun onEvent(event: UiEvent)
}

/** A face found in the photo: its crop from the chosen result; a locked face needs premium. */
data class FaceItem(val id: Int, val image: String, val unlocked: Boolean)

/** Show the whole photo again. */
object SelectImageEvent : UiEvent

/** Show the face [faceId] close up. */
data class SelectFaceEvent(val faceId: Int) : UiEvent

/** The chosen result was written to [result] (a file path): it is what done opens. */
data class SaveImageEvent(val result: String) : UiEvent

/**
 * The enhance screen: the photo, the models' results (one path each, in model order), the chosen
 * model, the faces of that result and the one shown close up (null: the whole photo).
 * [shownOriginal]/[shownResult] are what the compare view shows now.
 */
data class EnhanceUiState(
    val originalImage: String? = null,
    val results: List<String> = emptyList(),
    val selectedModel: Int = 0,
    val faces: List<FaceItem> = emptyList(),
    val selectedFace: Int? = null,
    val shownOriginal: String? = null,
    val shownResult: String? = null,
    val loading: Boolean = false,
    val errorCode: Int? = null,
)
