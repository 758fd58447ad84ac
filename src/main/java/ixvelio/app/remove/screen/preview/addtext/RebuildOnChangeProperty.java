/*
 * Kotlin observable property delegate that asks its FontEpoxyController to rebuild its models
 * after every assignment. Cases 0, 1 and the default branch all make the same call, so the
 * $r8$classId chosen at construction does not change behaviour.
 */
package ixvelio.app.remove.screen.preview.addtext;

import kotlin.properties.ObservableProperty;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;



public final class RebuildOnChangeProperty extends ObservableProperty {
    public final int $r8$classId;
    public final FontEpoxyController controller;

    public RebuildOnChangeProperty(Object nullValue, FontEpoxyController fontEpoxyController, int i) {
        super(nullValue);
        this.$r8$classId = i;
        this.controller = fontEpoxyController;
    }

    @Override // properties.ObservableProperty
    public final void afterChange(KProperty property, Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                Intrinsics.checkNotNullParameter(property, "property");
                // ObservableProperty calls afterChange after storing the new value without
                // comparing it to the old one, so even assigning an equal value requests a model
                // build.
                this.controller.requestModelBuild();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(property, "property");
                this.controller.requestModelBuild();
                return;
            default:
                Intrinsics.checkNotNullParameter(property, "property");
                this.controller.requestModelBuild();
                return;
        }
    }
}
