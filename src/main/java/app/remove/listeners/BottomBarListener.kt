package app.remove.listeners

/** A screen with the editor bottom bar: done makes it hand on its result. */
interface BottomBarListener {
    fun onReady()
}
