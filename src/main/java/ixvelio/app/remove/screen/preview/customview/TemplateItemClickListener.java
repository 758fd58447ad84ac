/*
 * Click listener tied to one template item and its position, which forwards each click to a static
 * handler on TemplateEpoxyController. Kind 0 routes to onTemplateItemClick, and any other value
 * routes to onTemplateItemAltClick. Both handlers receive the controller, the item, the position
 * and the clicked view.
 */
package ixvelio.app.remove.screen.preview.customview;

import android.view.View;

import ixvelio.app.remove.melvovan.screen.home.list.TemplateItem;

public final class TemplateItemClickListener implements View.OnClickListener {
    public final int kind;
    public final TemplateEpoxyController controller;
    public final TemplateItem item;
    public final int position;

    /**
     * The position is captured when the listener is built, so it keeps that value even if the list
     * changes later.
     */
    public TemplateItemClickListener(TemplateEpoxyController controller, TemplateItem templateItem, int position, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.item = templateItem;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        TemplateEpoxyController controller = this.controller;
        int position = this.position;
        TemplateItem item = this.item;
        switch (kind) {
            case 0:
                TemplateEpoxyController.onTemplateItemClick(controller, item, position, view);
                return;
            default:
                TemplateEpoxyController.onTemplateItemAltClick(controller, item, position, view);
                return;
        }
    }
}
