/*
 * Binds the image picker screen's views from layout activity_image_picker. Each property is
 * resolved with requireViewById as the object is built, top to bottom, so a missing id throws
 * during construction. The alias fields are then copied from the fields already resolved. bind
 * casts an inflated view to LinearLayout and builds the binding, and inflate inflates the layout
 * with no parent and hands the result to bind.
 */
package ui.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyRecyclerView
import ixvelio.app.remove.R

/**
 * The views of layout activity_image_picker. The simple picker names some of them differently;
 * those names are kept as aliases of the same views.
 */
class ImagePickerBinding(private val rootView: LinearLayout) : ViewBinding {
    @JvmField val toolbar: LinearLayout = rootView.requireViewById(R.id.toolbar)
    @JvmField val backButton: ImageView = rootView.requireViewById(R.id.back_button)
    @JvmField val tvAlbumName: TextView = rootView.requireViewById(R.id.tv_album_name)
    @JvmField val albumArrow: ImageView = rootView.requireViewById(R.id.album_arrow)
    @JvmField val cameraButton: TextView = rootView.requireViewById(R.id.camera_button)
    @JvmField val layoutUpdatePermission: LinearLayout = rootView.requireViewById(R.id.layout_update_permission)
    @JvmField val permissionText: TextView = rootView.requireViewById(R.id.permission_text)
    @JvmField val imageList: EpoxyRecyclerView = rootView.requireViewById(R.id.image_list)
    @JvmField val layoutAlbum: FrameLayout = rootView.requireViewById(R.id.layout_album)
    @JvmField val albumList: EpoxyRecyclerView = rootView.requireViewById(R.id.album_list)
    @JvmField val adView: FrameLayout = rootView.requireViewById(R.id.ad_view)

    /**
     * These aliases must stay below the fields they copy. Kotlin initializes properties in
     * declaration order, so an alias declared above its source would read it before assignment and
     * hold null.
     */
    @JvmField val btnClose: ImageView = backButton
    @JvmField val btnAlbum: ImageView = albumArrow
    @JvmField val btnCamera: TextView = cameraButton
    @JvmField val tvReadMore: TextView = permissionText
    @JvmField val imageRecyclerview: EpoxyRecyclerView = imageList
    @JvmField val rvAlbums: EpoxyRecyclerView = albumList

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Throws ClassCastException when the view is not a LinearLayout. The lookups throw if any
         * id is absent under it.
         */
        @JvmStatic
        fun bind(view: View) = ImagePickerBinding(view as LinearLayout)

        /**
         * With a null root, the layout_ attributes on the layout's top element are not applied
         * until a container is given.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.activity_image_picker, null, false))
    }
}
