package ixvelio.app.remove.screen.preview.customview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import ixvelio.app.remove.R
import json.types.RemoveService
import ui.binding.SkinControlsBinding

/**
 * One tool of the editor preview's service menu: icon (static or Lottie), badge tag and title.
 * The setters store state; ServiceItemViewModel_ applies it after binding.
 */
class ServiceItemView(context: Context) : FrameLayout(context) {
    /** root: icon, switchButton: Lottie icon, indicator: tag, layout: title, title: container. */
    @JvmField val binding: SkinControlsBinding
    @JvmField var reachLimit: Boolean = false
    @JvmField var itemSelected: Boolean = false
    @JvmField var onItemClick: View.OnClickListener? = null
    private var service: RemoveService? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.service_item_view, this, true)
        val none: View? = null
        binding = SkinControlsBinding(
            findViewById<View>(R.id.service_tag), findViewById<View>(R.id.service_icon), none, none,
            findViewById<View>(R.id.service_lottie), findViewById<View>(R.id.service_container),
            findViewById<View>(R.id.service_title) as Any
        )
    }

    /** The service shown; it must be set before the view is bound. */
    fun getService(): RemoveService = service ?: throw UninitializedPropertyAccessException("service")

    fun setService(service: RemoveService) {
        this.service = service
    }

    fun setReachLimit(reachLimit: Boolean) {
        this.reachLimit = reachLimit
    }

    fun setItemSelected(itemSelected: Boolean) {
        this.itemSelected = itemSelected
    }

    fun setOnItemClick(onItemClick: View.OnClickListener?) {
        this.onItemClick = onItemClick
    }
}
