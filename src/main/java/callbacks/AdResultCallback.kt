package callbacks

/** Hands an ad's result on to [target], a (Boolean) -> Unit callback (kind 18: an interstitial shown in place of a rewarded ad). */
class AdResultCallback(private val kind: Int, private val target: Any) : (Boolean) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(result: Boolean) {
        (target as (Boolean) -> Unit).invoke(result)
    }
}
