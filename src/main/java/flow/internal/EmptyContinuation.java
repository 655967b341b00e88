package flow.internal;

/**
 * Shared continuation that ignores every result.
 */
public final class EmptyContinuation implements i7.d_2 {
    public EmptyContinuation() {
    }

    /**
     * One shared instance is enough, since j ignores its argument and the class has no fields.
     */
    public static final EmptyContinuation EMPTY = new EmptyContinuation();

    @Override
    public final i7.h_2 g() {
        return i7.i_2.p;
    }

    @Override
    public final void j(Object result) {
    }
}
