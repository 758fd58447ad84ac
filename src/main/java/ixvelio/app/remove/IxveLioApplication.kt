package ixvelio.app.remove

import ads.consent.WorkerModules
import android.app.Application
import android.content.Context
import app.di.viewmodel.CoreModules
import app.di.viewmodel.DataModules
import app.di.viewmodel.RepositoryModules
import app.di.viewmodel.ServiceModules
import app.di.viewmodel.UseCaseModules
import app.di.viewmodel.ViewModelModules
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

/** The application: keeps the instance for code outside the screens and starts Koin. */
class IxveLioApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        // The default Firebase app, and the one the user signs in with.
        val firebaseOptions = FirebaseOptions.fromResource(this)!!
        FirebaseApp.initializeApp(this, firebaseOptions)
        FirebaseApp.initializeApp(this, firebaseOptions, "sign_in_firebase")
        startKoin {
            androidContext(this@IxveLioApplication)
            modules(
                CoreModules.module,
                WorkerModules.module,
                DataModules.module,
                RepositoryModules.module,
                UseCaseModules.module,
                ServiceModules.module,
                ViewModelModules.module,
            )
        }
    }

    companion object {
        lateinit var instance: IxveLioApplication

        val appContext: Context
            get() = instance.applicationContext
    }
}
