/*
 * Callback contract with two SDK-kept hooks: one receives a name, the other receives an event name
 * with its Bundle of parameters.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.annotation.KeepForSdk;

public interface AnalyticsCallbacks {
	@KeepForSdk
	void onName(String name);
	
	@KeepForSdk
	void onEventBundle(String name, Bundle bundle);
}
