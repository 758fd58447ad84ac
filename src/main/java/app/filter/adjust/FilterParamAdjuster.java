/*
 * Turns an integer step into concrete settings for one GPUImage filter of many possible types.
 * Each constructor overload accepts one filter type and records a fixed kind code. apply later
 * switches on that code, casts the shared filter field back to that type and feeds it values from
 * ValueAdjuster.interpolate, using a start and end chosen per filter. Because the overload picks
 * the code and kind is final, each cast in apply matches the filter handed to the constructor.
 * apply can be called any number of times, and each call overwrites the settings the previous one
 * wrote.
 */
package app.filter.adjust;

import android.opengl.Matrix;

import app.math.IntScaler;

import jp.co.cyberagent.android.gpuimage.filter.*;

public final class FilterParamAdjuster extends ValueAdjuster {

    /**
     * Set only by the constructors below, to one of 0–5 or 7–29. No overload assigns 6, and 29 is
     * handled by the default branch of apply.
     */
    public final int kind;

    /**
     * The codes need not follow declaration order. What matters is that each overload's code
     * matches the case in apply that casts to the same filter type.
     */
    public FilterParamAdjuster(GPUImageHueFilter filter) {
        super(filter);
        this.kind = 15;
    }

    public FilterParamAdjuster(GPUImage3x3TextureSamplingFilter filter) {
        super(filter);
        this.kind = 9;
    }

    public FilterParamAdjuster(GPUImageBilateralBlurFilter filter) {
        super(filter);
        this.kind = 0;
    }

    public FilterParamAdjuster(GPUImageLevelsFilter filter) {
        super(filter);
        this.kind = 16;
    }

    public FilterParamAdjuster(GPUImageBrightnessFilter filter) {
        super(filter);
        this.kind = 1;
    }

    public FilterParamAdjuster(GPUImageLuminanceThresholdFilter filter) {
        super(filter);
        this.kind = 17;
    }

    public FilterParamAdjuster(GPUImageBulgeDistortionFilter filter) {
        super(filter);
        this.kind = 2;
    }

    public FilterParamAdjuster(GPUImageMonochromeFilter filter) {
        super(filter);
        this.kind = 18;
    }

    public FilterParamAdjuster(GPUImageColorBalanceFilter filter) {
        super(filter);
        this.kind = 3;
    }

    public FilterParamAdjuster(GPUImagePixelationFilter filter) {
        super(filter);
        this.kind = 19;
    }

    public FilterParamAdjuster(GPUImageContrastFilter filter) {
        super(filter);
        this.kind = 4;
    }

    public FilterParamAdjuster(GPUImagePosterizeFilter filter) {
        super(filter);
        this.kind = 20;
    }

    public FilterParamAdjuster(GPUImageCrosshatchFilter filter) {
        super(filter);
        this.kind = 5;
    }

    public FilterParamAdjuster(GPUImageOpacityFilter filter) {
        super(filter);
        this.kind = 21;
    }

    public FilterParamAdjuster(GPUImageSaturationFilter filter) {
        super(filter);
        this.kind = 23;
    }

    public FilterParamAdjuster(GPUImageSepiaToneFilter filter) {
        super(filter);
        this.kind = 24;
    }

    public FilterParamAdjuster(GPUImageEmbossFilter filter) {
        super(filter);
        this.kind = 7;
    }

    public FilterParamAdjuster(GPUImageSharpenFilter filter) {
        super(filter);
        this.kind = 25;
    }

    public FilterParamAdjuster(GPUImageExposureFilter filter) {
        super(filter);
        this.kind = 8;
    }

    public FilterParamAdjuster(GPUImageSobelEdgeDetectionFilter filter) {
        super(filter);
        this.kind = 26;
    }

    public FilterParamAdjuster(GPUImageSolarizeFilter filter) {
        super(filter);
        this.kind = 27;
    }

    public FilterParamAdjuster(GPUImageSphereRefractionFilter filter) {
        super(filter);
        this.kind = 28;
    }

    public FilterParamAdjuster(GPUImageSwirlFilter filter) {
        super(filter);
        this.kind = 29;
    }

    public FilterParamAdjuster(GPUImageGammaFilter filter) {
        super(filter);
        this.kind = 10;
    }

    public FilterParamAdjuster(GPUImageDissolveBlendFilter filter) {
        super(filter);
        this.kind = 11;
    }

    public FilterParamAdjuster(GPUImageGlassSphereFilter filter) {
        super(filter);
        this.kind = 12;
    }

    public FilterParamAdjuster(GPUImageTransformFilter filter) {
        super(filter);
        this.kind = 22;
    }

    public FilterParamAdjuster(GPUImageHazeFilter filter) {
        super(filter);
        this.kind = 13;
    }

    public FilterParamAdjuster(GPUImageHighlightShadowFilter filter) {
        super(filter);
        this.kind = 14;
    }

    @Override
    public void apply(int step) {
        // A kind with no case of its own falls to default and is cast to the swirl type. Of the
        // codes the constructors set, only 29 gets there.
        switch (kind) {
            case 0: {
                GPUImageBilateralBlurFilter target = (GPUImageBilateralBlurFilter) this.filter;
                // Every interpolate call in this switch receives a start and an end, and
                // interpolate passes their difference as the span. Here that is a span of 15
                // starting from 0.
                target.setDistanceNormalizationFactor(ValueAdjuster.interpolate(step, 0.0f, 15.0f));
                return;
            }
            case 1: {
                GPUImageBrightnessFilter target = (GPUImageBrightnessFilter) this.filter;
                // A range centred on zero, with a span of 1.2 starting at -0.6.
                target.setBrightness(ValueAdjuster.interpolate(step, -0.6f, 0.6f));
                return;
            }
            case 2: {
                GPUImageBulgeDistortionFilter target = (GPUImageBulgeDistortionFilter) this.filter;
                target.setRadius(ValueAdjuster.interpolate(step, 0.0f, 1.0f));
                // Radius and scale take the same step with different ranges. They always move
                // together and cannot be set independently through this adjuster.
                target.setScale(ValueAdjuster.interpolate(step, -1.0f, 1.0f));
                return;
            }
            case 3: {
                GPUImageColorBalanceFilter target = (GPUImageColorBalanceFilter) this.filter;
                // Integer division thins the second and third steps. Step 50 yields steps 50, 25
                // and 16 for the three midtone entries, while step 1 yields 1, 0 and 0.
                target.setMidtones(new float[]{ValueAdjuster.interpolate(step, 0.0f, 1.0f), ValueAdjuster.interpolate(step / 2, 0.0f, 1.0f), ValueAdjuster.interpolate(step / 3, 0.0f, 1.0f)});
                return;
            }
            case 4: {
                GPUImageContrastFilter target = (GPUImageContrastFilter) this.filter;
                // A span of 1.2 starting at 0.4, so both ends of the range are above zero.
                target.setContrast(ValueAdjuster.interpolate(step, 0.4f, 1.6f));
                return;
            }
            case 5: {
                GPUImageCrosshatchFilter target = (GPUImageCrosshatchFilter) this.filter;
                target.setCrossHatchSpacing(ValueAdjuster.interpolate(step, 0.0f, 0.06f));
                // Spacing and line width share one step, and width's range is a tenth of spacing's
                // (0.006 against 0.06).
                target.setLineWidth(ValueAdjuster.interpolate(step, 0.0f, 0.006f));
                return;
            }
            case 7: {
                GPUImageEmbossFilter target = (GPUImageEmbossFilter) this.filter;
                target.setIntensity(ValueAdjuster.interpolate(step, 0.0f, 4.0f));
                return;
            }
            case 8: {
                GPUImageExposureFilter target = (GPUImageExposureFilter) this.filter;
                // A symmetric range: a span of 10 starting at -5.
                target.setExposure(ValueAdjuster.interpolate(step, -5.0f, 5.0f));
                return;
            }
            case 9: {
                GPUImage3x3TextureSamplingFilter target = (GPUImage3x3TextureSamplingFilter) this.filter;
                target.setLineSize(ValueAdjuster.interpolate(step, 0.0f, 5.0f));
                return;
            }
            case 10: {
                GPUImageGammaFilter target = (GPUImageGammaFilter) this.filter;
                target.setGamma(ValueAdjuster.interpolate(step, 0.0f, 3.0f));
                return;
            }
            case 11: {
                GPUImageDissolveBlendFilter target = (GPUImageDissolveBlendFilter) this.filter;
                // The same 0-to-1 range recurs in several later cases (glass sphere, threshold,
                // monochrome, opacity, solarize, sphere refraction).
                target.setMix(ValueAdjuster.interpolate(step, 0.0f, 1.0f));
                return;
            }
            case 12: {
                GPUImageGlassSphereFilter target = (GPUImageGlassSphereFilter) this.filter;
                target.setRadius(ValueAdjuster.interpolate(step, 0.0f, 1.0f));
                return;
            }
            case 13: {
                GPUImageHazeFilter target = (GPUImageHazeFilter) this.filter;
                target.setDistance(ValueAdjuster.interpolate(step, -0.3f, 0.3f));
                // Distance and slope receive identical values on every call, since they use the
                // same step and the same range.
                target.setSlope(ValueAdjuster.interpolate(step, -0.3f, 0.3f));
                return;
            }
            case 14: {
                GPUImageHighlightShadowFilter target = (GPUImageHighlightShadowFilter) this.filter;
                target.setShadows(ValueAdjuster.interpolate(step, 0.0f, 1.0f));
                // Shadows and highlights likewise always receive the same value.
                target.setHighlights(ValueAdjuster.interpolate(step, 0.0f, 1.0f));
                return;
            }
            case 15: {
                GPUImageHueFilter target = (GPUImageHueFilter) this.filter;
                // Starts at 0 with a span of 360, the widest range in this switch.
                target.setHue(ValueAdjuster.interpolate(step, 0.0f, 360.0f));
                return;
            }
            case 16: {
                GPUImageLevelsFilter target = (GPUImageLevelsFilter) this.filter;
                // Only the middle argument depends on the step. The first and last are pinned at 0
                // and 1 on every call.
                target.setMin(0.0f, ValueAdjuster.interpolate(step, 0.0f, 1.0f), 1.0f);
                return;
            }
            case 17: {
                GPUImageLuminanceThresholdFilter target = (GPUImageLuminanceThresholdFilter) this.filter;
                target.setThreshold(ValueAdjuster.interpolate(step, 0.0f, 1.0f));
                return;
            }
            case 18: {
                GPUImageMonochromeFilter target = (GPUImageMonochromeFilter) this.filter;
                target.setIntensity(ValueAdjuster.interpolate(step, 0.0f, 1.0f));
                return;
            }
            case 19: {
                GPUImagePixelationFilter target = (GPUImagePixelationFilter) this.filter;
                // Unlike most cases, the range starts at 1 rather than 0.
                target.setPixel(ValueAdjuster.interpolate(step, 1.0f, 100.0f));
                return;
            }
            case 20: {
                GPUImagePosterizeFilter target = (GPUImagePosterizeFilter) this.filter;
                // Goes through IntScaler instead of interpolate, with arguments 49, the step, 100
                // and 1, because setColorLevels takes an int.
                target.setColorLevels(IntScaler.scaleAndOffset(49, step, 100, 1));
                return;
            }
            case 21: {
                GPUImageOpacityFilter target = (GPUImageOpacityFilter) this.filter;
                target.setOpacity(ValueAdjuster.interpolate(step, 0.0f, 1.0f));
                return;
            }
            case 22: {
                // A fresh 16-float array on each call, which setRotateM fills from offset 0 as a
                // 4x4 rotation matrix.
                float[] rotation = new float[16];
                // The angle is computed in int arithmetic before it widens to float. Step 50 gives
                // 18000 / 100 = 180 degrees, and step 33 gives 11880 / 100 = 118, with the .8
                // truncated. The axis (0, 0, 1) makes this a rotation around z.
                Matrix.setRotateM(rotation, 0, (step * 360) / 100, 0.0f, 0.0f, 1.0f);
                GPUImageTransformFilter target = (GPUImageTransformFilter) this.filter;
                target.setTransform3D(rotation);
                return;
            }
            case 23: {
                GPUImageSaturationFilter target = (GPUImageSaturationFilter) this.filter;
                target.setSaturation(ValueAdjuster.interpolate(step, 0.0f, 2.0f));
                return;
            }
            case 24: {
                GPUImageSepiaToneFilter target = (GPUImageSepiaToneFilter) this.filter;
                target.setIntensity(ValueAdjuster.interpolate(step, 0.0f, 2.0f));
                return;
            }
            case 25: {
                GPUImageSharpenFilter target = (GPUImageSharpenFilter) this.filter;
                // Another symmetric range, with a span of 8 starting at -4.
                target.setSharpness(ValueAdjuster.interpolate(step, -4.0f, 4.0f));
                return;
            }
            case 26: {
                GPUImageSobelEdgeDetectionFilter target = (GPUImageSobelEdgeDetectionFilter) this.filter;
                ((GPUImage3x3TextureSamplingFilter) target.getFilters().get(1)).setLineSize(ValueAdjuster.interpolate(step, 0.0f, 5.0f));
                return;
            }
            case 27: {
                GPUImageSolarizeFilter target = (GPUImageSolarizeFilter) this.filter;
                target.setThreshold(ValueAdjuster.interpolate(step, 0.0f, 1.0f));
                return;
            }
            case 28: {
                GPUImageSphereRefractionFilter target = (GPUImageSphereRefractionFilter) this.filter;
                target.setRadius(ValueAdjuster.interpolate(step, 0.0f, 1.0f));
                return;
            }
            default: {
                // Reached by kind 29. The cast throws ClassCastException if the stored filter is
                // not a swirl filter.
                GPUImageSwirlFilter target = (GPUImageSwirlFilter) this.filter;
                target.setAngle(ValueAdjuster.interpolate(step, 0.0f, 2.0f));
                return;
            }
        }
    }
}
