/*
 * Shows the user's video enhancement tasks in Compose. BellaZoScreen collects the view model's
 * task list and lays out one BellaZoTaskItem per task, and each item pairs a TaskPreview thumbnail
 * with a TaskInfo column. Tapping a row starts VideoEnhancerActivity with the task as the KEY_TASK
 * extra. TaskPreview and TaskInfo each remember their own state, keyed on taskId, and pass that
 * state holder to a coroutine started in LaunchedEffect. The row redraws whenever the coroutine
 * writes a new value.
 */
package ui

import android.content.Intent
import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.bellazo.BellaZoViewModel
import app.bellazo.DownloadCountdownCoroutine
import app.bellazo.LoadBitmapCoroutine
import app.bellazo.TaskIdMapper
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.BellaZoTask
import ixvelio.app.remove.screen.video.enhance.VideoEnhancerActivity

/** The list of the user's video enhancement tasks; a task opens in the video enhancer's result screen. */
object BellaZoScreens {

    @Composable
    fun BellaZoScreen(viewModel: BellaZoViewModel) {
        val tasks by viewModel.stateFlow.collectAsState()
        Column(Modifier.fillMaxSize().padding(16.dp)) {
            Text(stringResource(R.string.video_enhancer_tasks_title), style = MaterialTheme.typography.titleLarge)
            // An empty list shows the empty message, and the LazyColumn below is still composed
            // but with zero items.
            if (tasks.isEmpty()) {
                Text(stringResource(R.string.video_enhancer_tasks_empty), Modifier.padding(top = 16.dp))
            }
            LazyColumn(Modifier.fillMaxWidth()) {
                // Each key must be non-null, or the !! throws, and distinct among the tasks,
                // because LazyColumn does not accept duplicate keys; the keys let a row keep its
                // remembered state when the list reorders.
                items(
                    tasks.size,
                    key = { TaskIdMapper.TASK_ID_MAPPER(tasks[it])!! },
                    contentType = { TaskIdMapper.NULL_RESULT_MAPPER(tasks[it]) },
                ) { BellaZoTaskItem(tasks[it], it) }
            }
        }
    }

    @Composable
    fun BellaZoTaskItem(task: BellaZoTask, index: Int) {
        val context = LocalContext.current
        Row(
            Modifier.fillMaxWidth().padding(top = if (index == 0) 16.dp else 8.dp).clickable {
                context.startActivity(Intent(context, VideoEnhancerActivity::class.java).putExtra("KEY_TASK", task))
            },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // isProcessing() is read twice in the same composition, so the preview's dimming and
            // the info's text reflect the same state.
            TaskPreview(task.isProcessing(), task)
            Spacer(Modifier.width(12.dp))
            TaskInfo(task.isProcessing(), task)
        }
    }

    /** The input video's first frame; dimmed while the server works on the task. */
    @Composable
    fun TaskPreview(processing: Boolean, task: BellaZoTask) {
        // Keyed on taskId, so a row reused for a different task starts again from a null bitmap
        // instead of showing the old frame.
        val bitmap = remember(task.taskId) { mutableStateOf<Bitmap?>(null) }
        // Keyed on originPath: a new path cancels the running load and starts another, while the
        // same path keeps the current one running.
        LaunchedEffect(task.originPath) { LoadBitmapCoroutine(task, bitmap).invoke(this) }
        Box(Modifier.size(72.dp).background(Color.DarkGray)) {
            bitmap.value?.let {
                // Until the bitmap arrives, only the dark grey box shows. While processing, alpha
                // 0.5 draws the frame at half opacity.
                Image(it.asImageBitmap(), null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop, alpha = if (processing) 0.5f else 1f)
            }
        }
    }

    /** The quality, then the progress while processing, else how long the result can still be downloaded. */
    @Composable
    fun TaskInfo(processing: Boolean, task: BellaZoTask) {
        // The starting minutes are the task's value truncated by toInt(), for example 12.9 becomes
        // 12. The value is only re-read when taskId changes, so later updates come from the
        // countdown coroutine.
        val minutesLeft = remember(task.taskId) { mutableIntStateOf(task.timeLeftToDownloadInMinute.toInt()) }
        // The countdown runs only for a finished task whose result has not been downloaded. When
        // that stops being true, the effect leaves composition and its coroutine is cancelled.
        if (!processing && !task.isResultVideoDownloaded) {
            LaunchedEffect(task.taskId) { DownloadCountdownCoroutine(task, minutesLeft).invoke(this) }
        }
        Column(Modifier.fillMaxWidth()) {
            Text(task.quality.orEmpty(), style = MaterialTheme.typography.titleMedium)
            // Processing is checked first, so a processing task shows its progress even if
            // isResultVideoDownloaded is set.
            when {
                processing -> {
                    Text(stringResource(R.string.video_enhancer_task_processing, task.progress))
                    // progress is treated as a percentage: a progress of 40 fills the bar to 0.4.
                    LinearProgressIndicator({ task.progress / 100f }, Modifier.fillMaxWidth().padding(top = 4.dp))
                }
                task.isResultVideoDownloaded -> Text(stringResource(R.string.video_enhancer_task_downloaded))
                else -> Text(stringResource(R.string.video_enhancer_task_time_left, minutesLeft.intValue))
            }
        }
    }
}
