/*
 * Adapts an untyped callback to the sky wizard view model. Mode 0 expects a Drawable and starts
 * applyModelDrawable in viewModelScope, and any other mode expects a Boolean that is written to
 * isProcessing.
 */
package ixvelio.app.remove.screen.skywizard

import android.graphics.drawable.Drawable
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SkyWizardCallbackHandler(
    private val activity: SkyWizardActivity,
    private val mode: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                // The casts throw if p1 is null or has another type.
                val drawable = p1 as Drawable
                with(activity.viewModel) {
                    viewModelScope.launch { applyModelDrawable(drawable) }
                }
            }
            else -> {
                val processing = p1 as Boolean
                activity.viewModel.isProcessing.update { processing }
            }
        }
    }
}
