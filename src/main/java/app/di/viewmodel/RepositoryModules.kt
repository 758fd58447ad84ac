package app.di.viewmodel

import app.media.editor.AppComponents
import app.media.editor.BitmapEditor
import app.media.editor.BitmapStore
import app.media.editor.ImageScaler
import app.media.editor.ObjectHistory
import app.media.editor.ExportContext
import app.media.editor.LocalRepository
import app.media.editor.VideoExportRepository
import app.fetch.StoreHolder
import ixvelio.app.remove.screen.picker.ImageProcessor
import ixvelio.app.remove.screen.picker.ImageProcessorHost
import ixvelio.app.remove.repository.SubscriptionRepository
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/** Koin definitions loaded at start (app/dispatch/SwitchingLambda.kt, case 1). */
object RepositoryModules {
    val module = module {
        // data
        single { SubscriptionRepository(androidContext(), get(), get()) }
        single { LocalRepository(get(), get()) }
        single { ExportContext(androidApplication(), get(), get()) }
        single { AppComponents(androidApplication(), get(), get()) }
        single { VideoExportRepository(androidApplication(), get(), get(), get()) }
        // removal: remove objects, remove and edit the background
        single { BitmapEditor(androidApplication(), BitmapStore()) }
        factory { ImageScaler(get()) }
        factory { ObjectHistory() }
        // The editor preview's API holder and the picker processing its view model hands on to
        single { StoreHolder(get()) }
        factory<ImageProcessorHost> { ViewModelDefinition.PICKER_FACTORY(this, it) as ImageProcessor }
    }
}
