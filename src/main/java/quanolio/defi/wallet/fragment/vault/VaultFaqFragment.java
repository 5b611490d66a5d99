/*
 * Builds a vault FAQ of seven collapsible question rows. bindToggleRow wires each row so that
 * tapping the question shows or hides its answer and swaps the arrow icon, and tapping the arrow
 * forwards to the question's click, so both views share one toggle path.
 */
package quanolio.defi.wallet.fragment.vault;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.databinding.FragmentVaultFaqBinding;
import quanolio.defi.wallet.fragment.BaseFragment;

public class VaultFaqFragment extends BaseFragment {

    public FragmentVaultFaqBinding fragmentBinding;

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        bindToggleRow(fragmentBinding.question1, fragmentBinding.answer1, fragmentBinding.arrow1);
        bindToggleRow(fragmentBinding.question2, fragmentBinding.answer2, fragmentBinding.arrow2);
        bindToggleRow(fragmentBinding.question3, fragmentBinding.answer3, fragmentBinding.arrow3);
        bindToggleRow(fragmentBinding.question4, fragmentBinding.answer4, fragmentBinding.arrow4);
        bindToggleRow(fragmentBinding.question5, fragmentBinding.answer5, fragmentBinding.arrow5);
        bindToggleRow(fragmentBinding.question6, fragmentBinding.answer6, fragmentBinding.arrow6);
        bindToggleRow(fragmentBinding.question7, fragmentBinding.answer7, fragmentBinding.arrow7);
    }

    /**
     * Each call wires one row; the two listeners are separate, so rows don't affect one another.
     */
    public final void bindToggleRow(View header, View answer, ImageView arrow) {
        header.setOnClickListener(v -> toggleAnswerVisibility(answer, arrow, v));
        arrow.setOnClickListener(v -> triggerClick(header, v));
    }

    /**
     * Only GONE counts as collapsed, so an answer that is VISIBLE or INVISIBLE is set to GONE. The
     * third argument is ignored.
     */
    public static void toggleAnswerVisibility(View answerView, ImageView arrowView, View unused) {
        if (answerView.getVisibility() == View.GONE) {
            answerView.setVisibility(View.VISIBLE);
            arrowView.setImageResource(R.mipmap.vault_down);
        } else {
            answerView.setVisibility(View.GONE);
            arrowView.setImageResource(R.mipmap.vault_up);
        }
    }

    /**
     * Runs the target's click listener and ignores the second argument.
     */
    public static void triggerClick(View target, View unused) {
        target.callOnClick();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is reused if it already exists.
        if (fragmentBinding == null)
            fragmentBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_vault_faq, container, false);
        return fragmentBinding.getRoot();
    }

    @Override
    public void initData() {

    }


}
