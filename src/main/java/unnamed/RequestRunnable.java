/*
 * Runnable that hands a tracked request's payload to its owning tracker core when run.
 */
package unnamed;

import android.os.Handler;

import java.util.Objects;

public final class RequestRunnable implements Runnable {
	public final TrackerCore owner;
	public final TrackedRequest request;

	public RequestRunnable(TrackerCore owner, TrackedRequest request) {
		this.owner = owner;
		this.request = request;
	}

	@Override
	public final void run() {
		TrackerCore owner = this.owner;
		// Dereferencing owner first makes a null owner fail before any work is done.
		owner.getClass();

		BaseRequest request = this.request;
		owner.handle(request.payload);

		new Handler(owner.settings.context.getMainLooper());
		if (request.completed) {
			// Settings is checked non-null whichever value completed has.
			Objects.requireNonNull(owner.settings);
		}
		if (!request.completed) {
			Objects.requireNonNull(owner.settings);
		}
	}
}
