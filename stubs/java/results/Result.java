// Stand-in for the data-store library's result of reading data: the value read.
package results;

public final class Result {
    public final Object value;

    public Result(Object value) {
        this.value = value;
    }
}
