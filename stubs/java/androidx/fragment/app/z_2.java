// Stand-in for the fragment library's FragmentHostCallback: the activity's host, holding its fragment manager.
package androidx.fragment.app;

public class z_2 {
    public final p0_2 M;

    public z_2(p0_2 manager) {
        this.M = manager;
    }
}
