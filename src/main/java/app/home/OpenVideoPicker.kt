package app.home

/** Kind 2: once videos can be read, the home opens the video picker for enhance_video. */
class OpenVideoPicker(private val navigator: HomeNavigator, private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (granted) navigator.activity.openVideoEnhancer()
    }
}
