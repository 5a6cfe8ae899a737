/* Stand-in for the ads SDK's AdListener (obfuscated name a_2): a() loaded, a(int) failed to load, b() opened,
   c() closed. */
package com.google.android.gms.ads;

public abstract class a_2 {

    public void a() {
    }

    public void a(int errorCode) {
    }

    public void b() {
    }

    public void c() {
    }
}
