// Stand-in for the data-store library's message to its writer (read or update).
package app.cache;

public abstract class Message {
}
