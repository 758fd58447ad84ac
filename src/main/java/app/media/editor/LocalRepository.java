/*
 * Keeps the preference store together with the LocalDao taken once from the Room database when
 * this object is built.
 */
package app.media.editor;

import daos.LocalDao;

import prefs.PreferenceStore;

import ixvelio.app.remove.repository.room.IxveLioDatabase;

public final class LocalRepository {
    public final LocalDao dao;
    public final PreferenceStore repository;

    public LocalRepository(PreferenceStore preferenceStore, IxveLioDatabase ixveLioDatabase) {
        this.repository = preferenceStore;
        this.dao = ixveLioDatabase.localDao();
    }
}
