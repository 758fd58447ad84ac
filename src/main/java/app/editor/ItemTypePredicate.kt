/*
 * Tests an item by a fixed variant: whether it is a layer view, a layer drawable, or a visible
 * view.
 */
package app.editor

import android.view.View
import app.layer.LayerDrawable
import app.layer.LayerWrapperView

class ItemTypePredicate(private val variant: Int) {
    companion object {
        val IMAGE_PREDICATE = ItemTypePredicate(0)
        val BACKGROUND_PREDICATE = ItemTypePredicate(1)
        val VISIBLE_PREDICATE = ItemTypePredicate(2)
        val DEFAULT_PREDICATE = ItemTypePredicate(3)
    }

    operator fun invoke(item: Any?): Boolean {
        // Any variant above 2, including DEFAULT_PREDICATE's 3, falls back to the LayerWrapperView
        // test.
        return when (variant) {
            0 -> item is LayerWrapperView
            1 -> item is LayerDrawable
            // Variant 2 needs a View item, because the unchecked cast throws for null or any other
            // type.
            2 -> (item as View).visibility == View.VISIBLE
            else -> item is LayerWrapperView
        }
    }
}
