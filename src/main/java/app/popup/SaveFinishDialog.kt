/*
 * Shows a full-screen dialog after a save that previews the result image, reports its pixel and
 * file size, and offers a grid of other services. onCreateView inflates the layout and builds a
 * SaveFinishBinding. onViewCreated then uses that binding to hook up window insets, click
 * handlers, the service list and the preview, and onDestroyView drops it. The image fields are
 * read once in onViewCreated, so the caller must set them before the view is created. Cancel and
 * dismiss forward to onCancelCallback and activityAction.
 */
package app.popup

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import app.media.editor.RemoveObjectConfigs
import billing.PremiumState
import androidx.viewbinding.ViewBindings
import builders.ServiceModelsBuilder
import dispatch.CallbackDispatcher
import coil.Coil
import coil.request.ImageRequest
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import ui.binding.SaveFinishBinding
import extensions.setDebouncedClickListener
import json.types.RemoveService
import servicelist.ServiceItemModel
import servicelist.ServiceItemSize
import ixvelio.app.remove.R
import intents.PremiumIntents
import spans.FixedSpanSize
import java.io.FileNotFoundException
import java.text.DecimalFormat

class SaveFinishDialog : DialogFragment() {
    /**
     * Called from onCancel. A cancel also leads to onDismiss, so activityAction runs after this
     * one.
     */
    @JvmField var onCancelCallback: (() -> Unit)? = null
    @JvmField var addNewAction: (() -> Unit)? = null
    @JvmField var resultAction: (() -> Unit)? = null
    @JvmField var goHomeAction: (() -> Unit)? = null
    /** Opens the saved image; tapping it runs this. */
    @JvmField var openResultAction: (() -> Unit)? = null
    /** Runs once the dialog is gone. */
    @JvmField var activityAction: (() -> Unit)? = null
    @JvmField var onServiceSelected: ((RemoveService) -> Unit)? = null
    /**
     * When this is null, the preview, the size text and the file-size lookup are skipped. The
     * premium-dependent visibility is still applied.
     */
    @JvmField var imageUri: Uri? = null
    /**
     * Width and height for the output text. Null prints as 0x0.
     */
    @JvmField var imageSize: Pair<Int, Int>? = null
    /**
     * Service ids to leave out of the grid. Null excludes nothing.
     */
    @JvmField var excludedServiceIds: Collection<String>? = null
    /**
     * Set in onCreateView and cleared in onDestroyView, so every use goes through a null check, as
     * onViewCreated does.
     */
    var binding: SaveFinishBinding? = null
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancelCallback?.invoke()
    }
    /**
     * Each view is found by ID and cast to its expected type. A missing ID throws a
     * NullPointerException naming the resource, so the layout must contain every view looked up
     * here, even those not passed into the binding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_save_finish, container, false)
        val adView = FrameLayout::class.java.cast(ViewBindings.findChildViewById<View>(root, R.id.adView)) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.adView))
        val btnClose = ImageView::class.java.cast(ViewBindings.findChildViewById<View>(root, R.id.btnClose)) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.btnClose))
        val btnHome = ImageView::class.java.cast(ViewBindings.findChildViewById<View>(root, R.id.btnHome)) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.btnHome))
        val rootLayout = root as LinearLayout
        val contentLayout = ConstraintLayout::class.java.cast(ViewBindings.findChildViewById<View>(root, R.id.content_layout)) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.content_layout))
        val imgNew = ImageView::class.java.cast(ViewBindings.findChildViewById<View>(root, R.id.imgNew)) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.imgNew))
        val imgResult = ImageView::class.java.cast(ViewBindings.findChildViewById<View>(root, R.id.imgResult)) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.imgResult))
        val imgResultContainer = CardView::class.java.cast(ViewBindings.findChildViewById<View>(root, R.id.imgResultContainer)) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.imgResultContainer))
        val imgSave = ImageView::class.java.cast(ViewBindings.findChildViewById<View>(root, R.id.imgSave)) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.imgSave))
        val ivAction = AppCompatImageView::class.java.cast(ViewBindings.findChildViewById<View>(root, R.id.ivAction)) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.ivAction))
        val layoutRemoveLogo = FrameLayout::class.java.cast(ViewBindings.findChildViewById<View>(root, R.id.layout_remove_logo)) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.layout_remove_logo))
        val rvServices = EpoxyRecyclerView::class.java.cast(ViewBindings.findChildViewById<View>(root, R.id.rvServices)) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.rvServices))
        val statusBar = ViewBindings.findChildViewById<View>(root, R.id.status_bar) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.status_bar))
        val tvAction = TextView::class.java.cast(ViewBindings.findChildViewById<View>(root, R.id.tvAction)) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.tvAction))
        val tvContinue = TextView::class.java.cast(ViewBindings.findChildViewById<View>(root, R.id.tv_continue)) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.tv_continue))
        val tvNewImage = TextView::class.java.cast(ViewBindings.findChildViewById<View>(root, R.id.tvNewImage)) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.tvNewImage))
        val tvOutputSize = TextView::class.java.cast(ViewBindings.findChildViewById<View>(root, R.id.tvOutputSize)) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.tvOutputSize))
        val tvSave = TextView::class.java.cast(ViewBindings.findChildViewById<View>(root, R.id.tvSave)) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.tvSave))
        val tvShare = LinearLayout::class.java.cast(ViewBindings.findChildViewById<View>(root, R.id.tvShare)) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.tvShare))
        val unlockPro = LinearLayout::class.java.cast(ViewBindings.findChildViewById<View>(root, R.id.unlock_pro)) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.unlock_pro))
        val vBottom = LinearLayout::class.java.cast(ViewBindings.findChildViewById<View>(root, R.id.vBottom)) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.vBottom))
        val vNew = LinearLayout::class.java.cast(ViewBindings.findChildViewById<View>(root, R.id.vNew)) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.vNew))
        val viewDivider = ViewBindings.findChildViewById<View>(root, R.id.viewDivider) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.viewDivider))
        // The root LinearLayout fills two slots of the binding.
        binding = SaveFinishBinding(rootLayout, adView, btnClose, btnHome, rootLayout, contentLayout, imgResult, layoutRemoveLogo, rvServices, statusBar, tvOutputSize, tvShare, unlockPro, vNew, viewDivider)
        return root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        activityAction?.invoke()
    }

    /**
     * Clearing the binding here keeps the fragment from holding views after they are destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Stretches the dialog window over the whole screen and makes its background fully
     * transparent, so only the layout's own views are drawn.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.addFlags(Integer.MIN_VALUE)
        dialog?.window?.statusBarColor = ContextCompat.getColor(requireContext(), R.color.white)
        val b = binding
        b?.let {
            val v = it.root
            v.systemUiVisibility = 1280
            // Type 0 makes InsetsListener size the status bar placeholder and the content's bottom
            // margin from the system insets.
            v.setOnApplyWindowInsetsListener(InsetsListener(it, 0))
        }
        b?.let {
            it.btnClose.setOnClickListener(DownloadBannerClickListener(this, 0))
            it.vNew.setOnClickListener(DownloadBannerClickListener(this, 2))
            it.tvShare.setOnClickListener(DownloadBannerClickListener(this, 4))
            it.unlockPro.setOnClickListener(DownloadBannerClickListener(this, 3))
            it.layoutRemoveLogo.setDebouncedClickListener {
                startActivity(PremiumIntents.createIntent(requireContext(), "saved_remove_watermark"))
            }
        }
        // Up to 8 distinct enabled services that are not excluded
        val availableServices = RemoveObjectConfigs.allServices().asSequence()
            .filter { service -> ServiceAccessor.idSelector(service) as Boolean }
            .filter { service -> !(excludedServiceIds?.contains(service.id) == true) }
            .distinctBy(ServiceAccessor.nameSelector)
            .take(8)
            .toList()
        // idSelector returns the enabled flag and nameSelector the id. The chain therefore keeps
        // enabled, non-excluded services, one per id, in allServices order, capped at 8. Example:
        // ten enabled ids A to J with B excluded give A and C through I. If none remain, the grid
        // is never set up.
        if (!availableServices.isEmpty()) {
            val b = binding
            b?.let {
                // The grid has twelve spans per row. The same 12 goes to ServiceModelsBuilder, and
                // each item's width comes from spanSizeNumber in addServiceModel.
                val layoutManager = GridLayoutManager(requireContext(), 12)
                it.rvServices.setLayoutManager(layoutManager)
                it.rvServices.withModels(ServiceModelsBuilder(availableServices, 12, this, 3))
                // The divider is visible (0) only when exactly two services are shown. Any other
                // count hides it (8).
                it.viewDivider.setVisibility(if (availableServices.size == 2) 0 else 8)
            }
        }
        val b2 = binding
        b2?.let {
            val imageUri = this.imageUri
            imageUri?.let { uri ->
                val imageLoader = Coil.imageLoader(it.imgResult.context)
                val request = ImageRequest.Builder(it.imgResult.context)
                    .data(uri)
                    .target(it.imgResult)
                    .build()
                // Coil loads the image asynchronously into imgResult. The size lookup below runs
                // at once, without waiting for the load.
                imageLoader.enqueue(request)
                // A missing size part prints as 0. For example, null gives "0x0" and (1080, 1920)
                // gives "1080x1920".
                val dimensions = "%dx%d".format(imageSize?.first ?: 0, imageSize?.second ?: 0)
                val contentResolver = requireContext().contentResolver
                // A missing file gives a null descriptor instead of an exception, which leads to
                // the -1 length and the fallback below.
                val descriptor = try {
                    contentResolver.openAssetFileDescriptor(uri, "r")
                } catch (e: FileNotFoundException) {
                    null
                }
                // use closes the descriptor after reading. -1 marks an unknown length, both when
                // there is no descriptor and when the descriptor reports none.
                var length = descriptor?.use { fd -> fd.length } ?: -1L
                if (length == -1L) {
                    // Fall back to the size column of the content provider
                    var size = -1L
                    // Only content URIs are queried for the size column. Other schemes keep -1.
                    if (uri.scheme.equals("content", false)) {
                        contentResolver.query(uri, arrayOf("_size"), null, null, null)?.use { cursor ->
                            val columnIndex = cursor.getColumnIndex("_size")
                            if (columnIndex != -1) {
                                // If the cursor has no row, getLong fails and the catch leaves
                                // size at -1.
                                cursor.moveToFirst()
                                try {
                                    size = cursor.getLong(columnIndex)
                                } catch (e: Throwable) {
                                    // size stays unknown
                                }
                            }
                        }
                    }
                    length = size
                }
                // A zero or unknown length prints as "0" with no unit.
                val fileSize = if (length <= 0L) {
                    "0"
                } else {
                    val units = arrayOf("B", "KB", "MB", "GB", "TB")
                    val bytes = length.toDouble()
                    // The unit index is the integer part of the log base 1024 of the byte count.
                    // Example: 1,500,000 bytes gives 6.18 / 3.01 ≈ 2.05, so index 2; then
                    // 1,500,000 / 1,048,576 ≈ 1.43 prints "1.4 MB". 500 bytes gives index 0 and
                    // "500 B".
                    val unitIndex = (Math.log10(bytes) / Math.log10(1024.0)).toInt()
                    DecimalFormat("#,##0.#").format(bytes / Math.pow(1024.0, unitIndex.toDouble())) + " " + units[unitIndex]
                }
                it.tvOutputSize.text = getString(
                    R.string.popup_saved_image_output_format,
                    dimensions,
                    fileSize
                )
            }
            // Premium state splits these two views. Non-premium users see the remove-logo banner,
            // and premium users see the output size text.
            it.layoutRemoveLogo.setVisibility(if (!PremiumState.isPremium()) 0 else 8)
            it.tvOutputSize.setVisibility(if (PremiumState.isPremium()) 0 else 8)
            it.btnHome.setOnClickListener(DownloadBannerClickListener(this, 1))
            // The field is read at tap time, so assigning openResultAction later still takes
            // effect.
            it.imgResult.setOnClickListener { openResultAction?.invoke() }
        }

    }

    companion object {
        const val DEFAULT_MODE = 0

        /**
         * Builds one ServiceItemModel for a service and adds it to the controller. The model id
         * joins "ServiceView" with the service id, so each id should be added only once per build.
         * Clicks go through a CallbackDispatcher bound to the dialog with code 16. spanSizeNumber
         * fixes how many of the grid's spans the item covers.
         */
        @JvmStatic
        fun addServiceModel(
            dialog: SaveFinishDialog,
            controller: EpoxyController,
            service: RemoveService,
            spanSizeNumber: Int,
            size: ServiceItemSize
        ) {
            ServiceItemModel().apply {
                id("ServiceView", service.id)
                this.service = service
                this.size = size
                clickListener = WrappedEpoxyModelClickListener(CallbackDispatcher(dialog, 16))
                spanSizeOverride(FixedSpanSize(spanSizeNumber))
                addTo(controller)
            }
        }
    }
}
