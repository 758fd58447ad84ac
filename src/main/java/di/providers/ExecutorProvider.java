/*
 * Hands out one of three executors held by an ExecutorModule, chosen by the kind fixed at
 * construction. get() forwards to getExecutor(), which reads the matching module field on each
 * call and passes it through ProvisionChecks before returning it.
 */
package di.providers;

import checks.ProvisionChecks;

import inject.ObjectFactory;

import java.util.concurrent.Executor;

public final class ExecutorProvider implements ObjectFactory {
    public final int kind;
    public final ExecutorModule source;

    public ExecutorProvider(ExecutorModule module, int i) {
        this.kind = i;
        this.source = module;
    }

    @Override
    public final Object get() {
        // All branches land in the same method because the choice by kind is made again inside
        // getExecutor().
        switch (this.kind) {
            case 0:
                return getExecutor();
            case 1:
                return getExecutor();
            default:
                return getExecutor();
        }
    }

    /**
     * Kind 0 maps to primaryExecutor and 1 to secondaryExecutor, and any other value falls through
     * to tertiaryExecutor. The field is read at call time, so a value assigned to the module later
     * is what callers receive.
     */
    public final Executor getExecutor() {
        switch (this.kind) {
            case 0: {
                Executor executor = this.source.primaryExecutor;
                ProvisionChecks.checkProvided(executor);
                return executor;
            }
            case 1: {
                Executor executor = this.source.secondaryExecutor;
                ProvisionChecks.checkProvided(executor);
                return executor;
            }
            default: {
                Executor executor = this.source.tertiaryExecutor;
                ProvisionChecks.checkProvided(executor);
                return executor;
            }
        }
    }
}
