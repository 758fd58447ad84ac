package cutouteditor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.media.editor.BitmapLoader
import ixvelio.app.remove.repository.SubscriptionRepository
import ixvelio.app.remove.repository.room.IxveLioDatabase
import ixvelio.app.remove.screen.removebg.customview.BrushImageView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import prefs.BackendService
import prefs.PreferenceStore

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CutoutEditorTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = stopKoin()

    private fun BrushImageView.drag(fromX: Float, toX: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to fromX, MotionEvent.ACTION_MOVE to toX, MotionEvent.ACTION_UP to toX)) {
            onTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
        }
    }

    @Test
    fun eraseAndRestoreStrokesRefineTheMaskThatIsHandedBack() {
        val loader = BitmapLoader(app)
        val api = PreferenceStore(java.lang.reflect.Proxy.newProxyInstance(BackendService::class.java.classLoader, arrayOf(BackendService::class.java)) { _, m, _ ->
            throw UnsupportedOperationException(m.name)
        } as BackendService)
        val vm = EditorViewModel(loader, SubscriptionRepository(app, api, androidx.room.Room.inMemoryDatabaseBuilder(app, IxveLioDatabase::class.java).build()), app, api)
        val photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        val mask = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        val photoPath = loader.saveBitmap(photo, BitmapLoader.createTempFilePath(), Bitmap.CompressFormat.PNG)!!
        vm.mutableState { copy(original = photo, mask = mask, originPath = photoPath) }

        val brush = BrushImageView(app).apply {
            measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
            layout(0, 0, 100, 100)
            setImage(photo, mask)
            draw(android.graphics.Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)))
            brushWidth = 10f
        }
        brush.drag(10f, 90f, 50f)
        assertEquals(0, Color.alpha(brush.mask!!.getPixel(50, 50)))
        vm.selectTool(1)
        brush.mode = vm.uiStateFlow.value.mode
        brush.drag(40f, 60f, 50f)
        assertEquals(255, Color.alpha(brush.mask!!.getPixel(50, 50)))
        assertEquals(0, Color.alpha(brush.mask!!.getPixel(20, 50)))
        brush.undo()
        assertEquals(0, Color.alpha(brush.mask!!.getPixel(50, 50)))

        val result = runBlocking { CutoutBitmapJob(vm, brush.mask).run()!! }
        assertEquals(photoPath, result.originUri.path)
        val saved = BitmapFactory.decodeFile(result.maskUri.path)
        assertEquals(0, Color.alpha(saved.getPixel(50, 50)))
        assertEquals(255, Color.alpha(saved.getPixel(50, 10)))
    }
}
