/*
 * Runs the passport editor screen. onCreate reads the template and the cut-out photo from the
 * intent, shapes the frame to the template's aspect ratio and decodes the photo. It then wires the
 * flip box, the slider, the adjustment list and the outfit list to the view model's flows. Touches
 * on the frame move and zoom the face image, and every adjustment redraws that image from the
 * decoded source into adjusted. printLayers turns the adjusted bitmap (or the original photo), the
 * outfit and both views' transforms into layers, and onSaved hands the saved file's uri back to
 * the caller; onCreate must run before printLayers, which reads the lateinit photo.
 */
package ixvelio.app.remove.norvitra.screen.editor.preview

import `as`.PassportSaveSheet
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.media.editor.BitmapLoader
import app.passport.render.EnhancerPremiumCallbackSource
import app.remove.listeners.SliderValueListener
import app.ui.util.UiHelpers.Companion.getLayerTransformInfo
import binding.ActivityPassportEditorPreviewBinding
import coil.load
import flowextensions.observe
import ixvelio.app.remove.R
import ixvelio.app.remove.data.SaveImageResult
import ixvelio.app.remove.norvitra.data.PassportTemplate
import ixvelio.app.remove.norvitra.screen.editor.preview.adjust.AdjustOption
import ixvelio.app.remove.norvitra.screen.editor.preview.adjust.AdjustOptionListener
import ixvelio.app.remove.norvitra.screen.editor.preview.adjust.AdjustmentFactory
import ixvelio.app.remove.norvitra.screen.removebg.NorviTraRemovedImageData
import java.io.File
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import passportmodel.PassportPreviewViewModel
import ixvelio.app.remove.norvitra.screen.editor.preview.FlipCheckedChangeHandler

/**
 * The passport editor: the cut-out photo (KEY_REMOVE_DATA) in the frame of its template
 * (KEY_TEMPLATE); the user moves and zooms it, flips it, dresses it in an outfit, adjusts it, and
 * saves it through the save sheet.
 */
class NorviTraEditorPreviewActivity : AppCompatActivity() {
    private val previewViewModel: PassportPreviewViewModel by viewModel()
    /**
     * Inflated once, on first use; FlipCheckedChangeHandler reaches the same binding through
     * getBinding.
     */
    private val previewBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityPassportEditorPreviewBinding.inflate(layoutInflater) }
    private val adjustController = PassportAdjustController()
    private val clothController = PassportClothController()

    /**
     * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var template: PassportTemplate
    private lateinit var photo: Uri
    /**
     * The decoded photo that every redraw starts from, so the filters are never applied twice.
     */
    private var source: Bitmap? = null
    /**
     * Stays null until an adjustment is made, and printLayers then falls back to the original
     * photo uri.
     */
    private var adjusted: Bitmap? = null

    fun getViewModel(): PassportPreviewViewModel = previewViewModel

    fun getBinding(): ActivityPassportEditorPreviewBinding = previewBinding

    fun getAdjustController(): PassportAdjustController = adjustController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(previewBinding.root)
        // Both extras are required: a missing one fails here with a NullPointerException.
        template = intent.getParcelableExtra(KEY_TEMPLATE)!!
        photo = intent.getParcelableExtra<NorviTraRemovedImageData>(KEY_REMOVE_DATA)!!.uri
        (previewBinding.frame.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams).dimensionRatio =
            "${template.widthMm}:${template.heightMm}"
        // The size argument is twice the template's larger pixel side: for 35 × 45 mm at 300 dpi
        // that is 413 × 531 px, so 1062.
        source = BitmapLoader.decodeBitmap(photo, 2 * maxOf(template.pixelWidth, template.pixelHeight))
        previewBinding.faceImage.setImageBitmap(source)
        setupGestures()
        previewBinding.back.setOnClickListener { finish() }
        previewBinding.btnSave.setOnClickListener { PassportSaveSheet().show(supportFragmentManager, "passport_save") }
        previewBinding.cbFlip.setOnCheckedChangeListener(FlipCheckedChangeHandler(this, 1))
        val onSlide = SliderValueListener(this, 1)
        previewBinding.slider.addOnChangeListener { slider, value, fromUser -> onSlide.onValueChange(slider, value, fromUser) }

        previewBinding.rvAdjust.setController(adjustController)
        // Setting the items makes the controller rebuild its list.
        adjustController.items = adjustments()
        // Picking an option moves the slider to that option's stored value, which is 50 unless it
        // was changed.
        adjustController.onSelect = { option -> previewBinding.slider.value = option.value }

        previewBinding.rvClothes.setController(clothController)
        // The controller does not mark the outfit itself; the choice returns through selectedCloth
        // below.
        clothController.onSelect = previewViewModel::selectCloth
        previewViewModel.clothes.observe(this) { clothController.items = it }
        previewViewModel.selectedCloth.observe(this) { cloth ->
            clothController.selected = cloth
            previewBinding.clothImage.load(cloth?.imageUrl)
        }
        // Opacity runs from 0 to 100, and alpha from 0 to 1: 60 gives 0.6.
        previewViewModel.opacity.observe(this) { previewBinding.clothImage.alpha = it / 100f }
        // Runs in lifecycleScope, so leaving the screen cancels the load.
        lifecycleScope.launch { previewViewModel.loadClothes() }
    }

    /** Brightness, contrast, saturation and warmth of the photo, each a GPUImage filter at its middle. */
    private fun adjustments(): List<AdjustOption> = listOf(
        AdjustOption(getString(R.string.passport_adjust_brightness), R.drawable.ic_brightness, GPUImageBrightnessFilter()),
        AdjustOption(getString(R.string.passport_adjust_contrast), R.drawable.ic_contrast, GPUImageContrastFilter()),
        AdjustOption(getString(R.string.passport_adjust_saturation), R.drawable.ic_saturation, GPUImageSaturationFilter()),
        AdjustOption(getString(R.string.passport_adjust_warmth), R.drawable.ic_warmth, GPUImageWhiteBalanceFilter()),
    ).onEach { option ->
        option.listener = AdjustOptionListener { progress ->
            object : AdjustmentFactory(option.filter) {}.adjustment?.applyValue(progress)
            // Each change redraws with all four filters, not only the one that moved.
            applyAdjustments()
        }
    }

    /** Redraws the photo through every adjustment's filter. */
    private fun applyAdjustments() {
        // Without a decoded photo there is nothing to filter.
        val image = source ?: return
        val gpuImage = GPUImage(this)
        gpuImage.setImage(image)
        // One filter group holds every option's filter, so the adjustments add up in a single
        // pass.
        gpuImage.setFilter(GPUImageFilterGroup(adjustController.items.map { it.filter }))
        adjusted = gpuImage.bitmapWithFilterApplied
        previewBinding.faceImage.setImageBitmap(adjusted)
    }

    /** One finger moves the photo in the frame, two zoom it. */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupGestures() {
        val face = previewBinding.faceImage
        val zoom = ScaleGestureDetector(this, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                // Uses abs(scaleY) because scaleX is negative while the photo is flipped; the zoom
                // stays in 0.5..4, e.g. 3.5 × 1.5 = 5.25 becomes 4.
                val scale = (Math.abs(face.scaleY) * detector.scaleFactor).coerceIn(0.5f, 4f)
                // Keeps the sign of scaleX, so zooming never undoes a flip.
                face.scaleX = Math.signum(face.scaleX) * scale
                face.scaleY = scale
                return true
            }
        })
        var lastX = 0f
        var lastY = 0f
        previewBinding.frame.setOnTouchListener { _, event ->
            zoom.onTouchEvent(event)
            if (event.pointerCount == 1) {
                if (event.actionMasked == MotionEvent.ACTION_MOVE) {
                    // Moves the photo by how far the finger went since the last event.
                    face.translationX += event.x - lastX
                    face.translationY += event.y - lastY
                }
                // Also recorded on ACTION_DOWN, so the first move is measured from where the
                // finger landed.
                lastX = event.x
                lastY = event.y
            } else if (event.actionMasked == MotionEvent.ACTION_POINTER_UP) {
                // When a finger lifts, the drag goes on from the other finger: if index 0 lifted,
                // the one left is index 1.
                val rest = if (event.actionIndex == 0) 1 else 0
                lastX = event.getX(rest)
                lastY = event.getY(rest)
            }
            // Consuming the event keeps the whole gesture coming to this listener.
            true
        }
    }

    /** The photo (adjusted, saved for the print when adjusted) and the outfit, as the frame shows them. */
    fun printLayers(): List<EnhancerPremiumCallbackSource> {
        // The adjusted bitmap is written to the cache again on every call.
        val adjustedPath = adjusted?.let { BitmapLoader(this).saveToCache(it) }
        val photoUri = adjustedPath?.let { Uri.fromFile(File(it)) } ?: photo
        val clothUri = previewViewModel.selectedCloth.value?.imageUrl?.let(Uri::parse)
        // The outfit uri is null when no outfit is chosen.
        return previewViewModel.layers(photoUri, previewBinding.faceImage.getLayerTransformInfo(), clothUri, previewBinding.clothImage.getLayerTransformInfo())
    }

    fun onSaved(result: SaveImageResult) {
        Toast.makeText(this, R.string.passport_saved, Toast.LENGTH_SHORT).show()
        // The result is the incoming intent with the saved file under "uri".
        setResult(RESULT_OK, intent.putExtra("uri", result.fileUri))
        finish()
    }

    companion object {
        const val KEY_TEMPLATE = "KEY_TEMPLATE"
        const val KEY_REMOVE_DATA = "KEY_REMOVE_DATA"

        @JvmField val q = 0

        @JvmField val DEFAULT_CODE = 0
    }
}
