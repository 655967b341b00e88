/*
 * Channel that passes data() straight to the Source it wraps. It sends each message wrapped in a
 * WrappedMessage with a null second argument and hands the caller's continuation through
 * unchanged.
 */
package app.util;

import app.cache.Channel;
import app.cache.Source;
import kotlin.coroutines.Continuation;
import messaging.Message;
import results.Result;

public final class ForwardingChannel implements Channel {
    public final Channel delegate;

    public ForwardingChannel(Source source) {
        this.delegate = source;
    }

    @Override
    public final Result data() {
        return this.delegate.data();
    }

    @Override
    public final Object sendMessage(Message message, Continuation continuation) {
        return this.delegate.sendMessage(new WrappedMessage(message, null), continuation);
    }
}
