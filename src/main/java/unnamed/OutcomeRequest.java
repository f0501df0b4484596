/*
 * Formats a batch of events for the outcome endpoint. buildPayload stores the server response, or
 * a new empty object when it is null, as base data. It converts each event to JSON and skips those
 * whose conversion gives null. It then hands the resulting array to serialize.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class OutcomeRequest extends EventPayloadFormatter {

    public OutcomeRequest(int placement) {
        this.adUnit = placement;
    }

    @Override
    public final String buildPayload(ArrayList<com.ironsource.environment.c.a> eventsToSend, JSONObject serverResponse) {
        baseData = serverResponse != null ? serverResponse : new JSONObject();

        JSONArray events = new JSONArray();
        if (!eventsToSend.isEmpty()) {
            for (com.ironsource.environment.c.a source : eventsToSend) {
                JSONObject sourceJson = EventPayloadFormatter.toJson(source);
                if (sourceJson != null) {
                    events.put(sourceJson);
                }
            }
        }

        return serialize(events);
    }

    @Override
    public final String getUrl() {
        return "https://outcome-ssp.supersonicads.com/mediation?adUnit=3";
    }

    @Override
    public final String getAdSource() {
        return ("outcome");
    }
}
