/*
 * Holds every view of the text input screen, taken as constructor arguments in alphabetical order
 * of their names, with rootView among them rather than first. The caller that inflates
 * dialog_fragment_text_input must pass them in that order. Many parameters share a type, such as
 * Slider or AppCompatImageView, so swapping two of them still compiles but binds the wrong views.
 * A set of @JvmField aliases, assigned from the constructor values when the object is built,
 * exposes some of the same views under other names.
 */
package ui.binding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.slider.Slider
import com.google.android.material.tabs.TabLayout
import ixvelio.app.remove.melvovan.customview.slider.SnapSlider
import ixvelio.app.remove.screen.preview.addtext.OutlineEditText

/** The views of the text input screen (layout dialog_fragment_text_input), in the order it binds them. */
class EditorTextBinding(
    @JvmField val alignCenter: AppCompatImageView,
    @JvmField val alignLayout: ConstraintLayout,
    @JvmField val alignLeft: AppCompatImageView,
    @JvmField val alignRight: AppCompatImageView,
    @JvmField val btnDone: ImageView,
    @JvmField val edtText: OutlineEditText,
    @JvmField val lineHeightSlider: Slider,
    @JvmField val rootView: ConstraintLayout,
    @JvmField val rvColor: EpoxyRecyclerView,
    @JvmField val rvFonts: EpoxyRecyclerView,
    @JvmField val rvShadowColor: EpoxyRecyclerView,
    @JvmField val rvStrokeColor: EpoxyRecyclerView,
    @JvmField val shadowAngleSlider: Slider,
    @JvmField val shadowBlurSlider: Slider,
    @JvmField val shadowDistanceSlider: Slider,
    @JvmField val shadowLayout: ScrollView,
    @JvmField val shadowOpacitySlider: Slider,
    @JvmField val spacingSlider: SnapSlider,
    @JvmField val strokeLayout: ConstraintLayout,
    @JvmField val strokeOpacitySlider: Slider,
    @JvmField val strokeSizeSlider: Slider,
    @JvmField val tabContent: FrameLayout,
    @JvmField val tabLayout: TabLayout,
    @JvmField val textBold: AppCompatImageView,
    @JvmField val textItalic: AppCompatImageView,
    @JvmField val textLayout: ConstraintLayout,
    @JvmField val textOpacitySlider: Slider,
    @JvmField val textStrikeThrough: AppCompatImageView,
    @JvmField val textStyleContainer: LinearLayout,
    @JvmField val textStyleTabLayout: TabLayout,
    @JvmField val textUnderLine: AppCompatImageView,
) : ViewBinding {
    // The same views under the names the listeners and the style binder use.
    @JvmField val textInput: OutlineEditText = edtText
    // Each alias is set once at construction from its parameter, so it refers to the same view
    // object and the two names are interchangeable.
    @JvmField val letterSpacingSlider: SnapSlider = spacingSlider
    @JvmField val boldButton: AppCompatImageView = textBold
    @JvmField val italicButton: AppCompatImageView = textItalic
    @JvmField val underlineButton: AppCompatImageView = textUnderLine
    @JvmField val strikeButton: AppCompatImageView = textStrikeThrough
    @JvmField val strokeWidthSlider: Slider = strokeSizeSlider

    // rootView is also a public field here, so callers can reach the root either way; getRoot
    // returns it typed as View.
    override fun getRoot(): View = rootView
}
