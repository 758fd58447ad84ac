/*
 * Runs text detection on a bitmap and returns its verdict. It returns true whenever detection
 * cannot run: when there is no bitmap, the config flag is off, there is no textRemover, or an
 * exception is thrown, which is logged.
 */
package app.editorpreview

import android.graphics.Bitmap
import logging.Logger
import app.media.editor.RemoveObjectConfigs
import common.BooleanUtils.isTrue

class RunTextDetection(
    private val bitmap: Bitmap?,
    private val viewModel: EditorPreviewViewModel
) {
    suspend fun run(): Boolean {
        val bmp = bitmap ?: return true
        if (!isTrue(RemoveObjectConfigs.getOneDeviceConfig().textDetection?.enable)) return true
        // Without a configured accuracy, the threshold is 0.5.
        val threshold = RemoveObjectConfigs.getOneDeviceConfig().textDetection?.accuracy ?: 0.5f
        // Waits for textDetectionLaunch to finish before detecting; with no job it goes on at
        // once.
        viewModel.textDetectionLaunch?.join()
        return try {
            viewModel.textRemover?.detect(bmp, threshold) ?: true
        } catch (e: Exception) {
            Logger.instance.error(e)
            true
        }
    }
}
