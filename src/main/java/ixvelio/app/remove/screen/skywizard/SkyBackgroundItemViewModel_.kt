/*
 * Holds the values one sky item shows and pushes them onto a SkyBackgroundItemView when Epoxy
 * binds it. Each setter returns the model itself, so calls chain. bind copies the four values in
 * and then calls updateUi, and unbind removes the click listener. equals and hashCode compare the
 * background, loading and selection along with the base model's fields, and neither of them looks
 * at the listener.
 */
package ixvelio.app.remove.screen.skywizard

import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyModelWithView
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import ixvelio.app.remove.data.PhotoBackground

/** Epoxy model of a [SkyBackgroundItemView]: the background, loading, selected, and its click. */
class SkyBackgroundItemViewModel_ : EpoxyModelWithView<SkyBackgroundItemView>() {
    private var photoBackground: PhotoBackground? = null
    private var loading = false
    private var itemSelected = false
    private var clickListener: WrappedEpoxyModelClickListener<SkyBackgroundItemViewModel_, SkyBackgroundItemView>? = null

    override fun id(id: CharSequence?): SkyBackgroundItemViewModel_ = also { super.id(id) }
    fun photoBackground(photoBackground: PhotoBackground) = also { this.photoBackground = photoBackground }
    /**
     * The !! throws if bind runs before photoBackground(value) has set a background.
     */
    fun photoBackground(): PhotoBackground = photoBackground!!
    fun loading(loading: Boolean) = also { this.loading = loading }
    fun itemSelected(itemSelected: Boolean) = also { this.itemSelected = itemSelected }
    fun clickListener(listener: OnModelClickListener<SkyBackgroundItemViewModel_, SkyBackgroundItemView>) =
        also { clickListener = WrappedEpoxyModelClickListener(listener) }

    override fun buildView(parent: ViewGroup) = SkyBackgroundItemView(parent.context, null)

    override fun bind(view: SkyBackgroundItemView) {
        view.setPhotoBackground(photoBackground())
        view.setLoading(loading)
        view.setItemSelected(itemSelected)
        view.setClickListener(clickListener)
        // updateUi runs after all four setters, so it sees this model's complete values.
        view.updateUi()
    }

    /**
     * Drops the listener so that a recycled view does not keep this model's click.
     */
    override fun unbind(view: SkyBackgroundItemView) = view.setClickListener(null)

    override fun equals(other: Any?) = other is SkyBackgroundItemViewModel_ && super.equals(other) &&
        photoBackground == other.photoBackground && loading == other.loading && itemSelected == other.itemSelected

    /**
     * A null photoBackground hashes to 0 through Kotlin's nullable hashCode, and true and false
     * hash to 1231 and 1237, as in Java.
     */
    override fun hashCode() = ((super.hashCode() * 31 + photoBackground.hashCode()) * 31 + loading.hashCode()) * 31 + itemSelected.hashCode()
}
