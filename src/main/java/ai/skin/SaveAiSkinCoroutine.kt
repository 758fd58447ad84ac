/*
 * Runs an export and publishes its progress in whiteningMaskFlow. It sets LoadingResult first,
 * then SuccessResult with the saved Uri, or ErrorResult when SaveAiSkinImageCoroutine returns
 * null.
 */
package ai.skin

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveAiSkinCoroutine(
    private val viewModel: AiSkinViewModel,
    private val firstStrength: Float,
    private val secondStrength: Float
) {
    suspend fun save() {
        val saveState = viewModel.whiteningMaskFlow
        // The compareAndSet loop retries until the write lands, so the new state is stored
        // whatever the previous value was.
        do {
            val current = saveState.value
        } while (saveState.compareAndSet(current, LoadingResult.INSTANCE).not())

        val resultUri: Uri? = withContext(Dispatchers.IO) {
            SaveAiSkinImageCoroutine(viewModel, firstStrength, secondStrength).save()
        }

        if (resultUri != null) {
            do {
                val current = saveState.value
            } while (saveState.compareAndSet(current, SuccessResult(resultUri)).not())
        } else {
            do {
                val current = saveState.value
            } while (saveState.compareAndSet(current, ErrorResult.INSTANCE).not())
        }
    }
}
