/*
 * Hosts the AI skin editor. onCreate inflates the binding and gives each slider listeners tagged 0
 * (skin) or 1 (whitening). It also makes the compare button show the original image only while
 * pressed, and starts three collectors on the lifecycle scope. The overlay-blend and whitening
 * filters come from ModelFactory on first use. When the base class calls onReady, the sliders'
 * current values, scaled from percent to 0..1, go to a save coroutine on the view model's scope.
 */
package ixvelio.app.remove.screen.aiskin

import ai.skin.ActivityStateCollector
import ai.skin.AiSkinViewModel
import ai.skin.ExportStateCollector
import ai.skin.IntensitySliderListener
import ai.skin.MaskStateCollector
import ai.skin.ModelFactory
import ai.skin.OverlayBlendFilter
import ai.skin.SaveAiSkinCoroutine
import ai.skin.SliderListener
import ai.skin.WhiteningFilter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.editor2.EditorBaseActivity
import app.editor2.QuotaAwareViewModel
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.EditorBottomBar
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.binding.AiSkinBinding

/**
 * AI skin: the face masks come from the server; the smoothing (overlay blend) and whitening
 * filters act inside them, each with its slider. Done renders the full image and opens it in the
 * preview ("ai_skin").
 */
class AiSkinActivity : EditorBaseActivity() {

    /**
     * Set as a side effect of the first read of inflated; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: AiSkinBinding

    // Inflated on first use: the base class's quota collector asks for the bottom bar during super.onCreate.
    private val inflated by lazy(LazyThreadSafetyMode.NONE) { AiSkinBinding.inflate(layoutInflater).also { binding = it } }

    private val skinViewModel: AiSkinViewModel by viewModel()

    /**
     * Typed as Lazy<Any> and cast on each read of acneFilter, which throws ClassCastException if
     * ModelFactory.PRIMARY yields anything other than an OverlayBlendFilter.
     */
    @JvmField
    val overlayFilter: Lazy<Any> = lazy(ModelFactory.PRIMARY)

    val acneFilter: OverlayBlendFilter
        get() = overlayFilter.value as OverlayBlendFilter

    val whiteningFilter: WhiteningFilter by lazy { ModelFactory.SECONDARY() as WhiteningFilter }

    lateinit var filterChain: GPUImageFilterGroup

    override fun getViewModel(): AiSkinViewModel = skinViewModel

    override fun getBottomBar(): EditorBottomBar = inflated.doneButton

    override fun getQuotaViewModel(): QuotaAwareViewModel = skinViewModel

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(inflated.root)
        setupBottomBar(binding.doneButton, R.string.service_ai_skin_title)
        binding.skinSlider.addOnChangeListener(IntensitySliderListener(this, 0))
        binding.skinSlider.addOnSliderTouchListener(SliderListener(0))
        binding.whiteningSlider.addOnChangeListener(IntensitySliderListener(this, 1))
        binding.whiteningSlider.addOnSliderTouchListener(SliderListener(1))
        // Holding the compare button shows the original image.
        binding.btnPreview.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> binding.imOrigin.visibility = View.VISIBLE
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> binding.imOrigin.visibility = View.GONE
            }
            // Returning true consumes the whole gesture, so the button gets no click from it.
            // ACTION_CANCEL also hides the original, so it can't stay shown after an interrupted
            // touch.
            true
        }
        lifecycleScope.launch { ActivityStateCollector(this@AiSkinActivity).collect() }
        lifecycleScope.launch { MaskStateCollector(this@AiSkinActivity).collect() }
        lifecycleScope.launch { ExportStateCollector(this@AiSkinActivity).collect() }
    }

    override fun onReady() {
        val viewModel = getViewModel()
        // Values are read when onReady runs: a slider at 40 gives 0.4.
        val smoothing = binding.skinSlider.value / 100f
        val whitening = binding.whiteningSlider.value / 100f
        // Launched on the view model's scope, not the activity's, so the save is not cancelled
        // when the activity's lifecycle ends.
        viewModel.viewModelScope.launch { SaveAiSkinCoroutine(viewModel, smoothing, whitening).save() }
    }
}
