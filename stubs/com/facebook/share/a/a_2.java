// Stand-in for Facebook's app invite dialog: only logs that invites are not available.
package com.facebook.share.a;

import android.util.Log;

public final class a_2 {
    public static void a() {
        Log.i("a_2", "App invites are not available");
    }
}
