package app.remove.listeners

/** What an editor's top bar acts on: the toolbar listeners look at it to reach the screen. */
interface EditorActionListener
