/*
 * Maps a progress value onto one of four GPUImage filters, chosen by the type code that the
 * constructor records, the same way AdjustmentParamController does. applyProgress casts the stored
 * filter back to the constructor's class. The convolution case ignores progress and installs a
 * fixed kernel on every call.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.adjustment;

import jp.co.cyberagent.android.gpuimage.filter.*;

public final class KernelAdjustmentController extends AdjustmentController {
    public final int type;

    @Override
    public final void applyProgress(int progress) {
        int i = this.type;
        GPUImageFilter adjustKind = this.filter;
        switch (i) {
            case 0: {
                // Fixed 3x3 kernel, independent of progress
                GPUImage3x3ConvolutionFilter filter = (GPUImage3x3ConvolutionFilter) adjustKind;
                filter.setConvolutionKernel(new float[]{-1.0f, 0.0f, 1.0f, -2.0f, 0.0f, 2.0f, -1.0f, 0.0f, 1.0f});
                return;
            }
            case 1: {
                GPUImageThresholdEdgeDetectionFilter filter = (GPUImageThresholdEdgeDetectionFilter) adjustKind;
                // Line size from 0 to 5 follows progress on the child filter at index 1. The
                // threshold on that same child is fixed at 0.9 whatever the progress.
                float value = AdjustmentController.mapProgress(progress, 0.0f, 5.0f);
                ((GPUImage3x3TextureSamplingFilter) filter.getFilters().get(1)).setLineSize(value);
                GPUImageSobelThresholdFilter secondFilter = (GPUImageSobelThresholdFilter) filter.getFilters().get(1);
                secondFilter.setThreshold(0.9f);
                return;
            }
            case 2:
                ((GPUImageVibranceFilter) adjustKind).setVibrance(AdjustmentController.mapProgress(progress, -1.2f, 1.2f));
                return;
            default:
                ((GPUImageWhiteBalanceFilter) adjustKind).setTemperature(AdjustmentController.mapProgress(progress, 0.0f, 10000.0f));
                return;
        }
    }

    public KernelAdjustmentController(GPUImage3x3ConvolutionFilter filter) {
        super(filter);
        this.type = 0;
    }

    public KernelAdjustmentController(GPUImageThresholdEdgeDetectionFilter filter) {
        super(filter);
        this.type = 1;
    }

    public KernelAdjustmentController(GPUImageVibranceFilter filter) {
        super(filter);
        this.type = 2;
    }

    public KernelAdjustmentController(GPUImageWhiteBalanceFilter filter) {
        super(filter);
        this.type = 3;
    }
}
