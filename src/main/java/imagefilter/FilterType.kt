package imagefilter

import android.graphics.PointF
import jp.co.cyberagent.android.gpuimage.filter.*

/**
 * The filters of the editor's filter menu. [create] builds the GPUImage filter at a strength from
 * 0 to 100, spread over the range where that filter looks useful.
 */
enum class FilterType(private val build: (Float) -> GPUImageFilter) {
    BRIGHTNESS({ GPUImageBrightnessFilter(range(it, -1f, 1f)) }),
    CONTRAST({ GPUImageContrastFilter(range(it, 0f, 2f)) }),
    SATURATION({ GPUImageSaturationFilter(range(it, 0f, 2f)) }),
    VIGNETTE({ GPUImageVignetteFilter(PointF(0.5f, 0.5f), floatArrayOf(0f, 0f, 0f), range(it, 0f, 1f), 0.75f) }),
    HAZE({ GPUImageHazeFilter(range(it, -0.3f, 0.3f), range(it, -0.3f, 0.3f)) }),
    GAMMA({ GPUImageGammaFilter(range(it, 0f, 3f)) }),
    GRAYSCALE({ GPUImageGrayscaleFilter() }),
    SEPIA({ GPUImageSepiaToneFilter(range(it, 0f, 2f)) }),
    HUE({ GPUImageHueFilter(range(it, 0f, 360f)) }),
    WHITE_BALANCE({ GPUImageWhiteBalanceFilter(range(it, 2000f, 8000f), 0f) }),
    PIXELATION({ GPUImagePixelationFilter().apply { setPixel(range(it, 1f, 100f)) } }),
    SHARPEN({ GPUImageSharpenFilter(range(it, -4f, 4f)) }),
    HIGHLIGHT_SHADOW({ GPUImageHighlightShadowFilter(0f, range(it, 0f, 1f)) }),
    ZOOM_BLUR({ GPUImageZoomBlurFilter(PointF(0.5f, 0.5f), range(it, 0f, 4f)) }),
    KUWAHARA({ GPUImageKuwaharaFilter(range(it, 0f, 10f).toInt()) }),
    MONOCHROME({ GPUImageMonochromeFilter(range(it, 0f, 1f), floatArrayOf(0.6f, 0.45f, 0.3f, 1f)) }),
    DILATION({ GPUImageDilationFilter(range(it, 1f, 4f).toInt()) }),
    RGB_DILATION({ GPUImageRGBDilationFilter(range(it, 1f, 4f).toInt()) }),
    GAUSSIAN_BLUR({ GPUImageGaussianBlurFilter(range(it, 0f, 1f)) }),
    BULGE_DISTORTION({ GPUImageBulgeDistortionFilter(0.25f, range(it, -1f, 1f), PointF(0.5f, 0.5f)) }),
    BOX_BLUR({ GPUImageBoxBlurFilter(range(it, 0f, 1f)) }),
    COLOR_BALANCE({ GPUImageColorBalanceFilter().apply { setMidtones(floatArrayOf(range(it, 0f, 1f), range(it / 2, 0f, 1f), range(it / 3, 0f, 1f))) } }),
    POSTERIZE({ GPUImagePosterizeFilter(range(it, 1f, 50f).toInt()) }),
    SOLARIZE({ GPUImageSolarizeFilter(range(it, 0f, 1f)) }),
    TOON({ GPUImageToonFilter(range(it, 0f, 1f), 10f) }),
    SMOOTH_TOON({ GPUImageSmoothToonFilter().apply { setBlurSize(range(it, 0f, 1f)) } }),
    SKETCH({ GPUImageSketchFilter() }),
    EMBOSS({ GPUImageEmbossFilter(range(it, 0f, 4f)) }),
    LAPLACIAN({ GPUImageLaplacianFilter() }),
    LUMINANCE_THRESHSOLD({ GPUImageLuminanceThresholdFilter(range(it, 0f, 1f)) }),
    SOBEL_EDGE_DETECTION({ GPUImageSobelEdgeDetectionFilter().apply { setLineSize(range(it, 0f, 5f)) } }),
    FILTER_GROUP({
        GPUImageFilterGroup(listOf(GPUImageContrastFilter(range(it, 0f, 2f)), GPUImageDirectionalSobelEdgeDetectionFilter(), GPUImageGrayscaleFilter()))
    }),
    EXPOSURE({ GPUImageExposureFilter(range(it, -10f, 10f)) }),
    LUMINANCE({ GPUImageLuminanceFilter() }),
    TRANSFORM2D({
        GPUImageTransformFilter().apply {
            val transform = FloatArray(16)
            android.opengl.Matrix.setRotateM(transform, 0, 360 * it / 100, 0f, 0f, 1f)
            setTransform3D(transform)
        }
    }),
    SWIRL({ GPUImageSwirlFilter(0.5f, range(it, 0f, 2f), PointF(0.5f, 0.5f)) }),
    BILATERAL_BLUR({ GPUImageBilateralBlurFilter(range(it, 0f, 15f)) }),
    INVERT({ GPUImageColorInvertFilter() }),
    GLASS_SPHERE({ GPUImageGlassSphereFilter(PointF(0.5f, 0.5f), range(it, 0f, 1f), 0.71f) }),
    FALSE_COLOR({ GPUImageFalseColorFilter() }),
    CROSSHATCH({ GPUImageCrosshatchFilter(range(it, 0f, 0.06f), range(it, 0f, 0.006f)) }),
    CGA_COLORSPACE({ GPUImageCGAColorspaceFilter() }),
    NON_MAXIMUM_SUPPRESSION({ GPUImageNonMaximumSuppressionFilter() }),
    SPHERE_REFRACTION({ GPUImageSphereRefractionFilter(PointF(0.5f, 0.5f), range(it, 0f, 1f), 0.71f) }),
    WEAK_PIXEL_INCLUSION({ GPUImageWeakPixelInclusionFilter() }),
    RGB({ GPUImageRGBFilter(range(it, 0f, 1f), 1f, 1f) }),
    HALFTONE({ GPUImageHalftoneFilter(range(it, 0f, 0.05f)) });

    fun create(strength: Float): GPUImageFilter = build(strength.coerceIn(0f, 100f))
}

/** The value [percent] of the way from [start] to [end]. */
private fun range(percent: Float, start: Float, end: Float) = start + (end - start) * percent / 100f
