// Stand-in for the support library's AlertDialog.Builder parameters (message and three buttons).
package android.support.v7.app.a_2;

import android.content.DialogInterface;

public class AlertParams {
    public CharSequence h;
    public CharSequence i;
    public DialogInterface.OnClickListener k;
    public CharSequence l;
    public DialogInterface.OnClickListener n;
    public CharSequence o;
    public DialogInterface.OnClickListener q;
}
