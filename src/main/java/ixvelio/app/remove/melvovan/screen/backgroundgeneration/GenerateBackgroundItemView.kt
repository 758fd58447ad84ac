/*
 * Holds one generated-background cell that inflates its layout into itself. Its public fields are
 * filled by GenerateBackgroundItemViewModel, and that model's post-bind step then reads them to
 * draw the cell.
 */
package ixvelio.app.remove.melvovan.screen.backgroundgeneration

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import ixvelio.app.remove.R
import ixvelio.app.remove.databinding.GenerateBackgroundItemViewBinding
import ixvelio.app.remove.melvovan.data.template.Template

class GenerateBackgroundItemView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    val binding: GenerateBackgroundItemViewBinding
    var clickListener: OnClickListener? = null
    var loadMore: (() -> Unit)? = null
    var gridCol = ""
    /**
     * This throws if read before a model binds it, including inside updatePreviewAspectRatio.
     */
    lateinit var item: Template

    init {
        LayoutInflater.from(context).inflate(R.layout.generate_background_item_view, this)
        binding = GenerateBackgroundItemViewBinding.bind(this)
    }

    fun updatePreviewAspectRatio() {
        with(binding.previewWithThumbnail) {
            val params = layoutParams as ConstraintLayout.LayoutParams
            // Reassigning layoutParams makes the new ratio take effect on the next layout.
            params.dimensionRatio = item.ratioLabel()
            layoutParams = params
        }
    }
}
