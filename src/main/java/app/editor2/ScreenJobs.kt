package app.editor2

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import app.media.editor.RemoveObjectConfigs
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import org.koin.androidx.viewmodel.ext.android.getViewModel

// The screens' coroutine jobs in the form BaseActivity and its collectors start them: each class
// runs the suspend function of the same name on its activity.

@Suppress("UNCHECKED_CAST")
private fun job(block: suspend CoroutineScope.() -> Unit) = block as Function2<CoroutineScope, Continuation<Unit>, Any?>

class ApplyBitmapJob(activity: BaseActivity, uri: Uri, view: View, continuation: Continuation<*>?) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> by job({ activity.ApplyBitmapJob(uri, view) })

class WatermarkRevealJob(activity: BaseActivity, view: View, bitmap: Bitmap, continuation: Continuation<*>?) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> by job({ activity.WatermarkRevealJob(view, bitmap) })

class RevealWatermarkJob(activity: BaseActivity, continuation: Continuation<*>?) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> by job({ activity.RevealWatermarkJob() })

class ObserveLifecycleJob(activity: BaseActivity, continuation: Continuation<*>?) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> by job({ activity.ObserveLifecycleJob() })

class ObserveStateJob(activity: BaseActivity, continuation: Continuation<*>?) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> by job({ activity.ObserveStateJob() })

class CollectInitialStateJob(activity: BaseActivity, continuation: Continuation<*>?) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> by job({ activity.CollectInitialStateJob() })

class CollectQueueJob(activity: EditorBaseActivity, continuation: Continuation<*>?) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> by job({ activity.CollectQueueJob() })

/** The screen's errors and events, collected while it is started. */
class ObserveAllJob(activity: BaseActivity, continuation: Continuation<*>?) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> by job({ activity.ObserveEventsJob() })

/** The screen's first load: the premium state and today's uses. */
class DataLoadJob(activity: BaseActivity, continuation: Continuation<*>?) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> by job({ activity.getViewModel().refreshAll() })

/**
 * Before the config holds a version entry: fetches it, and shows the update prompt (onCreate) once
 * a new config came in.
 */
class ObserveConfigJob(activity: BaseActivity, continuation: Continuation<*>?) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> by job({ if (RemoveObjectConfigs.load()) activity.recreate() })

/** With no prompt shown: a newly fetched config may still ask for an update, shown on recreation. */
class UpdateCheckJob(activity: BaseActivity, continuation: Continuation<*>?) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> by job({ if (RemoveObjectConfigs.load()) activity.recreate() })

/** The base view model of a screen, from Koin: for [owner], or for the owner [ownerProducer] gives. */
class ViewModelInitializer(private val owner: Any, private val ownerProducer: (() -> Any)?, private val kind: Int) : () -> Any {
    constructor(owner: Any, kind: Int) : this(owner, null, kind)

    override fun invoke(): Any = when (val storeOwner = ownerProducer?.invoke() ?: owner) {
        is Fragment -> storeOwner.getViewModel<PremiumViewModel>()
        else -> (storeOwner as ComponentActivity).getViewModel<PremiumViewModel>()
    }
}

/** The owner of a fragment's view model: kind 0 the fragment itself. */
class OwnerProducer(private val kind: Int, private val fragment: Fragment) : () -> Any {
    override fun invoke(): Any = if (kind == 0) fragment else fragment.requireActivity()
}

/** The save dialog's defaults: kind 0 starts a new edit (back to the picker), kind 1 goes home. */
class SaveResultCallback(private val activity: BaseActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 1) {
            activity.startActivity(
                Intent().setClassName(activity, "ixvelio.app.remove.screen.home.HomeComposeActivity")
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP),
            )
        }
        activity.finish()
    }
}

/** Runs [action], a button's callback. */
class ActionInvoker(first: Any?, second: Any?, private val action: Any?, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (action as? () -> Unit)?.invoke()
    }
}

/** A button of the error-message dialog: it closes the dialog, then hands the error to [action]. */
class ErrorDialogCallback(
    private val errorState: uistate.ErrorStateWithMessage,
    private val activity: BaseActivity,
    private val action: ((uistate.ErrorState) -> Unit)?,
    private val kind: Int,
) : app.popup.DialogActionCallback {
    override fun onAction(dialog: android.app.Dialog?) {
        dialog?.dismiss()
        action?.invoke(errorState)
    }

    override fun getLabel(): String =
        activity.getString(if (kind == 0) ixvelio.app.remove.R.string.common_ok else ixvelio.app.remove.R.string.common_cancel)
}

/** Made with the editor screens; gives their quota view model. */
class LazyValueFactory(private val activity: EditorBaseActivity, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = activity.getQuotaViewModel()
}
