/*
 * Binds the photo selection guide sheet: inflate inflates the layout and passes the view it gets
 * to bind, which takes it as a LinearLayout and finds tv_next in it.
 */
package ixvelio.app.remove.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import ixvelio.app.remove.R

/** The views of layout bottom_sheet_photo_selection_guide. */
class BottomSheetPhotoSelectionGuideBinding(
    private val rootView: LinearLayout,
    @JvmField val tvNext: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * The cast throws if the root isn't a LinearLayout, and requireViewById throws if tv_next
         * is missing.
         */
        @JvmStatic
        fun bind(view: View) =
            BottomSheetPhotoSelectionGuideBinding(view as LinearLayout, view.requireViewById(R.id.tv_next))

        /**
         * With attach true the inflater returns parent, so bind then takes parent as the root;
         * with false it gets the layout's own root.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            bind(inflater.inflate(R.layout.bottom_sheet_photo_selection_guide, parent, attach))
    }
}
