package app.faces

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.imageview.ShapeableImageView
import com.karumi.dexter.R
import viewholder.LazyViewHolder

/**
 * Holder for a face result item; views are looked up lazily on first access.
 */
class FaceResultViewHolder : LazyViewHolder() {
    /**
     * The container id comes from com.karumi.dexter.R, while the image and label ids come from
     * ixvelio.app.remove.R.
     */
    val container: ConstraintLayout by LazyViewHolder.bind(R.id.container)
    val faceImageView: ShapeableImageView by
        LazyViewHolder.bind(ixvelio.app.remove.R.id.ivImage)
    val faceTextView: TextView by
        LazyViewHolder.bind(ixvelio.app.remove.R.id.tvLabel)
}
