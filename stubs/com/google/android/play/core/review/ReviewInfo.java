// Stand-in for Play In-App Review; the review service is not rebuilt.
// The review info.
package com.google.android.play.core.review;

public class ReviewInfo {
}
