/*
 * Hosts the crop screen: onCreate sets the binding's root as content, wires the bottom bar, ratio
 * menu and top bar, then starts two coroutines on lifecycleScope that run observeCropUi and
 * observeCropUri against this activity. Done reaches onReady, which launches cropAndSave. The base
 * activity gets one CropViewModel both as its view model and for its quota checks.
 */
package ixvelio.app.remove.screen.crop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.crop.CropRatioListener
import app.crop.CropViewModel
import app.crop.cropAndSave
import app.crop.observeCropUi
import app.crop.observeCropUri
import app.editor2.EditorBaseActivity
import app.editor2.QuotaAwareViewModel
import com.canhub.cropper.CropImageView
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.EditorBottomBar
import ixvelio.app.remove.customview.EditorTopAppBar
import ixvelio.app.remove.screen.aiart.TopAppBarActionHandler
import ixvelio.app.remove.screen.photoeditor.crop.CropMenuView
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Crop (router "crop"): the picked image in a crop view with the ratios, rotate and flip below;
 * undo and redo in the top bar. Done saves the crop and opens it as the result ("crop").
 */
class CropActivity : EditorBaseActivity() {

    /**
     * Built on first read without locking, so it must only be read on the main thread;
     * setContentView in onCreate is that first read.
     */
    val binding: ActivityCropBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityCropBinding.inflate(layoutInflater) }

    private val cropViewModel: CropViewModel by viewModel()

    override fun getViewModel(): CropViewModel = cropViewModel

    /**
     * The same instance as getViewModel, so quota state and crop state share one view model.
     */
    override fun getQuotaViewModel(): QuotaAwareViewModel = cropViewModel

    override fun getBottomBar(): EditorBottomBar = binding.bottomBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupBottomBar(binding.bottomBar, R.string.editor_tool_crop)
        binding.cropMenuView.setCropListener(CropRatioListener(this))
        binding.topAppBar.actionListener = TopAppBarActionHandler(this, 2)
        // Launched apart so each observer runs as its own coroutine and neither waits for the
        // other to finish; both stop with the lifecycle scope.
        lifecycleScope.launch { observeCropUi(this@CropActivity) }
        lifecycleScope.launch { observeCropUri(this@CropActivity) }
    }

    override fun onReady() {
        lifecycleScope.launch { cropAndSave(this@CropActivity) }
    }
}

/** The views of activity_crop. */
class ActivityCropBinding(
    private val rootView: View,
    val topAppBar: EditorTopAppBar,
    val cropImageView: CropImageView,
    val cropMenuView: CropMenuView,
    val bottomBar: EditorBottomBar,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): ActivityCropBinding {
            // No parent is given, so the root's layout_ attributes from the XML are not applied
            // here.
            val root = inflater.inflate(R.layout.activity_crop, null, false)
            // Each !! throws NullPointerException when the layout has no view with that id.
            return ActivityCropBinding(
                root,
                root.findViewById<EditorTopAppBar>(R.id.top_app_bar)!!,
                root.findViewById<CropImageView>(R.id.crop_image_view)!!,
                root.findViewById<CropMenuView>(R.id.crop_menu_view)!!,
                root.findViewById<EditorBottomBar>(R.id.bottom_bar)!!,
            )
        }
    }
}
