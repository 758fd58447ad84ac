package testing

import android.graphics.Bitmap
import android.util.Base64
import java.io.ByteArrayOutputStream
import java.lang.reflect.Proxy
import ixvelio.app.remove.repository.SubscriptionRepository
import org.koin.core.context.GlobalContext
import prefs.BackendService
import prefs.PreferenceStore

/** A backend that answers each call by its method name; an unknown call fails like a refused one. */
fun fakeApi(answer: (method: String, args: List<Any?>) -> Any?): PreferenceStore =
    PreferenceStore(Proxy.newProxyInstance(BackendService::class.java.classLoader, arrayOf(BackendService::class.java)) { _, method, args ->
        // A suspend call passes its continuation last; the answer is returned without suspending.
        answer(method.name, args.orEmpty().dropLast(1))
    } as BackendService)

fun Bitmap.toBase64(): String = ByteArrayOutputStream().use {
    compress(Bitmap.CompressFormat.PNG, 100, it)
    Base64.encodeToString(it.toByteArray(), Base64.NO_WRAP)
}

fun solidBitmap(width: Int, height: Int, color: Int): Bitmap =
    Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }

/** The app's repository, as the started application provides it. */
fun repository(): SubscriptionRepository = GlobalContext.get().get()
