/*
 * Returns the count that the view model's subscription repository fetches.
 */
package app.editor2

suspend fun BaseViewModel.FetchSubscriptionJob(): Int {
    return subscriptionRepository.fetchCount()
}
