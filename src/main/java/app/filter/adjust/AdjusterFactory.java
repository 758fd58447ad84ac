/*
 * Pairs a GPUImage filter with the ValueAdjuster that can drive its settings. The constructor
 * tests the filter's runtime type against a fixed chain of instanceof checks. On a match it builds
 * a FilterParamAdjuster, KernelAdjuster or ContrastAdjuster around the same filter object, so this
 * class and the adjuster share one filter instance. Callers then pass an integer step to
 * adjuster.apply, which writes new values straight into that filter. Both fields are final and are
 * set only by this constructor, which subclasses must call.
 */
package app.filter.adjust;

import jp.co.cyberagent.android.gpuimage.filter.*;

public abstract class AdjusterFactory {

    /**
     * Null when the filter's type matches none of the branches below, so callers have to check it
     * before calling apply.
     */
    public final ValueAdjuster adjuster;
    /**
     * The same instance the adjuster wraps, so changes made through the adjuster are visible
     * through this field too.
     */
    public final GPUImageFilter filter;

    public AdjusterFactory(GPUImageFilter filter) {
        this.filter = filter;
        // Order matters here. The first matching instanceof test wins, and instanceof also matches
        // subclasses, so a filter type must be tested before any type it extends. Otherwise it
        // lands in its parent's branch and gets the parent's parameter mapping.
        ValueAdjuster selected = null;
        // Each cast selects a different constructor overload, and that overload fixes the kind
        // code the adjuster's apply switch dispatches on. The cast must name the same type as the
        // test above it.
        if (filter instanceof GPUImageSharpenFilter) {
            selected = new FilterParamAdjuster((GPUImageSharpenFilter) filter);
        } else if (filter instanceof GPUImageSepiaToneFilter) {
            selected = new FilterParamAdjuster((GPUImageSepiaToneFilter) filter);
        } else if (filter instanceof GPUImageContrastFilter) {
            selected = new FilterParamAdjuster((GPUImageContrastFilter) filter);
        } else if (filter instanceof GPUImageGammaFilter) {
            selected = new FilterParamAdjuster((GPUImageGammaFilter) filter);
        } else if (filter instanceof GPUImageBrightnessFilter) {
            selected = new FilterParamAdjuster((GPUImageBrightnessFilter) filter);
        } else if (filter instanceof GPUImageSobelEdgeDetectionFilter) {
            selected = new FilterParamAdjuster((GPUImageSobelEdgeDetectionFilter) filter);
        } else if (filter instanceof GPUImageThresholdEdgeDetectionFilter) {
            // Threshold edge detection, 3x3 convolution, white balance and vibrance go to
            // KernelAdjuster instead. The overload chosen by the cast again fixes the kind code it
            // stores.
            selected = new KernelAdjuster((GPUImageThresholdEdgeDetectionFilter) filter);
        } else if (filter instanceof GPUImageEmbossFilter) {
            selected = new FilterParamAdjuster((GPUImageEmbossFilter) filter);
        } else if (filter instanceof GPUImage3x3ConvolutionFilter) {
            selected = new KernelAdjuster((GPUImage3x3ConvolutionFilter) filter);
        } else if (filter instanceof GPUImage3x3TextureSamplingFilter) {
            selected = new FilterParamAdjuster((GPUImage3x3TextureSamplingFilter) filter);
        } else if (filter instanceof GPUImageHueFilter) {
            selected = new FilterParamAdjuster((GPUImageHueFilter) filter);
        } else if (filter instanceof GPUImagePosterizeFilter) {
            selected = new FilterParamAdjuster((GPUImagePosterizeFilter) filter);
        } else if (filter instanceof GPUImagePixelationFilter) {
            selected = new FilterParamAdjuster((GPUImagePixelationFilter) filter);
        } else if (filter instanceof GPUImageSaturationFilter) {
            selected = new FilterParamAdjuster((GPUImageSaturationFilter) filter);
        } else if (filter instanceof GPUImageExposureFilter) {
            selected = new FilterParamAdjuster((GPUImageExposureFilter) filter);
        } else if (filter instanceof GPUImageHighlightShadowFilter) {
            selected = new FilterParamAdjuster((GPUImageHighlightShadowFilter) filter);
        } else if (filter instanceof GPUImageMonochromeFilter) {
            selected = new FilterParamAdjuster((GPUImageMonochromeFilter) filter);
        } else if (filter instanceof GPUImageOpacityFilter) {
            selected = new FilterParamAdjuster((GPUImageOpacityFilter) filter);
        } else if (filter instanceof GPUImageWhiteBalanceFilter) {
            selected = new KernelAdjuster((GPUImageWhiteBalanceFilter) filter);
        } else if (filter instanceof GPUImageVignetteFilter) {
            // This is the only branch passing the filter uncast. ContrastAdjuster accepts any
            // GPUImageFilter and casts to the vignette type only inside apply.
            selected = new ContrastAdjuster(filter);
        } else if (filter instanceof GPUImageLuminanceThresholdFilter) {
            selected = new FilterParamAdjuster((GPUImageLuminanceThresholdFilter) filter);
        } else if (filter instanceof GPUImageDissolveBlendFilter) {
            selected = new FilterParamAdjuster((GPUImageDissolveBlendFilter) filter);
        } else if (filter instanceof GPUImageCrosshatchFilter) {
            selected = new FilterParamAdjuster((GPUImageCrosshatchFilter) filter);
        } else if (filter instanceof GPUImageBulgeDistortionFilter) {
            selected = new FilterParamAdjuster((GPUImageBulgeDistortionFilter) filter);
        } else if (filter instanceof GPUImageGlassSphereFilter) {
            selected = new FilterParamAdjuster((GPUImageGlassSphereFilter) filter);
        } else if (filter instanceof GPUImageHazeFilter) {
            selected = new FilterParamAdjuster((GPUImageHazeFilter) filter);
        } else if (filter instanceof GPUImageSphereRefractionFilter) {
            selected = new FilterParamAdjuster((GPUImageSphereRefractionFilter) filter);
        } else if (filter instanceof GPUImageSwirlFilter) {
            selected = new FilterParamAdjuster((GPUImageSwirlFilter) filter);
        } else if (filter instanceof GPUImageColorBalanceFilter) {
            selected = new FilterParamAdjuster((GPUImageColorBalanceFilter) filter);
        } else if (filter instanceof GPUImageLevelsFilter) {
            selected = new FilterParamAdjuster((GPUImageLevelsFilter) filter);
        } else if (filter instanceof GPUImageBilateralBlurFilter) {
            selected = new FilterParamAdjuster((GPUImageBilateralBlurFilter) filter);
        } else if (filter instanceof GPUImageTransformFilter) {
            selected = new FilterParamAdjuster((GPUImageTransformFilter) filter);
        } else if (filter instanceof GPUImageSolarizeFilter) {
            selected = new FilterParamAdjuster((GPUImageSolarizeFilter) filter);
        } else if (filter instanceof GPUImageVibranceFilter) {
            selected = new KernelAdjuster((GPUImageVibranceFilter) filter);
        }
        // Assigned once after the chain, so the final field is set on every path, including the
        // no-match case where it stays null.
        this.adjuster = selected;
    }
}
