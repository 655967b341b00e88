// Stand-in for the data-store library's message wrapper that app.util.ForwardingChannel sends on.
package app.util;

import messaging.Message;

public final class WrappedMessage implements Message {
    public final Message message;
    public final Object extra;

    public WrappedMessage(Message message, Object extra) {
        this.message = message;
        this.extra = extra;
    }
}
