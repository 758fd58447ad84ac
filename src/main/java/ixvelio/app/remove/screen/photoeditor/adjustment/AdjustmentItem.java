/*
 * An adjustment entry that passes an id, GPUImage filter, icon, title resource and value range to
 * FilterItem. Its second constructor fills the range from flag bits.
 */
package ixvelio.app.remove.screen.photoeditor.adjustment;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import ixvelio.app.remove.screen.photoeditor.filter.FilterItem;

public final class AdjustmentItem extends FilterItem {

    public AdjustmentItem(String id, GPUImageFilter adjustKind,
                          int icon, int titleRes,
                          float minValue, float maxValue, float currentValue) {
        super(id, adjustKind, icon, titleRes, minValue, maxValue, currentValue);
    }

    // Bits 0x10 and 0x20 of defaults select the default minimum and maximum values.
    public AdjustmentItem(String id, GPUImageFilter adjustKind, int icon, int titleRes,
                          float maxValue, int defaults) {
        // For example, defaults 0x30 gives -100 to 100 and ignores maxValue, while defaults 0
        // gives 0 to maxValue. Either way the current value starts at 0.
        super(id, adjustKind, icon, titleRes, (defaults & 0x10) != 0 ? -100.0F : 0.0F,
                (defaults & 0x20) != 0 ? 100.0F : maxValue, 0.0F);
    }
}
