/*
 * Kotlin property delegate that ties a value held by a StickerTabEpoxyController to that
 * controller's model building. ObservableProperty stores the initial value and calls afterChange
 * after each assignment. afterChange then requests a model build, so the controller's list follows
 * the new value without a separate call.
 */
package ixvelio.app.remove.screen.photoeditor.stickers;

import com.airbnb.epoxy.EpoxyController;

import kotlin.jvm.internal.Intrinsics;

import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

public final class ControllerRebuildObserver<T> extends ObservableProperty<T> {
    /**
     * Picks a branch in afterChange; the branches have identical bodies.
     */
    public final int kind;
    public final StickerTabEpoxyController controller;

    public ControllerRebuildObserver(T initialValue, StickerTabEpoxyController stickerTabEpoxyController, int kind) {
        super(initialValue);
        this.kind = kind;
        this.controller = stickerTabEpoxyController;
    }

    // Every observed property change rebuilds the controller's models
    @Override
    public final void afterChange(KProperty<?> property, T oldValue, T newValue) {
        // Every kind value takes the same steps: null-check the property, then call
        // requestModelBuild on the controller.
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(property, "property");
                EpoxyController epoxyController0 = this.controller;
                epoxyController0.requestModelBuild();
                break;
            case 1:
                Intrinsics.checkNotNullParameter(property, "property");
                EpoxyController epoxyController1 = this.controller;
                epoxyController1.requestModelBuild();
                break;
            default:
                Intrinsics.checkNotNullParameter(property, "property");
                EpoxyController epoxyController2 = this.controller;
                epoxyController2.requestModelBuild();
                break;
        }
    }
}
