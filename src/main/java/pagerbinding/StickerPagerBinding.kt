/*
 * A view binding for one sticker pack's page, whose layout root is the grid itself. inflate casts
 * that root to EpoxyRecyclerView, so the layout's root must stay one. It never attaches the page
 * to parent, which is left to the caller.
 */
package pagerbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyRecyclerView
import ixvelio.app.remove.R

/** The views of editor_sticker_pager: the grid of one sticker pack. */
class StickerPagerBinding(val recyclerView: EpoxyRecyclerView) : ViewBinding {
    override fun getRoot(): View = recyclerView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): StickerPagerBinding =
            StickerPagerBinding(inflater.inflate(R.layout.editor_sticker_pager, parent, false) as EpoxyRecyclerView)
    }
}
