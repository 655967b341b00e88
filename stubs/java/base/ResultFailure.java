// Stand-in for the language runtime's Result.Failure: a result that holds the exception thrown.
package base;

public final class ResultFailure {
    public final Throwable exception;

    public ResultFailure(Throwable exception) {
        this.exception = exception;
    }
}
