/*
 * Kotlin observable property delegate that asks an Epoxy filter-menu controller to rebuild its
 * models after each assignment to the observed property.
 */
package ixvelio.app.remove.screen.preview.customview;

import java.io.Serializable;

import kotlin.properties.ObservableProperty;

import kotlin.reflect.KProperty;

public final class FilterMenuPropertyObserver extends ObservableProperty<Object> {
  public final int index;
  public final EditorFilterMenuEpoxyController controller;

  public FilterMenuPropertyObserver(
      Serializable initialValue, EditorFilterMenuEpoxyController controller, int index) {
    super(initialValue);
    this.index = index;
    this.controller = controller;
  }

  @Override
  public final void afterChange(KProperty<?> property, Object oldValue, Object newValue) {
    int index = this.index;
    EditorFilterMenuEpoxyController controller;

    // Every index branch does the same thing, so the index does not change behavior. Any new
    // value, even one equal to the old value, schedules a model build.
    switch (index) {
      case 0:
        controller = this.controller;
        controller.requestModelBuild();
        break;
      case 1:
        controller = this.controller;
        controller.requestModelBuild();
        break;
      case 2:
        controller = this.controller;
        controller.requestModelBuild();
        break;
      case 3:
        controller = this.controller;
        controller.requestModelBuild();
        break;
      default:
        controller = this.controller;
        controller.requestModelBuild();
        break;
    }
  }
}
