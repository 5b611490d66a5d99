/*
 * Shows a fixed-length code entry. A hidden EditText (editCode) takes the keystrokes, and its
 * TextWatcher copies each character into one of up to six digit TextViews through setCode, which
 * also moves the cursor view viewDigitUnderline7 under the next empty slot. The watcher, the key
 * listener and the clear methods share the inputEnabled flag. It turns false once the code reaches
 * inputCount and a listener is set, and the display then stays frozen until a BACK or DEL key or a
 * clear call turns it true again. Focus changes start or stop the cursor blink.
 */
package quanolio.defi.wallet.views;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.walletconnect.FloatPropertyAnimator;
import com.walletconnect.SoftInput;
import com.walletconnect.AppResources;
import com.walletconnect.BlinkAnimation;
import com.walletconnect.AnimationListenerAdapter;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.databinding.ViewSixnumEdittextBinding;
import com.walletconnect.DensityUtil;

/*
 * Description: 用EditView实现的
 */
public class EditCodeText extends RelativeLayout {

    /**
     * Horizontal shift added to a slot's X to place the cursor view. The constructor sets it to
     * 15dp converted to pixels.
     */
    public float offsetX = 0;
    public int primaryColor = 0;
    public int secondaryColor = 0;
    public int hintColor = 0;

    public ViewSixnumEdittextBinding binding = null;

    //判断当前有没有改变过输入状态，被删除过？
    public boolean inputEnabled = true;
    //输入最大的字符个数
    public int inputCount = 6;
    /**
     * The current cursor animator. startBlinkAnimation replaces it, and losing focus or completing
     * the code cancels it.
     */
    public FloatPropertyAnimator animator;

    public EditCodeText(Context context) {
        this(context, null);
    }

    public EditText getEditText() {
        return binding.editCode;
    }

    public String getInputString() {
        return binding.editCode.getText().toString();
    }

    /**
     * Sets inputEnabled before clearing, so the TextWatcher fired by setText does not return
     * early. It runs setCode("") instead, which blanks every slot and moves the cursor back to the
     * first one.
     */
    public void clearInput() {
        inputEnabled = true;
        binding.editCode.setText("");
    }

    /**
     * Same steps as clearInput.
     */
    public void resetInput() {
        inputEnabled = true;
        binding.editCode.setText("");
    }

    // 通过重复的动画切换光标的显示和隐藏
    public final void startBlinkAnimation() {
        // Cancels any earlier animator so only one toggles the cursor at a time.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // The alpha only goes from 1 to 0.99, a change too small to see. The blink comes from the
        // listener below switching visibility.
        animator = FloatPropertyAnimator.ofFloat(binding.viewDigitUnderline7, "alpha", 1f, 0.99f).I(600L);
        animator.A(10000);
        animator.a(new AnimationListenerAdapter() {
            @Override
            public void b(BlinkAnimation animation) {
                super.b(animation);
                // Each time this callback runs, the cursor view flips between VISIBLE and GONE.
                if (binding.viewDigitUnderline7.getVisibility() == VISIBLE) {
                    binding.viewDigitUnderline7.setVisibility(GONE);
                } else {
                    binding.viewDigitUnderline7.setVisibility(VISIBLE);
                }
            }
        });
    }

    public void clearText() {
        inputEnabled = true;
        binding.editCode.setText("");
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    /**
     * Null input is ignored and leaves the slots unchanged.
     */
    public void setCode(String code) {
        if (code == null) {
            return;
        }

        // Pre-filling with empty strings clears the slots past the end of the code, so deleting a
        // character blanks its slot.
        String[] digits = new String[inputCount];
        for (int i = 0; i < inputCount; i++) {
            digits[i] = "";
        }
        int length = code.length();
        // Characters past inputCount are dropped. For example, inputCount 6 and "1234567" put 1 to
        // 6 in the slots.
        for (int i = 0; i < length && i < inputCount; i++) {
            digits[i] = code.substring(i, i + 1);
        }

        // The first four slots are always written, so inputCount is assumed to be at least 4.
        binding.textDigit1.setText(digits[0]);
        binding.textDigit2.setText(digits[1]);
        binding.textDigit3.setText(digits[2]);
        binding.textDigit4.setText(digits[3]);
        if (4 < inputCount) {
            binding.textDigit5.setText(digits[4]);
        }
        if (5 < inputCount) {
            binding.textDigit6.setText(digits[5]);
        }

        // An incomplete code keeps the cursor under the next empty slot. With code "12" the cursor
        // sits at textDigit3's X plus offsetX.
        if (code.length() < inputCount) {
            if (animator != null && !animator.u()) {
                startBlinkAnimation();
                animator.C();
            }
            if (code.length() == 0) {
                binding.viewDigitUnderline7.setX(binding.textDigit1.getX() + offsetX);
            } else if (code.length() == 1) {
                binding.viewDigitUnderline7.setX(binding.textDigit2.getX() + offsetX);
            } else if (code.length() == 2) {
                binding.viewDigitUnderline7.setX(binding.textDigit3.getX() + offsetX);
            } else if (code.length() == 3) {
                binding.viewDigitUnderline7.setX(binding.textDigit4.getX() + offsetX);
            } else if (code.length() == 4) {
                binding.viewDigitUnderline7.setX(binding.textDigit5.getX() + offsetX);
            } else if (code.length() == 5) {
                binding.viewDigitUnderline7.setX(binding.textDigit6.getX() + offsetX);
            }
        } else {
            // A full code hides the cursor and stops its blinking.
            binding.viewDigitUnderline7.setVisibility(GONE);
            if (animator != null) {
                animator.cancel();
            }
        }
    }

    /**
     * Counts above 6 are ignored because there are only six slots. Only a count of 5 hides the
     * sixth slot and its underline. The length filter stops the EditText from taking more than
     * count characters.
     */
    public void setInputCount(int count) {
        if (count > 6) {
            return;
        }
        inputCount = count;
        if (count == 5) {
            binding.textDigit6.setVisibility(GONE);
            binding.viewDigitUnderline6.setVisibility(GONE);
        }
        binding.editCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(count)});
    }

    public void setInputType(int type) {
        binding.editCode.setInputType(type);
    }

    /**
     * Receives the complete code once its trimmed length reaches inputCount.
     */
    public interface EnterEndListener {
        void onEnterEnd(String code);
    }

    public EnterEndListener enterEndListener;

    public void setOnEnterEndListener(EnterEndListener listener) {
        enterEndListener = listener;
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        super.setOnTouchListener(l);
    }

    public EditCodeText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditCodeText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        offsetX = DensityUtil.dp2px(context, 15.0F);
        primaryColor = AppResources.getColor(R.color.text_default);
        hintColor = AppResources.getColor(R.color.main_line_1);
        secondaryColor = AppResources.getColor(R.color.main_line_m);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflates the digit layout and attaches it to this view, so the binding's views become
        // its children.
        binding = (ViewSixnumEdittextBinding) DataBindingUtil.inflate(layoutInflater, R.layout.view_sixnum_edittext,
                this, true);
        binding.editCode.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            public void afterTextChanged(Editable s) {
                // After a complete code the input is locked, and edits do not update the slots.
                if (!inputEnabled) {
                    return;
                }

                // The text is trimmed, so spaces do not count toward the length.
                String code = binding.editCode.getText().toString().trim();

                setCode(code);

                // The lock and the keyboard hiding happen only when a listener is set. Without
                // one, the slots keep following the text.
                if (code.length() >= inputCount && enterEndListener != null) {
                    // inputEnabled is cleared before the callback, so setText calls made inside
                    // onEnterEnd do not reach setCode unless they go through the clear methods.
                    inputEnabled = false;
                    SoftInput.hide(binding.editCode);
                    enterEndListener.onEnterEnd(code);
                }
            }
        });
        binding.editCode.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // BACK or DEL re-enables the watcher so the deletion that follows updates the
                // slots. Returning false lets the EditText still handle the key.
                if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_DEL) {
                    inputEnabled = true;
                }
                return false;
            }
        });

        binding.editCode.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.i("focus", "" + hasFocus);
                // Gaining focus restarts the blink. Losing it hides the cursor and stops the
                // animator.
                if (hasFocus) {
                    startBlinkAnimation();
                    if (animator != null) {
                        animator.C();
                    }
                } else {
                    binding.viewDigitUnderline7.setVisibility(GONE);
                    if (animator != null) {
                        animator.cancel();
                    }
                }
            }
        });

        // Starts the filter at the default inputCount of 6. setInputCount replaces it.
        binding.editCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(inputCount)});


    }
}
