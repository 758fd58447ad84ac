package app.enhance

import android.app.Dialog
import android.content.DialogInterface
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
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.imageview.ShapeableImageView
import ixvelio.app.remove.R
import ui.binding.SaveVideoResultBinding
import app.ui.util.setDebouncedClickListener
import utils.DimensionUtils
import args.argument
import uj.k0
import ie.b_2
import bd.g_2
import bd.e_2
import bd.c_2

/**
 * Result sheet shown after a video is saved. The saved video's Uri comes from the "data" argument.
 */
class SaveVideoResultDialog : g_2() {
    val videoUri by argument<Uri>("data")

    lateinit var binding: SaveVideoResultBinding

    override fun getTheme(): Int {
        return R.style.Theme_MelvoVan_LightStatusBar
    }

    /**
     * Builds the dialog with ActionSheetStyle and configures it through i() before returning it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = e_2(requireContext(), R.style.ActionSheetStyle)

        dialog.i().C(3)
        dialog.i().r(c_2(dialog, 4))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.dialog_save_video_result, null, false)

        // Bind each child view; the first one that is missing is reported below.
        var missingId = R.id.adView
        // missingId is set before each lookup, so a null result leaves it naming that view when
        // return@run leaves the block. On success root is returned from inside the block, so the
        // throw below runs only when a view is missing.
        run {
            val adView = f3.b_2.g(R.id.adView, view) as FrameLayout? ?: return@run
            missingId = R.id.btnClose
            val btnClose = f3.b_2.g(R.id.btnClose, view) as ImageView? ?: return@run
            // The inflated root is cast, not looked up. A root that is not a LinearLayout fails
            // here with a ClassCastException instead of the missing-view message.
            val root = view as LinearLayout
            missingId = R.id.content_layout
            val contentLayout = f3.b_2.g(R.id.content_layout, view) as ConstraintLayout? ?: return@run
            missingId = R.id.imgNew
            val imgNew = f3.b_2.g(R.id.imgNew, view) as ImageView? ?: return@run
            missingId = R.id.imgResult
            val imgResult = f3.b_2.g(R.id.imgResult, view) as ShapeableImageView? ?: return@run
            missingId = R.id.imgSave
            val imgSave = f3.b_2.g(R.id.imgSave, view) as ImageView? ?: return@run
            missingId = R.id.ivAction
            val ivAction = f3.b_2.g(R.id.ivAction, view) as AppCompatImageView? ?: return@run
            missingId = R.id.layout_home
            val layoutHome = f3.b_2.g(R.id.layout_home, view) as LinearLayout? ?: return@run
            missingId = R.id.tvAction
            val tvAction = f3.b_2.g(R.id.tvAction, view) as TextView? ?: return@run
            missingId = R.id.tvNewImage
            val tvNewImage = f3.b_2.g(R.id.tvNewImage, view) as TextView? ?: return@run
            missingId = R.id.tvOutputSize
            val tvOutputSize = f3.b_2.g(R.id.tvOutputSize, view) as TextView? ?: return@run
            missingId = R.id.tvSave
            val tvSave = f3.b_2.g(R.id.tvSave, view) as TextView? ?: return@run
            missingId = R.id.tvShare
            val tvShare = f3.b_2.g(R.id.tvShare, view) as TextView? ?: return@run
            missingId = R.id.vBottom
            val vBottom = f3.b_2.g(R.id.vBottom, view) as LinearLayout? ?: return@run
            missingId = R.id.vNew
            val vNew = f3.b_2.g(R.id.vNew, view) as LinearLayout? ?: return@run
            binding = SaveVideoResultBinding(
                root,
                adView,
                btnClose,
                contentLayout,
                imgNew,
                imgResult,
                imgSave,
                ivAction,
                layoutHome,
                tvAction,
                tvNewImage,
                tvOutputSize,
                tvSave,
                tvShare,
                vBottom,
                vNew,
            )
            return root
        }
        // getResourceName gives the full "package:type/name" form of the missing id for the
        // message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDismiss(dialog: DialogInterface) {
        b_2.m(Bundle(0), "SaveResultBottomSheetFragment", this)
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            layoutHome.setDebouncedClickListener(SaveResultClickHandler(this@SaveVideoResultDialog, 0))

            btnClose.setDebouncedClickListener(SaveResultClickHandler(this@SaveVideoResultDialog, 1))

            tvShare.setDebouncedClickListener(SaveResultClickHandler(this@SaveVideoResultDialog, 2))

            // ShowResultCoroutine gets this dialog and reads the views bound in onCreateView,
            // which always runs before this method.
            k0.W(
                com.bumptech.glide.e_2.Q(this@SaveVideoResultDialog),
                null,
                0,
                ShowResultCoroutine(this@SaveVideoResultDialog, null),
                3,
            )

            val layoutParams = root.layoutParams as ViewGroup.LayoutParams
            // The sheet is the screen height less 12dp. For example, a 2400px screen at density 3
            // gives 2400 - 36 = 2364px.
            layoutParams.height =
                resources.displayMetrics.heightPixels - DimensionUtils.dpToPx(12f)
            root.layoutParams = layoutParams

            vNew.setDebouncedClickListener(SaveResultClickHandler(this@SaveVideoResultDialog, 3))

            layoutHome.setDebouncedClickListener(SaveResultClickHandler(this@SaveVideoResultDialog, 4))

            // The event is reported with an empty Bundle each time the view is created, so
            // recreation counts again.
            oe.a_2.a().a.zzy("VIDEO_ENHANCER_SAVED_LAUNCH", Bundle())
        }
    }

    companion object
}
