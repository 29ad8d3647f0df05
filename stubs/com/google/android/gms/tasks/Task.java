// Stand-in for a task of the Play services tasks library, handed back by the stand-ins for the
// review and sign-in services. Every task here is complete.
package com.google.android.gms.tasks;

public class Task<TResult> {
    private final boolean successful;
    private final TResult result;

    public Task(boolean successful, TResult result) {
        this.successful = successful;
        this.result = result;
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        listener.onComplete(this);
        return this;
    }

    /**
     * Gives the result even on failure, where Play services throws.
     */
    public TResult getResult() {
        return result;
    }

    public boolean isSuccessful() {
        return successful;
    }
}
