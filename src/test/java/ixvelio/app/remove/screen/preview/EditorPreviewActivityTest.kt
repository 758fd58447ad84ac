package ixvelio.app.remove.screen.preview

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import androidx.core.view.children
import androidx.test.core.app.ApplicationProvider
import app.editorpreview.EditorTab
import app.remove.graphic.TextGraphicView
import ixvelio.app.remove.screen.photoeditor.view.EditorGraphicView
import ixvelio.app.remove.screen.preview.addtext.EditorTextInputActivity
import ixvelio.app.remove.screen.preview.addtext.EditorTextStyle
import java.io.File
import network.ApiFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorPreviewActivityTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    @After
    fun tearDown() = stopKoin()

    private fun start(service: String): EditorPreviewActivity {
        // No server answers here: the template and LUT loads fail as offline.
        loadKoinModules(module { single { ApiFactory.create("http://localhost:1/") } })
        val bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        val file = File(app.cacheDir, "preview.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val intent = Intent().putExtra("uri", Uri.fromFile(file)).putExtra("service", service)
        return Robolectric.buildActivity(EditorPreviewActivity::class.java, intent).setup().get()
    }

    @Test
    fun filtersLaunchOpensTheFilterPanel() {
        val activity = start("filters")
        ShadowLooper.idleMainLooper()
        val binding = activity.getBinding()
        assertEquals(EditorTab.entries.indexOf(EditorTab.FILTERS), binding.editorTabs.selectedTabPosition)
    }

    @Test
    fun typedTextIsPlacedOnTheCanvasAndReplacedByItsEdit() {
        val activity = start("add_text")
        val style = EditorTextStyle()
        activity.openTextInput("", style, 0)
        val input = shadowOf(activity).nextStartedActivityForResult
        assertEquals(EditorTextInputActivity::class.java.name, input.intent.component!!.className)

        val graphics = activity.getBinding().canvasView.binding.graphicView as EditorGraphicView
        fun texts() = graphics.graphicContainer.children.filterIsInstance<TextGraphicView>().map { it.text }.toList()

        shadowOf(activity).receiveResult(input.intent, Activity.RESULT_OK, Intent().putExtra("text_value", "Hello").putExtra("text_style", style))
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("Hello"), texts())

        // The same style is the same text: editing replaces it, an empty edit removes it.
        activity.openTextInput("Hello", style, 0)
        val edit = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(edit.intent, Activity.RESULT_OK, Intent().putExtra("text_value", "Bye").putExtra("text_style", style))
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("Bye"), texts())
        activity.openTextInput("Bye", style, 0)
        val clear = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(clear.intent, Activity.RESULT_OK, Intent().putExtra("text_value", "").putExtra("text_style", style))
        ShadowLooper.idleMainLooper()
        assertEquals(emptyList<String>(), texts())
    }
}
