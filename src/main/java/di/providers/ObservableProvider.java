/*
 * Provides either a live event stream or the module's update task, chosen by kind. Kind 0 builds
 * an EmitterFlow driven by a CallbackDispatcher over the module. It publishes the flow and
 * connects it before returning. Any other kind returns module.updateTask after a ProvisionChecks
 * call.
 */
package di.providers;

import checks.ProvisionChecks;

import core.EnhanceTaskUpdateCoroutine;

import dispatch.CallbackDispatcher;

import inject.ObjectFactory;

import reactive.Backpressure;
import reactive.Flows;

import stream.ConnectableFlow;
import stream.EmitterFlow;

public final class ObservableProvider implements ObjectFactory {
    public final int kind;
    public final EventModule source;

    public ObservableProvider(EventModule module, int i) {
        this.kind = i;
        this.source = module;
    }

    @Override
    public final Object get() {
        int i = this.kind;
        EventModule module = this.source;
        switch (i) {
            case 0: {
                // Each call creates its own dispatcher and connected flow, so callers that want
                // one shared stream must hold on to the returned instance.
                CallbackDispatcher dispatcher = new CallbackDispatcher(module, 4);
                int bufferSize = Flows.bufferSize;
                Backpressure strategy = Backpressure.BUFFER;
                // Shared stream that starts emitting right away
                ConnectableFlow flow = new EmitterFlow(0, dispatcher, strategy).publish();
                // connect() runs before the flow is returned, so emissions can start before anyone
                // subscribes.
                flow.connect();
                return flow;
            }
            default: {
                EnhanceTaskUpdateCoroutine updateTask = module.updateTask;
                ProvisionChecks.checkProvided(updateTask);
                return updateTask;
            }
        }
    }
}
