/*
 * Applies one edit, picked by kind, to the models list of an EpoxyModelBuffer when invoked. Each
 * branch calls checkNotReadOnly before the edit and onChanged after it. Any kind other than 0, 1
 * or 2 falls through to removal.
 */
package q8

class EpoxyBufferMutation (
    val owner: EpoxyModelBuffer,
    val index: Int,
    val count: Int,
    val kind: Int
) : () -> Unit {
    override fun invoke() = when (kind) {
        0 -> {
            // Clear a range
            owner.checkNotReadOnly()
            val models = owner.models
            for (position in index until (index + count)) {
                models.set(position, null)
            }
            owner.onChanged()

        }

        1 -> {
            // Insert placeholders
            owner.checkNotReadOnly()
            val models = owner.models
            // Here index counts the nulls and count is the position: with index 2 and count 3,
            // positions 3 and 4 become null.
            repeat (index) { models.add(count, null) }
            owner.onChanged()
        }

        2 -> {
            // Move
            owner.checkNotReadOnly()
            val models = owner.models
            val value = models.removeAt(index)
            models.add(count, value)
            owner.onChanged()
        }

        else -> {
            // Remove
            owner.checkNotReadOnly()
            val models = owner.models
            repeat (index) { models.removeAt(count) }
            owner.onChanged()
        }
    }
}
