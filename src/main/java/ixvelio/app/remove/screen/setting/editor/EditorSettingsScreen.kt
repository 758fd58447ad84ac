/*
 * A Compose screen with a back button that calls onClose, the remover title, and a labelled switch
 * bound to EditorSettingViewModel. The switch shows the collected enabled value and reports
 * toggles to viewModel.onToggle. The switch moves only when the view model's enabled value
 * changes, not on a tap alone.
 */
package ixvelio.app.remove.screen.setting.editor

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.editor.ui.EditorSettingViewModel
import ixvelio.app.remove.R

/** The editor setting screen: a back button, the remover title and its toggle. */
@Composable
fun EditorSettingsLambda(onClose: () -> Unit, viewModel: EditorSettingViewModel = viewModel()) {
    // Recomposes the screen each time enabled emits.
    val enabled by viewModel.enabled.collectAsState()
    MaterialTheme {
        Surface(Modifier.fillMaxSize()) {
            Column {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The icon has no content description.
                    IconButton(onClick = onClose) { Icon(Icons.AutoMirrored.Outlined.ArrowBack, null) }
                    Text(stringResource(R.string.setting_label_remover), style = MaterialTheme.typography.titleLarge)
                }
                // Padding comes after fillMaxWidth, so the 16dp inset is inside the full width.
                Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                    // weight(1f) gives the label the leftover width, which pushes the switch to
                    // the end of the row.
                    Text(stringResource(R.string.setting_remover_enabled), Modifier.weight(1f))
                    // The view model's onToggle is passed as the callback itself and receives the
                    // new checked value.
                    Switch(checked = enabled, onCheckedChange = viewModel.onToggle)
                }
            }
        }
    }
}
