/*
 * Picks a controller for a GPUImage filter when the object is built and exposes it through one
 * final field. The constructor runs a chain of instanceof checks and wraps the filter in one of
 * three controller types. KernelAdjustmentController takes threshold edge detection, 3x3
 * convolution, white balance and vibrance. ToneAdjustmentController takes the vignette filter, and
 * AdjustmentParamController takes every other listed filter. The class is abstract but declares no
 * abstract members, so it is only ever instantiated through a subclass, which inherits the chosen
 * controller.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.adjustment;

import jp.co.cyberagent.android.gpuimage.filter.*;

public abstract class AdjustmentHolder {
    /**
     * Assigned once in the constructor and never reassigned. It is null when the filter matches
     * none of the listed types, and also when the argument itself is null, because instanceof is
     * false for null.
     */
    public final AdjustmentController adapter;

    public AdjustmentHolder(GPUImageFilter adjustment) {
        // Kept in a local so the final field gets exactly one assignment after the chain,
        // whichever branch ran or if none did.
        AdjustmentController adapter = null;
        // Order matters here. instanceof also matches subclasses and the first true branch wins,
        // so a type that extends another listed type has to be tested before it. The emboss filter
        // is tested ahead of the 3x3 convolution filter, and that one ahead of the 3x3 texture
        // sampling filter.
        if (adjustment instanceof GPUImageSharpenFilter) {
            adapter = new AdjustmentParamController((GPUImageSharpenFilter) adjustment);
        } else if (adjustment instanceof GPUImageSepiaToneFilter) {
            adapter = new AdjustmentParamController((GPUImageSepiaToneFilter) adjustment);
        } else if (adjustment instanceof GPUImageContrastFilter) {
            adapter = new AdjustmentParamController((GPUImageContrastFilter) adjustment);
        } else if (adjustment instanceof GPUImageGammaFilter) {
            adapter = new AdjustmentParamController((GPUImageGammaFilter) adjustment);
        } else if (adjustment instanceof GPUImageBrightnessFilter) {
            adapter = new AdjustmentParamController((GPUImageBrightnessFilter) adjustment);
        } else if (adjustment instanceof GPUImageSobelEdgeDetectionFilter) {
            adapter = new AdjustmentParamController((GPUImageSobelEdgeDetectionFilter) adjustment);
        } else if (adjustment instanceof GPUImageThresholdEdgeDetectionFilter) {
            // Threshold edge detection gets the kernel controller, while the Sobel edge detection
            // branch just above uses the parameter controller.
            adapter = new KernelAdjustmentController((GPUImageThresholdEdgeDetectionFilter) adjustment);
        } else if (adjustment instanceof GPUImageEmbossFilter) {
            adapter = new AdjustmentParamController((GPUImageEmbossFilter) adjustment);
        } else if (adjustment instanceof GPUImage3x3ConvolutionFilter) {
            adapter = new KernelAdjustmentController((GPUImage3x3ConvolutionFilter) adjustment);
        } else if (adjustment instanceof GPUImage3x3TextureSamplingFilter) {
            adapter = new AdjustmentParamController((GPUImage3x3TextureSamplingFilter) adjustment);
        } else if (adjustment instanceof GPUImageHueFilter) {
            adapter = new AdjustmentParamController((GPUImageHueFilter) adjustment);
        } else if (adjustment instanceof GPUImagePosterizeFilter) {
            adapter = new AdjustmentParamController((GPUImagePosterizeFilter) adjustment);
        } else if (adjustment instanceof GPUImagePixelationFilter) {
            adapter = new AdjustmentParamController((GPUImagePixelationFilter) adjustment);
        } else if (adjustment instanceof GPUImageSaturationFilter) {
            adapter = new AdjustmentParamController((GPUImageSaturationFilter) adjustment);
        } else if (adjustment instanceof GPUImageExposureFilter) {
            adapter = new AdjustmentParamController((GPUImageExposureFilter) adjustment);
        } else if (adjustment instanceof GPUImageHighlightShadowFilter) {
            adapter = new AdjustmentParamController((GPUImageHighlightShadowFilter) adjustment);
        } else if (adjustment instanceof GPUImageMonochromeFilter) {
            adapter = new AdjustmentParamController((GPUImageMonochromeFilter) adjustment);
        } else if (adjustment instanceof GPUImageOpacityFilter) {
            adapter = new AdjustmentParamController((GPUImageOpacityFilter) adjustment);
        } else if (adjustment instanceof GPUImageWhiteBalanceFilter) {
            adapter = new KernelAdjustmentController((GPUImageWhiteBalanceFilter) adjustment);
        } else if (adjustment instanceof GPUImageVignetteFilter) {
            // The vignette filter is the only one routed to ToneAdjustmentController.
            adapter = new ToneAdjustmentController((GPUImageVignetteFilter) adjustment);
        } else if (adjustment instanceof GPUImageLuminanceThresholdFilter) {
            adapter = new AdjustmentParamController((GPUImageLuminanceThresholdFilter) adjustment);
        } else if (adjustment instanceof GPUImageDissolveBlendFilter) {
            adapter = new AdjustmentParamController((GPUImageDissolveBlendFilter) adjustment);
        } else if (adjustment instanceof GPUImageCrosshatchFilter) {
            adapter = new AdjustmentParamController((GPUImageCrosshatchFilter) adjustment);
        } else if (adjustment instanceof GPUImageBulgeDistortionFilter) {
            adapter = new AdjustmentParamController((GPUImageBulgeDistortionFilter) adjustment);
        } else if (adjustment instanceof GPUImageGlassSphereFilter) {
            adapter = new AdjustmentParamController((GPUImageGlassSphereFilter) adjustment);
        } else if (adjustment instanceof GPUImageHazeFilter) {
            adapter = new AdjustmentParamController((GPUImageHazeFilter) adjustment);
        } else if (adjustment instanceof GPUImageSphereRefractionFilter) {
            adapter = new AdjustmentParamController((GPUImageSphereRefractionFilter) adjustment);
        } else if (adjustment instanceof GPUImageSwirlFilter) {
            adapter = new AdjustmentParamController((GPUImageSwirlFilter) adjustment);
        } else if (adjustment instanceof GPUImageColorBalanceFilter) {
            adapter = new AdjustmentParamController((GPUImageColorBalanceFilter) adjustment);
        } else if (adjustment instanceof GPUImageLevelsFilter) {
            adapter = new AdjustmentParamController((GPUImageLevelsFilter) adjustment);
        } else if (adjustment instanceof GPUImageBilateralBlurFilter) {
            adapter = new AdjustmentParamController((GPUImageBilateralBlurFilter) adjustment);
        } else if (adjustment instanceof GPUImageTransformFilter) {
            adapter = new AdjustmentParamController((GPUImageTransformFilter) adjustment);
        } else if (adjustment instanceof GPUImageSolarizeFilter) {
            adapter = new AdjustmentParamController((GPUImageSolarizeFilter) adjustment);
        } else if (adjustment instanceof GPUImageVibranceFilter) {
            adapter = new KernelAdjustmentController((GPUImageVibranceFilter) adjustment);
        }

        // This single assignment publishes the result. Callers that read adapter see null when no
        // branch matched.
        this.adapter = adapter;
    }

}
