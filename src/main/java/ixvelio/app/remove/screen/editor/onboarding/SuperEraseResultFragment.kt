/*
 * Waits in the view's lifecycle scope until the view model's finished flow yields true, then
 * removes this fragment from its parent fragment manager. The view model is created lazily when
 * first read.
 */
package ixvelio.app.remove.screen.editor.onboarding

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import ls.SuperEraseResultViewModel

/**
 * The onboarding shown with a super-erase result; its completion (SwitchingLambda case 9) finishes
 * the view model, which closes the fragment.
 */
class SuperEraseResultFragment : Fragment() {
    /**
     * NONE skips locking, so the value should be read only from the main thread, as onViewCreated
     * does.
     */
    val viewModelLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[SuperEraseResultViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = viewModelLazy.value as SuperEraseResultViewModel
        viewLifecycleOwner.lifecycleScope.launch {
            // Suspends until a true value arrives; if the view is destroyed first, the coroutine
            // is cancelled and the fragment stays.
            viewModel.finished.first { it }
            // Lets the removal go through even after state has been saved.
            parentFragmentManager.beginTransaction().remove(this@SuperEraseResultFragment).commitAllowingStateLoss()
        }
    }
}
