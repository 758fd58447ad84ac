/*
 * Holds the application context and the preference store as public final fields, set once by the
 * constructor and shared with whoever receives this object.
 */
package app.media.editor;

import android.app.Application;
import android.content.Context;

import prefs.PreferenceStore;

import storage.MediaFileWriter;

public final class AppComponents {
    public final Context context;
    public final PreferenceStore repository;

    public AppComponents(Application context, PreferenceStore repository, MediaFileWriter mediaFileWriter) {
        this.context = context;
        this.repository = repository;
    }
}
