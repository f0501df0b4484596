/*
 * Callback contract for a service: list, event, name, code and finish notifications, plus two
 * factory methods that build ServiceResult objects.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;

public abstract interface ServiceCallbacks {

    public abstract void onList(List list);

    public abstract ServiceResult createResult(HashMap attributes);

    public abstract void onEvent(int event, int attributes, String key, String value);

    public abstract ServiceResult createEvent(int attributes, int key, String value, String extra);

    public abstract void onName(int attributes, String key);

    public abstract void onFinish();

    public abstract void onCode(int attributes);
}
