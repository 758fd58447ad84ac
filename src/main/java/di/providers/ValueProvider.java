/*
 * Returns one of two ConfigModule fields by kind. Kind 0 yields configStore and any other kind
 * yields events. The field is read at call time and passed through ProvisionChecks before it is
 * returned.
 */
package di.providers;

import checks.ProvisionChecks;

import core.ConfigStore;

import events.EventSource;

import inject.ObjectFactory;

public final class ValueProvider implements ObjectFactory {
    public final int kind;
    public final ConfigModule source;

    public ValueProvider(ConfigModule module, int i) {
        this.kind = i;
        this.source = module;
    }

    @Override
    public final Object get() {
        int i = this.kind;
        ConfigModule module = this.source;
        switch (i) {
            case 0: {
                ConfigStore configStore = module.configStore;
                ProvisionChecks.checkProvided(configStore);
                return configStore;
            }
            default: {
                EventSource events = module.events;
                ProvisionChecks.checkProvided(events);
                return events;
            }
        }
    }
}
