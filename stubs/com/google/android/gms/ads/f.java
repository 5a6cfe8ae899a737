/* Stand-in for the ads SDK's AdRequest builder (obfuscated name f): a() builds the request, here the builder itself. */
package com.google.android.gms.ads;

public class f {

    public f a() {
        return this;
    }
}
