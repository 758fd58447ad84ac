package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic;

import dl.a0_2;

import graphicitems.CategoryItem;
import graphicitems.GraphicItemModel;

import ho.e0_2;

import java.util.Iterator;

import uj.q1_2;

/**
 * Syncs the category strip to the graphic item at the scrolled position.
 */
public final class GraphicSelectCoroutine extends jl.i_2 implements ql.n_2 {
    public final int scrolledPosition;
    public final BaseListFragment owner;

    public GraphicSelectCoroutine(int position, BaseListFragment owner, hl.f_2 continuation) {
        super(2, continuation);
        this.scrolledPosition = position;
        this.owner = owner;
    }

    @Override
    public final hl.f_2 create(Object value, hl.f_2 continuation) {
        // The incoming value is not kept; only the position and owner carry over.
        return new GraphicSelectCoroutine(this.scrolledPosition, this.owner, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((GraphicSelectCoroutine) create((e0_2) value, (hl.f_2) continuation)).invokeSuspend(a0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        il.a_2 coroutine_suspended = il.a_2.COROUTINE_SUSPENDED;
        sa.j_2.L(value);
        a0_2 unit = a0_2.a;
        int index = scrolledPosition;
        // The bounds check also rejects -1, which the layout manager returns when no item is fully
        // visible.
        if (index >= 0 && index < owner.getItemList().getItems().size()) {
            BaseListFragment fragment = owner;
            String group = ((GraphicItemModel) fragment.getItemList().getItems().get(index)).getCategory();
            // Linear search for the category whose id equals the item's category. With ids [a, b,
            // c] and category b, i is 1; with no match i is -1.
            int i = 0;
            Iterator iterator = fragment.getCategoryList().getItems().iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    i = -1;
                    break;
                }
                if (q1_2.f(((CategoryItem) iterator.next()).getId(), group)) {
                    break;
                }
                i++;
            }
            Integer position = new Integer(i);
            if (position.intValue() < 0) {
                position = null;
            }
            if (position != null) {
                i = position.intValue();
                CategoryItem category = (CategoryItem) fragment.getCategoryList().getItems().get(i);
                // Re-selecting the category that is already selected is skipped, which avoids a
                // redundant scroll.
                if (!q1_2.f(fragment.getCategoryList().getSelectedItem(), category)) {
                    fragment.getCategoryList().setSelectedItem(category);
                    fragment.getItemRecycler().scrollToPosition(i);
                    return unit;
                }
            }
        }
        return unit;
    }

}
