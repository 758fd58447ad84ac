/*
 * Builder helpers for Epoxy model collectors. Each creates a fresh generated model, lets the
 * caller set its id and props in the initializer, and then adds it, so the props are set before
 * the collector receives the model.
 */
package ixvelio.app.remove.screen.photoeditor.text.input

import com.airbnb.epoxy.ModelCollector

fun ModelCollector.noneColorItemView(
    modelInitializer: NoneColorItemViewModel_.() -> Unit
) {
    val model = NoneColorItemViewModel_()
    modelInitializer.invoke(model)
    add(model)
}

fun ModelCollector.textAddColorItemView(
    modelInitializer: TextAddColorItemViewModel_.() -> Unit
) {
    val model = TextAddColorItemViewModel_()
    modelInitializer.invoke(model)
    add(model)
}

fun ModelCollector.textColorItemView(
    modelInitializer: TextColorItemViewModel_.() -> Unit
) {
    val model = TextColorItemViewModel_()
    modelInitializer.invoke(model)
    add(model)
}
