/*
 * Property delegate that asks an Epoxy controller to rebuild its models whenever the delegated
 * property is assigned. ObservableProperty calls afterChange after each set, and every kind path
 * checks that the property is non-null and then calls requestModelBuild. The controller therefore
 * rebuilds on every assignment, even when the new value equals the old one.
 */
package ixvelio.app.remove.screen.preview.customview;

import com.airbnb.epoxy.EpoxyController;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

public final class ModelRebuildObserver<T> extends ObservableProperty<T> {
    public final int kind;
    public final EpoxyController controller;

    /**
     * The first argument becomes the property's initial value, and storing it does not call
     * afterChange, so construction requests no model build.
     */
    public ModelRebuildObserver(T serializable, EpoxyController controller, int kind) {
        super(serializable);
        this.kind = kind;
        this.controller = controller;
    }

    @Override // kotlin.properties.ObservableProperty
    public final void afterChange(KProperty property, Object oldValue, Object newValue) {
        int kind = this.kind;
        EpoxyController controller = this.controller;
        // Every branch does the same work, so kind selects no different behavior here.
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(property, "property");
                controller.requestModelBuild();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(property, "property");
                controller.requestModelBuild();
                return;
            case 2:
                Intrinsics.checkNotNullParameter(property, "property");
                controller.requestModelBuild();
                return;
            default:
                Intrinsics.checkNotNullParameter(property, "property");
                controller.requestModelBuild();
                return;
        }
    }
}
