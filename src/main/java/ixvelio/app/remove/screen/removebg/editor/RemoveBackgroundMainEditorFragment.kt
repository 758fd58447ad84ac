/*
 * Loads a photo and its mask from file paths in the fragment's arguments into the brush view, then
 * wires the erase, restore, undo and redo buttons and the size slider to that view. Pressing next
 * takes the brush view's cut-out, writes it to a temporary PNG off the main thread and opens the
 * background editor with that path. The binding exists only between onCreateView and
 * onDestroyView, so setEditorSize and handleEvent return quietly when it is null.
 */
package ixvelio.app.remove.screen.removebg.editor

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.media.editor.BitmapLoader
import app.remove.listeners.SliderDragListener
import app.remove.listeners.SliderValueListener
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.removebg.customview.BrushImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.binding.RemoveBackgroundMainEditorBinding

/** The second step of background removal: erase or restore the cut-out with the brush. */
class RemoveBackgroundMainEditorFragment : Fragment() {
    companion object {
        @JvmField val DEFAULT_CODE = 0
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no views after its
     * view is destroyed.
     */
    @JvmField var binding: RemoveBackgroundMainEditorBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RemoveBackgroundMainEditorBinding.inflate(inflater, container).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // onViewCreated runs after onCreateView, so the binding is set by now.
        val b = binding!!
        val photo = BitmapLoader.decode(requireArguments().getString("editFilePath").orEmpty())
        // With no decodable mask, a blank mask of the photo's size is made, filled with -1, which
        // is 0xFFFFFFFF (opaque white); a 1080x1920 photo gets a 1080x1920 ARGB_8888 mask.
        val mask = BitmapLoader.decode(requireArguments().getString("maskFilePath").orEmpty())
            ?: photo?.let { Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888).apply { eraseColor(-1) } }
        // If the photo fails to decode, the mask is null too and the brush view gets no image.
        if (photo != null && mask != null) b.brushImageView.setImage(photo, mask)
        b.erase.setOnClickListener { b.brushImageView.mode = BrushImageView.Mode.ERASE }
        b.restore.setOnClickListener { b.brushImageView.mode = BrushImageView.Mode.RESTORE }
        b.undo.setOnClickListener { b.brushImageView.undo() }
        b.redo.setOnClickListener { b.brushImageView.redo() }
        b.slider.addOnChangeListener(SliderValueListener(this, 7))
        b.slider.addOnSliderTouchListener(SliderDragListener(this, 5))
        b.next.setOnClickListener { handleEvent(NEXT) }
    }

    /** The brush width (and its preview square) from the size slider. */
    fun setEditorSize(size: Int) {
        val b = binding ?: return
        // The preview square and the brush share one size: 40 gives a 40x40 square and a brush
        // width of 40f.
        b.brushSize.updateLayoutParams { width = size; height = size }
        b.brushImageView.brushWidth = size.toFloat()
    }

    /** Next: the cut-out goes to the background editor as a PNG. */
    fun handleEvent(event: Any?) {
        // Only the NEXT value is acted on; any other event is ignored.
        if (event != NEXT) return
        val cutout = binding?.brushImageView?.cutout() ?: return
        // Tied to the view's lifecycle, so the job is cancelled if the view is destroyed before
        // the save finishes and no navigation happens.
        viewLifecycleOwner.lifecycleScope.launch {
            // The PNG is written on the IO dispatcher; a null path ends the job without
            // navigating.
            val path = withContext(Dispatchers.IO) {
                BitmapLoader(requireContext()).saveBitmap(cutout, BitmapLoader.createTempFilePath(), Bitmap.CompressFormat.PNG)
            } ?: return@launch
            // The PNG path goes under "editFilePath", the same key this screen reads its own photo
            // from.
            findNavController().navigate(R.id.editBackgroundFragment, bundleOf("editFilePath" to path))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}

/**
 * The value the next button passes to handleEvent.
 */
private const val NEXT = "next"
