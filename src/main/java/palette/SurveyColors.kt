package palette

import androidx.compose.ui.graphics.Color

/** Colours of the onboarding survey and the country picker. */
object SurveyColors {
    val questionText = Color(0xFF111111)
    val selectedBorder = Color(0xFF0075FF)
    val checkTint = Color(0xFF0075FF)
}
