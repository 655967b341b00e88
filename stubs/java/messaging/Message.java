// Stand-in for the data-store library's message sent to a data channel.
package messaging;

public interface Message {
}
