/*
 * Launches the text input screen under Robolectric with a text, a default EditorTextStyle and a
 * tab position as extras. It then edits the field, turns on bold, picks left alignment and picks
 * red, and checks that the edit field shows the colour at once. Pressing Done must finish with
 * RESULT_OK and hand back the new text and a style that differs from the one passed in only in
 * those three fields.
 */
package ixvelio.app.remove.screen.preview.addtext

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EditorTextInputActivityTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun doneHandsTheTextAndItsStyleBack() {
        val style = EditorTextStyle()
        val intent = Intent(ApplicationProvider.getApplicationContext(), EditorTextInputActivity::class.java)
            .putExtra("text_value", "Hello").putExtra("text_style", style).putExtra("tab_position", 0)
        val activity = Robolectric.buildActivity(EditorTextInputActivity::class.java, intent).setup().get()
        val binding = activity.binding
        assertEquals("Hello", binding.edtText.text.toString())
        // The font list offers the fonts to pick from.
        assertTrue(activity.fontController.fonts.isNotEmpty())

        binding.edtText.setText("Hi there")
        binding.textBold.performClick()
        binding.alignLeft.performClick()
        activity.onColorItemSelected("#FF0000")
        // Draining the main looper runs any work queued by the clicks and the colour pick before
        // the edit field's colour is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The edit field shows the style as it is being edited.
        assertEquals(Color.RED, binding.edtText.currentTextColor)

        binding.btnDone.performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent
        assertEquals("Hi there", result.getStringExtra("text_value"))
        val edited = result.getParcelableExtra<EditorTextStyle>("text_style")!!
        // The left-align button is expected to map to TextAlignment.START; comparing against a
        // copy of the passed style shows that no other style field changed.
        assertEquals(style.copy(isBold = true, textAlignment = TextAlignment.START, textColor = "#FF0000"), edited)
    }
}
