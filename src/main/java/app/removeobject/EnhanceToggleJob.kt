/*
 * Persists the opposite of the enhance flag currently held in uiState5.
 */
package app.removeobject

import app.user.saveEnhanceEnabled

suspend fun toggleEnhance(viewModel: RemoveObjectViewModel) {
    val uiState = viewModel.uiState5.value
    saveEnhanceEnabled(!uiState.isEnhanceOn)
}
