/*
 * Smooth scroller that stops with the target item at the start edge on both axes, instead of
 * scrolling the shortest distance.
 */
package ixvelio.app.remove.screen.preview.customview;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class NonScrollingLayoutManager extends LinearSmoothScroller {
    @Override // androidx.recyclerview.widget.LinearSmoothScroller
    public final int getHorizontalSnapPreference() {
        // -1 is LinearSmoothScroller.SNAP_TO_START, which lines the target's leading edge up with
        // the parent's leading edge.
        return -1;
    }

    @Override // androidx.recyclerview.widget.LinearSmoothScroller
    public final int getVerticalSnapPreference() {
        return -1;
    }

    public NonScrollingLayoutManager(Context context) {
        super(context);
    }
}
