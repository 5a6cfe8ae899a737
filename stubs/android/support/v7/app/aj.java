/* Stand-in for the support library's AppCompat activity (obfuscated name aj): hands on to android.app.Activity. */
package android.support.v7.app;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

public class aj extends Activity {

    // sets the toolbar as the action bar
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
