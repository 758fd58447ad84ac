package ixvelio.app.remove.data

/** The plan screen's trial toggle: shown or not, and on or off at start (remote config). */
data class OnboardingPlanConfig(
    val showToggle: Boolean? = null,
    val switchOn: Boolean? = null
)
