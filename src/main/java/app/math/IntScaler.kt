package app.math

/** Integer form of the step scale. */
object IntScaler {
    /** [span] times [step] over [divisor], plus [offset], in integer arithmetic: (49, 50, 100, 1) gives 25. */
    @JvmStatic
    fun scaleAndOffset(span: Int, step: Int, divisor: Int, offset: Int): Int = span * step / divisor + offset
}
