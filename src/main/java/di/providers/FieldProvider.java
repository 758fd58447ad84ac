/*
 * Exposes parts of a StateModule by kind. Kind 0 returns the module's SettingsStore and kind 1 its
 * DataStore, each after a ProvisionChecks call. Any other kind builds a new StateTracker from the
 * settings.
 */
package di.providers;

import checks.ProvisionChecks;

import core.StateTracker;

import inject.ObjectFactory;

import settings.SettingsStore;

import storage.DataStore;

public final class FieldProvider implements ObjectFactory {
    public final int kind;
    public final StateModule source;

    public FieldProvider(StateModule module, int i) {
        this.kind = i;
        this.source = module;
    }

    @Override
    public final Object get() {
        int i = this.kind;
        StateModule module = this.source;
        switch (i) {
            case 0: {
                SettingsStore settings = module.settings;
                ProvisionChecks.checkProvided(settings);
                return settings;
            }
            case 1: {
                DataStore dataStore = module.dataStore;
                ProvisionChecks.checkProvided(dataStore);
                return dataStore;
            }
            default:
                // This branch skips the ProvisionChecks call, and a new tracker is created on
                // every request.
                return new StateTracker(module.settings);
        }
    }
}
