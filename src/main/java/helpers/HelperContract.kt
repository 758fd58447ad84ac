package helpers

/** Marks the app's helper holders (UiHelpers). */
interface HelperContract
