/*
 * Adapts Epoxy row clicks to VideoPickerController's static handlers, choosing the handler by the
 * action code given at construction. Code 0 goes to video items, 1 to banner items, and any other
 * value to action items. e passes the model, holder, clicked view and int argument through
 * unchanged, after casting the model and holder to that row's types.
 */
package ixvelio.app.remove.screen.video.picker;

import android.view.View;

import com.airbnb.epoxy.b1_2;
import com.airbnb.epoxy.h0_2;

import models.ActionItemHolder;
import models.ActionItemModel;
import models.BannerItemHolder;
import models.BannerItemModel;
import models.VideoItemHolder;
import models.VideoItemModel;

public final class VideoPickerEpoxyClickListener implements b1_2 {
    public final int action;
    public final VideoPickerController controller;

    public VideoPickerEpoxyClickListener(VideoPickerController videoPickerController, int action) {
        this.action = action;
        this.controller = videoPickerController;
    }

    @Override
    public final void e(h0_2 model, Object parent, View view, int i) {
        switch (action) {
            case 0:
                VideoPickerController.onVideoItemClick(this.controller, (VideoItemModel) model, (VideoItemHolder) parent, view, i);
                break;
            case 1:
                VideoPickerController.onBannerItemClick(this.controller, (BannerItemModel) model, (BannerItemHolder) parent, view, i);
                break;
            // Every code other than 0 or 1 reaches onActionItemClick; a model or holder of another
            // row type fails the casts with ClassCastException.
            default:
                VideoPickerController.onActionItemClick(this.controller, (ActionItemModel) model, (ActionItemHolder) parent, view, i);
        }
    }
}
