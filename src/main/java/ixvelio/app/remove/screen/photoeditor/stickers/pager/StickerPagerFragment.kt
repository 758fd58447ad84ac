/*
 * Shows sticker strings in a five-column grid driven by a lazily built Epoxy controller, and
 * forwards taps to [onStickerClick]. The host assigns the callback, onCreateView sets binding, and
 * onViewCreated then attaches the grid and controller.
 */
package ixvelio.app.remove.screen.photoeditor.stickers.pager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import pagerbinding.StickerPagerBinding

class StickerPagerFragment() : Fragment() {
    @JvmField
    val controller: Lazy<StickerItemEpoxyController> = lazy {
        // The lambda reads onStickerClick at tap time, so a callback assigned after the controller
        // is built is still used; with none set, taps do nothing.
        StickerItemEpoxyController(clickListener = {
            onStickerClick?.invoke(it)
        })
    }
    private lateinit var binding: StickerPagerBinding
    var onStickerClick: ((String) -> Unit)? = null
    var stickers: List<String>? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = StickerPagerBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.let { recyclerView ->
            val layoutManager = GridLayoutManager(
                recyclerView.context,
                5,
            )
            recyclerView.layoutManager = layoutManager
            recyclerView.setController(controller.value)
        }
    }
}
