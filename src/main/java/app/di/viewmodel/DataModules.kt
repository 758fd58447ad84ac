package app.di.viewmodel

import androidx.room.Room
import app.media.editor.BitmapLoader
import endpoints.Endpoints
import ixvelio.app.remove.repository.room.IxveLioDatabase
import network.ApiFactory
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import storage.MediaFileWriter

/** Koin definitions loaded at start (app/dispatch/SwitchingLambda.kt, case 1). */
object DataModules {
    val module = module {
        // data: the backend client, the database, the image and media files
        single { ApiFactory.create(Endpoints.baseUrl(context = androidContext())) }
        single { Room.databaseBuilder(androidContext(), IxveLioDatabase::class.java, "ixvelio.db").build() }
        single { BitmapLoader(androidContext()) }
        single { MediaFileWriter(androidContext()) }
    }
}
