/*
 * Builds one of two objects chosen by kind, using two suppliers for its inputs. Kind 0 treats the
 * source as a StateModule and creates a ToggleState. It seeds the state from the module's settings
 * and subscribes a listener for it on the event hub. Any other kind takes a channel and headers,
 * wraps the channel in a header interceptor and returns a blocking service stub over it. Both
 * kinds create a new object on every call.
 */
package di.providers;

import com.bumptech.glide.e_2;

import core.StateTracker;
import core.ToggleListener;
import core.ToggleState;

import eventbus.EventHub;

import events.EventSource;

import inject.ObjectFactory;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import runtime.CallChannel;
import runtime.CallInterceptor;
import runtime.CallSettings;
import runtime.HeaderSet;
import runtime.InterceptedChannel;

import serving.BlockingServiceStub;

import stub.CallTypes;
import stub.HeaderInterceptor;
import stub.StubKind;

import supply.ValueSupplier;

public final class FactoryProvider implements ObjectFactory {
    public final int kind;
    public final Object source;
    public final ValueSupplier first;
    public final ValueSupplier second;

    public FactoryProvider(Object obj, ValueSupplier firstSupplier, ValueSupplier secondSupplier, int i) {
        this.kind = i;
        this.source = obj;
        this.first = firstSupplier;
        this.second = secondSupplier;
    }

    @Override
    public final Object get() {
        int i = this.kind;
        ValueSupplier secondSupplier = this.second;
        ValueSupplier firstSupplier = this.first;
        Object obj = this.source;
        switch (i) {
            case 0: {
                // The source is cast only in this branch, so for other kinds its type does not
                // matter.
                StateModule module = (StateModule) obj;
                StateTracker tracker = (StateTracker) firstSupplier.get();
                EventSource events = (EventSource) secondSupplier.get();
                ToggleState state = new ToggleState();
                state.tracker = tracker;
                // The flag is copied from the settings once, when the state is built, and later
                // changes to the settings do not reach it through this line.
                state.enabled = new AtomicBoolean(module.settings.isEnabled());
                ToggleListener listener = new ToggleListener(state, 0);
                // The supplied EventSource must in fact be an EventHub, or this cast throws
                // ClassCastException. Each call adds another subscription, one listener per
                // ToggleState created.
                EventHub hub = (EventHub) events;
                hub.subscribe(hub.dispatcher, listener);
                return state;
            }
            default: {
                CallChannel channel = (CallChannel) firstSupplier.get();
                HeaderSet headers = (HeaderSet) secondSupplier.get();
                // Exactly one interceptor is in the list, so the loop below wraps the channel a
                // single time, with the HeaderInterceptor as the outer layer.
                List list = Arrays.asList(new CallInterceptor[]{new HeaderInterceptor(headers)});
                e_2.w(channel, "channel");
                // Wraps the channel once per interceptor
                for (CallInterceptor interceptor : (List<CallInterceptor>) list) {
                    channel = new InterceptedChannel(channel, interceptor);
                }
                // Starts from CallSettings.DEFAULT and tags the call type as BLOCKING to match the
                // kind of stub returned.
                CallSettings settings = CallSettings.DEFAULT.withOption(CallTypes.CALL_TYPE_KEY, StubKind.BLOCKING);
                return new BlockingServiceStub(channel, settings);
            }
        }
    }
}
