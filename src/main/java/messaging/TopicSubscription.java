package messaging;

import com.google.firebase.messaging.FirebaseMessaging;

import h3.h_2;
import h3.i_2;

/**
 * Continuation run on the messaging client once it is ready. Kind 15 (the only one built)
 * subscribes it to the topic.
 */
public final class TopicSubscription implements h_2 {
    public final int kind;
    public final String topic;

    public TopicSubscription(int kind, String topic) {
        this.kind = kind;
        this.topic = topic;
    }

    @Override
    public final i_2 a(Object result) {
        return ((FirebaseMessaging) result).subscribe(topic);
    }
}
