/*
 * Sets up an in-app review service client that binds to the Play Store's review service, but only
 * when a Play Store availability check passes.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

@SuppressLint({"RestrictedApi"})
public final class InAppReviewManager {
	public static final ReviewLogger logger = new ReviewLogger("ReviewService");
	public final String packageName;
	public ReviewServiceClient reviewService;

	public InAppReviewManager(Context context) {
		this.packageName = context.getPackageName();
		// When the check fails, reviewService stays null, so callers must test it before use.
		if (PlayStoreCheck.isAvailable(context)) {
			Intent intent = new Intent("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE")
					.setPackage("com.android.vending");
			this.reviewService = new ReviewServiceClient(context, logger, "com.google.android.finsky.inappreviewservice.InAppReviewService", intent, FontUtils.reviewServiceFactory);
		}
	}
}
