// Stand-in for the data-store library's data channel: read the data, send it messages.
package app.cache;

import kotlin.coroutines.Continuation;
import messaging.Message;
import results.Result;

public interface Channel {
    Result data();

    Object sendMessage(Message message, Continuation continuation);
}
