/*
 * Scroll listener that reacts to a list coming to rest by launching a position-based coroutine, in
 * one of two modes picked by kind. Kind 0 serves a BaseListFragment with a grid list; any other
 * value serves a TemplateListFragment with a staggered list. onScrollStateChanged sets the
 * fragment's scrollPending flag when scrolling stops. Once that flag is set, onScrolled takes the
 * edge item in the scroll direction. When that item differs from the last one seen, it calls
 * c(null) on the fragment's previous pendingLoad job, launches a new coroutine for the position
 * and stores its Job in pendingLoad.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ui.binding.BackgroundGenerationConfirmBinding;

import ho.o0_2;
import kotlinx.coroutines.Job;

import base.ListOwner;

import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.melvovan.screen.home.list.LoadTemplatesCoroutine;
import ixvelio.app.remove.melvovan.screen.home.list.TemplateListFragment;
import androidx.lifecycle.LifecycleOwnerKt;

public final class GraphicScrollListener extends RecyclerView.OnScrollListener {
    public final int kind;
    public final ListOwner target;
    /**
     * Holds the last position acted on. It starts at -1, the value RecyclerView returns when no
     * item is completely visible, so such a scroll launches nothing the first time.
     */
    public int lastPosition;

    public GraphicScrollListener(ListOwner target, int kind) {
        this.kind = kind;
        this.target = target;
        this.lastPosition = -1;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                // State 0 is SCROLL_STATE_IDLE, so the flag is raised only when scrolling stops.
                // This listener only ever sets it to true.
                if (newState == 0) {
                    ((BaseListFragment) target).scrollPending = true;
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                if (newState == 0) {
                    ((TemplateListFragment) target).scrollPending = true;
                }
                break;
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                BaseListFragment fragment = (BaseListFragment) target;
                if (fragment.scrollPending) {
                    RecyclerView.LayoutManager layoutManager = fragment.getRecyclerView().getLayoutManager();
                    // Only a GridLayoutManager is used. With any other layout manager the cast
                    // yields null and the scroll is ignored.
                    LinearLayoutManager linearLayoutManager = layoutManager instanceof GridLayoutManager ? (GridLayoutManager) layoutManager : null;
                    if (linearLayoutManager != null) {
                        int position;
                        // When scrolling down (dy > 0) the last completely visible item is
                        // tracked, otherwise the first. Either call returns -1 when no item is
                        // fully visible.
                        if (dy > 0) {
                            position = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                        } else {
                            position = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                        }
                        // Acting only on a change avoids relaunching on every scroll frame. For
                        // example, 40 onScrolled calls that all report position 12 start just one
                        // coroutine.
                        if (lastPosition != position) {
                            lastPosition = position;
                            Job pending = fragment.pendingLoad;
                            if (pending != null) {
                                pending.c(null);
                            }
                            // Mask 3 leaves the context and start mode at their defaults, so the
                            // job runs in the fragment's lifecycle scope. Its Job is stored so the
                            // next change can call c(null) on it.
                            fragment.pendingLoad = BuildersKt.launch$default(LifecycleOwnerKt.getLifecycleScope(fragment), null, 0, new GraphicSelectCoroutine(position, fragment, null), 3);
                        }
                    }
                }
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                TemplateListFragment fragment_ = (TemplateListFragment) target;
                if (fragment_.scrollPending) {
                    BackgroundGenerationConfirmBinding binding = fragment_.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Only a StaggeredGridLayoutManager on the list is handled; with any other
                    // manager the scroll is ignored.
                    RecyclerView.LayoutManager layoutManager = ((EpoxyRecyclerView) binding.list).getLayoutManager();
                    StaggeredGridLayoutManager staggeredGridLayoutManager = layoutManager instanceof StaggeredGridLayoutManager ? (StaggeredGridLayoutManager) layoutManager : null;
                    if (staggeredGridLayoutManager != null) {
                        Integer n = null;
                        if (dy > 0) {
                            // Passing null lets the manager allocate a fresh array with one entry
                            // per span. The last entry is used in both directions: for two spans
                            // reporting [8, 9] the position is 9. An empty array ends the call.
                            int[] buffer = staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(null);
                            Intrinsics.checkNotNullExpressionValue(buffer, "findLastCompletelyVisibleItemPositions(...)");
                            if (buffer.length != 0) {
                                n = Integer.valueOf(buffer[buffer.length - 1]);
                            }
                            if (n == null) {
                                return;
                            }
                        } else {
                            int[] buffer = staggeredGridLayoutManager.findFirstCompletelyVisibleItemPositions(null);
                            Intrinsics.checkNotNullExpressionValue(buffer, "findFirstCompletelyVisibleItemPositions(...)");
                            if (buffer.length != 0) {
                                n = Integer.valueOf(buffer[buffer.length - 1]);
                            }
                            if (n == null) {
                                return;
                            }
                        }
                        // Applies the same change test as the grid mode to the chosen span entry.
                        if (lastPosition != (int) n) {
                            lastPosition = ((int) (Integer) n);
                            Job pending = fragment_.pendingLoad;
                            if (pending != null) {
                                pending.c(null);
                            }
                            // Mask 2 means the context argument o0_2.c is used while the start
                            // mode stays at its default. The new LoadTemplatesCoroutine receives
                            // the chosen position.
                            fragment_.pendingLoad = BuildersKt.launch$default(LifecycleOwnerKt.getLifecycleScope(fragment_), o0_2.c, 0, new LoadTemplatesCoroutine(fragment_, (int) ((Integer) n), null), 2);
                        }
                    }
                }
                break;
            }
        }
    }
}
