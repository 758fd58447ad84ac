package app.remove.listeners

import app.callbacks.DismissCallback

/** Defaults of the lazily inflated views. */
object BellaZoViewModel {
    /** A view that asks to be dismissed and has nobody to tell. */
    @JvmField val defaultOnRequestDismissed = DismissCallback { }
}
