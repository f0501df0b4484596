// Stand-in for an obfuscated Material Components text-field class (not in the served material
// jar): the end-icon holder whose fields ClearEndIconDelegate clears.
package com.google.android.material.textfield;

import com.google.android.material.internal.CheckableImageButton;

public class a {
    public Object b;
    public CheckableImageButton b_5;
}
