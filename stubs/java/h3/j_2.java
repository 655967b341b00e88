// Stand-in for the task library's TaskCompletionSource: owns a task that its producer completes.
package h3;

public class j_2 {
    public final p_2 a = new p_2();
}
