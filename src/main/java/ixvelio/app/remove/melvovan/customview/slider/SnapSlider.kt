package ixvelio.app.remove.melvovan.customview.slider

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.slider.Slider

/** The editors' slider: a Material slider. */
open class SnapSlider @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Slider(context, attrs)
