/*
 * Hosts a full-screen editor where the user types text and styles it with colour, font, alignment,
 * opacity, spacing, stroke and shadow controls. onCreate builds the view binding by hand and stops
 * at the first view it cannot find. It then turns each control into a TextReplayAction or a direct
 * view-model call. The edit field is redrawn from two view-model flows, one for style and one for
 * the selected font. A layout listener measures the soft keyboard, keeps the height in the
 * companion, and sizes the bottom panel to match, so later instances can size it before the
 * keyboard appears.
 */
package ixvelio.app.remove.screen.preview.addtext

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import support.ViewBinders
import colorpicker.ColorPickerLauncher
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.slider.Slider
import com.google.android.material.tabs.TabLayout
import ui.binding.EditorTextBinding
import extensions.launchInActivityScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.photoeditor.text.input.TextColorEpoxyController
import ixvelio.app.remove.melvovan.customview.slider.SnapSlider
import lr.DimensionUtils

/**
 * Acts as the callback for the main text-colour row. The stroke and shadow rows use their own
 * anonymous callbacks instead.
 */
class EditorTextInputActivity : AppCompatActivity(),
    TextColorEpoxyController.Callbacks {

    /**
     * NONE skips lazy synchronisation, so the first access must not race across threads. It is
     * first read from listeners and collectors that onCreate sets up.
     */
    val viewModel: TextEditorViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[TextEditorViewModel::class.java]
    }
    /**
     * Passing the activity routes this row's selections to onColorItemSelected and
     * onColorPickerItemClicked below.
     */
    val colorController by lazy {
        TextColorEpoxyController(this)
    }
    /**
     * Same controller type as the text row, but a selection becomes a stroke-colour replay action
     * instead of setTextColor.
     */
    val strokeColorController by lazy {
        TextColorEpoxyController(object : TextColorEpoxyController.Callbacks {
            override fun onColorItemSelected(color: String) {
                viewModel.replayAction(TextReplayAction.ChangeStrokeColor(color))
            }

            override fun onColorPickerItemClicked() {}
        })
    }
    /**
     * Shadow counterpart of the stroke row; a selection becomes a shadow-colour replay action.
     */
    val shadowColorController by lazy {
        TextColorEpoxyController(object : TextColorEpoxyController.Callbacks {
            override fun onColorItemSelected(color: String) {
                viewModel.replayAction(TextReplayAction.ChangeSdwColor(color))
            }

            override fun onColorPickerItemClicked() {}
        })
    }
    /**
     * Its callbacks are attached in onCreate, after the binding exists and before the controller
     * is set on rvFonts.
     */
    val fontController by lazy {
        FontEpoxyController()
    }
    /**
     * Set to the position of the last top-level tab chosen in tabLayout.
     */
    var selectedTab = 0
    /**
     * Assigned once in onCreate after every view has been found; reading it before that throws.
     */
    lateinit var binding: EditorTextBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Drawing edge to edge stops the window from padding content for system bars, which is why
        // tabContent adds its own bottom inset padding further down.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Inflated with no parent, so this view becomes the content view directly through
        // setContentView.
        val view = layoutInflater.inflate(R.layout.dialog_fragment_text_input, null, false)
        // Bind every view of the layout, remembering the first id that is missing
        var missingId = R.id.align_center
        // The labelled run block returns null at the first missing view, so later lookups are
        // skipped and the binding is never half-built.
        val inflatedBinding = run bind@{
            val alignCenter = ViewBinders.findChildViewById(R.id.align_center, view) as AppCompatImageView?
                ?: return@bind null
            missingId = R.id.align_layout
            val alignLayout = ViewBinders.findChildViewById(R.id.align_layout, view) as ConstraintLayout?
                ?: return@bind null
            missingId = R.id.align_left
            val alignLeft = ViewBinders.findChildViewById(R.id.align_left, view) as AppCompatImageView?
                ?: return@bind null
            missingId = R.id.align_right
            val alignRight = ViewBinders.findChildViewById(R.id.align_right, view) as AppCompatImageView?
                ?: return@bind null
            missingId = R.id.btn_done
            val btnDone = ViewBinders.findChildViewById(R.id.btn_done, view) as ImageView?
                ?: return@bind null
            missingId = R.id.container_color
            // Container views and slider titles are looked up only to prove they exist; they are
            // not passed to EditorTextBinding.
            ViewBinders.findChildViewById(R.id.container_color, view) as LinearLayout?
                ?: return@bind null
            missingId = R.id.edt_text
            val edtText = ViewBinders.findChildViewById(R.id.edt_text, view) as OutlineEditText?
                ?: return@bind null
            missingId = R.id.line_height_slider
            val lineHeightSlider = ViewBinders.findChildViewById(R.id.line_height_slider, view) as Slider?
                ?: return@bind null
            missingId = R.id.line_height_title
            ViewBinders.findChildViewById(R.id.line_height_title, view) as TextView?
                ?: return@bind null
            missingId = R.id.ll_bottom_list
            ViewBinders.findChildViewById(R.id.ll_bottom_list, view) as ConstraintLayout?
                ?: return@bind null
            // This cast is not null-checked, so a layout whose root is not a ConstraintLayout
            // throws ClassCastException here instead of the missing-view error.
            val root = view as ConstraintLayout
            missingId = R.id.rv_color
            val rvColor = ViewBinders.findChildViewById(R.id.rv_color, view) as EpoxyRecyclerView?
                ?: return@bind null
            missingId = R.id.rv_fonts
            val rvFonts = ViewBinders.findChildViewById(R.id.rv_fonts, view) as EpoxyRecyclerView?
                ?: return@bind null
            missingId = R.id.rv_shadow_color
            val rvShadowColor = ViewBinders.findChildViewById(R.id.rv_shadow_color, view) as EpoxyRecyclerView?
                ?: return@bind null
            missingId = R.id.rv_stroke_color
            val rvStrokeColor = ViewBinders.findChildViewById(R.id.rv_stroke_color, view) as EpoxyRecyclerView?
                ?: return@bind null
            missingId = R.id.shadow_angle_slider
            val shadowAngleSlider = ViewBinders.findChildViewById(R.id.shadow_angle_slider, view) as Slider?
                ?: return@bind null
            missingId = R.id.shadow_angle_slider_title
            ViewBinders.findChildViewById(R.id.shadow_angle_slider_title, view) as TextView?
                ?: return@bind null
            missingId = R.id.shadow_blur_slider
            val shadowBlurSlider = ViewBinders.findChildViewById(R.id.shadow_blur_slider, view) as Slider?
                ?: return@bind null
            missingId = R.id.shadow_blur_slider_title
            ViewBinders.findChildViewById(R.id.shadow_blur_slider_title, view) as TextView?
                ?: return@bind null
            missingId = R.id.shadow_distance_slider
            val shadowDistanceSlider = ViewBinders.findChildViewById(R.id.shadow_distance_slider, view) as Slider?
                ?: return@bind null
            missingId = R.id.shadow_distance_slider_title
            ViewBinders.findChildViewById(R.id.shadow_distance_slider_title, view) as TextView?
                ?: return@bind null
            missingId = R.id.shadow_layout
            val shadowLayout = ViewBinders.findChildViewById(R.id.shadow_layout, view) as ScrollView?
                ?: return@bind null
            missingId = R.id.shadow_opacity_slider
            val shadowOpacitySlider = ViewBinders.findChildViewById(R.id.shadow_opacity_slider, view) as Slider?
                ?: return@bind null
            missingId = R.id.shadow_opacity_slider_title
            ViewBinders.findChildViewById(R.id.shadow_opacity_slider_title, view) as TextView?
                ?: return@bind null
            missingId = R.id.spacing_slider
            val spacingSlider = ViewBinders.findChildViewById(R.id.spacing_slider, view) as SnapSlider?
                ?: return@bind null
            missingId = R.id.spacing_slider_title
            ViewBinders.findChildViewById(R.id.spacing_slider_title, view) as TextView?
                ?: return@bind null
            missingId = R.id.stroke_layout
            val strokeLayout = ViewBinders.findChildViewById(R.id.stroke_layout, view) as ConstraintLayout?
                ?: return@bind null
            missingId = R.id.stroke_opacity_slider
            val strokeOpacitySlider = ViewBinders.findChildViewById(R.id.stroke_opacity_slider, view) as Slider?
                ?: return@bind null
            missingId = R.id.stroke_opacity_slider_title
            ViewBinders.findChildViewById(R.id.stroke_opacity_slider_title, view) as TextView?
                ?: return@bind null
            missingId = R.id.stroke_size_slider
            val strokeSizeSlider = ViewBinders.findChildViewById(R.id.stroke_size_slider, view) as Slider?
                ?: return@bind null
            missingId = R.id.stroke_size_slider_title
            ViewBinders.findChildViewById(R.id.stroke_size_slider_title, view) as TextView?
                ?: return@bind null
            missingId = R.id.tab_content
            val tabContent = ViewBinders.findChildViewById(R.id.tab_content, view) as FrameLayout?
                ?: return@bind null
            missingId = R.id.tabLayout
            val tabLayout = ViewBinders.findChildViewById(R.id.tabLayout, view) as TabLayout?
                ?: return@bind null
            missingId = R.id.text_bold
            val textBold = ViewBinders.findChildViewById(R.id.text_bold, view) as AppCompatImageView?
                ?: return@bind null
            missingId = R.id.text_italic
            val textItalic = ViewBinders.findChildViewById(R.id.text_italic, view) as AppCompatImageView?
                ?: return@bind null
            missingId = R.id.text_layout
            val textLayout = ViewBinders.findChildViewById(R.id.text_layout, view) as ConstraintLayout?
                ?: return@bind null
            missingId = R.id.text_opacity_slider
            val textOpacitySlider = ViewBinders.findChildViewById(R.id.text_opacity_slider, view) as Slider?
                ?: return@bind null
            missingId = R.id.text_opacity_slider_title
            ViewBinders.findChildViewById(R.id.text_opacity_slider_title, view) as TextView?
                ?: return@bind null
            missingId = R.id.text_strike_through
            val textStrikeThrough = ViewBinders.findChildViewById(R.id.text_strike_through, view) as AppCompatImageView?
                ?: return@bind null
            missingId = R.id.text_style_container
            val textStyleContainer = ViewBinders.findChildViewById(R.id.text_style_container, view) as LinearLayout?
                ?: return@bind null
            missingId = R.id.text_style_tab_layout
            val textStyleTabLayout = ViewBinders.findChildViewById(R.id.text_style_tab_layout, view) as TabLayout?
                ?: return@bind null
            missingId = R.id.text_under_line
            val textUnderLine = ViewBinders.findChildViewById(R.id.text_under_line, view) as AppCompatImageView?
                ?: return@bind null
            EditorTextBinding(
                alignCenter, alignLayout, alignLeft, alignRight,
                btnDone, edtText, lineHeightSlider, root, rvColor,
                rvFonts, rvShadowColor, rvStrokeColor, shadowAngleSlider, shadowBlurSlider,
                shadowDistanceSlider, shadowLayout, shadowOpacitySlider, spacingSlider,
                strokeLayout, strokeOpacitySlider, strokeSizeSlider, tabContent,
                tabLayout, textBold, textItalic, textLayout,
                textOpacitySlider, textStrikeThrough, textStyleContainer, textStyleTabLayout,
                textUnderLine
            )
        }
        // Turns a missing view into an immediate crash that shows the resource name, for example
        // the name for R.id.tab_content if that view were absent.
        if (inflatedBinding == null) {
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        binding = inflatedBinding
        setContentView(binding.rootView)
        // A missing "text_value" extra falls back to an empty string, so the field starts blank.
        binding.edtText.setText(intent.getStringExtra("text_value") ?: "")
        // Puts the caret at the end of the prefilled text; with no extra the length is 0.
        binding.edtText.setSelection((intent.getStringExtra("text_value") ?: "").length)
        binding.rvColor.setController(colorController)
        // The same palette object feeds all three colour rows: text, stroke and shadow.
        colorController.colors = viewModel.colorPalette
        binding.rvColor.setItemSpacingDp(8)
        // keyboardHeight lives in the companion, so a height measured by an earlier instance lets
        // the panel match the keyboard before this instance has measured anything. For example,
        // with 800 px stored and dp2px(16f) giving 44, the panel is 844 px tall.
        if (keyboardHeight > 0) {
            binding.textStyleContainer.visibility = View.VISIBLE
            binding.tabContent.layoutParams = (binding.tabContent.layoutParams as ConstraintLayout.LayoutParams).apply {
                height = (DimensionUtils.dp2px(16f) + keyboardHeight)
            }
        }
        // This listener runs on every layout pass. When the keyboard is hidden, the gap is no
        // larger than the navigation bar, so the stored height and panel size keep their last
        // measured values.
        val rootView = binding.rootView
        // This runs on every layout pass. When the keyboard is hidden the difference is no more
        // than the navigation bar height, so the stored height and the panel size stay as last
        // measured rather than shrinking.
        rootView.viewTreeObserver.addOnGlobalLayoutListener {
            // The keyboard height is the part of the window the visible frame no longer covers
            val visibleFrame = Rect()
            rootView.getWindowVisibleDisplayFrame(visibleFrame)
            // Example: a 2400 px window whose visible frame ends at 1560 gives 840 px taken by the
            // keyboard. With the keyboard closed, the gap is only the navigation bar, say 126 px.
            val keypadHeight = rootView.rootView.height - visibleFrame.bottom
            // With no root insets yet, such as before the view is attached, the bar height counts
            // as 0, so any positive gap is treated as a keyboard.
            val navBarHeight = ViewCompat.getRootWindowInsets(rootView)
                ?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom ?: 0
            // Strictly greater, so a gap equal to the navigation bar (126 > 126 is false) leaves
            // both the stored height and the panel unchanged.
            if (keypadHeight > navBarHeight) {
                keyboardHeight = keypadHeight
                binding.tabContent.layoutParams =
                    (binding.tabContent.layoutParams as ConstraintLayout.LayoutParams).apply {
                        height = (DimensionUtils.dp2px(16f) + keypadHeight)
                    }
                binding.textStyleContainer.visibility = View.VISIBLE
            }
        }
        // Pads the panel by the bottom system-window inset and returns the insets unconsumed, so
        // other views still receive them.
        binding.tabContent.setOnApplyWindowInsetsListener { _, insets ->
            binding.tabContent.setPadding(0, 0, 0, insets.systemWindowInsetBottom)
            insets
        }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Tab 0 is text entry. Other tabs hide the style strip and the keyboard so the panel
            // below the field can take the space.
            override fun onTabSelected(tab: TabLayout.Tab) {
                selectedTab = tab.position
                // Focus is cleared first. For tab 0 it is then requested again, which gives
                // showSoftInput a freshly focused view.
                binding.edtText.clearFocus()
                binding.textStyleContainer.visibility =
                    if (tab.position == 0) View.VISIBLE else View.GONE
                val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                if (tab.position != 0) {
                    inputMethodManager.hideSoftInputFromWindow(binding.edtText.windowToken, 0)
                } else {
                    binding.edtText.requestFocus()
                    inputMethodManager.showSoftInput(binding.edtText, InputMethodManager.SHOW_IMPLICIT)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        binding.tabLayout.getTabAt(intent.getIntExtra("tab_position", 0))?.select()
        // Tapping a font makes it current straight away. A font that needs downloading goes
        // through a replay action instead.
        fontController.callbacks = (object :
            FontEpoxyController.Callbacks {
            override fun setCurrentFont(fontModel: FontModel) {
                viewModel.setFontModel(fontModel)
            }

            override fun downloadFont(fontModel: FontModel) {
                viewModel.replayAction(
                    TextReplayAction.DownloadFont(
                        fontModel
                    )
                )
            }

        })
        // Lays fonts out in a vertical grid of 4 columns.
        binding.rvFonts.layoutManager = GridLayoutManager(this, 4, RecyclerView.VERTICAL, false)
        binding.rvFonts.setItemSpacingDp(8)
        binding.rvFonts.setController(fontController)
        launchInActivityScope { TextInputUiCollector(this@EditorTextInputActivity).start() }
        // Positions 0, 1 and 2 show the text, stroke and shadow panels, keeping exactly one
        // visible. Any other position hides all three.
        binding.textStyleTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                binding.textLayout.visibility = if (tab.position == 0) View.VISIBLE else View.GONE
                binding.strokeLayout.visibility = if (tab.position == 1) View.VISIBLE else View.GONE
                binding.shadowLayout.visibility = if (tab.position == 2) View.VISIBLE else View.GONE
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // Spacing is sent once, when the finger lifts. Every other slider here sends an action on
        // each value change, including changes made in code, because the fromUser flag is ignored.
        binding.spacingSlider.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) {}

            override fun onStopTrackingTouch(slider: Slider) {
                viewModel.replayAction(
                    TextReplayAction.ChangeLetterSpacing(
                        slider.value
                    )
                )
            }
        })
        // Labels show the raw float, for example 1.5 as "1.5".
        binding.lineHeightSlider.setLabelFormatter { value -> value.toString() }
        binding.lineHeightSlider.addOnChangeListener { _, value, _ ->
            viewModel.replayAction(
                TextReplayAction.ChangeLineHeight(
                    value
                )
            )
        }
        binding.alignLeft.setOnClickListener { viewModel.replayAction(TextReplayAction.AlignLeft) }
        binding.alignRight.setOnClickListener { viewModel.replayAction(TextReplayAction.AlignRight) }
        binding.alignCenter.setOnClickListener { viewModel.replayAction(TextReplayAction.AlignCenter) }
        binding.textOpacitySlider.addOnChangeListener { _, value, _ ->
            viewModel.replayAction(
                TextReplayAction.ChangeOpacity(
                    value
                )
            )
        }
        binding.textBold.setOnClickListener { viewModel.replayAction(TextReplayAction.Bold) }
        binding.textItalic.setOnClickListener { viewModel.replayAction(TextReplayAction.Italic) }
        binding.textUnderLine.setOnClickListener { viewModel.replayAction(TextReplayAction.UnderLine) }
        binding.textStrikeThrough.setOnClickListener { viewModel.replayAction(TextReplayAction.StrikeThrough) }
        // The stroke row uses the same 8 dp spacing and shared palette as the text row.
        binding.rvStrokeColor.setItemSpacingDp(8)
        binding.rvStrokeColor.setController(strokeColorController)
        strokeColorController.colors = viewModel.colorPalette
        binding.strokeOpacitySlider.addOnChangeListener { _, value, _ ->
            viewModel.replayAction(
                TextReplayAction.ChangeStrokeOpacity(
                    value
                )
            )
        }
        binding.strokeSizeSlider.addOnChangeListener { _, value, _ -> viewModel.replayAction(TextReplayAction.ChangeStrokeWidth(value)) }
        // Shadow controls mirror the stroke ones. Blur, angle and distance each map to their own
        // replay action.
        binding.rvShadowColor.setItemSpacingDp(8)
        binding.rvShadowColor.setController(shadowColorController)
        shadowColorController.colors = viewModel.colorPalette
        binding.shadowOpacitySlider.addOnChangeListener { _, value, _ -> viewModel.replayAction(TextReplayAction.ChangeSdwOpacity(value)) }
        binding.shadowBlurSlider.addOnChangeListener { _, value, _ -> viewModel.replayAction(TextReplayAction.ChangeSdw(value)) }
        binding.shadowAngleSlider.addOnChangeListener { _, value, _ -> viewModel.replayAction(TextReplayAction.ChangeSdwAngle(value)) }
        binding.shadowDistanceSlider.addOnChangeListener { _, value, _ -> viewModel.replayAction(TextReplayAction.ChangeSdwDistance(value)) }
        // Runs only when the starting tab is 0, where no selection callback brings up the
        // keyboard. Waiting 100 ms gives the field time to attach and take focus, since a request
        // made too early can be ignored.
        if (intent.getIntExtra("tab_position", 0) == 0) lifecycleScope.launch {
            delay(100)
            binding.edtText.requestFocus()
            (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
                .showSoftInput(binding.edtText, InputMethodManager.SHOW_IMPLICIT)
        }
        binding.btnDone.setOnClickListener(TextInputClickListener(this, 0))
        launchInActivityScope {
            // Each emitted style restyles the field and mirrors its flags into the selected state
            // of the toggle buttons. At most one alignment button is selected at a time.
            viewModel.currentStyle.collect {
                binding.edtText.applyTextStyle(it)

                binding.textBold.isSelected = it.isBold
                binding.textItalic.isSelected = it.isItalic
                binding.textUnderLine.isSelected = it.isUnderline
                binding.textStrikeThrough.isSelected = it.isStrikeThrough

                binding.alignLeft.isSelected = it.textAlignment == TextAlignment.LEFT
                binding.alignCenter.isSelected = it.textAlignment == TextAlignment.CENTER
                binding.alignRight.isSelected = it.textAlignment == TextAlignment.RIGHT
            }
        }
        launchInActivityScope {
            // mapNotNull drops states with no selected font. collectLatest cancels an unfinished
            // block when a newer font arrives.
            viewModel.state().mapNotNull { it.selectedFontModel }.collectLatest {
                binding.edtText.applyFont(it)
            }
        }
    }

    override fun onNoneItemClick() {
        super.onNoneItemClick()

    }

    /**
     * Text colour goes through setTextColor directly, while stroke and shadow colours go through
     * replay actions.
     */
    override fun onColorItemSelected(color: String) {
        viewModel.setTextColor(color)
    }

    /**
     * Only the text-colour row opens the picker; the stroke and shadow rows leave this callback
     * empty.
     */
    override fun onColorPickerItemClicked() {
        ColorPickerLauncher.show(
            supportFragmentManager,
            this,
            object : ColorPickerLauncher.ColorHexCallback {
                override fun onSelectColor(hex: String) {
                    // The picker returns the hex digits without "#", so it is added here; for
                    // example "FF0000" becomes "#FF0000".
                    viewModel.setTextColor("#$hex")
                }

            }
        )
    }

    /**
     * Statics shared by every instance for the life of the process; they reset to their initial
     * values when the process restarts.
     */
    companion object {
        @JvmField
        var keyboardHeight = 0

        // Read by the colour-row callbacks before they touch the activity (loads this class).
        @JvmField
        val `$r8$clinit`: Int = 0
    }
}
