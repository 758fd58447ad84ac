/*
 * Shows a progress spinner while the view model removes the background of the image given as
 * intent data, then opens the refining editor with the result. The result code and data the editor
 * returns become this activity's own result before it finishes. With no intent data it finishes at
 * once, and a null removal result finishes with RESULT_CANCELED.
 */
package ixvelio.app.remove.melvovan.screen.removebg

import android.content.Intent
import android.os.Bundle
import android.widget.ProgressBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.melvovan.ui.MelvoVanRemoveBgViewModel
import ixvelio.app.remove.melvovan.screen.cutout.editor.MelvoVanRemoveBackgroundMainEditorActivity
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Removes the background of the image in the intent's data, lets the user refine the cut-out,
 * and hands back RemovedImageData under "data".
 */
class DetectAndRemoveBackgroundActivity : AppCompatActivity() {
    private val viewModel: MelvoVanRemoveBgViewModel by viewModel()

    /**
     * This is registered as a field, before the activity starts, as the activity result API
     * requires.
     */
    private val refine = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        setResult(result.resultCode, result.data)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ProgressBar(this))
        val image = intent.data ?: return finish()
        lifecycleScope.launch {
            val removed = viewModel.removeBackground(image)
            if (removed == null) {
                setResult(RESULT_CANCELED)
                finish()
            } else {
                refine.launch(Intent(this@DetectAndRemoveBackgroundActivity, MelvoVanRemoveBackgroundMainEditorActivity::class.java).putExtra("data", removed))
            }
        }
    }
}
