package app.popup

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

// Every 1.5 s shows the next text of the list, wrapping around to the first one
internal suspend fun LoadingDialogFragment2.cycleText(list: List<String>) = coroutineScope {
    while (isActive) {
        delay(1500)
        // A text not in the list gives -1, so the cycle restarts at the first item. An empty list
        // makes first() throw.
        val currentIndex = list.indexOf(getBinding().loadingText.text.toString())
        val text = if (currentIndex < list.lastIndex) {
            list[currentIndex + 1]
        } else {
            list.first()
        }
        getBinding().loadingText.text = text
    }
}
