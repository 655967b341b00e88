// Stand-in for the coroutine library's context keys, merged by the shrinker here: t the interceptor key, y the job key.
package com.google.android.gms.internal.measurement;

import coroutines.CoroutineContext;

public final class q0_2 implements CoroutineContext.Key, i7.g_2 {
    public static final q0_2 t = new q0_2();
    public static final q0_2 y = new q0_2();

    private q0_2() {
    }
}
