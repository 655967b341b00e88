// Stand-in for the coroutine library's ScopeCoroutine (shrunk name): a job scoped inside another coroutine.
package d8;

public abstract class s_2 extends y7.a1_2 {
}
