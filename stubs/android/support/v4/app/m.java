/* Stand-in for the support library's ActivityCompat (obfuscated name m): requests permissions and tells whether
   to show their rationale, through android.app.Activity. */
package android.support.v4.app;

import android.app.Activity;

public class m {

    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    public static boolean a(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
