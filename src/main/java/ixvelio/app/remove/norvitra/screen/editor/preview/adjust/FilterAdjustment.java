/*
 * Turns one int value into parameter settings on a single GPUImage filter fixed at construction.
 * Each constructor overload accepts one filter type, hands it to BaseAdjustment and stores a type
 * code. applyValue switches on that code, casts the inherited filter back to the same type, and
 * calls its setters with results of scale over a range chosen per filter. The code and the cast
 * come from the same overload, so a filter always meets the branch written for its type. The
 * overload is chosen by the argument's static type, which AdjustmentFactory's casts control.
 */
package ixvelio.app.remove.norvitra.screen.editor.preview.adjust;

import app.math.IntScaler;

import android.opengl.Matrix;

import jp.co.cyberagent.android.gpuimage.filter.*;

import kotlin.jvm.internal.Intrinsics;

public final class FilterAdjustment extends BaseAdjustment {
    // Set by the constructor that was used; selects the branch in applyValue.
    public final int filterType;

    public FilterAdjustment(GPUImageHueFilter filter) {
        super(filter);
        filterType = 15;
        Intrinsics.checkNotNullParameter(filter, "filter");
    }

    public FilterAdjustment(GPUImage3x3TextureSamplingFilter filter) {
        super(filter);
        filterType = 9;
        Intrinsics.checkNotNullParameter(filter, "filter");
    }


    public FilterAdjustment(GPUImageBilateralBlurFilter changeContrastFilter) {
        super(changeContrastFilter);

        filterType = 0;
        Intrinsics.checkNotNullParameter(changeContrastFilter,
            "filter");

    }

    public FilterAdjustment(GPUImageLevelsFilter filter) {
        super(filter);
        filterType = 16;
        Intrinsics.checkNotNullParameter(filter, "filter");
    }

    public FilterAdjustment(GPUImageBrightnessFilter filter) {
        super(filter);
        filterType = 1;
        Intrinsics.checkNotNullParameter(filter, "filter");
    }


    public FilterAdjustment(GPUImageLuminanceThresholdFilter filter) {
        super(filter);
        filterType = 17;
        Intrinsics.checkNotNullParameter(filter, "filter");
    }

    public FilterAdjustment(GPUImageBulgeDistortionFilter filter) {
        super(filter);
        filterType = 2;
        Intrinsics.checkNotNullParameter(filter, "filter");
    }

    public FilterAdjustment(GPUImageMonochromeFilter filter) {
        super(filter);
        filterType = 18;
        Intrinsics.checkNotNullParameter(filter, "filter");
    }

    public FilterAdjustment(GPUImageColorBalanceFilter filter) {
        super(filter);
        filterType = 3;
        Intrinsics.checkNotNullParameter(filter, "filter");
    }


    public FilterAdjustment(GPUImagePixelationFilter filter) {
        super(filter);
        filterType = 19;
        Intrinsics.checkNotNullParameter(filter, "filter");
    }

    public FilterAdjustment(GPUImageContrastFilter filter) {
        super(filter);
        filterType = 4;
        Intrinsics.checkNotNullParameter(filter, "filter");
    }

    public FilterAdjustment(GPUImagePosterizeFilter filter) {
        super(filter);
        filterType = 20;
        Intrinsics.checkNotNullParameter(filter, "filter");
    }

    public FilterAdjustment(GPUImageCrosshatchFilter filter) {
        super(filter);
        filterType = 5;
        Intrinsics.checkNotNullParameter(filter, "filter");
    }


    public FilterAdjustment(GPUImageOpacityFilter filter) {
        super(filter);
        filterType = 21;
        Intrinsics.checkNotNullParameter(filter, "filter");
    }

    public FilterAdjustment(GPUImageSaturationFilter filter) {
        super(filter);
        filterType = 23;
        Intrinsics.checkNotNullParameter(filter, "filter");
    }

    public FilterAdjustment(GPUImageSepiaToneFilter filter) {
        super(filter);
        filterType = 24;
        Intrinsics.checkNotNullParameter(filter, "filter");
    }


    public FilterAdjustment(GPUImageEmbossFilter filter) {
        super(filter);
        filterType = 7;
        Intrinsics.checkNotNullParameter(filter, "filter");
    }

    public FilterAdjustment(GPUImageSharpenFilter filter) {
        super(filter);
        filterType = 25;
        Intrinsics.checkNotNullParameter(filter, "filter");
    }

    public FilterAdjustment(GPUImageExposureFilter filter) {
        super(filter);
        filterType = 8;
        Intrinsics.checkNotNullParameter(filter, "filter");
    }


    public FilterAdjustment(GPUImageSobelEdgeDetectionFilter filter) {
        super(filter);
        filterType = 26;
        Intrinsics.checkNotNullParameter(filter, "filter");
    }

    public FilterAdjustment(GPUImageSolarizeFilter filter) {
        super(filter);
        filterType = 27;
        Intrinsics.checkNotNullParameter(filter, "filter");
    }

    public FilterAdjustment(GPUImageSphereRefractionFilter filter) {
        super(filter);
        filterType = 28;
        Intrinsics.checkNotNullParameter(filter, "filter");
    }

    public FilterAdjustment(GPUImageSwirlFilter filter) {
        super(filter);
        filterType = 29;
        Intrinsics.checkNotNullParameter(filter, "filter");
    }

    public FilterAdjustment(GPUImageGammaFilter filter) {
        super(filter);
        filterType = 10;
        Intrinsics.checkNotNullParameter(filter, "filter");
    }

    public FilterAdjustment(GPUImageDissolveBlendFilter filter) {
        super(filter);
        filterType = 11;
        Intrinsics.checkNotNullParameter(filter,
            "filter");
    }

    public FilterAdjustment(GPUImageGlassSphereFilter filter) {
        super(filter);
        filterType = 12;
        Intrinsics.checkNotNullParameter(filter, "filter");
    }


    public FilterAdjustment(GPUImageTransformFilter filter) {
        super(filter);
        filterType = 22;
        Intrinsics.checkNotNullParameter(filter, "filter");
    }

    public FilterAdjustment(GPUImageHazeFilter filter) {
        super(filter);
        filterType = 13;
        Intrinsics.checkNotNullParameter(filter, "filter");
    }

    public FilterAdjustment(GPUImageHighlightShadowFilter filter) {
        super(filter);
        filterType = 14;
        Intrinsics.checkNotNullParameter(filter, "filter");
    }

    @Override
    public final void applyValue(int value) {
        // Each branch sets its filter's parameters from the scaled value. Any code without a case,
        // 6 included, falls to default and casts to the swirl filter.
        switch (filterType) {
            case 0:
                GPUImageBilateralBlurFilter contrast = (GPUImageBilateralBlurFilter) filter;
                // The whole value feeds one setter, with scale given ends 0 and 15.
                contrast.setDistanceNormalizationFactor(scale(value, 0.0f, 15.0f));

                break;
            case 1:
                GPUImageBrightnessFilter brightness = (GPUImageBrightnessFilter) filter;
                brightness.setBrightness(scale(value, -0.3f, 0.3f));
                break;
            case 2:
                GPUImageBulgeDistortionFilter vignette = (GPUImageBulgeDistortionFilter) filter;
                // Radius and scale come from the same value, so they always move together; radius
                // uses ends 0 and 1, while scale runs over the signed range -1 to 1.
                vignette.setRadius(scale(value, 0.0f, 1.0f));
                vignette.setScale(scale(value, -1.0f, 1.0f));
                break;
            case 3:
                GPUImageColorBalanceFilter colorMatrix = (GPUImageColorBalanceFilter) filter;
                float red = scale(value, 0.0f, 1.0f);
                // Integer division shrinks the green and blue inputs before scaling: value 7 feeds
                // scale with 7, 3 and 2, so the three midtone channels differ at one slider
                // position.
                float green = scale(value / 2, 0.0f, 1.0f);
                float blue = scale(value / 3, 0.0f, 1.0f);
                // The three results go in as one red, green, blue array.
                colorMatrix.setMidtones(new float[]{red, green, blue});

                break;
            case 4:
                GPUImageContrastFilter gammaFilter = (GPUImageContrastFilter) filter;
                gammaFilter.setContrast(scale(value, 0.0f, 2.0f));
                break;
            case 5:
                GPUImageCrosshatchFilter haze = (GPUImageCrosshatchFilter) filter;
                // Spacing and line width share one value, and line width's upper end is a tenth of
                // spacing's (0.006 against 0.06).
                haze.setCrossHatchSpacing(scale(value, 0.0f, 0.06f));
                haze.setLineWidth(scale(value, 0.0f, 0.006f));
                break;
            case 7:
                GPUImageEmbossFilter threshold = (GPUImageEmbossFilter) filter;
                // Intensity uses ends 0 and 4.
                threshold.setIntensity(scale(value, 0.0f, 4.0f));
                break;
            case 8:
                GPUImageExposureFilter levelsFilter = (GPUImageExposureFilter) filter;
                // Exposure uses a signed range, -10 to 10.
                levelsFilter.setExposure(scale(value, -10.0f, 10.0f));
                break;
            case 9:
                GPUImage3x3TextureSamplingFilter grayscale = (GPUImage3x3TextureSamplingFilter) filter;
                // Line size on a plain 3x3 sampling filter uses ends 0 and 5, the same range case
                // 26 applies to a group's inner filter.
                grayscale.setLineSize(scale(value, 0.0f, 5.0f));
                break;
            case 10:
                GPUImageGammaFilter sepiaFilter = (GPUImageGammaFilter) filter;
                // Gamma uses ends 0 and 3.
                sepiaFilter.setGamma(scale(value, 0.0f, 3.0f));
                break;
            case 11:
                GPUImageDissolveBlendFilter shadowsFilter = (GPUImageDissolveBlendFilter) filter;
                // The dissolve mix uses ends 0 and 1.
                shadowsFilter.setMix(scale(value, 0.0f, 1.0f));
                break;
            case 12:
                GPUImageGlassSphereFilter lowPreserveSharpenFilter = (GPUImageGlassSphereFilter) filter;

                lowPreserveSharpenFilter.setRadius(scale(value, 0.0f, 1.0f));
                break;
            case 13:
                GPUImageHazeFilter whiteBalance = (GPUImageHazeFilter) filter;

                // Distance and slope use the same ends, -0.3 and 0.3, so both receive the
                // identical result.
                whiteBalance.setDistance(scale(value, -0.3f, 0.3f));
                whiteBalance.setSlope(scale(value, -0.3f, 0.3f));
                break;
            case 14:
                GPUImageHighlightShadowFilter highlightsShadowsFilter = (GPUImageHighlightShadowFilter) filter;
                // Shadows and highlights use the same ends, 0 and 1, so both receive the identical
                // result.
                highlightsShadowsFilter.setShadows(scale(value, 0.0f, 1.0f));
                highlightsShadowsFilter.setHighlights(scale(value, 0.0f, 1.0f));
                break;
            case 15:
                GPUImageHueFilter hue = (GPUImageHueFilter) filter;
                // 1f * 360 makes the upper end 360.0f, a float, for the hue.
                hue.setHue(scale(value, 0.0f, 1f * 360));
                break;
            case 16:
                GPUImageLevelsFilter invertColor = (GPUImageLevelsFilter) filter;
                // Only the middle argument of setMin follows the value; the first stays at 0 and
                // the last at 1.
                invertColor.setMin(0.0f, scale(value, 0.0f, 1f), 1.0f);
                break;
            case 17:
                GPUImageLuminanceThresholdFilter expose = (GPUImageLuminanceThresholdFilter) filter;
                expose.setThreshold(scale(value, 0.0f, 1f));
                break;
            case 18:
                GPUImageMonochromeFilter saturationFilter = (GPUImageMonochromeFilter) filter;
                saturationFilter.setIntensity(scale(value, 0.0f, 1f));
                break;
            case 19:
                GPUImagePixelationFilter sharpenFilter = (GPUImagePixelationFilter) filter;
                // The range starts at 1, not 0, for the pixel size.
                sharpenFilter.setPixel(scale(value, 1f, 100f));
                break;
            case 20:
                GPUImagePosterizeFilter vibranceFilter = (GPUImagePosterizeFilter) filter;
                // Uses the integer scale with value instead of scale; the result sets the colour levels.
                vibranceFilter.setColorLevels(IntScaler.scaleAndOffset(49, value, 100, 1));
                break;
            case 21:
                GPUImageOpacityFilter vignetteFilter = (GPUImageOpacityFilter) filter;
                vignetteFilter.setOpacity(scale(value, 0.0f, 1f));
                break;
            case 22:
                // Sixteen floats hold the 4x4 matrix that setRotateM writes, starting at offset 0.
                float[] transform = new float[16];
                // The rotation is about the z axis (0, 0, 1), and its angle is computed in int
                // arithmetic: value 50 gives 18000 / 100 = 180 degrees, and value 33 gives 11880 /
                // 100 = 118, truncated, before the result is widened to float.
                Matrix.setRotateM(transform, 0, 360 * value / 100, 0, 0, 1);

                GPUImageTransformFilter transformFilter = (GPUImageTransformFilter) filter;
                // Replaces the filter's whole 3D transform with the pure rotation, so any earlier
                // transform on this filter is dropped.
                transformFilter.setTransform3D(transform);
                break;
            case 23:
                GPUImageSaturationFilter vignetteFilter2 = (GPUImageSaturationFilter) filter;
                // Saturation uses ends 0 and 2.
                vignetteFilter2.setSaturation(scale(value, 0.0f, 2f));
                break;

            case 24:
                GPUImageSepiaToneFilter vibranceFilterSt = (GPUImageSepiaToneFilter) filter;
                // Sepia intensity uses ends 0 and 2.
                vibranceFilterSt.setIntensity(scale(value, 0.0f, 2f));
                break;
            case 25:
                GPUImageSharpenFilter saturationFilter2 = (GPUImageSharpenFilter) filter;
                // Sharpness uses a signed range, -4 to 4.
                saturationFilter2.setSharpness(scale(value, -4f, 4f));
                break;
            case 26:
                GPUImageFilterGroup unsharpSmartSharpen = (GPUImageSobelEdgeDetectionFilter) filter;
                // The filter is read as a filter group. Element 1 of its list must be a 3x3 sampling filter, or the
                // cast throws.
                GPUImage3x3TextureSamplingFilter secondFilter = (GPUImage3x3TextureSamplingFilter) unsharpSmartSharpen.getFilters().get(1);
                // The same 0 to 5 range as case 9, but the result goes to the group's inner filter
                // rather than to the group.
                float scale = scale(value, 0.0f, 5.0F);
                secondFilter.setLineSize(scale);
                break;

            case 27:
                GPUImageSolarizeFilter sharpenFilter2 = (GPUImageSolarizeFilter) filter;
                // The solarize threshold uses ends 0 and 1.
                sharpenFilter2.setThreshold(scale(value, 0.0f, 1f));
                break;
            case 28:
                GPUImageSphereRefractionFilter whiteBalanceFilter = (GPUImageSphereRefractionFilter) filter;
                // Only the radius of the sphere refraction follows the value, over 0 to 1.
                whiteBalanceFilter.setRadius(scale(value, 0.0f, 1f));
                break;
            default:
                GPUImageSwirlFilter monochromeFilter = (GPUImageSwirlFilter) filter;
                // Code 29 is the only constructor code that lands here; the swirl angle uses ends
                // 0 and 2.
                monochromeFilter.setAngle(scale(value, 0.0f, 2f));
                break;
        }
    }
}
