package app.editor.compose

/** Maps a step of a scale onto a span. */
object PathJoiner {
    /** [span] times [step] over [divisor], plus [start]: step 50 of 100 over 0..2 gives 1. */
    @JvmStatic
    fun scaleAndShift(span: Float, step: Int, divisor: Float, start: Float): Float = span * step / divisor + start
}
