package app.removeobject

import kotlinx.coroutines.CoroutineScope

/** Undoes the last removal (see undoLastEdit); launched by the toolbar's undo. */
class UndoHistoryJob(private val viewModel: RemoveObjectViewModel, @Suppress("UNUSED_PARAMETER") completion: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = undoLastEdit(viewModel)
}

/** Redoes the last undone removal (see sessionResultCoroutine); launched by the toolbar's redo. */
class SessionResultCoroutine(private val viewModel: RemoveObjectViewModel, @Suppress("UNUSED_PARAMETER") completion: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = sessionResultCoroutine(viewModel)
}
