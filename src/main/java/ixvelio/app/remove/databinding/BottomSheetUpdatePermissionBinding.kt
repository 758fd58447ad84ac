/*
 * Binds the update-permission sheet's two buttons, select_more_photo and update_permission, under
 * a LinearLayout root; inflate inflates the layout and hands the view it gets to bind.
 */
package ixvelio.app.remove.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import ixvelio.app.remove.R

/** The views of layout bottom_sheet_update_permission. */
class BottomSheetUpdatePermissionBinding(
    private val rootView: LinearLayout,
    @JvmField val selectMorePhoto: Button,
    @JvmField val updatePermission: Button
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Requires a LinearLayout root holding both ids, or the cast or requireViewById throws.
         */
        @JvmStatic
        fun bind(view: View) = BottomSheetUpdatePermissionBinding(
            view as LinearLayout, view.requireViewById(R.id.select_more_photo), view.requireViewById(R.id.update_permission)
        )

        /**
         * attach true makes the inflater return parent, which bind then treats as the root.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            bind(inflater.inflate(R.layout.bottom_sheet_update_permission, parent, attach))
    }
}
