// Stand-in for the task library's completion listener (called once the task is done).
package h3;

public interface d_2 {
    void b(i_2 task);
}
