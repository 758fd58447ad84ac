package ixvelio.app.remove.screen.photoeditor

import android.content.Context
import android.content.Intent
import android.net.Uri
import photoeditor.state.EditorViewModel

/** What the editor's tasks need from the editor screen. */
interface EditorScreen {
    fun getViewModel(): EditorViewModel

    fun getApplicationContext(): Context

    fun startActivity(intent: Intent)

    /** The current tool's result saved as a new image, or null when the tool changed nothing. */
    suspend fun getCaptureUri(): Uri?

    /** Opens [resultUri] as the result of [serviceApi] and closes the screen. */
    fun openResult(resultUri: Uri, serviceApi: String)
}
