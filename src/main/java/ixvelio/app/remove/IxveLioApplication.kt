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
import androidx.work.Configuration
import zp.InjectedWorkerFactory

/** The application: keeps the instance for code outside the screens and starts Koin. */
class IxveLioApplication : Application(), Configuration.Provider {

    override fun onCreate() {
        super.onCreate()
        instance = this
        // The default Firebase app, and the one the user signs in with, unless they already run.
        val firebaseOptions = FirebaseOptions.fromResource(this)!!
        val running = FirebaseApp.getApps(this).map { it.name }
        for (name in listOf(FirebaseApp.DEFAULT_APP_NAME, "sign_in_firebase")) {
            if (name !in running) FirebaseApp.initializeApp(this, firebaseOptions, name)
        }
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

    /** WorkManager starts on first use, building workers through the Koin-backed factory. */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(InjectedWorkerFactory()).build()

    companion object {
        lateinit var instance: IxveLioApplication

        val appContext: Context
            get() = instance.applicationContext
    }
}
