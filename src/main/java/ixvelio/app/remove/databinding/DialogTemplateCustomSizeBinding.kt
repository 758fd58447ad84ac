/*
 * Binds the custom template size dialog: a subtitle, width and height fields, and cancel and apply
 * actions, all looked up by bind under a LinearLayout root.
 */
package ixvelio.app.remove.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import ixvelio.app.remove.R

/** The views of layout dialog_template_custom_size. */
class DialogTemplateCustomSizeBinding(
    private val rootView: LinearLayout,
    @JvmField val subTitle: TextView,
    @JvmField val wEdt: EditText,
    @JvmField val hEdt: EditText,
    @JvmField val tvCancel: TextView,
    @JvmField val tvApply: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * w_edt and h_edt become wEdt and hEdt; bind only finds the fields and reads or checks no
         * text in them.
         */
        @JvmStatic
        fun bind(view: View) = DialogTemplateCustomSizeBinding(
            view as LinearLayout, view.requireViewById(R.id.sub_title), view.requireViewById(R.id.w_edt),
            view.requireViewById(R.id.h_edt), view.requireViewById(R.id.tv_cancel), view.requireViewById(R.id.tv_apply)
        )

        /**
         * With no parent and no attach by default, the inflater returns the layout's own root,
         * which bind then casts to LinearLayout.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false) =
            bind(inflater.inflate(R.layout.dialog_template_custom_size, parent, attach))
    }
}
