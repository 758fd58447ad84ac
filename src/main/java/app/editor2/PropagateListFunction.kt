/*
 * Suspend callback that hands each received list to the view model's setItems.
 */
package app.editor2

class PropagateListFunction(private val receiver: BaseViewModel) : suspend (List<Any>) -> Unit {
    override suspend fun invoke(p0: List<Any>) {
        receiver.setItems(p0)
    }
}
