package ixvelio.app.remove.screen

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.editor2.EditorBaseActivity
import app.media.editor.BitmapLoader
import coil.Coil
import com.google.firebase.FirebaseApp
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.faces.AdditionalFaceEpoxyModel_
import com.airbnb.epoxy.EpoxyViewHolder
import editor.state.Success
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.aiart.AiArtActivity
import ixvelio.app.remove.screen.aihair.AiHairActivity
import ixvelio.app.remove.screen.aiskin.AiSkinActivity
import ixvelio.app.remove.screen.enhance.EnhanceCompareView
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity
import ixvelio.app.remove.screen.restore.RestorationActivity
import ixvelio.app.remove.screen.restyle.RestyleActivity
import ixvelio.app.remove.screen.skywizard.SkyWizardActivity
import ixvelio.app.remove.screen.skywizard.SkyWizardUiState
import ixvelio.app.remove.melvovan.screen.editor.standInServerOnBaseEndpoint
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import ixvelio.app.remove.screen.picker.ImagePickerRouter
import ixvelio.app.remove.screen.picker.ImageProcessor
import ixvelio.app.remove.screen.picker.PermissionChecker
import ixvelio.app.remove.screen.picker.SimpleImagePickerActivity
import ixvelio.app.remove.screen.preview.EditorPreviewActivity
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.server.StandInServer
import user.UserPreferences

/**
 * The AI tools as the picker opens them: the router's Intent for the picked photo starts the tool
 * against the stand-in server on base_endpoint; the user's steps make a result, and Done opens it
 * in the preview under the tool's service.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AiToolScreensTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = standInServerOnBaseEndpoint()
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
        FirebaseApp.clearInstancesForTest()
        // Coil keeps its image loader (and its cache folder) across the tests' applications.
        Coil.reset()
    }

    private fun waitFor(done: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    /** The picker's working copy (sky above, two faces on grey below) at [width]×[height], then the tool the router opens for [service]. */
    private fun open(service: String, width: Int = 120, height: Int = 80): EditorBaseActivity {
        shadowOf(app).grantPermissions(*PermissionChecker.requiredPermissions().toTypedArray())
        val picker = Robolectric.buildActivity(ImagePickerActivity::class.java).setup().get()
        val processor = ImageProcessor(BitmapLoader(app))
        val photo = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
        Canvas(photo).apply {
            drawRect(0f, 0f, 120f, 30f, Paint().apply { color = Color.rgb(90, 160, 240) })
            drawRect(40f, 36f, 70f, 76f, Paint().apply { color = Color.rgb(220, 160, 120) })
            drawRect(90f, 40f, 110f, 70f, Paint().apply { color = Color.rgb(220, 160, 120) })
        }
        File(BitmapLoader.getImagePath()).outputStream().use { Bitmap.createScaledBitmap(photo, width, height, true).compress(Bitmap.CompressFormat.JPEG, 95, it) }
        val working = Uri.fromFile(File(BitmapLoader.getImagePath()))
        ImagePickerRouter(picker, processor, null).handlePickupState(Success(working, working, service))
        val intent = shadowOf(app).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<out Activity>
        return Robolectric.buildActivity(type, intent).setup().get() as EditorBaseActivity
    }

    /** Lays [list] out and gives its item at [position] as it is bound now, or null. */
    private fun itemAt(list: RecyclerView, position: Int): RecyclerView.ViewHolder? {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 400)
        return list.findViewHolderForAdapterPosition(position)
    }

    /** Lays [list] out and clicks its item at [position], as a tap on it would. */
    private fun clickItem(list: RecyclerView, position: Int) {
        waitFor { itemAt(list, position) != null }
        itemAt(list, position)!!.itemView.performClick()
    }

    /** The colour shown at ([x], [y]) of [view]'s picture, or null while it shows none. */
    private fun shown(view: ImageView, x: Int, y: Int) = (view.drawable as? BitmapDrawable)?.bitmap?.getPixel(x, y)

    /** Once [ready], Done hands the result to the preview under [service]; the result is returned. */
    private fun doneOpensPreview(screen: EditorBaseActivity, service: String, ready: () -> Boolean): Bitmap {
        waitFor(ready)
        screen.bottomBar.doneButton.performClick()
        var next: Intent? = null
        waitFor { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        assertEquals(EditorPreviewActivity::class.java.name, next!!.component!!.className)
        assertEquals(service, next!!.getStringExtra("service"))
        return BitmapFactory.decodeFile(next!!.getParcelableExtra<Uri>("result_uri")!!.path)
    }

    /** True when [result] has other pixels than the picked photo: the tool changed it. */
    private fun changed(result: Bitmap): Boolean {
        val photo = BitmapFactory.decodeFile(BitmapLoader.getImagePath())
        return result.width != photo.width || result.height != photo.height || !result.sameAs(photo.copy(result.config!!, false))
    }

    /** True when [matrix] shows a [w]×[h] picture whole in [view] and as large as fits (across one way). */
    private fun fitted(view: View, matrix: Matrix, w: Int, h: Int): Boolean {
        val shown = RectF(0f, 0f, w.toFloat(), h.toFloat()).also { matrix.mapRect(it) }
        return w > 0 && RectF(-1f, -1f, view.width + 1f, view.height + 1f).contains(shown) && (shown.width() > view.width - 1 || shown.height() > view.height - 1)
    }

    private fun fitted(view: ImageView) = view.drawable?.let { fitted(view, view.imageMatrix, it.intrinsicWidth, it.intrinsicHeight) } == true

    private fun fitted(view: EnhanceCompareView) = fitted(view, view.engine.matrix, view.getChildAt(0).width, view.getChildAt(0).height)

    private fun close(expected: Int, actual: Int) =
        listOf(Color::red, Color::green, Color::blue).all { Math.abs(it(expected) - it(actual)) < 32 }

    @Test
    fun enhanceImage() {
        val screen = open("enhance_image") as EnhanceImageActivity
        // The chosen model's result is handed on; the results are twice the photo's size.
        val result = doneOpensPreview(screen, "enhance_image") { screen.getViewModel().enhanceResult.resultImage.value != null }
        assertEquals(240 to 160, result.width to result.height)
        waitFor { fitted(screen.binding.vImage) }

        // The photo, then two faces; the second is locked until premium, which runs the models again.
        fun face(position: Int) = (itemAt(screen.binding.rvFaces, position) as? EpoxyViewHolder)?.model as? AdditionalFaceEpoxyModel_
        fun dimmed(position: Int) = itemAt(screen.binding.rvFaces, position)!!.itemView.findViewById<View>(R.id.ivImage)!!.alpha < 1f
        waitFor { face(2) != null }
        assertTrue(dimmed(2))
        clickItem(screen.binding.rvFaces, 2)
        assertEquals(View.VISIBLE, screen.binding.vUnlockPro.visibility)
        screen.binding.actionButton.performClick()
        val premium = shadowOf(app).nextStartedActivity
        UserPreferences.setPremium(true)
        val plan = Robolectric.buildActivity(PremiumPlanActivity::class.java, premium).setup().get()
        shadowOf(screen).receiveResult(premium, shadowOf(plan).resultCode, shadowOf(plan).resultIntent)
        waitFor { face(2)?.showSplitBar == true }
        assertFalse(dimmed(2))
        clickItem(screen.binding.rvFaces, 2)
        waitFor { screen.getViewModel().uiState.value.selectedFace == 1 }
        // A tap back on the whole photo, as a model change below, shows its pair fitted.
        clickItem(screen.binding.rvFaces, 0)
        waitFor { screen.getViewModel().uiState.value.selectedFace == null }
        waitFor { fitted(screen.binding.vImage) }

        // The info button shows the model tutorial; a model picked there is the selected one, and
        // its faces are shown.
        screen.binding.btnInfo.performClick()
        val tutorial = screen.tutorialBinding!!
        assertEquals(View.VISIBLE, tutorial.root.visibility)
        screen.binding.vImage.zoomTo(2f, false)
        tutorial.tvModel3.performClick()
        assertEquals(View.GONE, tutorial.root.visibility)
        waitFor { screen.getViewModel().uiState.value.selectedModel == 2 }
        waitFor { fitted(screen.binding.vImage) }
        waitFor { face(1)?.faceImage == screen.getViewModel().uiState.value.faces[0].image }
        assertTrue(face(2)!!.faceImage!!.endsWith("face_2_1.png"))
    }

    @Test
    fun aiSkin() {
        val screen = open("ai_skin") as AiSkinActivity
        // Rendered at the photo's full size (GL filtering itself is the stand-in's pass-through here).
        val result = doneOpensPreview(screen, "ai_skin") { true }
        assertEquals(120 to 80, result.width to result.height)
    }

    @Test
    fun aiHair() {
        val screen = open("hair_ai") as AiHairActivity
        // The quota bar's "get more" asks for premium (CallbackDispatcher kind 18).
        screen.binding.quotaView.performClick()
        assertEquals(PremiumPlanActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        clickItem(screen.binding.rvStyles, 0)
        assertTrue(changed(doneOpensPreview(screen, "hair_ai") { screen.viewModel.state.value.currentImage != null }))
    }

    @Test
    fun aiArt() {
        val screen = open("anime") as AiArtActivity
        // The picked photo shows at once (its sky at the top).
        waitFor { shown(screen.binding.ivResult, 2, 2)?.let { close(Color.rgb(90, 160, 240), it) } == true }
        // Upload opens the simple picker, and its pick is the photo that generate sends.
        screen.binding.btnUpload.performClick()
        var picker: Intent? = null
        waitFor { shadowOf(app).nextStartedActivity?.also { picker = it } != null }
        assertEquals(SimpleImagePickerActivity::class.java.name, picker!!.component!!.className)
        val picked = File(app.cacheDir, "picked.png")
        picked.outputStream().use { Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        waitFor { shown(screen.binding.ivResult, 2, 2)?.let { close(Color.RED, it) } == true }
        clickItem(screen.binding.rvStyles, 1)
        screen.binding.btnGenerate.performClick()
        val result = doneOpensPreview(screen, "anime") { screen.getViewModel().uiState.value.result?.outputPath?.isNotEmpty() == true }
        assertEquals(50 to 50, result.width to result.height)
        // The picture made is shown in place of the photo.
        waitFor { shown(screen.binding.ivResult, 2, 2)?.let { close(result.getPixel(2, 2), it) } == true }
        assertFalse(close(Color.RED, result.getPixel(2, 2)))
    }

    @Test
    fun restyle() {
        val screen = open("restyle", 400, 300) as RestyleActivity
        val styles = screen.findViewById<ViewGroup>(R.id.styleList)!!
        waitFor { styles.childCount > 0 }
        // The whole photo is fitted to the image area, then the result.
        val image = screen.findViewById<ImageView>(R.id.ivResult)!!
        waitFor { fitted(image) }
        styles.getChildAt(0).performClick()
        assertTrue(changed(doneOpensPreview(screen, "restyle") { screen.bottomBar.doneButton.isEnabled }))
        waitFor { fitted(image) }
    }

    @Test
    fun restoration() {
        val screen = open("restoration", 400, 360) as RestorationActivity
        assertTrue(changed(doneOpensPreview(screen, "restoration") { screen.bottomBar.doneButton.isEnabled }))
        waitFor { fitted(screen.findViewById<ImageView>(R.id.ivResult)!!) }
    }

    @Test
    fun skyWizard() {
        val screen = open("sky_wizard") as SkyWizardActivity
        // Item 2 is the second sky (a spacer sits between the skies).
        clickItem(screen.binding.backgroundRecyclerView, 2)
        val result = doneOpensPreview(screen, "sky_wizard") { (screen.viewModel.uiState.value as SkyWizardUiState).skyBitmap != null }
        // The picked sky replaces the photo's sky; the face below it stays.
        assertFalse(close(Color.rgb(90, 160, 240), result.getPixel(5, 5)))
        assertTrue(close(Color.rgb(220, 160, 120), result.getPixel(55, 56)))
    }
}
