/*
 * Holds the application context, the preference store and the BitmapLoader that export jobs such
 * as ComposeMaskJob read from, all fixed at construction.
 */
package app.media.editor;

import android.app.Application;
import android.content.Context;

import prefs.PreferenceStore;

public final class ExportContext {
    public final Context context;
    public final BitmapLoader exporter;
    public final PreferenceStore repository;

    public ExportContext(Application associatedContext, PreferenceStore repository, BitmapLoader loader) {
        this.context = associatedContext;
        this.repository = repository;
        this.exporter = loader;
    }
}
