// Stand-in for the task library's success continuation: turns a task's result into the next task.
package h3;

public interface h_2 {
    i_2 a(Object result) throws Exception;
}
