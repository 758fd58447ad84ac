package common

import android.net.Uri

/** The state of a filter run on a photo: idle, done with the filtered image, or failed. */
sealed interface FilterUiState

object IdleFilterState : FilterUiState

/** The filter is done; the result is at [filteredImageUri]. */
class ReadyFilterState(@JvmField val filteredImageUri: Uri) : FilterUiState

/** The filter failed: [errorMessage] is a string resource, [errorCode] the error's code. */
class ErrorFilterState(@JvmField val errorMessage: Int, @JvmField val errorCode: Int) : FilterUiState
