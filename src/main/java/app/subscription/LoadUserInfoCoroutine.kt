/*
 * Fetches user info for the current version, or for an empty version when there is none, and saves
 * only a non-null result.
 */
package app.subscription

internal suspend fun loadUserInfo(viewModel: SubscriptionViewModel) {
    val version = viewModel.userRepository.currentVersion() ?: ""
    val info = viewModel.userRepository.fetchUserInfo(version)

    if (info != null) {
        viewModel.userRepository.saveUserInfo(info, version)
    }
}
