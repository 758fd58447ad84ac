package app.remove.listeners

/** The two ways of marking objects: picked from the scan (AUTO) or drawn by hand (MANUAL). */
enum class RemoveMode { AUTO, MANUAL }
