// Stand-in for an obfuscated IronSource class (the SDK is not served): the file that a download
// is written to, as FileDownloadTask makes it.
package com.ironsource.sdk.h;

import java.io.File;

public class c extends File {
    public c(String parent, String name) {
        super(parent, name);
    }
}
