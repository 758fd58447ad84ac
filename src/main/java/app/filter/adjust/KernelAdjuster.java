/*
 * Adjusts four more filter types using the same pattern as FilterParamAdjuster. Each constructor
 * overload fixes a kind code (0 to 3), and apply switches on that code and casts the shared filter
 * back to the matching type.
 */
package app.filter.adjust;

import jp.co.cyberagent.android.gpuimage.filter.*;

public final class KernelAdjuster extends ValueAdjuster {

    public final int kind;

    public KernelAdjuster(GPUImageVibranceFilter filter) {
        super(filter);
        this.kind = 2;
    }

    public KernelAdjuster(GPUImage3x3ConvolutionFilter filter) {
        super(filter);
        this.kind = 0;
    }

    public KernelAdjuster(GPUImageWhiteBalanceFilter filter) {
        super(filter);
        this.kind = 3;
    }

    public KernelAdjuster(GPUImageThresholdEdgeDetectionFilter filter) {
        super(filter);
        this.kind = 1;
    }

    @Override
    public void apply(int step) {
        switch (kind) {
            case 0: {
                GPUImage3x3ConvolutionFilter target = (GPUImage3x3ConvolutionFilter) this.filter;
                // This branch ignores the step. Every call installs the same nine kernel values.
                target.setConvolutionKernel(new float[]{-1.0f, 0.0f, 1.0f, -2.0f, 0.0f, 2.0f, -1.0f, 0.0f, 1.0f});
                return;
            }
            case 1: {
                GPUImageThresholdEdgeDetectionFilter target = (GPUImageThresholdEdgeDetectionFilter) this.filter;
                ((GPUImage3x3TextureSamplingFilter) target.getFilters().get(1)).setLineSize(ValueAdjuster.interpolate(step, 0.0f, 5.0f));
                GPUImageSobelThresholdFilter second = (GPUImageSobelThresholdFilter) target.getFilters().get(1);
                second.setThreshold(0.9f);
                return;
            }
            case 2:
                ((GPUImageVibranceFilter) this.filter).setVibrance(ValueAdjuster.interpolate(step, -1.2f, 1.2f));
                return;
            default:
                ((GPUImageWhiteBalanceFilter) this.filter).setTemperature(ValueAdjuster.interpolate(step, 2000.0f, 8000.0f));
                return;
        }
    }
}
