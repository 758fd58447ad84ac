package ixvelio.app.remove.screen.photoeditor.stickers;

import com.airbnb.epoxy.EpoxyController;

import el.v_2;

import uj.q1_2;

import xl.u_2;

/**
 * kind only picks a switch branch, and every branch, including any value other than 0 or 1,
 * requests the same rebuild.
 */
public final class ControllerRebuildObserver extends tl.a_2 {
    public final int kind;
    public final StickerTabEpoxyController controller;

    public ControllerRebuildObserver(v_2 initialValue, StickerTabEpoxyController stickerTabEpoxyController, int kind) {
        super(initialValue);
        this.kind = kind;
        this.controller = stickerTabEpoxyController;
    }

    // Every observed property change rebuilds the controller's models
    @Override
    public final void afterChange(u_2 property, Object oldValue, Object newValue) {
        switch (this.kind) {
            case 0:
                q1_2.s(property, "property");
                EpoxyController epoxyController0 = this.controller;
                epoxyController0.requestModelBuild();
                break;
            case 1:
                q1_2.s(property, "property");
                EpoxyController epoxyController1 = this.controller;
                epoxyController1.requestModelBuild();
                break;
            default:
                q1_2.s(property, "property");
                EpoxyController epoxyController2 = this.controller;
                epoxyController2.requestModelBuild();
                break;
        }
    }
}
