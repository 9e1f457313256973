// Stand-in for the storage-permission helper, written from its callers: c() asks the activity for
// the storage read permission when it is not held; a(Activity) tells whether it is held.
package a.a.a;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

public class a_2 {
    private final Activity activity;
    private int requestCode;

    private a_2(Activity activity) {
        this.activity = activity;
    }

    public static a_2 a(Context context) {
        return new a_2((Activity) context);
    }

    public static boolean a(Activity activity) {
        return activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    // The options below change nothing in this stand-in, which only asks for the permission.
    public a_2 b(int option) {
        return this;
    }

    public a_2 a(int option) {
        return this;
    }

    public a_2 a(boolean option) {
        return this;
    }

    public a_2 b(boolean option) {
        return this;
    }

    public a_2 f(boolean option) {
        return this;
    }

    public a_2 c(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public void c() {
        if (!a(activity)) {
            activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
        }
    }
}
