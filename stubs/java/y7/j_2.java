// Stand-in for the coroutine library's ChildHandle (shrunk name): the link from a child job to its parent.
package y7;

public interface j_2 {
    r0_2 getParent();
}
