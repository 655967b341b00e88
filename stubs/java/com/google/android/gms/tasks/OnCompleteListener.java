// Stand-in for the task library's OnCompleteListener (called once the task is done).
package com.google.android.gms.tasks;

public interface OnCompleteListener {
    void onComplete(Task task);
}
