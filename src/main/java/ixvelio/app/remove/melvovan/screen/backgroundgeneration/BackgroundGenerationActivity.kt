package ixvelio.app.remove.melvovan.screen.backgroundgeneration

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import account.User
import extensions.collectWithLifecycleAware
import intents.PremiumIntents
import ixvelio.app.remove.databinding.ActivityBackgroundGenerationBinding
import ixvelio.app.remove.melvovan.data.template.AspectRatio
import ixvelio.app.remove.melvovan.data.template.Template
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * AI background generation: backgrounds in several styles are made for the user's cut-out at the
 * canvas ratio picked; a tapped one is enhanced and opened in the layer editor. Pro styles and
 * "generate more" ask a free user for premium.
 */
class BackgroundGenerationActivity : AppCompatActivity() {
    val viewModel: BackgroundGenerationViewModel by viewModel()
    lateinit var binding: ActivityBackgroundGenerationBinding
    val controller by lazy { BackgroundGenerationControllerProvider(this, 1)() as BackgroundGenerationController }
    val generateMoreView get() = binding.generateMore
    var progressLoaderJob: Job? = null
    private var progressJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBackgroundGenerationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val template = intent.getParcelableExtra(EXTRA_TEMPLATE, Template::class.java)
        if (template == null) {
            finish()
            return
        }
        if (viewModel.source == null) {
            viewModel.source = template
            viewModel.aspectRatio = template.aspectRatio
            lifecycleScope.launch { viewModel.loadStyles() }
        }
        binding.rcvTemplates.layoutManager = GridLayoutManager(this, 2)
        binding.rcvTemplates.setController(controller)
        binding.ivBack.setOnClickListener(BackgroundGenerationCallback(this, 3))
        binding.tvResize.setOnClickListener(BackgroundGenerationCallback(this, 4))
        binding.generateMore.setOnClickListener { controller.genMoreCallback?.invoke() }
        viewModel.categories.collectWithLifecycleAware(this) { if (it.isNotEmpty()) BackgroundGenerationCallback(this, 1)(it) }
        viewModel.allItems.combine(viewModel.shown) { items, _ -> items }.collectWithLifecycleAware(this) {
            controller.setTemplates(viewModel.currentItems().orEmpty())
            // The bar moves on by itself while the next background is made, until the next change.
            progressJob?.cancel()
            progressJob = lifecycleScope.launch { GenerationProgressUpdater(viewModel.currentItems().orEmpty(), this@BackgroundGenerationActivity).invoke() }
        }
    }

    override fun onResume() {
        super.onResume()
        BackgroundGenerationCallback(this, 2)(User.isPro)
    }

    /** Generates backgrounds in the styles [images]. */
    suspend fun updateGeneratingItems(images: List<Template>) {
        viewModel.setStyles(images)
        viewModel.generateCurrent()
    }

    /** Makes the backgrounds again at the canvas size [ratio]. */
    fun resize(ratio: AspectRatio) {
        viewModel.resize(ratio)
        progressLoaderJob?.cancel()
        progressLoaderJob = lifecycleScope.launch { viewModel.generateCurrent() }
    }

    fun showPremium() {
        startActivity(PremiumIntents.createIntent(this, "background_generation"))
    }

    companion object {
        const val EXTRA_TEMPLATE = "template"

        /** Backgrounds for the cut-out of [template] (a layer-editor template), at its canvas ratio. */
        fun newIntent(context: Context, template: Template): Intent =
            Intent(context, BackgroundGenerationActivity::class.java).putExtra(EXTRA_TEMPLATE, template)
    }
}
