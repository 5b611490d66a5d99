/*
 * A TextView that loads its typeface from the font asset named by the FontTextView styleable
 * attribute. It works like FontEditView but also accepts names that already carry a ttf extension.
 */
package quanolio.defi.wallet.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.walletconnect.TextChecks;

import quanolio.defi.wallet.R;

public class FontTextView extends AppCompatTextView {

    public FontTextView(Context context) {
        // Reaches applyAttributes with null attrs, the same path the layout constructors use.
        this(context, null);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs);
    }

    private Typeface loadTypeface(Context context, String preFix) {
        return Typeface.createFromAsset(context.getAssets(), preFix);
    }

    /**
     * When TextChecks.isEmpty accepts the name, it uses Gilroy-Medium.ttf. Names ending in "ttf" are used as
     * given ("name.ttf" loads fonts/name.ttf); any other name gets ".otf" ("name" loads
     * fonts/name.otf).
     */
    private void applyAttributes(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.FontTextView);
        String fontName = ta.getString(0);
        if (TextChecks.isEmpty(fontName)) {
            setTypeface(loadTypeface(getContext(), "fonts/Gilroy-Medium.ttf"));
        } else if (fontName.endsWith("ttf")) {
            Typeface tf = loadTypeface(getContext(), "fonts/" + fontName);
            setTypeface(tf);
        } else {
            Typeface tf = loadTypeface(getContext(), "fonts/" + fontName + ".otf");
            setTypeface(tf);
        }
        // The TypedArray is recycled only after the name has been read.
        ta.recycle();
    }
}
