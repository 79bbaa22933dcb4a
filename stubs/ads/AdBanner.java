// Stand-in for an ad network's banner view: a TextView that shows "Ad".
package ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdBanner extends TextView {
    public AdBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Ad");
    }
}
