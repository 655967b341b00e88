// Stand-in for the data-store library's update message, whose ack completes when the update is done.
package app.cache;

public final class UpdateMessage extends Message {
    public final Object ack;

    public UpdateMessage(Object ack) {
        this.ack = ack;
    }
}
