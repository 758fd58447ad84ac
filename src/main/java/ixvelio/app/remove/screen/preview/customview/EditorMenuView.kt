/*
 * Hosts two horizontal tool lists and five sub-menus (text, adjust, filter, sticker, template) in
 * one frame, and setSelectedTab shows the one matching the current tab. Taps from the tool lists
 * and from the template, filter and sticker menus reach the host through the callbacks field,
 * which each handler reads at tap time, so setCallbacks may come after inflation. The two lists
 * keep separate controllers; setReachLimit and setSelectedService update both, and the remaining
 * setters feed the lists and sub-menus from the screen's state.
 */
package ixvelio.app.remove.screen.preview.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import ui.binding.DialogColorPickerBinding
import bindingutils.ViewBindingUtils
import com.airbnb.epoxy.EpoxyRecyclerView
import app.editorpreview.EditorTab
import app.editorpreview.ErrorState
import app.editorpreview.LoadingState
import json.types.RemoveService
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.ScrollCenterLayoutManager
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustMenuView
import ixvelio.app.remove.screen.photoeditor.stickers.StickerMenuView
import ixvelio.app.remove.screen.preview.lut.LutFilterMenuView
import app.editorpreview.LoadedState
import app.editorpreview.RemoveTextWireUiState
import app.editorpreview.TemplateLoadState
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.network.model.LUTItem
import ixvelio.app.remove.screen.photoeditor.stickers.StickerPage
import ixvelio.app.remove.screen.photoeditor.stickers.StickerTab
import ixvelio.app.remove.screen.photoeditor.stickers.StickerSelection
import ixvelio.app.remove.screen.preview.addtext.EditorTextStyle

class EditorMenuView(context: Context, attr: AttributeSet?) : FrameLayout(context, attr) {

    private val binding: DialogColorPickerBinding
    /**
     * Each list has its own controller, and the same tool callback is installed on both.
     */
    private val allToolsController: ServicesEpoxyController
    private val portraitToolsController: ServicesEpoxyController

    /**
     * Stays null until setCallbacks is called, and taps that arrive before then are dropped.
     */
    @JvmField var callbacks: EditorMenuCallbacks? = null

    /** The same callbacks as the template menu's buttons read them. */
    @JvmField var callback: EditorMenuCallback? = null

    /**
     * Each getter casts the binding's view on every read, and the views are fixed at construction.
     */
    val menuText: AddTextMenuView
        get() = this.binding.menuAddText as AddTextMenuView

    val menuAdjust: AdjustMenuView
        get() = this.binding.menuAdjust as AdjustMenuView

    val menuFilter: LutFilterMenuView
        get() = this.binding.menuFilter as LutFilterMenuView

    val menuTemplate: TemplateMenuView
        get() = this.binding.menuTemplate as TemplateMenuView

    val menuSticker: StickerMenuView
        get() = this.binding.menuSticker as StickerMenuView

    init {
        LayoutInflater.from(context).inflate(R.layout.editor_preview_menu_tools_view, this, true)
        val allToolsList = ViewBindingUtils.findChildViewById(R.id.all_tools, this) as EpoxyRecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.all_tools))
        val textMenu = ViewBindingUtils.findChildViewById(R.id.menu_add_text, this) as AddTextMenuView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.menu_add_text))
        val adjustMenu = ViewBindingUtils.findChildViewById(R.id.menu_adjust, this) as AdjustMenuView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.menu_adjust))
        val filterMenu = ViewBindingUtils.findChildViewById(R.id.menu_filter, this) as LutFilterMenuView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.menu_filter))
        val stickerMenu = ViewBindingUtils.findChildViewById(R.id.menu_sticker, this) as StickerMenuView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.menu_sticker))
        val templateMenu = ViewBindingUtils.findChildViewById(R.id.menu_template, this) as TemplateMenuView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.menu_template))
        val portraitToolsList = ViewBindingUtils.findChildViewById(R.id.portrait_tools, this) as EpoxyRecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.portrait_tools))
        // The binding is built only after all seven views are found, since a missing id throws
        // NullPointerException naming it.
        binding = DialogColorPickerBinding(
            this, allToolsList, textMenu, adjustMenu, filterMenu, stickerMenu, templateMenu, portraitToolsList, 2
        )

        allToolsController = ServicesEpoxyController()
        portraitToolsController = ServicesEpoxyController()

        allToolsList.run {
            // The all-tools list uses ScrollCenterLayoutManager, while the portrait list uses a
            // plain LinearLayoutManager.
            layoutManager = ScrollCenterLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            allToolsController.callbacks = { service ->
                this@EditorMenuView.callbacks?.onServiceClick(service)
            }
            setController(allToolsController)
        }
        portraitToolsList.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            portraitToolsController.callbacks = { service ->
                this@EditorMenuView.callbacks?.onServiceClick(service)
            }
            setController(portraitToolsController)
        }

        // Template, filter and sticker choices go straight to callbacks, and no state is kept
        // here.
        menuTemplate.setCallbacks {
            this@EditorMenuView.callbacks?.onTemplateClick(it)
        }

        menuFilter.setCallbacks { uri ->
            this@EditorMenuView.callbacks?.onFilterClick(uri)
        }

        menuSticker.setStickerListener { id ->
            this@EditorMenuView.callbacks?.onStickerClick(id)
        }
        // Revert and "more" in the template panel reach the host through this listener.
        menuTemplate.menuListener = EditorMenuStickerListener(this)
    }

    /**
     * Both fields are set to the same object, so code reading either one sees the same host.
     */
    fun setCallbacks(callbacks: EditorMenuCallbacks) {
        this.callbacks = callbacks
        this.callback = callbacks
    }

    fun setTextMenuCallbacks(callbacks: AddTextMenuListener) {
        // The listener is stored on the text menu itself, whose option taps read it when they
        // happen.
        menuText.callbacks = callbacks
    }

    /**
     * Feeds only the all-tools list; setPortraitTools feeds the portrait list.
     */
    fun setAllTools(services: List<RemoveService>) {
        allToolsController.setServices(services)
    }

    fun setPortraitTools(services: List<RemoveService>) {
        portraitToolsController.setServices(services)
    }

    fun setReachLimit(reachLimit: Boolean) {
        allToolsController.setReachLimit(reachLimit)
        portraitToolsController.setReachLimit(reachLimit)
    }

    fun setSelectedService(serviceName: String?) {
        allToolsController.setSelectedService(serviceName)
        portraitToolsController.setSelectedService(serviceName)
    }

    /**
     * Each panel is visible only when the tab equals its own value, so at most one shows. A tab
     * matching none of the seven checks hides them all.
     */
    fun setSelectedTab(tab: EditorTab) {
        (binding.allTools as EpoxyRecyclerView).isVisible = tab == EditorTab.TOOLS
        (binding.portraitTools as EpoxyRecyclerView).isVisible = tab == EditorTab.PORTRAIT
        menuTemplate.isVisible = tab == EditorTab.TEMPLATES
        menuFilter.isVisible = tab == EditorTab.FILTERS
        menuAdjust.isVisible = tab == EditorTab.ADJUST
        menuSticker.isVisible = tab == EditorTab.STICKERS
        menuText.isVisible = tab == EditorTab.TEXT
    }

    /** The preview screen's form of the menu callbacks: a tool tap arrives as onServiceSelected. */
    interface Callbacks : EditorMenuCallbacks {
        fun onServiceSelected(service: RemoveService?)
        /**
         * A tool tap is forwarded to onServiceSelected, and template, filter and sticker taps do
         * nothing unless overridden.
         */
        override fun onServiceClick(service: RemoveService) = onServiceSelected(service)
        override fun onTemplateClick(template: Template) {}
        override fun onFilterClick(item: LUTItem?) {}
        override fun onStickerClick(sticker: StickerSelection) {}
    }

    /** The text menu's callbacks as the preview screen registers them. */
    interface TextMenuCallbacks : AddTextMenuListener {
        fun onTextSelected(text: String, style: EditorTextStyle)
    }

    /** The tools list, which the screen scrolls to the chosen service, and its controller. */
    val allToolsList get() = binding.allTools
    val controller get() = allToolsController

    /** Marks the service a text or wire scan runs for. */
    fun setScanState(state: RemoveTextWireUiState) = setSelectedService(state.selectedService)

    /**
     * Feeds only the all-tools list, like setAllTools.
     */
    fun setServices(services: List<RemoveService>) = setAllTools(services)

    /**
     * Loaded templates go to the template menu (the loaded categories' templates, in order);
     * its loading view shows while they load and when they failed.
     */
    fun setTemplates(state: TemplateLoadState) {
        (menuTemplate.binding.loadingView as TemplateMenuLoadingView).setState(state is ErrorState, state is LoadingState)
        // Non-loaded states leave the template list untouched. Categories are flattened in order
        // and bare templates are kept, so [category(t1, t2), t3] becomes [t1, t2, t3]; entries of
        // any other type are dropped.
        if (state is LoadedState) menuTemplate.setTemplates(state.templates.flatMap {
            (it as? ixvelio.app.remove.melvovan.data.MelvoVanHomeTemplateCategory)?.templates ?: listOfNotNull(it as? Template)
        })
    }

    /**
     * The LUT items are passed straight to the filter menu's tabs.
     */
    fun setFilters(items: List<LUTItem>) = menuFilter.setFilterTabs(items)

    fun setStickers(pages: List<StickerPage>) =
        menuSticker.setStickerTabs(pages.map { page -> StickerTab(page.stickers.map { it.url }, page.iconUrl, page.resId) })

    /** The texts placed on the image; the menu shows none of them. */
    fun setTextItems(@Suppress("UNUSED_PARAMETER") items: List<String>) {
    }
}
