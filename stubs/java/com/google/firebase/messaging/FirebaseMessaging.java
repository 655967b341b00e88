// Stand-in for the messaging service's client: gives this install's token and records topic subscriptions.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;
    /** Runs the token work off the main thread (a daemon thread, so it never holds the host open). */
    public final Executor initExecutor = Executors.newSingleThreadExecutor(work -> {
        Thread thread = new Thread(work, "messaging");
        thread.setDaemon(true);
        return thread;
    });
    /** The subscriber task: finished with this client, which the topic continuations subscribe on. */
    public final Task topicsSubscriberTask;
    public final Set<String> topics = Collections.synchronizedSet(new LinkedHashSet<>());
    private String token;

    private FirebaseMessaging() {
        topicsSubscriberTask = Tasks.forResult(this);
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /** This install's token, made on first use. */
    public final synchronized String blockingGetToken() {
        if (token == null) {
            // Made on the device as a random UUID, whereas the library's token is issued by the
            // messaging backend.
            token = UUID.randomUUID().toString();
        }
        return token;
    }

    /** Records the subscription; the finished task carries no result. */
    public final Task subscribeToTopic(String topic) {
        // Only kept in this set, whereas the library's call registers the subscription with the
        // backend.
        topics.add(topic);
        return Tasks.forResult(null);
    }
}
