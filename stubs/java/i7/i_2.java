// Stand-in for the coroutine library's EmptyCoroutineContext (shrunk name); p is the instance.
package i7;

import p7.p_2;

public final class i_2 implements h_2 {
    public static final i_2 p = new i_2();

    private i_2() {
    }

    @Override
    public h_2 b(g_2 key) {
        return this;
    }

    @Override
    public h_2 e(h_2 context) {
        return context;
    }

    @Override
    public f_2 i(g_2 key) {
        return null;
    }

    @Override
    public Object k(Object initial, p_2 operation) {
        return initial;
    }
}
