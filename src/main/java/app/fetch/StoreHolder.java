/*
 * Wraps a PreferenceStore in a final field set at construction.
 */
package app.fetch;

import prefs.PreferenceStore;

public final class StoreHolder {

    public final PreferenceStore store;

    public StoreHolder(PreferenceStore store) {
        this.store = store;
    }
}
