package q8

import com.airbnb.epoxy.EpoxyModel

/**
 * A list of Epoxy models that [EpoxyBufferMutation] edits in place. Edits are refused once the
 * list is read only, and each edit ends by reporting the change.
 */
open class EpoxyModelBuffer(
    val models: MutableList<EpoxyModel<*>?> = ArrayList(),
    private val onChange: () -> Unit = {},
) {
    var readOnly = false

    fun checkNotReadOnly() {
        check(!readOnly) { "The model list is read only" }
    }

    fun onChanged() = onChange()
}

/** The same list under the name [EpoxyHolderMutation] edits. */
typealias EpoxyModelHolder = EpoxyModelBuffer
