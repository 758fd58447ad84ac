package preview

import androidx.annotation.StringRes

/** A short message the editor preview shows to the user, by its string resource. */
data class PreviewMessage(@StringRes val messageRes: Int)
