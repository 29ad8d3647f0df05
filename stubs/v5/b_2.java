// Stand-in for Play In-App Review, which is not served here; the review service is not rebuilt.
// The review info.
package v5;

public class b_2 {
}
