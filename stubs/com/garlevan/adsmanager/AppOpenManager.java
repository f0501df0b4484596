// Stand-in for the maker's own ads-manager library (not public): the app-open ad manager, built from the
// Application; it shows nothing.
package com.garlevan.adsmanager;

import android.app.Application;

public class AppOpenManager {
    public AppOpenManager(Application application) {
    }
}
