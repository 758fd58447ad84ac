/*
 * Returns a value from the fragment chosen by an integer key: listed keys give the fragment's
 * arguments bundle, others its host activity, and any unlisted key the fragment itself.
 */
package app.editor2

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import kotlin.jvm.internal.Lambda

class FragmentArgumentProvider(private val key: Int, private val fragment: Fragment) : Lambda<Any>(0),
    () -> Any {
    private val requireFragmentArguments: Bundle
        /**
         * Throws rather than returning null, so a key that needs arguments fails at once when the
         * fragment has none.
         */
        private get() = fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")

    private val requireHostActivity: FragmentActivity
        private get() = fragment.requireActivity()

    override fun invoke(): Any {
        return when (key) {
            4, 6, 11, 13 -> requireFragmentArguments
            10, 15, 16, 17, 18, 19, 20, 23, 24, 26, 28 -> requireHostActivity
            else -> fragment
        }
    }
}
