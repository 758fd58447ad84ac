/*
 * Bundles an Android Context with a PreferenceStore in final public fields set only by the
 * constructor.
 */
package app.fetch;

import android.content.Context;

import prefs.PreferenceStore;

public final class ContextConfig {

    public final Context context;
    public final PreferenceStore store;

    public ContextConfig(Context context, PreferenceStore store) {
        this.context = context;
        this.store = store;
    }
}
