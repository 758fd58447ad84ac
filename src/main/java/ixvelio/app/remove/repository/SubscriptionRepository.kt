package ixvelio.app.remove.repository

abstract class SubscriptionRepository {
    abstract suspend fun fetchCount(): Int

    abstract suspend fun refresh()
}
