/*
 * Builds a new filter on every call: kind 0 gives an OverlayBlendFilter and any other kind a
 * WhiteningFilter.
 */
package ai.skin

class ModelFactory(private val kind: Int): (() -> Any) {
    companion object {
        val PRIMARY = ModelFactory(0)
        val SECONDARY = ModelFactory(1)
    }

    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                OverlayBlendFilter()
            }
            else -> {
                WhiteningFilter()
            }
        }
    }
}
