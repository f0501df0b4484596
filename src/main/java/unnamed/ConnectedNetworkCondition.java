/*
 * A work constraint backed by the shared network tracker. It applies to work requiring a connected
 * network and reports it blocked while the network state is unsuitable.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

public final class ConnectedNetworkCondition extends StateConstraint {

  public ConnectedNetworkCondition(Context context, TaskRunner taskExecutor) {
    super((NetworkStatusTracker) TrackerRegistry.getInstance(context, taskExecutor).networkTracker);
  }

  @Override
  public final boolean hasConstraint(WorkDefinition workInfo) {
    return workInfo.constraints.requiredNetworkType == NetworkRequirement.CONNECTED;
  }

  @Override
  public final boolean isConstrained(Object o) {
    NetworkStatus state = (NetworkStatus) o;
    boolean val;
    // From API 26 the connection must also be validated; for example, connected but unvalidated
    // counts as constrained.
    if (Build.VERSION.SDK_INT >= 26) {
      val = (!state.isConnected || !state.isValidated);
    } else {
      // If we're not validated for API < 26, we assume validated.
      val = !state.isConnected;
    }
    return val;
  }
}
