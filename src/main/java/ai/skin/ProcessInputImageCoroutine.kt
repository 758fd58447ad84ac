/*
 * Reads the current Uri from uiState2, turns it into a File, wraps it as an "input_image" part and
 * returns the result of preferenceStore.uploadInput.
 */
package ai.skin

import android.net.Uri
import androidx.core.net.toFile
import upload.PartFactory

class ProcessInputImageCoroutine(private val viewModel: AiSkinViewModel) : suspend () -> Any? {
    override suspend fun invoke(): Any? = run()

    suspend fun run(): Any? {
        val value = viewModel.uiState2.value as Uri
        val inputPart = PartFactory.create(value.toFile(), "input_image")
        val result = viewModel.preferenceStore.uploadInput(inputPart)
        return result
    }
}
