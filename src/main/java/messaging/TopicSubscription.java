/*
 * Chains a topic subscription onto the task that yields the messaging client.
 */
package messaging;

import com.google.firebase.messaging.FirebaseMessaging;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

/**
 * Continuation run on the messaging client once it is ready. Kind 15 (the only one built)
 * subscribes it to the topic.
 */
public final class TopicSubscription implements SuccessContinuation {
    public final int kind;
    public final String topic;

    public TopicSubscription(int kind, String topic) {
        this.kind = kind;
        this.topic = topic;
    }

    @Override
    public final Task then(Object result) {
        // Returning the subscribe task makes the chained task finish only when the subscription
        // has; result must be a FirebaseMessaging.
        return ((FirebaseMessaging) result).subscribeToTopic(topic);
    }
}
