/*
 * Draws the onboarding survey. ServiceListScreen collects ServiceListViewModel's state and lays
 * the question and four answer cards over a background image. Each tap goes to selectService with
 * that card's service id, and the close button sends an empty id. Once the state is no longer
 * loading and holds a selectedAnswer, that answer is passed to onNext.
 */
package app.ui.helpers

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import ixvelio.app.remove.R
import palette.SurveyColors
import survey.ConfigReader
import survey.ServiceListViewModel

// The onboarding survey as Compose source: ComposeUiHelpers.kt holds its compiled form, which stays
// out of the build.

@Composable
fun OnboardingSurveyContent(
    uiState: ConfigReader,
    onItemClick: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // systemBarsPadding keeps the title and cards out from under the status and navigation bars.
    Column(modifier.fillMaxSize().systemBarsPadding().padding(horizontal = 16.dp)) {
        Text(
            stringResource(R.string.onboarding_survey_title_welcome), color = Color(0xFF8C8D9C),
            fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium
        )
        Spacer(Modifier.height(12.dp))
        Text(
            stringResource(R.string.onboarding_survey_title_question), color = SurveyColors.questionText,
            fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.headlineLarge
        )
        Spacer(Modifier.height(40.dp))
        // These ids are the same strings toServiceItem maps. A selectedAnswer equal to none of
        // them leaves all four options unselected.
        val selectedText = uiState.selectedAnswer
        // Each entry pairs a label resource with its service id, and the list order is the order
        // shown on screen.
        val answers = listOf(
            R.string.onboarding_survey_answer_enhance to "enhance_image",
            R.string.onboarding_survey_answer_remove_bg to "remove_background",
            R.string.onboarding_survey_answer_anime to "anime",
            R.string.onboarding_survey_answer_remove_objects to "remove_object"
        )
        // Only the first card has no top padding, so the 12dp gaps fall between cards and not
        // above the list.
        answers.forEachIndexed { index, (title, service) ->
            SurveyAnswerOption(
                stringResource(title), selectedText == service, service == "remove_object",
                { onItemClick(service) }, if (index == 0) Modifier else Modifier.padding(top = 12.dp)
            )
        }
        Spacer(Modifier.height(48.dp))
    }
}

@Composable
fun SurveyAnswerOption(
    title: String,
    isSelected: Boolean,
    shouldShowRaise: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The whole card is the click target. A selected card gets a tinted fill and the selected
    // border colour, and the others stay white with a faint black outline.
    Card(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = if (isSelected) Color(0x1A0075FF) else Color.White),
        border = BorderStroke(1.dp, if (isSelected) SurveyColors.selectedBorder else Color.Black.copy(alpha = 0.08f))
    ) {
        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(title, Modifier.weight(1f), color = Color.Black)
            // The last answer is raised with a hand: the tool most users come for.
            if (shouldShowRaise) Text("\u270B")
        }
    }
}

@Composable
fun ServiceListScreen(
    onNext: (String) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: ServiceListViewModel = viewModel { ServiceListViewModel() }
) {
    val uiState by viewModel.state.collectAsState()
    val isLoading = uiState.isLoading
    // An answer is handed on once it has been saved.
    LaunchedEffect(isLoading) {
        val answer = uiState.selectedAnswer
        if (!isLoading && answer != null) onNext(answer)
    }
    Box(modifier.fillMaxSize().systemBarsPadding()) {
        AsyncImage(
            "file:///android_asset/images/home_bg.webp", null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop
        )
        OnboardingSurveyContent(uiState, viewModel::selectService)
        IconButton(
            onClick = { viewModel.selectService("") },
            modifier = Modifier.align(Alignment.TopEnd).padding(top = 12.dp, end = 12.dp)
        ) {
            Icon(Icons.Filled.Close, contentDescription = null, tint = Color.Black)
        }
    }
}
