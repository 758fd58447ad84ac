/*
 * Runs a full-screen dialog where the user types text and picks a preset style for it, then sees
 * it drawn in that style. onCreateView inflates the layout and checks every required view before
 * building the binding. onViewCreated attaches listeners, gives the style list to two Epoxy
 * controllers (a short row and a four-column grid), and pushes selectedStyle into the EditText,
 * the size slider, the gravity buttons and the window background. selectedStyle is the shared
 * state: applyStyle replaces it and re-syncs both controllers and the views. lockTextInput and
 * unlockTextInput switch the bottom area between the keyboard bar and the style list, and every
 * view-touching member needs onCreateView to have run first.
 */
package ixvelio.app.remove.melvovan.screen.editor.addtext

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.v2_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import args.defaultValueArgument
import support.ViewBinders
import app.ui.util.setDebouncedClickListener
import colors.ColorAlpha
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.datepicker.h_2
import com.google.android.material.slider.Slider
import databinding.DialogFragmentAddTextBinding
import keyboard.hideKeyboard
import kotlin.math.min
import kotlinx.coroutines.launch
import app.remove.listeners.SliderValueListener
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.photoeditor.filter.FilterActionFunction
import ixvelio.app.remove.melvovan.screen.editor.common.TextItem
import text.TextViewStyler
import touch.SliderTouchListener

class AddTextDialogFragment : DialogFragment() {
    companion object {
        /** The key of the dialog's result: the styled text under "data". */
        const val RESULT_KEY = "AddTextDialogFragment"

        /** The dialog opened on [style] (the first built-in style when null). */
        fun newInstance(style: TextItem?) = AddTextDialogFragment().apply { if (style != null) selectedStyle = style }
    }

    /**
     * Built on first use from TextItem.defaultStyles(). The short row, the grid and the default of
     * selectedStyle all read this one list, so an empty list makes first() throw whenever that
     * default is needed.
     */
    private val textItems: List<TextItem> by lazy { TextItem.defaultStyles() }
    val textController: AddTextController by lazy { AddTextController() }
    private val allStyleController: AddTextAllStyleController by lazy { AddTextAllStyleController() }
    /**
     * Read through the delegate under the key "open_all_style", defaulting to false. When true,
     * onViewCreated opens with the style list showing and the text field locked instead of
     * focused.
     */
    private var openAllStyle: Boolean by defaultValueArgument(false, "open_all_style")
    /**
     * The default is the first built-in style copied with textSize 40 and empty text. The value is
     * held by the delegate under the key "text_style", and newInstance overrides it only for a
     * non-null style.
     */
    var selectedStyle: TextItem by defaultValueArgument(
        textItems.first().copy(textSize = 40f, text = ""),
        "text_style"
    )
        /**
         * Outside code cannot assign it, so inside this class only newInstance and applyStyle
         * change it.
         */
        private set

    /**
     * Assigned only in onCreateView. editText and every method below that touches a view throw
     * UninitializedPropertyAccessException if called before then.
     */
    private lateinit var binding: DialogFragmentAddTextBinding

    override fun getTheme(): Int {
        // Gives the dialog a theme with a transparent status bar, so the full-screen window can
        // extend behind it.
        return R.style.Theme_MelvoVan_TransparentStatusBar
    }

    val editText: EditText
        get() = binding.edtText

    /**
     * Sets the field's gravity and marks the one matching alignment button as selected, with the
     * checks masking only the relative horizontal bits.
     */
    fun updateDialogGravity(gravity: Int) {
        editText.gravity = gravity
        // Gravity.START carries the relative flag, so a plain Gravity.LEFT (0x03) masks to 0x03,
        // not START, and leaves this button unselected.
        val isStart = (gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == Gravity.START
        binding.gravityStart.isSelected = isStart
        // Center is an exact comparison: Gravity.CENTER (0x11) matches, but CENTER_HORIZONTAL
        // alone (0x01) selects no button.
        val isCenter = gravity == Gravity.CENTER
        binding.gravityCenter.isSelected = isCenter
        val isEnd = (gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == Gravity.END
        binding.gravityEnd.isSelected = isEnd
        // Puts the cursor back at the end of the text after the alignment changes, so typing
        // continues where the text ends.
        editText.setSelection(editText.length())
    }

    /**
     * Used when the style list should take over the bottom area. The keyboard is hidden and focus
     * cleared before the field is disabled, so the keyboard closes and the field cannot take focus
     * again until unlockTextInput re-enables it.
     */
    fun lockTextInput() {
        hideKeyboard(editText)
        editText.clearFocus()
        editText.isEnabled = false
        // The panel swap runs in a coroutine on the fragment's lifecycleScope, so it is dropped if
        // that scope is cancelled first.
        lifecycleScope.launch {
            binding.llBottomKeyboard.visibility = View.GONE
            binding.llBottomList.visibility = View.VISIBLE
        }
    }

    /**
     * Needs a live dialog and window, or the !! throws. ColorDrawable.setAlpha scales the color's
     * own alpha: an opaque color ends at 200/255, while a color already at alpha 128 ends near
     * 100.
     */
    fun setDialogBackgroundColor(color: Int) {
        val window = dialog?.window!!
        val backgroundContent = ColorDrawable(color)
        backgroundContent.alpha = 200
        window.setBackgroundDrawable(backgroundContent)
    }

    /**
     * Inflates without a parent and looks up each required view in a fixed order. The first one
     * missing stops the method with a NullPointerException naming that view. bottom_layout,
     * toolbar and tv_all_styles are only checked for presence and are not kept in the binding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = inflater.inflate(R.layout.dialog_fragment_add_text, null, false)
        if ((ViewBinders.findChildView(R.id.bottom_layout, layout) as ConstraintLayout?) != null) {
            val btnClose = ViewBinders.findChildView(R.id.btn_close, layout) as ImageView?
            if (btnClose != null) {
                val editText = ViewBinders.findChildView(R.id.edt_text, layout) as EditText?
                if (editText != null) {
                    val gravityCenter = ViewBinders.findChildView(R.id.gravity_center, layout) as ImageView?
                    if (gravityCenter != null) {
                        val gravityEnd = ViewBinders.findChildView(R.id.gravity_end, layout) as ImageView?
                        if (gravityEnd != null) {
                            val gravityStart = ViewBinders.findChildView(R.id.gravity_start, layout) as ImageView?
                            if (gravityStart != null) {
                                val llBottomKeyboard = ViewBinders.findChildView(R.id.ll_bottom_keyboard, layout) as ConstraintLayout?
                                if (llBottomKeyboard != null) {
                                    val llBottomList = ViewBinders.findChildView(R.id.ll_bottom_list, layout) as ConstraintLayout?
                                    if (llBottomList != null) {
                                        val rcvStyles = ViewBinders.findChildView(R.id.rcv_styles, layout) as EpoxyRecyclerView?
                                        if (rcvStyles != null) {
                                            val rcvStylesShort = ViewBinders.findChildView(R.id.rcv_styles_short, layout) as EpoxyRecyclerView?
                                            if (rcvStylesShort != null) {
                                                val sliderTextSize = ViewBinders.findChildView(R.id.slider_text_size, layout) as Slider?
                                                if (sliderTextSize != null) {
                                                    if ((ViewBinders.findChildView(R.id.toolbar, layout) as Toolbar?) != null) {
                                                        if ((ViewBinders.findChildView(R.id.tv_all_styles, layout) as TextView?) != null) {
                                                            val tvCancel = ViewBinders.findChildView(R.id.tv_cancel, layout) as TextView?
                                                            if (tvCancel != null) {
                                                                val tvDone = ViewBinders.findChildView(R.id.tv_done, layout) as TextView?
                                                                if (tvDone != null) {
                                                                    // The root is cast to ConstraintLayout here, so a
                                                                    // layout with a different root type fails with
                                                                    // ClassCastException even when every child is found.
                                                                    binding = DialogFragmentAddTextBinding(
                                                                        layout as ConstraintLayout,
                                                                        btnClose,
                                                                        editText,
                                                                        gravityCenter,
                                                                        gravityEnd,
                                                                        gravityStart,
                                                                        llBottomKeyboard,
                                                                        llBottomList,
                                                                        rcvStyles,
                                                                        rcvStylesShort,
                                                                        sliderTextSize,
                                                                        tvCancel,
                                                                        tvDone,
                                                                    )
                                                                    // Only this path assigns binding, so a returned view
                                                                    // always comes with a binding.
                                                                    return layout
                                                                }
                                                                else {
                                                                    // getResourceName gives the package-qualified name,
                                                                    // so the message ends in ":id/tv_done". Each branch
                                                                    // below reports its own ID the same way.
                                                                    val missingId = "Missing required view with ID: "
                                                                    throw NullPointerException(
                                                                        missingId + layout.resources.getResourceName(
                                                                            R.id.tv_done
                                                                        )
                                                                    )
                                                                }
                                                            }
                                                            else {
                                                                val missingId = "Missing required view with ID: "
                                                                throw NullPointerException(
                                                                    missingId + layout.resources.getResourceName(
                                                                        R.id.tv_cancel
                                                                    )
                                                                )
                                                            }
                                                        }
                                                        else {
                                                            val missingId = "Missing required view with ID: "
                                                            throw NullPointerException(
                                                                missingId + layout.resources.getResourceName(
                                                                    R.id.tv_all_styles
                                                                )
                                                            )
                                                        }
                                                    }
                                                    else {
                                                        val missingId = "Missing required view with ID: "
                                                        throw NullPointerException(
                                                            missingId + layout.resources.getResourceName(
                                                                R.id.toolbar
                                                            )
                                                        )
                                                    }
                                                }
                                                else {
                                                    val missingId = "Missing required view with ID: "
                                                    throw NullPointerException(
                                                        missingId + layout.resources.getResourceName(
                                                            R.id.slider_text_size
                                                        )
                                                    )
                                                }
                                            }
                                            else {
                                                val missingId = "Missing required view with ID: "
                                                throw NullPointerException(
                                                    missingId + layout.resources.getResourceName(
                                                        R.id.rcv_styles_short
                                                    )
                                                )
                                            }
                                        }
                                        else {
                                            val missingId = "Missing required view with ID: "
                                            throw NullPointerException(
                                                missingId + layout.resources.getResourceName(
                                                    R.id.rcv_styles
                                                )
                                            )
                                        }
                                    }
                                    else {
                                        val missingId = "Missing required view with ID: "
                                        throw NullPointerException(
                                            missingId + layout.resources.getResourceName(
                                                R.id.ll_bottom_list
                                            )
                                        )
                                    }
                                }
                                else {
                                    val missingId = "Missing required view with ID: "
                                    throw NullPointerException(
                                        missingId + layout.resources.getResourceName(
                                            R.id.ll_bottom_keyboard
                                        )
                                    )
                                }
                            }
                            else {
                                val missingId = "Missing required view with ID: "
                                throw NullPointerException(
                                    missingId + layout.resources.getResourceName(
                                        R.id.gravity_start
                                    )
                                )
                            }
                        }
                        else {
                            val missingId = "Missing required view with ID: "
                            throw NullPointerException(
                                missingId + layout.resources.getResourceName(
                                    R.id.gravity_end
                                )
                            )
                        }
                    }
                    else {
                        val missingId = "Missing required view with ID: "
                        throw NullPointerException(
                            missingId + layout.resources.getResourceName(
                                R.id.gravity_center
                            )
                        )
                    }
                }
                else {
                    val missingId = "Missing required view with ID: "
                    throw NullPointerException(
                        missingId + layout.resources.getResourceName(
                            R.id.edt_text
                        )
                    )
                }
            }
            else {
                val missingId = "Missing required view with ID: "
                throw NullPointerException(
                    missingId + layout.resources.getResourceName(
                        R.id.btn_close
                    )
                )
            }
        }
        else {
            val missingId = "Missing required view with ID: "
            // bottom_layout is checked first, so a layout missing several views reports this one
            // before any other.
            throw NullPointerException(
                missingId + layout.getResources().getResourceName(
                    R.id.bottom_layout
                )
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // When the fragment has no dialog, onStart sizes and colors nothing.
        val dialog = dialog ?: return
        // A dialog is assumed to always have a window here, and the !! throws if it does not.
        val window = dialog.window!!
        // The dialog window fills the screen in both directions.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The selected style's background color is applied again every time the dialog starts.
        setDialogBackgroundColor(selectedStyle.backgroundColor)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The second argument selects which action the listener performs
        binding.tvCancel.setDebouncedClickListener(AddTextClickListener(this, 0))
        // Done, close and the three gravity buttons get the same debounced listener type, each
        // with its own action number, so quick repeated taps are filtered.
        binding.tvDone.setDebouncedClickListener(AddTextClickListener(this, 1))
        binding.btnClose.setDebouncedClickListener(AddTextClickListener(this, 2))
        binding.gravityCenter.setDebouncedClickListener(AddTextClickListener(this, 3))
        binding.gravityStart.setDebouncedClickListener(AddTextClickListener(this, 4))
        binding.gravityEnd.setDebouncedClickListener(AddTextClickListener(this, 5))
        // Slider changes go to a listener that holds this fragment, which is how moving the slider
        // reaches the dialog.
        binding.sliderTextSize.addOnChangeListener(SliderValueListener(this, 10))
        binding.sliderTextSize.addOnSliderTouchListener(SliderTouchListener(4))
        // These listeners are attached only after binding exists, since both need the EditText
        // from it.
        editText.setOnFocusChangeListener(h_2(this, 4))
        editText.addTextChangedListener(v2_2(this, 3))
        binding.rcvStylesShort.setItemSpacingDp(8)
        // The short row gets at most the first nine styles: with 20 styles it shows indices 0 to
        // 8, and with 5 it shows all 5, so subList never runs past the end.
        textController.setItems(textItems.subList(0, min(9, textItems.size)))
        // Both controllers are given the selected id so the current style shows as marked, and
        // applyStyle keeps them in step later.
        textController.setSelectedId(selectedStyle.id)
        textController.setCallbacks(AddTextClickListener(this, 6))
        // The short row also gets a separate callback for its "see all" entry, apart from the one
        // for picking a style.
        textController.setSeeAllCallback(FilterActionFunction(this, 16))
        binding.rcvStylesShort.setController(textController)
        binding.rcvStyles.setItemSpacingDp(8)
        // The full list is a four-column grid with 8 dp spacing, unlike the single short row
        // above.
        binding.rcvStyles.setLayoutManager(GridLayoutManager(requireContext(), 4))
        allStyleController.setItems(textItems)
        allStyleController.setSelectedId(selectedStyle.id)
        allStyleController.setCallbacks(AddTextClickListener(this, 7))
        binding.rcvStyles.setController(allStyleController)
        // The whole style is applied first, then colors are set. The hint uses alpha 85 of 255
        // (about a third), so placeholder text looks fainter than typed text in the same color.
        TextViewStyler.applyTextItem(editText, selectedStyle)
        editText.setTextColor(selectedStyle.textColor)
        editText.setHintTextColor(ColorAlpha.withAlpha(selectedStyle.textColor, 85))
        // Widen the slider range so the current text size fits
        if (selectedStyle.textSize > binding.sliderTextSize.getValueTo()) {
            binding.sliderTextSize.setValueTo(selectedStyle.textSize)
        } else if (selectedStyle.textSize < binding.sliderTextSize.getValueFrom()) {
            binding.sliderTextSize.setValueFrom(selectedStyle.textSize)
        }
        binding.sliderTextSize.setValue(selectedStyle.textSize)
        // Gravity is restored after the style, so the saved alignment wins over anything
        // applyTextItem set on the field.
        updateDialogGravity(selectedStyle.gravity)
        // The background is set here when the view is built and again in onStart, so it shows the
        // selected style's color from the first frame.
        setDialogBackgroundColor(selectedStyle.backgroundColor)
        // The starting panel depends on openAllStyle: either the style list with input locked, or
        // the keyboard bar with the field focused.
        if (openAllStyle) {
            lockTextInput()
        }
        else {
            // The focus request runs in a lifecycleScope coroutine and is dropped if that scope
            // ends before it runs.
            lifecycleScope.launch {
                editText.requestFocus()
            }
        }
        val bundle = Bundle()
        // An analytics event with an empty bundle is logged each time the view is created, so
        // recreating the view logs it again.
        Firebase.analytics.logEvent("SNAP_BG_TEXT_EDITOR_LAUNCH", bundle)
    }

    /**
     * Makes item the selected style and re-syncs both controllers and the field. Size and gravity
     * are not pushed to the EditText here, so after this call the slider and field keep their
     * current values even though selectedStyle now holds item's.
     */
    fun applyStyle(item: TextItem) {
        selectedStyle = item
        textController.setSelectedId(selectedStyle.id)
        allStyleController.setSelectedId(selectedStyle.id)
        // Upper-cases only the text already typed, once; setting allCaps here does not change
        // characters typed later.
        if (item.allCaps) {
            editText.setText(editText.text.toString().uppercase())
        }
        editText.setTextColor(item.textColor)
        editText.setHintTextColor(ColorAlpha.withAlpha(item.textColor, 85))
        // Font and style go through TextViewStyler, while letter spacing and background are set
        // directly on the field and window.
        TextViewStyler.applyFont(editText, item.font, item.textStyle)
        editText.setLetterSpacing(item.characterSpacing)
        setDialogBackgroundColor(item.backgroundColor)
    }

    /** Shows the full list of styles (the keyboard bar goes away). */
    fun showAll() = lockTextInput()

    /** Brings back the keyboard bar and the keyboard for typing. */
    fun unlockTextInput() {
        // The field is re-enabled first, because lockTextInput disabled it and a disabled field
        // cannot take focus or receive the keyboard.
        editText.isEnabled = true
        binding.llBottomKeyboard.visibility = View.VISIBLE
        binding.llBottomList.visibility = View.GONE
        // The keyboard is shown last, after the bottom bar has switched back to the keyboard
        // layout.
        keyboard.showKeyboard(editText)
    }

    /**
     * Besides blocking taps, Done is dimmed to 40% opacity when disabled, so its state can be seen
     * without tapping.
     */
    fun setDoneEnabled(enabled: Boolean) {
        binding.tvDone.isEnabled = enabled
        binding.tvDone.alpha = if (enabled) 1f else 0.4f
    }
}
