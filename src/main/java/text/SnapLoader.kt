package text

import android.content.Context
import app.media.editor.BitmapLoader

/**
 * The loader built by app.di.viewmodel.ViewModelDefinition index 11 (TEXT_FACTORY). Nothing uses
 * it.
 */
class SnapLoader(context: Context, bitmapLoader: BitmapLoader)
