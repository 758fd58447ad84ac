package ixvelio.app.remove.screen.photoeditor

import android.content.Context
import android.content.Intent
import photoeditor.state.EditorViewModel

/** What the editor's tasks need from the editor screen. */
interface EditorScreen {
    fun getViewModel(): EditorViewModel

    fun getApplicationContext(): Context

    fun startActivity(intent: Intent)
}
