/*
 * Cuts the background out of the image given as the intent's data, using the PassportTemplate
 * extra, through RemoveBackgroundViewModel. The base activity's loading calls are redirected to an
 * in-layout animation and overlay. Each attempt goes through startRemoval: on create, on the
 * try-again button, and on retryable or network errors. The first non-null resultUri is returned
 * as RESULT_OK with a "data" extra, and the screen finishes. Any other handled error, and the
 * cancel and choose-other buttons, also close the screen.
 */
package ixvelio.app.remove.norvitra.screen.removebg

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import app.editor2.BaseActivity
import base.BaseViewModel
import binding.ActivityPassportRemoveBgBinding
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import flows.observeFlow
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import removebg.RemoveBackgroundViewModel
import ixvelio.app.remove.norvitra.data.PassportTemplate
import uistate.ErrorState
import uistate.NetworkError
import uistate.RetryableError
import utils.makeStatusBarTransparent
import extensions.setDebouncedClickListener

class NorviTraRemoveBackgroundActivity : BaseActivity() {

    /**
     * Inflated on first use; NONE skips locking, so it must only be touched from the main thread.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityPassportRemoveBgBinding.inflate(layoutInflater)
    }
    private val removeBgViewModel: RemoveBackgroundViewModel by viewModel()

    override fun getViewModel(): BaseViewModel = removeBgViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        makeStatusBarTransparent(this)

        binding.tvCancel.setDebouncedClickListener {
            finish()
        }

        binding.tryAgain.setDebouncedClickListener {
            startRemoval()
        }

        binding.chooseOtherImage.setDebouncedClickListener {
            finish()
        }

        binding.readGuideLine.setDebouncedClickListener {
        }

        startRemoval()
        Firebase.analytics.logEvent("PASSPORT_MAKER_REMOVE_BG_LAUNCH", Bundle())
    }


    /**
     * Ignores the title and cancelable flag and shows the scan animation with its overlay instead
     * of a dialog.
     */
    override fun showLoadingDialog(withTitle: String, cancelable: Boolean) {
        binding.lottieScan.visibility = View.VISIBLE
        binding.layoutLoading.visibility = View.VISIBLE
    }

    override fun dismissLoading() {
        binding.lottieScan.visibility = View.GONE
        // INVISIBLE keeps the overlay's layout space, while the animation is removed with GONE.
        binding.layoutLoading.visibility = View.INVISIBLE
    }

    /**
     * Clears failedState at the start of each attempt so that retries begin fresh. A missing data
     * Uri marks the attempt failed without calling the view model, and a missing "template" extra
     * throws.
     */
    fun startRemoval() {
        val viewModel = removeBgViewModel
        val uri = intent.data
        val template = intent.getParcelableExtra<PassportTemplate>("template")!!
        viewModel.showLoading(true)
        viewModel.failedState.value = false
        if (uri == null) {
            viewModel.failedState.value = true
            viewModel.hideLoading()
        } else {
            viewModel.viewModelScope.launch {
                viewModel.removeBackground(uri, template)
            }
        }
    }

    /**
     * Every error handled through the base flow ends the screen and returns no result.
     */
    override fun onErrorHandled(errorState: ErrorState) {
        finish()
    }

    override fun onFatalError(errorState: ErrorState) {
        // Reached by the error dialog's retry tap: retryable and network errors start a new attempt
        // and log the retry event.
        if (errorState is RetryableError || errorState is NetworkError) {
            Firebase.analytics.logEvent("PASSPORT_MAKER_REMOVE_BG_CLICK_RETRY", Bundle())
            startRemoval()
        } else {
            super.onFatalError(errorState)
        }
    }

    override fun onAfterContent() {
        // Null emissions are ignored; the first non-null Uri ends the screen with its result.
        observeFlow(removeBgViewModel.resultUri, this) { result ->
            if (result != null) {
                // The home screen opens the passport editor with the cut-out.
                setResult(RESULT_OK, Intent().putExtra("data", NorviTraRemovedImageData(result)))
                finish()
            }
        }
        observeFlow(removeBgViewModel.showRetry, this) { visible ->
            binding.tryAgain.isVisible = visible
        }
        observeFlow(removeBgViewModel.failed, this) { failed ->
            binding.chooseOtherImage.isVisible = failed
        }
    }
}
