// Stand-in for the coroutine library's context keys, merged by the shrinker here: y the job key.
package com.google.android.gms.internal.measurement;

public final class q0_2 implements kotlin.coroutines.CoroutineContext.Key {
    public static final q0_2 y = new q0_2();

    private q0_2() {
    }
}
