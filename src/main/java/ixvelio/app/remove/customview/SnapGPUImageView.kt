package ixvelio.app.remove.customview

import android.content.Context
import android.util.AttributeSet
import jp.co.cyberagent.android.gpuimage.GPUImageView

/** GPUImage view of the editor canvas: shows the photo with the current filter chain. */
open class SnapGPUImageView(context: Context, attrs: AttributeSet?) : GPUImageView(context, attrs)
