/*
 * Base dialog fragment that lazily resolves its view model and, once its view exists, collects the
 * expiration and events flows bound to the view lifecycle. Title requests go to the hosting
 * BaseActivity's loading dialog and are dropped under any other host.
 */
package app.editor2

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import p6.PairCallback
import to.FlowObservers
import tt.TitleHost
import app.dispatch.FragmentCallback

abstract class BaseScreenFragment : DialogFragment(), TitleHost {
    /**
     * With LazyThreadSafetyMode.NONE there is no locking, so first access must happen on one
     * thread.
     */
    val viewModelLazy: Lazy<Any?> =
        lazy(LazyThreadSafetyMode.NONE, ViewModelInitializer(this, OwnerProducer(0, this), 0))

    final override fun showTitle(withTitle: String, flag: Boolean) {
        (activity as? BaseActivity)?.showLoadingDialog(withTitle, flag)
    }

    open fun getViewModel(): BaseViewModel {
        return viewModelLazy.value as BaseViewModel
    }

    open fun observeViewModel() {
        FlowObservers.collectWhenState(
            getViewModel().expiration,
            viewLifecycleOwner,
            Lifecycle.State.STARTED,
            FragmentCallback(this, 2),
        )

        (activity as? BaseActivity)?.also { baseActivity ->
            FlowObservers.collectWithLifecycle(
                getViewModel().events,
                viewLifecycleOwner,
                PairCallback(16, this, baseActivity),
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers bind to viewLifecycleOwner, which is only available after the view is created,
        // so this call cannot move earlier.
        observeViewModel()
    }
}
