/*
 * Passes transform gestures from a SnapLayerImageView back to the edit-background fragment. It
 * reacts when a transform ends by launching a state update.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import layer.LayerListener;

import ixvelio.app.remove.customview.layer.SnapLayerImageView;

public final class LayerCallbacks implements LayerListener {
    public final EditBackgroundFragment this$0;
    public final SnapLayerImageView $layerView;

    public LayerCallbacks(EditBackgroundFragment editBackgroundFragment, SnapLayerImageView snapLayerImageView) {
        this.this$0 = editBackgroundFragment;
        this.$layerView = snapLayerImageView;
    }

    /** A finished drag is stored in the editor state and becomes a history step (TransformUpdater). */
    @Override
    public void onTransformEnd() {
        // Runs in the fragment's lifecycle scope, so the update is cancelled with the fragment.
        // The layer view is handed over as is, and its transform is read when the coroutine runs,
        // not here.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this$0),
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                new TransformUpdater(this$0, $layerView, null));
    }
}
