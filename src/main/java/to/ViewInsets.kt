package to

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.Flow

/** Keeps this top bar clear of the status bar. */
fun View.applyStatusBarPadding() = applyStatusBarPadding(this)

/** Keeps this bottom view clear of the navigation bar: its bottom padding follows the bar's inset. */
fun View.applyNavigationBarPadding() {
    val bottom = paddingBottom
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        view.updatePadding(bottom = bottom + insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom)
        insets
    }
}

/** Hands each value of this flow to [onValue] while [owner] is at least [state]. */
fun <T> Flow<T>.collectIn(owner: LifecycleOwner, state: Lifecycle.State, onValue: (T) -> Unit) =
    FlowObservers.collectWhenState(this, owner, state, onValue)
