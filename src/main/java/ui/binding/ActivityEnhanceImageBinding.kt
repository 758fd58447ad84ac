/*
 * Holds the views of a bottom sheet, passed in already found: a close button, an icon, a title and
 * description, an earn-and-save block, a watch-ads block, a remove-limit row and an action row.
 * The given ConstraintLayout is returned as the binding's root.
 */
package ui.binding

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** Views of bottom_sheet_daily_limit (DailyLimitSheet). */
class ActivityEnhanceImageBinding(
    private val rootView: ConstraintLayout,
    @JvmField val bottomSpace: Space,
    @JvmField val close: ImageView,
    @JvmField val des: TextView,
    @JvmField val earnSaveDes: TextView,
    @JvmField val earnSaveTitle: TextView,
    @JvmField val errorImage: ImageView,
    @JvmField val icon: ImageView,
    @JvmField val ivAction: AppCompatImageView,
    @JvmField val removeLimit: LinearLayout,
    @JvmField val saveBadge: TextView,
    @JvmField val title: TextView,
    @JvmField val tvAction: TextView,
    @JvmField val watchAds: ConstraintLayout,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
