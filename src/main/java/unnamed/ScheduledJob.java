/*
 * Value object for a scheduled job: id, delay, interval, tags and payload are fixed at
 * construction, while attempts can change later.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ScheduledJob {
    public final String id;
    public final long delayMillis;
    public int attempts;
    public final long intervalMillis;
    public final List tags;
    public final String payload;

    public ScheduledJob(String id, long delayMillis, int attempts, long intervalMillis, ArrayList tags, String payload) {
        this.id = id;
        this.delayMillis = delayMillis;
        this.attempts = attempts;
        this.intervalMillis = intervalMillis;
        // The list is stored by reference, so later changes the caller makes to it show through
        // tags.
        this.tags = tags;
        this.payload = payload;
    }
}
