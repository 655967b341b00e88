// Stand-in for the I/O library's Sink type (no member of it is called here).
package streams;

public interface Sink {
}
