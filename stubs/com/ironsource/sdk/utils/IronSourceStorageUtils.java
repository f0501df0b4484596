// Stand-in for IronSource's storage helper (the SDK is not served): the member that
// FileDownloadTask calls, which makes a folder.
package com.ironsource.sdk.utils;

import java.io.File;

public final class IronSourceStorageUtils {
    private IronSourceStorageUtils() {}

    /** Makes the folder and its parents: its path, or null when it could not be made. */
    public static String makeDir(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs() ? dir.getPath() : null;
    }
}
