// Stand-in for an obfuscated IronSource internal (the SDK is not served): an event of its event store, as JSON.
package com.ironsource.environment.c;

import org.json.JSONObject;

public class a {
    public final JSONObject data;

    public a(JSONObject data) {
        this.data = data;
    }
}
