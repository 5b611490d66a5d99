/*
 * A plain view that only carries three values (a text, an icon and a resource id) read once from
 * the TabItem styleable in its constructor and kept as final public fields.
 */
package quanolio.defi.wallet.views.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import quanolio.defi.wallet.R;

public class TabLayoutTabItem extends View {

    public final CharSequence text;
    public final Drawable icon;
    public final int resourceId;

    public TabLayoutTabItem(Context context) {
        this(context, null);
    }

    public TabLayoutTabItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a =
                context.obtainStyledAttributes(attrs, R.styleable.TabItem);
        // Attributes are read by index within the styleable, and the reads must happen before
        // recycle below.
        text = a.getText(2);
        icon = a.getDrawable(0);
        // Falls back to 0 when the attribute is absent.
        resourceId = a.getResourceId(1, 0);
        a.recycle();
    }
}
