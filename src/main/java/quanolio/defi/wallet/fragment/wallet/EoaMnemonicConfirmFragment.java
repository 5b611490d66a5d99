/*
 * Quizzes the user on one word of the mnemonic that EoaBackupMnemonicFragment left in
 * mnemonicWords. initData picks one of four slots as the answer and a word position not yet in
 * EoaMnemonicConfirmActivity.selectedPositions. It asks for that word by its ordinal and fills the
 * other three slots with distinct distractor words. A tap marks its slot green or red and removes
 * all four option listeners, so only the first answer counts. After an animation or a delay it
 * calls the listener's success or error. A correct answer adds its position to selectedPositions,
 * so a later quiz built after it asks for a different word.
 */
package quanolio.defi.wallet.fragment.wallet;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.StyledText;
import com.walletconnect.AppResources;
import com.walletconnect.DoubleTapGuard;

import java.util.Random;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.eoa.EoaMnemonicConfirmActivity;
import quanolio.defi.wallet.databinding.FragmentEoaMnemonicConfirmBinding;
import quanolio.defi.wallet.fragment.BaseFragment;

public class EoaMnemonicConfirmFragment extends BaseFragment {

    public FragmentEoaMnemonicConfirmBinding binding;
    /**
     * Word position shown in each slot, where index 0 to 3 matches item1 to item4; -1 marks a slot
     * not filled yet.
     */
    public int[] wordIndices;
    /**
     * Slot 0 to 3 holding the correct word, or -1 until initData runs.
     */
    public int answerIndex = -1;

    /**
     * Because the first tap clears every option listener, at most one of success or error is
     * called per quiz.
     */
    public interface MnemonicVerifyListener {
        void success();

        void error();
    }

    public MnemonicVerifyListener listener;


    /**
     * All four handlers follow the same pattern: each compares its own slot with answerIndex and
     * reports the outcome. They differ only in the slot and the key passed to DoubleTapGuard.
     */
    private void onFirstOptionClick(View v) {
        if (DoubleTapGuard.isFastClick(1l)) return;
        if (answerIndex == 0) {
            binding.item1.optionLayout.setBackground(AppResources.createRoundedDrawable(AppResources.getColor(R.color.green_dark), 5.0F));
            setResultIcon(binding.item1.resultImage, true);
            onCorrectAnswer();
        } else {
            binding.item1.optionLayout.setBackground(AppResources.createRoundedDrawable(AppResources.getColor(R.color.error), 5.0F));
            setResultIcon(binding.item1.resultImage, false);
            onWrongAnswer();
        }
    }

    private void onSecondOptionClick(View v) {
        if (DoubleTapGuard.isFastClick(2l)) return;
        if (answerIndex == 1) {
            binding.item2.optionLayout.setBackground(AppResources.createRoundedDrawable(AppResources.getColor(R.color.green_dark), 5.0F));
            setResultIcon(binding.item2.resultImage, true);
            onCorrectAnswer();
        } else {
            binding.item2.optionLayout.setBackground(AppResources.createRoundedDrawable(AppResources.getColor(R.color.error), 5.0F));
            setResultIcon(binding.item2.resultImage, false);
            onWrongAnswer();
        }
    }

    private void onThirdOptionClick(View v) {
        if (DoubleTapGuard.isFastClick(3l)) return;
        if (answerIndex == 2) {
            binding.item3.optionLayout.setBackground(AppResources.createRoundedDrawable(AppResources.getColor(R.color.green_dark), 5.0F));
            setResultIcon(binding.item3.resultImage, true);
            onCorrectAnswer();
        } else {
            binding.item3.optionLayout.setBackground(AppResources.createRoundedDrawable(AppResources.getColor(R.color.error), 5.0F));
            setResultIcon(binding.item3.resultImage, false);
            onWrongAnswer();
        }
    }

    private void onFourthOptionClick(View v) {
        if (DoubleTapGuard.isFastClick(4l)) return;
        if (answerIndex == 3) {
            binding.item4.optionLayout.setBackground(AppResources.createRoundedDrawable(AppResources.getColor(R.color.green_dark), 5.0F));
            setResultIcon(binding.item4.resultImage, true);
            onCorrectAnswer();
        } else {
            binding.item4.optionLayout.setBackground(AppResources.createRoundedDrawable(AppResources.getColor(R.color.error), 5.0F));
            setResultIcon(binding.item4.resultImage, false);
            onWrongAnswer();
        }
    }


    /**
     * Turns a 1-based position into English ordinal text. For example, 1 gives 1st and 3 gives
     * 3rd, while 11 and 12 give 11th and 12th because only 1 to 3 are special cases.
     */
    public final String toOrdinal(int i) {
        switch (i) {
            case 1:
                return String.valueOf(i) + "st";
            case 2:
                return String.valueOf(i) + "nd";
            case 3:
                return String.valueOf(i) + "rd";
        }
        return String.valueOf(i) + "th";
    }

    /**
     * True when some slot other than self already holds index, which keeps the four words on
     * screen distinct. Unfilled slots hold -1 and never match a position from 0 to 11.
     */
    public final boolean isValueUsedElsewhere(int index, int self) {
        for (int i = 0; i < wordIndices.length; i++) {
            if (i != self && wordIndices[i] == index)
                return true;
        }
        return false;
    }

    /**
     * True when wordIndex was answered correctly in an earlier quiz, as recorded in the activity's
     * static selectedPositions.
     */
    public final boolean isAlreadyUsed(int wordIndex) {
        for (int i = 0; i < EoaMnemonicConfirmActivity.selectedPositions.size(); i++) {
            if (wordIndex == EoaMnemonicConfirmActivity.selectedPositions.get(i))
                return true;
        }
        return false;
    }

    /**
     * Removing the listeners makes the first tap final, so a second tap cannot report another
     * result.
     */
    public final void clearClickListeners() {
        binding.item1.optionLayout.setOnClickListener(null);
        binding.item2.optionLayout.setOnClickListener(null);
        binding.item3.optionLayout.setOnClickListener(null);
        binding.item4.optionLayout.setOnClickListener(null);
    }

    /**
     * Both outcomes make the icon visible; only the image differs.
     */
    public final void setResultIcon(AppCompatImageView imageView, boolean correct) {
        if (correct) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.ic_check_green_24dp);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.ic_cancel_black_24dp);
        }
    }

    public final void onCorrectAnswer() {
        clearClickListeners();
        // Blanks the three wrong options so only the correct word stays readable.
        if (answerIndex != 0)
            binding.item1.wordText.setText("");
        if (answerIndex != 1)
            binding.item2.wordText.setText("");
        if (answerIndex != 2)
            binding.item3.wordText.setText("");
        if (answerIndex != 3)
            binding.item4.wordText.setText("");
        // Recorded at once, before success is reported, so any quiz built after this call sees the
        // position as taken.
        EoaMnemonicConfirmActivity.selectedPositions.add(wordIndices[answerIndex]);
        // flip the wrong options away before reporting success
        final ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(binding.divider, "RotationX", 0, 180).setDuration(250);
        // The animator drives the divider's RotationX from 0 to 180 over 250 ms. Its update
        // listener copies each value onto the three non-answer option layouts so they flip with
        // it.
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Success comes 300 ms after the rotation ends, so about 550 ms pass from the tap
                // to the callback.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // With no listener set, the result is simply dropped.
                        if (EoaMnemonicConfirmFragment.this.listener != null)
                            EoaMnemonicConfirmFragment.this.listener.success();
                    }
                }, 300);
            }
        });
        objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (answerIndex != 0)
                    binding.item1.optionLayout.setRotationX((Float) animation.getAnimatedValue());
                if (answerIndex != 1)
                    binding.item2.optionLayout.setRotationX((Float) animation.getAnimatedValue());
                if (answerIndex != 2)
                    binding.item3.optionLayout.setRotationX((Float) animation.getAnimatedValue());
                if (answerIndex != 3)
                    binding.item4.optionLayout.setRotationX((Float) animation.getAnimatedValue());
            }
        });

        objectAnimator.start();
    }


    public final void onWrongAnswer() {
        clearClickListeners();
        // Failure waits 500 ms so the red slot and cancel icon show before error is reported. This
        // fragment does not reattach the option listeners afterwards.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (EoaMnemonicConfirmFragment.this.listener != null)
                    EoaMnemonicConfirmFragment.this.listener.error();
            }
        }, 500);
    }


    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        binding.item1.optionLayout.setOnClickListener(v -> onFirstOptionClick(v));
        binding.item2.optionLayout.setOnClickListener(v -> onSecondOptionClick(v));
        binding.item3.optionLayout.setOnClickListener(v -> onThirdOptionClick(v));
        binding.item4.optionLayout.setOnClickListener(v -> onFourthOptionClick(v));
    }

    @Override
    public void initData() {
        Random rand = new Random();
        // the option slot holding the word the user must identify
        answerIndex = rand.nextInt(4);

        // Every slot starts at -1 so that isValueUsedElsewhere does not treat unfilled slots as
        // taken.
        wordIndices = new int[4];
        for (int i = 0; i < wordIndices.length; i++)
            wordIndices[i] = -1;

        // Positions range from 0 to 11, so mnemonicWords must hold at least twelve words. The
        // retry loop also needs at least one of those positions to be absent from
        // selectedPositions, or it never stops.
        wordIndices[answerIndex] = rand.nextInt(12);
        while (isAlreadyUsed(wordIndices[answerIndex]))
            wordIndices[answerIndex] = rand.nextInt(12);

        // The prompt uses a 1-based ordinal. For example, position 0 appears as 1st and position 9
        // as 10th.
        final String dynamicWord = toOrdinal(wordIndices[answerIndex] + 1);
        final String text = String.format(AppResources.getString(R.string.eoa_mnemonic_confirm_invalidate), dynamicWord);
        // Uses the first occurrence of the ordinal in the formatted text. The span from start to
        // start plus the ordinal's length goes to StyledText.sizedPart with 1.5 times the text size.
        final int start = text.indexOf(dynamicWord);

        binding.textView.setText(StyledText.sizedPart(text,
                (int) (1.5f * binding.textView.getTextSize()), start, start + dynamicWord.length()));

        // fill the other slots with distinct distractor words
        for (int i = 0; i < 4; i++) {
            // Take answerIndex 2 asking for position 5 as 6th: slots 0, 1 and 3 are redrawn until
            // none equals 5 or each other, which could give 0, 7 and 3. Positions answered in
            // earlier quizzes may still appear here as distractors.
            if (i != answerIndex) {
                wordIndices[i] = rand.nextInt(12);
                while (isValueUsedElsewhere(wordIndices[i], i))
                    wordIndices[i] = rand.nextInt(12);
            }
        }

        // Slots map to the layout in order, with wordIndices[0] on item1 through wordIndices[3] on
        // item4. The click handlers' checks against answerIndex 0 to 3 depend on this order.
        binding.item1.wordText.setText(EoaBackupMnemonicFragment.mnemonicWords.get(wordIndices[0]));
        binding.item2.wordText.setText(EoaBackupMnemonicFragment.mnemonicWords.get(wordIndices[1]));
        binding.item3.wordText.setText(EoaBackupMnemonicFragment.mnemonicWords.get(wordIndices[2]));
        binding.item4.wordText.setText(EoaBackupMnemonicFragment.mnemonicWords.get(wordIndices[3]));
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated once; a recreated view reuses the same binding.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_eoa_mnemonic_confirm, container, false);
        }
        return binding.getRoot();
    }

    /**
     * Can be set any time before a result fires, because the field is read only when the delayed
     * success or error runs.
     */
    public void setOnMnemonicVerifyListener(MnemonicVerifyListener listener) {
        this.listener = listener;
    }

}
