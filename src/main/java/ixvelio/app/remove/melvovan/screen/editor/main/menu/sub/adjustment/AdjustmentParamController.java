/*
 * Turns a progress value into parameters of one GPUImage filter. Each constructor takes one filter
 * class, hands it to the AdjustmentController base, which keeps it in filter, and records a
 * matching type code. applyProgress switches on that code, casts filter back to the same class and
 * calls its setters. Most cases pass a lower and an upper bound to
 * AdjustmentController.mapProgress, so each bound pair sets that parameter's range. The code and
 * the filter's class must match, or the cast in applyProgress throws ClassCastException.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.adjustment;


import app.math.IntScaler;

import android.opengl.Matrix;

import jp.co.cyberagent.android.gpuimage.filter.*;

public final class AdjustmentParamController extends AdjustmentController {
    // Selects which filter the constructor received and thus which parameters applyProgress drives
    public final int type;

    /**
     * The hue filter gets code 15. The constructors are not in code order, so find a code by the
     * value each one assigns.
     */
    public AdjustmentParamController(GPUImageHueFilter filter) {
        super(filter);
        this.type = 15;
    }

    @Override
    public final void applyProgress(int i) {
        // The default branch serves code 29, the swirl filter. Any code without a case would also
        // land there and fail that cast.
        int i2 = this.type;
        GPUImageFilter adjustKind = this.filter;
        switch (i2) {
            case 0: {
                GPUImageBilateralBlurFilter filter = (GPUImageBilateralBlurFilter) adjustKind;
                // Distance normalization ranges from 0 to 15.
                filter.setDistanceNormalizationFactor(AdjustmentController.mapProgress(i, 0.0f, 15.0f));
                return;
            }
            case 1: {
                GPUImageBrightnessFilter filter = (GPUImageBrightnessFilter) adjustKind;
                // Symmetric range from -1 to 1, so a middle progress value can leave brightness
                // neutral.
                filter.setBrightness(AdjustmentController.mapProgress(i, -1.0f, 1.0f));
                return;
            }
            case 2: {
                GPUImageBulgeDistortionFilter filter = (GPUImageBulgeDistortionFilter) adjustKind;
                filter.setRadius(AdjustmentController.mapProgress(i, 0.0f, 1.0f));
                // Radius and scale follow the same progress, over the ranges 0..1 and -1..1.
                filter.setScale(AdjustmentController.mapProgress(i, -1.0f, 1.0f));
                return;
            }
            case 3: {
                GPUImageColorBalanceFilter filter = (GPUImageColorBalanceFilter) adjustKind;
                // Integer division makes the three midtone channels move at different rates. For
                // example, progress 60 passes 60, 30 and 20 to mapProgress.
                filter.setMidtones(new float[]{AdjustmentController.mapProgress(i, 0.0f, 1.0f), AdjustmentController.mapProgress(i / 2, 0.0f, 1.0f), AdjustmentController.mapProgress(i / 3, 0.0f, 1.0f)});
                return;
            }
            case 4: {
                GPUImageContrastFilter filter = (GPUImageContrastFilter) adjustKind;
                filter.setContrast(AdjustmentController.mapProgress(i, 0.0f, 2.0f));
                return;
            }
            case 5: {
                GPUImageCrosshatchFilter filter = (GPUImageCrosshatchFilter) adjustKind;
                // Spacing and line width share one progress value. The upper bound for width is a
                // tenth of the one for spacing.
                filter.setCrossHatchSpacing(AdjustmentController.mapProgress(i, 0.0f, 0.06f));
                filter.setLineWidth(AdjustmentController.mapProgress(i, 0.0f, 0.006f));
                return;
            }
            case 7:
                ((GPUImageEmbossFilter) adjustKind).setIntensity(AdjustmentController.mapProgress(i, 0.0f, 4.0f));
                return;
            case 8: {
                GPUImageExposureFilter filter = (GPUImageExposureFilter) adjustKind;
                // Symmetric range from -10 to 10, unlike most cases, which start at 0.
                filter.setExposure(AdjustmentController.mapProgress(i, -10.0f, 10.0f));
                return;
            }
            case 9:
                ((GPUImage3x3TextureSamplingFilter) adjustKind).setLineSize(AdjustmentController.mapProgress(i, 0.0f, 5.0f));
                return;
            case 10: {
                GPUImageGammaFilter filter = (GPUImageGammaFilter) adjustKind;
                filter.setGamma(AdjustmentController.mapProgress(i, 0.0f, 3.0f));
                return;
            }
            case 11:
                ((GPUImageDissolveBlendFilter) adjustKind).setMix(AdjustmentController.mapProgress(i, 0.0f, 1.0f));
                return;
            case 12: {
                GPUImageGlassSphereFilter filter = (GPUImageGlassSphereFilter) adjustKind;
                filter.setRadius(AdjustmentController.mapProgress(i, 0.0f, 1.0f));
                return;
            }
            case 13: {
                GPUImageHazeFilter filter = (GPUImageHazeFilter) adjustKind;
                // Distance and slope get the same value from the same range of -0.3 to 0.3.
                filter.setDistance(AdjustmentController.mapProgress(i, -0.3f, 0.3f));
                filter.setSlope(AdjustmentController.mapProgress(i, -0.3f, 0.3f));
                return;
            }
            case 14: {
                GPUImageHighlightShadowFilter filter = (GPUImageHighlightShadowFilter) adjustKind;
                // Shadows and highlights always move together.
                filter.setShadows(AdjustmentController.mapProgress(i, 0.0f, 1.0f));
                filter.setHighlights(AdjustmentController.mapProgress(i, 0.0f, 1.0f));
                return;
            }
            case 15:
                ((GPUImageHueFilter) adjustKind).setHue(AdjustmentController.mapProgress(i, 0.0f, 360.0f));
                return;
            case 16:
                ((GPUImageLevelsFilter) adjustKind).setMin(0.0f, AdjustmentController.mapProgress(i, 0.0f, 1.0f), 1.0f);
                return;
            case 17: {
                GPUImageLuminanceThresholdFilter filter = (GPUImageLuminanceThresholdFilter) adjustKind;
                filter.setThreshold(AdjustmentController.mapProgress(i, 0.0f, 1.0f));
                return;
            }
            case 18: {
                GPUImageMonochromeFilter filter = (GPUImageMonochromeFilter) adjustKind;
                filter.setIntensity(AdjustmentController.mapProgress(i, 0.0f, 1.0f));
                return;
            }
            case 19: {
                GPUImagePixelationFilter filter = (GPUImagePixelationFilter) adjustKind;
                // The range starts at 1 rather than 0.
                filter.setPixel(AdjustmentController.mapProgress(i, 1.0f, 100.0f));
                return;
            }
            case 20: {
                GPUImagePosterizeFilter filter = (GPUImagePosterizeFilter) adjustKind;
                // The number of color levels is an int, so it is computed by IntScaler from 49,
                // the progress, 100 and 1 rather than by mapProgress.
                filter.setColorLevels(IntScaler.scaleAndOffset(49, i, 100, 1));
                return;
            }
            case 21: {
                GPUImageOpacityFilter filter = (GPUImageOpacityFilter) adjustKind;
                filter.setOpacity(AdjustmentController.mapProgress(i, 0.0f, 1.0f));
                return;
            }
            case 22: {
                // Rotation around the z axis, progress 0..100 mapped to 0..360 degrees
                float[] fArr = new float[16];
                // The angle is computed in integer arithmetic before it becomes a float. Progress
                // 50 gives 180 degrees, while progress 1 gives 360/100 = 3 and drops the fraction.
                // A fresh 16-element matrix is built on each call, so no rotation carries over
                // between calls.
                Matrix.setRotateM(fArr, 0, i * 360 / 100, 0.0f, 0.0f, 1.0f);
                GPUImageTransformFilter filter = (GPUImageTransformFilter) adjustKind;
                filter.setTransform3D(fArr);
                return;
            }
            case 23: {
                GPUImageSaturationFilter filter = (GPUImageSaturationFilter) adjustKind;
                filter.setSaturation(AdjustmentController.mapProgress(i, 0.0f, 2.0f));
                return;
            }
            case 24: {
                GPUImageSepiaToneFilter filter = (GPUImageSepiaToneFilter) adjustKind;
                filter.setIntensity(AdjustmentController.mapProgress(i, 0.0f, 2.0f));
                return;
            }
            case 25: {
                GPUImageSharpenFilter filter = (GPUImageSharpenFilter) adjustKind;
                // Symmetric range from -4 to 4.
                filter.setSharpness(AdjustmentController.mapProgress(i, -4.0f, 4.0f));
                return;
            }
            case 26: {
                GPUImageSobelEdgeDetectionFilter filter = (GPUImageSobelEdgeDetectionFilter) adjustKind;
                ((GPUImage3x3TextureSamplingFilter) filter.getFilters().get(1)).setLineSize(AdjustmentController.mapProgress(i, 0.0f, 5.0f));
                return;
            }
            case 27: {
                GPUImageSolarizeFilter filter = (GPUImageSolarizeFilter) adjustKind;
                filter.setThreshold(AdjustmentController.mapProgress(i, 0.0f, 1.0f));
                return;
            }
            case 28: {
                GPUImageSphereRefractionFilter filter = (GPUImageSphereRefractionFilter) adjustKind;
                filter.setRadius(AdjustmentController.mapProgress(i, 0.0f, 1.0f));
                return;
            }
            default: {
                GPUImageSwirlFilter filter = (GPUImageSwirlFilter) adjustKind;
                // Code 29. The angle ranges from 0 to 2.
                filter.setAngle(AdjustmentController.mapProgress(i, 0.0f, 2.0f));
                return;
            }
        }
    }

    public AdjustmentParamController(GPUImageBilateralBlurFilter filter) {
        super(filter);
        this.type = 0;
    }

    public AdjustmentParamController(GPUImageBrightnessFilter filter) {
        super(filter);
        this.type = 1;
    }

    public AdjustmentParamController(GPUImageBulgeDistortionFilter filter) {
        super(filter);
        this.type = 2;
    }

    public AdjustmentParamController(GPUImageColorBalanceFilter filter) {
        super(filter);
        this.type = 3;
    }

    public AdjustmentParamController(GPUImageContrastFilter filter) {
        super(filter);
        this.type = 4;
    }

    public AdjustmentParamController(GPUImageCrosshatchFilter filter) {
        super(filter);
        this.type = 5;
    }

    public AdjustmentParamController(GPUImageEmbossFilter filter) {
        super(filter);
        this.type = 7;
    }

    public AdjustmentParamController(GPUImageExposureFilter filter) {
        super(filter);
        this.type = 8;
    }

    public AdjustmentParamController(GPUImage3x3TextureSamplingFilter filter) {
        super(filter);
        this.type = 9;
    }

    public AdjustmentParamController(GPUImageGammaFilter filter) {
        super(filter);
        this.type = 10;
    }

    public AdjustmentParamController(GPUImageDissolveBlendFilter filter) {
        super(filter);
        this.type = 11;
    }

    public AdjustmentParamController(GPUImageGlassSphereFilter filter) {
        super(filter);
        this.type = 12;
    }

    public AdjustmentParamController(GPUImageHazeFilter filter) {
        super(filter);
        this.type = 13;
    }

    public AdjustmentParamController(GPUImageHighlightShadowFilter filter) {
        super(filter);
        this.type = 14;
    }

    public AdjustmentParamController(GPUImageLevelsFilter filter) {
        super(filter);
        this.type = 16;
    }

    public AdjustmentParamController(GPUImageLuminanceThresholdFilter filter) {
        super(filter);
        this.type = 17;
    }

    public AdjustmentParamController(GPUImageMonochromeFilter filter) {
        super(filter);
        this.type = 18;
    }

    public AdjustmentParamController(GPUImagePixelationFilter filter) {
        super(filter);
        this.type = 19;
    }

    public AdjustmentParamController(GPUImagePosterizeFilter filter) {
        super(filter);
        this.type = 20;
    }

    public AdjustmentParamController(GPUImageOpacityFilter filter) {
        super(filter);
        this.type = 21;
    }

    public AdjustmentParamController(GPUImageSaturationFilter filter) {
        super(filter);
        this.type = 23;
    }

    public AdjustmentParamController(GPUImageSepiaToneFilter filter) {
        super(filter);
        this.type = 24;
    }

    public AdjustmentParamController(GPUImageSharpenFilter filter) {
        super(filter);
        this.type = 25;
    }

    public AdjustmentParamController(GPUImageSobelEdgeDetectionFilter filter) {
        super(filter);
        this.type = 26;
    }

    public AdjustmentParamController(GPUImageSolarizeFilter filter) {
        super(filter);
        this.type = 27;
    }

    public AdjustmentParamController(GPUImageSphereRefractionFilter filter) {
        super(filter);
        this.type = 28;
    }

    public AdjustmentParamController(GPUImageSwirlFilter filter) {
        super(filter);
        this.type = 29;
    }

    /**
     * The transform filter maps to code 22, although its constructor comes last.
     */
    public AdjustmentParamController(GPUImageTransformFilter filter) {
        super(filter);
        this.type = 22;
    }
}
