package testing

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** A Compose screen as a user sees it (without the Compose test library): its merged semantics nodes. */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
fun Activity.composeNodes(): List<SemanticsNode> {
    shadowOf(Looper.getMainLooper()).idle()
    fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
    fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::nodes)
    return views(window.decorView).filterIsInstance<ViewRootForTest>().flatMap { it.measureAndLayoutForTest(); nodes(it.semanticsOwner.rootSemanticsNode) }
}

fun SemanticsNode.text(): String? = config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }

fun Activity.shows(text: String): Boolean = composeNodes().any { it.text()?.startsWith(text) == true }

/** Taps the clickable node whose text starts with [text]; null taps the first clickable node (an icon button). */
fun Activity.tap(text: String?) {
    val node = composeNodes().first { SemanticsActions.OnClick in it.config && (text == null || it.text()?.startsWith(text) == true) }
    node.config[SemanticsActions.OnClick].action!!.invoke()
    shadowOf(Looper.getMainLooper()).idle()
}

/** Idles the main looper until [condition] holds (background work may be needed first). */
fun waitUntil(condition: () -> Boolean): Boolean {
    repeat(100) {
        if (condition()) return true
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    return condition()
}

/** Idles the main looper until [done] holds, for up to 20 s (uploads and image work run on other threads). */
fun waitFor(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 20_000
    while (!done() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    assertTrue("timed out", done())
}
