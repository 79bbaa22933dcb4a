// Stand-in for the support library's AlertDialog.Builder: builds a framework AlertDialog.
package android.support.v7.app.a_2;

import android.app.AlertDialog;
import android.content.Context;

public class a_3 {
    public final AlertParams a = new AlertParams();
    private final Context context;

    public a_3(Context context) {
        this.context = context;
    }

    public AlertDialog b() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(a.h);
        if (a.i != null) {
            builder.setPositiveButton(a.i, a.k);
        }
        if (a.l != null) {
            builder.setNegativeButton(a.l, a.n);
        }
        if (a.o != null) {
            builder.setNeutralButton(a.o, a.q);
        }
        return builder.show();
    }
}
