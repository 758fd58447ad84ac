/*
 * Supplies two linked bindings by an integer kind set at construction. Kind 0 asks the supplier
 * for a StreamHolder and hands back the ConnectableFlow it holds. Any other kind wraps a supplied
 * AppInstance in a fresh StreamHolder. Together the two kinds let a holder be built from the app
 * and its stream be exposed on its own.
 */
package di.providers;

import checks.ProvisionChecks;

import core.StreamHolder;

import inject.ObjectFactory;

import platform.AppInstance;

import stream.ConnectableFlow;

import supply.ValueSupplier;

import wiring.TriggerModule;

public final class ComponentProvider implements ObjectFactory {
    public final int kind;
    public final TriggerModule source;
    public final ValueSupplier dependency;

    public ComponentProvider(TriggerModule module, ValueSupplier supplier, int i) {
        this.kind = i;
        this.source = module;
        this.dependency = supplier;
    }

    @Override
    public final Object get() {
        int i = this.kind;
        ValueSupplier supplier = this.dependency;
        // The supplier is queried on every call, so nothing is cached here. The cast fails if the
        // supplier's value does not match the type this kind expects.
        switch (i) {
            case 0: {
                StreamHolder holder = (StreamHolder) supplier.get();
                ConnectableFlow stream = holder.stream;
                ProvisionChecks.checkProvided(stream);
                return stream;
            }
            // Every call builds a new holder, so two requests give two distinct StreamHolder
            // objects around the same AppInstance.
            default: {
                AppInstance app = (AppInstance) supplier.get();
                return new StreamHolder(app);
            }
        }
    }
}
