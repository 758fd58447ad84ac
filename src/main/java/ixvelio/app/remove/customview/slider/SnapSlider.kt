package ixvelio.app.remove.customview.slider

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.slider.Slider

/** The editors' slider (passport opacity, photo adjustments): a Material slider. */
open class SnapSlider @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Slider(context, attrs)
