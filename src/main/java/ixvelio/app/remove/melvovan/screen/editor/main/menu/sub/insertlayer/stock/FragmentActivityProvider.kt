/*
 * Function object that returns the fragment itself for callbackId 1 or 3 and its host activity for
 * any other id; requireActivity throws IllegalStateException while the fragment is detached.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class FragmentActivityProvider(
    private val callbackId: Int,
    private val fragment: Fragment,
) : () -> Any {


    override fun invoke(): Any = when (callbackId) {
        1, 3 -> fragment
        else -> requireFragmentActivity()
    }

    private fun requireFragmentActivity(): FragmentActivity = fragment.requireActivity()
}
