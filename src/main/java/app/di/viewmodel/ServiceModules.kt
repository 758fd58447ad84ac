package app.di.viewmodel

import app.media.editor.MediaQueryHelper
import ixvelio.app.remove.screen.picker.ImageProcessor
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

/** Koin definitions loaded at start (app/dispatch/SwitchingLambda.kt, case 1). */
object ServiceModules {
    val module = module {
        // home: device albums, and the scaling of a picked image for its tool
        single { MediaQueryHelper(androidApplication()) }
        factory { ViewModelDefinition.PICKER_FACTORY(this, it) as ImageProcessor }
    }
}
