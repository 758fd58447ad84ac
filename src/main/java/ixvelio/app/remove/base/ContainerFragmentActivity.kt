package ixvelio.app.remove.base

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import ixvelio.app.remove.R

/**
 * A screen that only hosts one fragment, named by the extras FragmentIntents.create puts in its
 * intent, with the arguments given there. The fragment sets this screen's result.
 */
class ContainerFragmentActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = CONTAINER_ID })
        if (savedInstanceState != null) return
        val className = intent.getStringExtra(EXTRA_FRAGMENT) ?: return finish()
        val fragment: Fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, className)
        fragment.arguments = intent.getBundleExtra(EXTRA_ARGS)
        supportFragmentManager.beginTransaction().replace(CONTAINER_ID, fragment).commit()
    }

    companion object {
        /** Id of the view the fragment is placed in. */
        @JvmField
        val CONTAINER_ID: Int = R.id.fragment_container_host
        const val EXTRA_FRAGMENT = "fragment_class"
        const val EXTRA_ARGS = "fragment_args"
    }
}
