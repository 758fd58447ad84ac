/*
 * An Epoxy tile for one service. Bind fills the title and icon from service and attaches
 * clickListener, and unbind removes the listener again.
 */
package servicelist

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel
import ixvelio.app.remove.R
import json.types.RemoveService

/** A service tile of the save dialog's "try next" grid. */
class ServiceItemModel : EpoxyModel<View>() {
    /**
     * Must be set before bind; reading it unset throws.
     */
    lateinit var service: RemoveService
    var size: ServiceItemSize = ServiceItemSize.SMALL
    var clickListener: View.OnClickListener? = null

    override fun getDefaultLayout(): Int = R.layout.item_save_service

    override fun bind(view: View) {
        super.bind(view)
        view.findViewById<TextView>(R.id.service_title)?.apply {
            // A zero resource id means there is none, so the raw service id is shown instead.
            if (service.titleResId != 0) setText(service.titleResId) else text = service.id
        }
        view.findViewById<ImageView>(R.id.service_icon)?.apply {
            if (service.iconResId != 0) setImageResource(service.iconResId)
            // Only SMALL hides the icon.
            visibility = if (size == ServiceItemSize.SMALL) View.GONE else View.VISIBLE
        }
        view.setOnClickListener(clickListener)
    }

    override fun unbind(view: View) {
        view.setOnClickListener(null)
        super.unbind(view)
    }
}
