package ixvelio.app.remove

import android.app.Application
import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import app.dispatch.SwitchingLambda
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin

/** The application: keeps the instance for code outside the screens and starts Koin. */
class IxveLioApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        // The default Firebase app, and the one the user signs in with, unless they already run.
        val firebaseOptions = FirebaseOptions.fromResource(this)!!
        val running = FirebaseApp.getApps(this).map { it.name }
        for (name in listOf(FirebaseApp.DEFAULT_APP_NAME, "sign_in_firebase")) {
            if (name !in running) FirebaseApp.initializeApp(this, firebaseOptions, name)
        }
        // Koin, with the Android context, the app modules and WorkManager's Koin-backed workers.
        @Suppress("UNCHECKED_CAST")
        startKoin(SwitchingLambda(this, 1) as KoinApplication.() -> Unit)
    }

    companion object {
        lateinit var instance: IxveLioApplication

        val appContext: Context
            get() = instance.applicationContext
    }
}
