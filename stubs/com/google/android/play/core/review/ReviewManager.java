// Stand-in for Play In-App Review; the review service is not rebuilt.
// The review manager: the request succeeds unless a test's own call makes it fail.
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.gms.tasks.Task;

public class ReviewManager {
    private static boolean requestFails = false;

    public static void setRequestFails(boolean fails) {
        requestFails = fails;
    }

    /**
     * Shows no review dialog and always completes successfully.
     */
    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo info) {
        return new Task<>(true, null);
    }

    public Task<ReviewInfo> requestReviewFlow() {
        return new Task<>(!requestFails, new ReviewInfo());
    }
}
