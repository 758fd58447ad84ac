package ai.skin

/** The screen reads the mask states under this name. */
typealias MaskUiState = MaskState

/** The screen reads the save states under this name. */
typealias SaveUiState = ResultState
