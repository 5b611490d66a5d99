/*
 * Shows a three-page walkthrough in a near-full-screen dialog, with one
 * ArbitrumCreateDescriptionFragment per step. The step field holds the 1-based page, which is the
 * pager index plus one. Two paths change it: the confirm button increments it and moves the pager,
 * and the page listener resets it from the pager after a swipe. Each change relabels the button
 * and updates the three dividers through updateStepIndicators. Stepping past the third page runs
 * finishListener and dismisses the dialog.
 */
package quanolio.defi.wallet.utils.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.walletconnect.AppResources;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.databinding.DialogArbitrumDescriptionBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.fragment.wallet.ArbitrumCreateDescriptionFragment;
import com.walletconnect.DensityUtil;

public class DialogArbitrumDescription extends DialogFragment {

    /**
     * Filled by setupPager with three pages; the adapter indexes it directly, so its size must be
     * at least getCount.
     */
    public List<BaseFragment> fragments;
    /**
     * 1-based current page; the page listener keeps it within 1–3, and it reaches 4 only on the
     * click that finishes the walkthrough.
     */
    public int step = 1;
    public DialogArbitrumDescriptionBinding binding;
    public ArbitrumCreateFragmentAdapter adapter;
    /**
     * Set by the caller; run when the user confirms past the last page, and cleared on dismiss.
     */
    public View.OnClickListener finishListener;

    /**
     * Advances one step per click. Trace from step 1: the first click gives 2 and shows index 1;
     * the second gives 3, relabels the button i_know and shows index 2; the third gives 4, which
     * calls finishListener with a null view and dismisses.
     */
    private void onNextClicked(View v) {
        step++;
        if (step == 3) {
            binding.confirmButton.setText(AppResources.getString(R.string.i_know));
        }
        if (step > 3) {
            if (finishListener != null) {
                finishListener.onClick(null);
            }
            dismiss();
        }
        updateStepIndicators();
        // Moving the pager also fires onPageSelected, which recomputes step from the pager index,
        // so the two stay in agreement.
        binding.viewPager.setCurrentItem(step - 1);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MaterialDialogs);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_arbitrum_description, null, false);
        setCancelable(true);
        // setupPager must run first because it attaches the button listener and builds the page
        // list; setupNextButton then sets the initial NEXT label and the divider state for step 1.
        setupPager();
        setupNextButton();
        return binding.getRoot();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Dropping the listener here means the dialog no longer holds the caller's listener after
        // it closes.
        finishListener = null;
    }

    @Override
    public void onResume() {
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The height is the full screen height minus DensityUtil.dp2px(context, 40), which leaves a gap above
        // the dialog.
        params.height = getContext().getResources().getDisplayMetrics().heightPixels - DensityUtil.dp2px(getContext(), 40.0F);
        getDialog().getWindow().setAttributes(params);
        super.onResume();
    }

    public class ArbitrumCreateFragmentAdapter extends FragmentStatePagerAdapter {
        public ArbitrumCreateFragmentAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Fixed at three to match the three fragments added in setupPager.
            return 3;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    // Marks every divider up to the current step as selected
    public final void updateStepIndicators() {
        binding.firstDivider.setSelected(step >= 1);
        binding.secondDivider.setSelected(step >= 2);
        binding.thirdDivider.setSelected(step >= 3);
    }

    public void setupNextButton() {
        binding.confirmButton.setSelected(true);
        binding.confirmButton.setText(AppResources.getString(R.string.NEXT));
        updateStepIndicators();
    }

    public void setupPager() {
        binding.titleView.setStyle(1);
        // The title's right action closes the dialog without calling finishListener.
        binding.titleView.setOnRightClick(view -> {
            dismiss();
        });
        binding.confirmButton.setOnClickListener(v -> onNextClicked(v));
        fragments = new ArrayList<>();
        fragments.add(ArbitrumCreateDescriptionFragment.newInstance(0));
        fragments.add(ArbitrumCreateDescriptionFragment.newInstance(1));
        fragments.add(ArbitrumCreateDescriptionFragment.newInstance(2));

        adapter = new ArbitrumCreateFragmentAdapter(getChildFragmentManager());
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Derived from the pager rather than incremented, so swipes in either direction
                // keep step equal to the index plus one; the last page, index 2, gives step 3 and
                // the i_know label.
                DialogArbitrumDescription.this.step = binding.viewPager.getCurrentItem() + 1;
                binding.confirmButton.setText(AppResources.getString(DialogArbitrumDescription.this.step == 3 ? R.string.i_know : R.string.NEXT));
                updateStepIndicators();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}
