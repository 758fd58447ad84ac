package survey

/** State of the onboarding survey: the answer picked, and whether it is still being saved. */
data class ConfigReader(
    val selectedAnswer: String? = null,
    val isLoading: Boolean = false
)
