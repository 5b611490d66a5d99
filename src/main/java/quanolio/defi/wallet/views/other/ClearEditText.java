/*
 * Shows a clear icon at the end edge only while the text is non-empty, and empties the text when a
 * touch is released over that icon. A text watcher calls updateClearIcon after every edit. That
 * includes the setText("") done by onTouchEvent, so the icon hides again on its own. isClearShown
 * checks the end compound drawable by identity against clearDrawable, so taps count only while
 * this exact drawable is set.
 */
package quanolio.defi.wallet.views.other;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * Input with a clear control at its end, shown while it holds text; tapping the control empties
 * the input.
 */
public class ClearEditText extends AppCompatEditText {

    public Drawable clearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearDrawable = AppCompatResources.getDrawable(context, androidx.appcompat.R.drawable.abc_ic_clear_material);
        // setCompoundDrawablesRelative draws with the bounds already set, so without them the icon
        // would have zero size. onTouchEvent also reads this width.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
        // Text given in the layout is set by the super constructor before the watcher exists, so
        // the icon state is computed once here.
        updateClearIcon();
    }

    /**
     * Keeps the start, top and bottom drawables the layout gave and sets the end one.
     */
    public final void updateClearIcon() {
        Drawable[] drawables = getCompoundDrawablesRelative();
        // Both null and empty text remove the end drawable.
        Drawable end = getText() != null && getText().length() > 0 ? clearDrawable : null;
        // Only swaps drawables when the icon state actually changes, not on every keystroke.
        if (drawables[2] != end) {
            setCompoundDrawablesRelative(drawables[0], drawables[1], end, drawables[3]);
        }
    }

    public final boolean isClearShown() {
        return getCompoundDrawablesRelative()[2] == clearDrawable;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isClearShown() && event.getAction() == MotionEvent.ACTION_UP) {
            // The control spans the end padding and the drawable, the whole height.
            boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
            // The hit strip sits inside the padding on the end side. For example, with width 1080,
            // right padding 30, drawable width 48 and drawable padding 10, size is 58, so in LTR
            // any x >= 992 clears.
            int size = clearDrawable.getBounds().width() + getCompoundDrawablePadding();
            boolean onClear = rtl
                    ? event.getX() <= getPaddingLeft() + size
                    : event.getX() >= getWidth() - getPaddingRight() - size;
            if (onClear) {
                setText("");
                // Consuming the release keeps super.onTouchEvent from handling it as a normal tap.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
