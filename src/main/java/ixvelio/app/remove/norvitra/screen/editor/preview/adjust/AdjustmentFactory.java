/*
 * Picks, for one GPUImage filter, the adjustment object that turns a single int value into that
 * filter's parameters, and stores it in the adjustment field. The constructor walks an instanceof
 * chain. Each branch casts the filter to the type it tested, so the compiler picks the matching
 * adjustment constructor overload, and that overload fixes the type code that later drives
 * applyValue. A null filter fails every test and leaves the field null.
 */
package ixvelio.app.remove.norvitra.screen.editor.preview.adjust;

import jp.co.cyberagent.android.gpuimage.filter.*;

/**
 * Maps a filter instance to the adjustment for its concrete type: KernelAdjustment for the
 * threshold edge detection, 3x3 convolution, white balance and vibrance filters, ToneAdjustment
 * for the vignette filter, and FilterAdjustment for the rest.
 */
public abstract class AdjustmentFactory {
    // Stays null when the filter type has no adjustment.
    public final BaseAdjustment adjustment;


    public AdjustmentFactory(GPUImageFilter filter) {
        BaseAdjustment baseAdjustment = null;

        // The first matching test wins, so a filter that is an instance of more than one listed
        // type takes the earliest branch; moving a branch below one for a type it extends changes
        // which adjustment that subclass receives.
        if (filter instanceof GPUImageSharpenFilter) {
            baseAdjustment = new
                FilterAdjustment((GPUImageSharpenFilter) filter);
        } else if (filter instanceof GPUImageSepiaToneFilter) {
            baseAdjustment = new
                FilterAdjustment((GPUImageSepiaToneFilter) filter);
        } else if (filter instanceof GPUImageContrastFilter) {
            baseAdjustment = new
                FilterAdjustment((GPUImageContrastFilter) filter);
        } else if (filter instanceof GPUImageGammaFilter) {
            baseAdjustment = new
                FilterAdjustment((GPUImageGammaFilter) filter);
        } else if (filter instanceof GPUImageBrightnessFilter) {
            baseAdjustment = new
                FilterAdjustment((GPUImageBrightnessFilter) filter);
        } else if (filter instanceof GPUImageSobelEdgeDetectionFilter) {
            // The two edge detection filters are groups whose applyValue reaches into element 1 of their
            // list n.
            baseAdjustment = new
                FilterAdjustment((GPUImageSobelEdgeDetectionFilter) filter);
        } else if (filter instanceof GPUImageThresholdEdgeDetectionFilter) {
            // KernelAdjustment uses element 1 of this group's list both as a 3x3 sampling filter
            // and as a threshold filter, setting line size from the value and a fixed threshold.
            baseAdjustment = new
                KernelAdjustment((GPUImageThresholdEdgeDetectionFilter) filter);
        } else if (filter instanceof GPUImageEmbossFilter) {
            // Emboss is tested before the 3x3 convolution and 3x3 sampling types, which are its
            // ancestors in GPUImage; placed after them, an emboss filter would get the kernel or
            // line-size adjustment instead of its intensity.
            baseAdjustment = new
                FilterAdjustment((GPUImageEmbossFilter) filter);
        } else if (filter instanceof GPUImage3x3ConvolutionFilter) {
            // Tested ahead of the 3x3 sampling branch, its parent type, so convolution filters get
            // the kernel adjustment rather than the line-size one.
            baseAdjustment = new
                KernelAdjustment((GPUImage3x3ConvolutionFilter) filter);
        } else if (filter instanceof GPUImage3x3TextureSamplingFilter) {
            // Reached only by 3x3 sampling filters that matched none of the branches above; their
            // FilterAdjustment sets the line size.
            baseAdjustment = new
                FilterAdjustment((GPUImage3x3TextureSamplingFilter) filter);
        } else if (filter instanceof GPUImageHueFilter) {
            baseAdjustment = new
                FilterAdjustment((GPUImageHueFilter) filter);
        } else if (filter instanceof GPUImagePosterizeFilter) {
            baseAdjustment = new
                FilterAdjustment((GPUImagePosterizeFilter) filter);
        } else if (filter instanceof GPUImagePixelationFilter) {
            baseAdjustment = new
                FilterAdjustment((GPUImagePixelationFilter) filter);
        } else if (filter instanceof GPUImageSaturationFilter) {
            baseAdjustment = new
                FilterAdjustment((GPUImageSaturationFilter) filter);
        } else if (filter instanceof GPUImageExposureFilter) {
            baseAdjustment = new
                FilterAdjustment((GPUImageExposureFilter) filter);
        } else if (filter instanceof GPUImageHighlightShadowFilter) {
            baseAdjustment = new
                FilterAdjustment((GPUImageHighlightShadowFilter) filter);
        } else if (filter instanceof GPUImageMonochromeFilter) {
            baseAdjustment = new
                FilterAdjustment((GPUImageMonochromeFilter) filter);
        } else if (filter instanceof GPUImageOpacityFilter) {
            baseAdjustment = new
                FilterAdjustment((GPUImageOpacityFilter) filter);
        } else if (filter instanceof GPUImageWhiteBalanceFilter) {
            // White balance gets the kernel type code that KernelAdjustment serves through its
            // default branch, where temperature comes from scale over 0 to 10000.
            baseAdjustment = new
                KernelAdjustment((GPUImageWhiteBalanceFilter) filter);
        } else if (filter instanceof GPUImageVignetteFilter) {
            // ToneAdjustment passes 100 minus the value to scale and sets the vignette end 0.45
            // past the start, so both ends move together.
            baseAdjustment = new
                ToneAdjustment((GPUImageVignetteFilter) filter);
        } else if (filter instanceof GPUImageLuminanceThresholdFilter) {
            baseAdjustment = new
                FilterAdjustment((GPUImageLuminanceThresholdFilter) filter);
        } else if (filter instanceof GPUImageDissolveBlendFilter) {
            baseAdjustment = new
                FilterAdjustment((GPUImageDissolveBlendFilter) filter);
        } else if (filter instanceof GPUImageCrosshatchFilter) {
            baseAdjustment = new
                FilterAdjustment((GPUImageCrosshatchFilter) filter);
        } else if (filter instanceof GPUImageBulgeDistortionFilter) {
            baseAdjustment = new
                FilterAdjustment((GPUImageBulgeDistortionFilter) filter);
        } else if (filter instanceof GPUImageGlassSphereFilter) {
            baseAdjustment = new
                FilterAdjustment((GPUImageGlassSphereFilter) filter);
        } else if (filter instanceof GPUImageHazeFilter) {
            baseAdjustment = new
                FilterAdjustment((GPUImageHazeFilter) filter);
        } else if (filter instanceof GPUImageSphereRefractionFilter) {
            baseAdjustment = new
                FilterAdjustment((GPUImageSphereRefractionFilter) filter);
        } else if (filter instanceof GPUImageSwirlFilter) {
            // The swirl constructor stores code 29, which no case names, so applyValue reaches the
            // swirl filter through its default branch.
            baseAdjustment = new
                FilterAdjustment((GPUImageSwirlFilter) filter);
        } else if (filter instanceof GPUImageColorBalanceFilter) {
            baseAdjustment = new
                FilterAdjustment((GPUImageColorBalanceFilter) filter);
        } else if (filter instanceof GPUImageLevelsFilter) {
            baseAdjustment = new
                FilterAdjustment((GPUImageLevelsFilter) filter);
        } else if (filter instanceof GPUImageBilateralBlurFilter) {
            // Bilateral blur takes code 0 in FilterAdjustment, where the value sets the distance
            // normalization factor over 0 to 15.
            baseAdjustment = new
                FilterAdjustment((GPUImageBilateralBlurFilter) filter);
        } else if (filter instanceof GPUImageTransformFilter) {
            // The transform filter goes to FilterAdjustment, whose branch rebuilds a rotation matrix rather than
            // setting a scalar.
            baseAdjustment = new
                FilterAdjustment((GPUImageTransformFilter) filter);
        } else if (filter instanceof GPUImageSolarizeFilter) {
            baseAdjustment = new
                FilterAdjustment((GPUImageSolarizeFilter) filter);
        } else if (filter instanceof GPUImageVibranceFilter) {
            // KernelAdjustment passes the value to scale with ends -1.2 and 1.2, so vibrance can
            // be set below zero.
            baseAdjustment = new
                KernelAdjustment((GPUImageVibranceFilter) filter);
        }
        this.adjustment = baseAdjustment;
    }
}
