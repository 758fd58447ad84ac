package app.removeobject

/** Export quality: HIGH caps the longer side at [value], BEST keeps the full resolution. */
enum class QualityLevel(@JvmField val value: Int) {
    HIGH(2048),
    BEST(Int.MAX_VALUE)
}
