// Stand-in for the coroutine library's CoroutineContext (shrunk names): b minusKey, e plus, i get, k fold.
package i7;

import p7.p_2;

public interface h_2 {
    h_2 b(g_2 key);

    h_2 e(h_2 context);

    f_2 i(g_2 key);

    Object k(Object initial, p_2 operation);
}
