/*
 * Applies one int value to a GPUImage filter in the same way as FilterAdjustment: each constructor
 * overload stores a type code, and applyValue switches on it and casts the filter back to that
 * type. The four constructors set codes 0 to 3, and code 3, white balance, is handled by the
 * default branch.
 */
package ixvelio.app.remove.norvitra.screen.editor.preview.adjust;

import jp.co.cyberagent.android.gpuimage.filter.*;

import kotlin.jvm.internal.Intrinsics;

public final class KernelAdjustment extends BaseAdjustment {
    // Set by the constructor that was used; selects the branch in applyValue.
    public final int filterType;

    public KernelAdjustment(GPUImage3x3ConvolutionFilter filter) {
        super(filter);
        filterType = 0;
        Intrinsics.checkNotNullParameter(filter, "filter");
    }


    public KernelAdjustment(GPUImageVibranceFilter filter) {
        super(filter);
        filterType = 2;
        Intrinsics.checkNotNullParameter(filter, "filter");
    }

    public KernelAdjustment(GPUImageWhiteBalanceFilter filter) {
        super(filter);
        filterType = 3;
        Intrinsics.checkNotNullParameter(filter, "filter");
    }

    public KernelAdjustment(GPUImageThresholdEdgeDetectionFilter filter) {
        super(filter);
        filterType = 1;
        Intrinsics.checkNotNullParameter(filter, "filter");
    }

    @Override
    public final void applyValue(int value) {
        switch (filterType) {
            case 0:
                GPUImage3x3ConvolutionFilter kernelFilter = (GPUImage3x3ConvolutionFilter) filter;
                // The kernel is a fixed array and value is never read, so every value sets the
                // same nine weights.
                float[] sobel = new float[]{-1, 0, 1, -2, 0, 2, -1, 0, 1};
                kernelFilter.setConvolutionKernel(sobel);
                break;

            case 1:
                GPUImageThresholdEdgeDetectionFilter groupFilter = (GPUImageThresholdEdgeDetectionFilter) filter;


                // Element 1 of the group's list must pass both this cast and the threshold cast below.
                float scaled = scale(value, 0, 5);
                ((GPUImage3x3TextureSamplingFilter) groupFilter.getFilters().get(1)).setLineSize(scaled);


                // The threshold stays at 0.9 whatever the value; only the line size follows the
                // slider.
                float fixedValue = 0.9f;

                GPUImageSobelThresholdFilter secondFilter = (GPUImageSobelThresholdFilter) groupFilter.getFilters().get(1);
                secondFilter.setThreshold(fixedValue);
                break;
            case 2:
                GPUImageVibranceFilter signedFilter = (GPUImageVibranceFilter) filter;
                // scale gets ends -1.2 and 1.2, so vibrance can be set below zero.
                float signedValue = scale(value, -1.2f, 1.2f);
                signedFilter.setVibrance(signedValue);
                break;
            default:
                GPUImageWhiteBalanceFilter wideRangeFilter = (GPUImageWhiteBalanceFilter) filter;

                // Temperature uses ends 0 and 10000, a far wider range than any other branch.
                float wideValue = scale(value, 0f, 10000f);
                wideRangeFilter.setTemperature(wideValue);
                break;
        }
    }


}
