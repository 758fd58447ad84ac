/*
 * Hands out one of three TaskSchedulers by kind. get() forwards to getScheduler(), which reads
 * kinds 0 and 1 from static SchedulerPool fields through ProvisionChecks. Any other kind reads
 * UiSchedulers.main.
 */
package di.providers;

import checks.ProvisionChecks;

import inject.ObjectFactory;

import mainthread.UiSchedulers;

import modules.SchedulerModule;

import reactive.TaskScheduler;

import schedulers.SchedulerPool;

public final class SchedulerProvider implements ObjectFactory {
    public final int kind;
    public final SchedulerModule source;

    public SchedulerProvider(SchedulerModule module, int i) {
        this.kind = i;
        this.source = module;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return getScheduler();
            case 1:
                return getScheduler();
            default:
                return getScheduler();
        }
    }

    /**
     * Static fields are read on each call, so this returns whatever scheduler is stored there at
     * that moment.
     */
    public final TaskScheduler getScheduler() {
        switch (this.kind) {
            case 0: {
                TaskScheduler scheduler = SchedulerPool.primary;
                ProvisionChecks.checkProvided(scheduler);
                return scheduler;
            }
            case 1: {
                TaskScheduler scheduler = SchedulerPool.secondary;
                ProvisionChecks.checkProvided(scheduler);
                return scheduler;
            }
            default: {
                TaskScheduler scheduler = UiSchedulers.main;
                // The main-thread scheduler gets an explicit null check instead of
                // ProvisionChecks, so an unset value fails here with a NullPointerException whose
                // message is "scheduler == null".
                if (scheduler == null) {
                    throw new NullPointerException("scheduler == null");
                }
                return scheduler;
            }
        }
    }
}
