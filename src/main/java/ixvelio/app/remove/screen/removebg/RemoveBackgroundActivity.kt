package ixvelio.app.remove.screen.removebg

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavType
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import ixvelio.app.remove.screen.removebg.crop.CropImageFragment
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment
import app.editor2.EditorBaseActivity
import app.editor2.PremiumViewModel
import app.editor2.QuotaAwareViewModel
import ixvelio.app.remove.customview.EditorBottomBar
import app.melvovan.ui.MelvoVanRemoveBgViewModel
import ixvelio.app.remove.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Remove background (router "remove_background"): the photo in the intent's data loses its
 * background, then the crop, the brush and the background editor follow.
 */
class RemoveBackgroundActivity : EditorBaseActivity() {
    private val removal: MelvoVanRemoveBgViewModel by viewModel()
    private val quotaViewModel: RemoveBackgroundQuotaViewModel by viewModel()
    private var graphSet = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_remove_background)
        // The router hands the working file over as the "uri" extra.
        val image = intent.data ?: intent.getParcelableExtra("uri") ?: return finish()
        val removed = savedInstanceState?.getBoolean("removed") == true
        lifecycleScope.launch {
            if (!removed && removal.removeBackground(image) == null) return@launch finish()
            val host = supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
            host.navController.graph = host.navController.createGraph(R.id.remove_background_nav, R.id.cropImageFragment) {
                fragment<CropImageFragment>(R.id.cropImageFragment)
                fragment<RemoveBackgroundMainEditorFragment>(R.id.removeBackgroundMainEditorFragment)
                fragment<EditBackgroundFragment>(R.id.editBackgroundFragment) {
                    argument("editFilePath") { type = NavType.StringType }
                }
            }
            graphSet = true
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("removed", graphSet)
    }

    override fun getViewModel(): PremiumViewModel = removal

    override fun getQuotaViewModel(): QuotaAwareViewModel = quotaViewModel

    /** The steps bring their own bars: the screen has no editor bottom bar. */
    override fun getBottomBar(): EditorBottomBar? = null

    /** Saving happens in the background editor's step, which opens the result itself. */
    override fun onReady() = Unit
}
