/*
 * Binds the upload dialog's title, progress text and action button, found by bind under a
 * LinearLayout root that inflate produces.
 */
package ixvelio.app.remove.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import ixvelio.app.remove.R

/** The views of layout fragment_bella_zo_uploading (the upload dialog). */
class FragmentBellaZoUploadingBinding(
    private val rootView: LinearLayout,
    @JvmField val tvTitle: TextView,
    @JvmField val tvProgress: TextView,
    @JvmField val btnAction: Button,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * This layout's ids are camelCase (tvTitle, tvProgress, btnAction), the same as the
         * fields; the lookups throw if the layout renames them.
         */
        @JvmStatic
        fun bind(view: View) = FragmentBellaZoUploadingBinding(
            view as LinearLayout, view.requireViewById(R.id.tvTitle), view.requireViewById(R.id.tvProgress),
            view.requireViewById(R.id.btnAction),
        )

        /**
         * attach true makes the inflater return parent, so bind would cast parent instead of the
         * layout's root.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            bind(inflater.inflate(R.layout.fragment_bella_zo_uploading, parent, attach))
    }
}
