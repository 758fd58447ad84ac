package ixvelio.app.remove.screen.removebg.editbackground;

import layer.LayerListener;

import ixvelio.app.remove.customview.layer.SnapLayerImageView;

/**
 * Layer listener bound to one fragment and one layer view. Both are fixed at construction.
 */
public final class LayerCallbacks implements LayerListener {
    public final EditBackgroundFragment this$0;
    public final SnapLayerImageView $layerView;

    public LayerCallbacks(EditBackgroundFragment editBackgroundFragment, SnapLayerImageView snapLayerImageView) {
        this.this$0 = editBackgroundFragment;
        this.$layerView = snapLayerImageView;
    }
}
