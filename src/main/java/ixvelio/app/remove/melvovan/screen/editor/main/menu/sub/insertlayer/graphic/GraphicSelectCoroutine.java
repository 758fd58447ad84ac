/*
 * A coroutine body that maps a scrolled item position to a category selection on a
 * BaseListFragment. It reads the category of the item at that position and finds the first entry
 * in the category list with a matching id. If that category is not already selected, it selects it
 * and scrolls getItemRecycler() to the category's index. It never suspends and always completes
 * with Unit. create ignores the scope value.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic;

import kotlin.Unit;

import ixvelio.app.remove.melvovan.data.editor.ImageGraphicCategory;
import ixvelio.app.remove.melvovan.data.editor.ImageGraphicShape;

import kotlinx.coroutines.CoroutineScope;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class GraphicSelectCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int scrolledPosition;
    public final BaseListFragment owner;

    public GraphicSelectCoroutine(int position, BaseListFragment owner, Continuation continuation) {
        super(2, continuation);
        this.scrolledPosition = position;
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new GraphicSelectCoroutine(this.scrolledPosition, this.owner, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((GraphicSelectCoroutine) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(value);
        Unit unit = Unit.INSTANCE;
        int index = scrolledPosition;
        // Out-of-range positions do nothing, including the -1 that GraphicScrollListener passes
        // when no item was completely visible.
        if (index >= 0 && index < owner.getItemList().getItems().size()) {
            BaseListFragment fragment = owner;
            // The item is read as an ImageGraphicShape, and its category string is the key matched
            // against category ids.
            String group = ((ImageGraphicShape) fragment.getItemList().getItems().get(index)).getCategory();
            int i = 0;
            Iterator iterator = fragment.getCategoryList().getItems().iterator();
            // A linear search for the first category whose id equals the key, compared null-safely
            // with Intrinsics.areEqual. Running off the end sets i to -1. For example, ids [a, b,
            // c] with key b stop at i = 1.
            while (true) {
                if (!iterator.hasNext()) {
                    i = -1;
                    break;
                }
                if (Intrinsics.areEqual(((ImageGraphicCategory) iterator.next()).getId(), group)) {
                    break;
                }
                i++;
            }
            // Turning -1 into null means that when no category matches, both the selection and the
            // scroll stay untouched.
            Integer position = new Integer(i);
            if (position.intValue() < 0) {
                position = null;
            }
            if (position != null) {
                i = position.intValue();
                ImageGraphicCategory category = (ImageGraphicCategory) fragment.getCategoryList().getItems().get(i);
                // Skipping an already selected category keeps repeated positions within one
                // category from scrolling the list again.
                if (!Intrinsics.areEqual(fragment.getCategoryList().getSelectedItem(), category)) {
                    fragment.getCategoryList().setSelectedItem(category);
                    fragment.getItemRecycler().scrollToPosition(i);
                    return unit;
                }
            }
        }
        return unit;
    }

}
