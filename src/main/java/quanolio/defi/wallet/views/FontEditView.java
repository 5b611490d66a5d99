/*
 * An EditText whose typeface is loaded from the app's font assets. The one-argument constructor
 * always uses the default medium font. The attribute constructors pick a font by the name given in
 * the FontTextView styleable.
 */
package quanolio.defi.wallet.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.walletconnect.TextChecks;

import quanolio.defi.wallet.R;

public class FontEditView extends AppCompatEditText {
	public FontEditView(Context context) {
		super(context);
		setTypeface(loadTypeface(getContext(), "fonts/Gilroy-Medium.ttf"));
	}

	public FontEditView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyAttributes(attrs);
	}

	public FontEditView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		applyAttributes(attrs);
	}

	public final Typeface loadTypeface(Context context, String preFix) {
		// Typeface.createFromAsset throws when no asset matches the path, so every font name must
		// exist under assets/fonts.
		return Typeface.createFromAsset(context.getAssets(), preFix);
	}

	/**
	 * Reads the first attribute of the FontTextView styleable. When TextChecks.isEmpty accepts the name, it
	 * uses fonts/Gilroy-Medium.ttf. Otherwise it always appends ".otf", so "name" loads
	 * fonts/name.otf.
	 */
	public final void applyAttributes(AttributeSet attrs) {
		TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.FontTextView);
		String fontName = ta.getString(0);
		if(TextChecks.isEmpty(fontName)) {
			setTypeface(loadTypeface(getContext(), "fonts/Gilroy-Medium.ttf"));

		} else {
			Typeface tf = loadTypeface(getContext(), "fonts/" + fontName + ".otf");
			setTypeface(tf);
		}
		// Returns the TypedArray after the name is read, so it must not be used afterwards.
		ta.recycle();
	}
}
