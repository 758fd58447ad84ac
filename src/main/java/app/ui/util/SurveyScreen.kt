/*
 * Lists the four service ids as full-width buttons, 12dp apart, labelled with the raw ids. Every
 * button calls onExit without saying which one was pressed.
 */
package app.ui.util

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

/** The onboarding survey: which tool the user came for; any answer ends it. */
@Composable
fun SurveyScreen(navController: NavController, onExit: () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // These are the same ids, in the same order, as the answers in OnboardingSurveyContent.
        listOf("enhance_image", "remove_background", "anime", "remove_object").forEach { answer ->
            Button(onClick = onExit, modifier = Modifier.fillMaxWidth()) { Text(answer) }
        }
    }
}
