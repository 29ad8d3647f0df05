// Stand-in for a task's completion listener, of the Play services tasks library.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
