package ixvelio.app.remove.data

/** SUBSCRIPTION_CONFIG (ConfigLoader reads it as JSON); the app reads none of its settings. */
class SubscriptionConfig
