package ixvelio.app.remove.screen.aiart

import app.remove.listeners.EditorActionListener

/**
 * The screen behind an editor's top bar: [type] says which one [activity] is (0 AI art, 1 AI
 * hair, 2 crop, 3 remove object, other the editor preview), so the bar's back, undo, redo and
 * revert act on it.
 */
class TopAppBarActionHandler(@JvmField val activity: Any, @JvmField val type: Int) : EditorActionListener
