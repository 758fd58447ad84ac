/*
 * Epoxy tile models for the picker grid, each building its view in code rather than from a layout.
 * The generic base keeps the setters chainable by returning the concrete tile type. It also holds
 * the click listener that bind puts on the view and unbind removes, and sizes each tile to a fixed
 * height in dp. Subclasses that override bind call super.bind first so the listener is set. The
 * image tile loads its uri with Coil, and the header fills its three children by position.
 */
package models

import android.graphics.Color
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelWithView
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import ixvelio.app.remove.R

/**
 * Base of the picker grid's tiles: the fluent setters the pickers chain (id, span size, click
 * listener) return the tile's own type, as Epoxy's generated models do.
 */
abstract class PickerItemModel<M : PickerItemModel<M, V>, V : View> : EpoxyModelWithView<V>() {
    private var click: View.OnClickListener? = null

    /**
     * The cast holds only when M is the subclass itself, as in ImageModel_ :
     * PickerItemModel<ImageModel_, ImageView>.
     */
    @Suppress("UNCHECKED_CAST")
    private fun self() = this as M

    override fun id(id: CharSequence?): M = self().also { super.id(id) }
    override fun id(key: CharSequence?, vararg otherKey: CharSequence?): M = self().also { super.id(key, *otherKey) }
    override fun spanSizeOverride(callback: EpoxyModel.SpanSizeOverrideCallback?): M =
        self().also { super.spanSizeOverride(callback) }

    /**
     * The wrapper hands the listener the model and view of the clicked tile rather than a bare
     * View.
     */
    fun clickListener(listener: OnModelClickListener<M, V>): M =
        self().also { click = WrappedEpoxyModelClickListener(listener) }

    /**
     * Converts dp to pixels and truncates: 120 dp at density 2.75 gives 330 px. The width always
     * fills the grid cell.
     */
    protected fun height(view: View, dp: Int) {
        view.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, (dp * view.resources.displayMetrics.density).toInt()
        )
    }

    override fun bind(view: V) {
        view.setOnClickListener(click)
    }

    override fun unbind(view: V) {
        // Cleared so a recycled view does not fire the listener of the tile it showed before.
        view.setOnClickListener(null)
    }
}

/** A photo of the gallery or a sample image. */
class ImageModel_ : PickerItemModel<ImageModel_, ImageView>() {
    private var uri: Uri? = null

    fun uri(uri: Uri): ImageModel_ = also { this.uri = uri }
    /**
     * Throws unless uri(Uri) was called before.
     */
    fun uri(): Uri = uri!!

    override fun buildView(parent: ViewGroup) = ImageView(parent.context).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
        setBackgroundColor(Color.LTGRAY)
        height(this, 120)
    }

    override fun bind(view: ImageView) {
        super.bind(view)
        // Coil fetches and decodes off the main thread, so the grey background shows until the
        // image arrives.
        view.load(uri)
    }
}

/** The camera tile that leads the gallery. */
class CameraModel_ : PickerItemModel<CameraModel_, TextView>() {
    override fun buildView(parent: ViewGroup) = tile(parent, R.string.image_picker_camera).also { height(it, 120) }
}

/** The tile shown when the album is empty; it opens the camera too. */
class EmptyImageModel_ : PickerItemModel<EmptyImageModel_, TextView>() {
    override fun buildView(parent: ViewGroup) = tile(parent, R.string.image_picker_empty).also { height(it, 160) }
}

/** Placeholder of a page slot that has not loaded yet. */
class LoadingModel_ : PickerItemModel<LoadingModel_, ProgressBar>() {
    override fun buildView(parent: ViewGroup) = ProgressBar(parent.context).also { height(it, 120) }
}

/** Title row above the suggestions or the album's photos. */
class SectionHeaderModel_ : PickerItemModel<SectionHeaderModel_, LinearLayout>() {
    private var title: String = ""
    private var subtitle: String = ""
    /**
     * -1 means no icon; any other value is used as a drawable resource id.
     */
    private var icon: Int = -1

    fun title(title: String) = also { this.title = title }
    fun subtitle(subtitle: String) = also { this.subtitle = subtitle }
    /** A drawable id, or -1 for none. */
    fun icon(icon: Int) = also { this.icon = icon }

    override fun buildView(parent: ViewGroup) = LinearLayout(parent.context).apply {
        gravity = Gravity.CENTER_VERTICAL
        // Padding is in raw pixels, not dp.
        setPadding(24, 24, 24, 24)
        // bind reads the children back by index (0 icon, 1 title, 2 subtitle), so this order must
        // not change.
        addView(ImageView(context))
        addView(TextView(context).apply { setTextColor(Color.BLACK); textSize = 16f })
        addView(TextView(context).apply { setTextColor(Color.GRAY); setPadding(16, 0, 0, 0) })
    }

    override fun bind(view: LinearLayout) {
        super.bind(view)
        (view.getChildAt(0) as ImageView).apply {
            // GONE rather than INVISIBLE, so the title moves to the row's start when there is no
            // icon.
            visibility = if (icon == -1) View.GONE else View.VISIBLE
            if (icon != -1) setImageResource(icon)
        }
        (view.getChildAt(1) as TextView).text = title
        (view.getChildAt(2) as TextView).text = subtitle
    }
}

/**
 * Centred grey text tile shared by the camera and empty-album tiles; text is a string resource id.
 */
internal fun tile(parent: ViewGroup, text: Int) = TextView(parent.context).apply {
    gravity = Gravity.CENTER
    setBackgroundColor(Color.LTGRAY)
    setTextColor(Color.BLACK)
    setText(text)
}
