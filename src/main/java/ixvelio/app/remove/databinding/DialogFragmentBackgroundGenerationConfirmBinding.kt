/*
 * Binds the background generation confirm dialog: its close icon, background image and try-now
 * button, looked up by bind under a ConstraintLayout root.
 */
package ixvelio.app.remove.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import ixvelio.app.remove.R

/** The views of layout dialog_fragment_background_generation_confirm. */
class DialogFragmentBackgroundGenerationConfirmBinding(
    private val rootView: ConstraintLayout,
    @JvmField val ivClose: ImageView,
    @JvmField val imBg: ImageView,
    @JvmField val btnTryNow: Button,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        /**
         * Throws if the root isn't a ConstraintLayout or any of the three ids is missing from the
         * layout.
         */
        @JvmStatic
        fun bind(view: View) = DialogFragmentBackgroundGenerationConfirmBinding(
            view as ConstraintLayout, view.requireViewById(R.id.iv_close), view.requireViewById(R.id.im_bg),
            view.requireViewById(R.id.btn_try_now)
        )

        /**
         * The defaults (no parent, no attach) make the inflater return the layout's own
         * ConstraintLayout, so bind gets the dialog's root and the caller places it.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false) =
            bind(inflater.inflate(R.layout.dialog_fragment_background_generation_confirm, parent, attach))
    }
}
