package app.dispatch

/** A disk cache's journal: a failed journal write (SwitchingLambda case 0) marks it for a rebuild. */
class DiskCache {
    @JvmField
    var journalHasErrors = false
}
