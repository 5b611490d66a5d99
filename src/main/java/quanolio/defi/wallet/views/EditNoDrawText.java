/*
 * An EditText whose onDraw paints nothing, so it can take focus and keyboard input while other
 * views display what was typed.
 */
package quanolio.defi.wallet.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/*
 * Description: 继承自EditText, onDraw 不绘制任何内容
 */
public class EditNoDrawText extends AppCompatEditText {

    public EditNoDrawText(Context context) {
        super(context);
    }

    public EditNoDrawText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditNoDrawText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This override is empty, so the text, hint and cursor that TextView.onDraw would draw are
     * never painted.
     */
    @Override
    public void onDraw(Canvas canvas) {
    }

    @Override
    public void setSelection(int index) {
        super.setSelection(index);
    }
}
