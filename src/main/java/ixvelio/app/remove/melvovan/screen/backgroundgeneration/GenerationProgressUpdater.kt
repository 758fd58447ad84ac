package ixvelio.app.remove.melvovan.screen.backgroundgeneration

import androidx.core.view.isVisible

import app.editor.compose.AppUtils

import kotlinx.coroutines.delay

import kotlin.math.max

import ixvelio.app.remove.melvovan.data.template.Template

/**
 * Updates background generation progress UI for the given templates.
 *
 * This class updates the progress bar, progress text, and generate more button
 * based on the number of completed and pending background generations.
 *
 * @param templates List of templates being generated.
 * @param activity Host activity for UI updates.
 */
internal class GenerationProgressUpdater(
    private val templates: List<Template>,
    private val activity: BackgroundGenerationActivity
) {
    /**
     * Executes the progress update logic.
     */
    suspend fun invoke() {

        val totalGen = templates.size

        // Counts templates whose image path is valid; a null background or image yields a null
        // path.
        val currentGen = templates.map { it.background?.image?.path }.filter { AppUtils.isValidPath(it) }.size

        // A null `currentItems()` counts as empty, so every item is treated as still loading.
        val loadingGenCount =
            activity.viewModel.allItems.value.size - (activity.viewModel.currentItems() ?: emptyList()).size

        // Each template is worth 100 units. For example, 3 templates with 1 done gives max 300,
        // progress 100 and the text "1/3".
        activity.binding.progress.max = 100 * totalGen

        // Progress is at least 1, so the bar is never empty even when nothing is finished.
        activity.binding.progress.progress = max(1, 100 * currentGen)

        activity.binding.progressText.text = "$currentGen/$totalGen"

        activity.binding.layoutProgress.isVisible = currentGen != totalGen

        activity.generateMoreView.setNumGenMore(loadingGenCount)

        // "Generate more" appears only once every template is done and items are still loading.
        activity.generateMoreView.setShowGenMore(
            currentGen == totalGen && loadingGenCount != 0
        )

        if (currentGen == totalGen) {
            return
        }

        // Advance the bar step by step while generation is still pending
        for (i in 0 until 99) {

            // 99 steps of 50 ms take about 5 s and add 99 units. Starting from 100 with 1 done,
            // the bar stops at 199, short of 200.
            delay(50L)

            activity.binding.progress.progress += 1
        }
    }
}
