/*
 * Shows a bottom-anchored info dialog whose pages are WalletCreatePIKnowItemFragment instances
 * built from a "type" argument chosen by mode. Mode 2 pages types 1 then 2, mode 1 uses type 4,
 * and mode 3 uses type 3. setMode has to be called before the view is created because setupPager
 * reads it. setupActions sets the default label and click handler first, then setupPager overrides
 * the label per mode. The confirm button moves mode 2 from its first page to its second; otherwise
 * it writes a preference flag for modes 1 and 2 and dismisses, and an empty source makes the back
 * key be consumed.
 */
package quanolio.defi.wallet.utils.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.walletconnect.WalletPrefsStore;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.DoubleTapGuard;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.adapter.ViewPageAdapter;
import quanolio.defi.wallet.databinding.FragmentWalletCreatePIknowBinding;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreatePIKnowItemFragment;
import com.walletconnect.DensityUtil;

public class DialogWalletCreatePIKnowInfo extends DialogFragment {

    /**
     * The default 0, or any value other than 1–3, leaves the page list empty.
     */
    public int mode;
    public List<Fragment> fragments;
    public FragmentWalletCreatePIknowBinding binding;
    public ViewPageAdapter adapter;

    /**
     * Empty by default, which makes onResume consume the back key; a non-empty value leaves back
     * handling to the dialog.
     */
    public String source = "";
    public View.OnClickListener finishListener;


    /**
     * Taps rejected by DoubleTapGuard.isFastClick(1L) are ignored. In mode 2 on page 0 the tap
     * only turns to page 1, whose selection relabels the button. Any other case writes "true"
     * under a mode-specific key (mode 1 the L2 key, mode 2 the L1_L2 key, mode 3 none) and
     * dismisses.
     */
    private void onConfirmClicked(View v) {
        if (DoubleTapGuard.isFastClick(1L)){
            return;
        }
        if (mode == 2) {
            if (binding.viewPager.getCurrentItem() == 0){
                binding.viewPager.setCurrentItem(1);
                return;
            }
        }
        if(mode == 1) {
            WalletPrefsStore.writeValue(getActivity(), "quanolio:WALLET_CREATE_P_IKNOW_L2", "true");
        } else if (mode == 2) {
            WalletPrefsStore.writeValue(getActivity(), "quanolio:WALLET_CREATE_P_IKNOW_L1_L2", "true");
        }
        dismiss();
    }

    public DialogWalletCreatePIKnowInfo setMode(int mode) {
        this.mode = mode;
        return this;
    }

    /**
     * Wraps the page type under the "type" key, for use as the page fragment's arguments.
     */
    public final Bundle buildArgs(int value) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", value);
        return bundle;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MaterialDialogs);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_wallet_create_p_iknow, null, false);
        setCancelable(true);
        // setupActions runs before setupPager, so the label set per mode in setupPager replaces
        // the skip_i_knew default.
        setupActions();
        setupPager();
        return binding.getRoot();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        finishListener = null;
    }

    @Override
    public void onResume() {
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The dialog sits at the bottom, with its height set to the screen height minus
        // DensityUtil.dp2px(context, 24).
        params.height = getContext().getResources().getDisplayMetrics().heightPixels - DensityUtil.dp2px(getContext(), 24.0F);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setAttributes(params);
        super.onResume();
        // Without a source the back key is consumed
        if (TextChecks.isEmpty(source)) {
            getView().setFocusableInTouchMode(true);
            getView().requestFocus();
            getView().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;
                    } else {
                        return false;
                    }
                }
            });
        }
    }

    public void setupPager() {
        fragments = new ArrayList<>();
        // Mode 2 gets two pages typed 1 and 2 and the NEXT label; modes 1 and 3 each get one page,
        // hide firstLayout and show skip_i_knew.
        if (mode == 2) {
            Fragment fragmentL1 = new WalletCreatePIKnowItemFragment();
            fragmentL1.setArguments(buildArgs(1));

            Fragment fragmentL2 = new WalletCreatePIKnowItemFragment();
            fragmentL2.setArguments(buildArgs(2));

            fragments.add(fragmentL1);
            fragments.add(fragmentL2);
            binding.confirmButton.setText(AppResources.getString(R.string.NEXT));
        } else if (mode == 1) {
            Fragment fragmentL2 = new WalletCreatePIKnowItemFragment();
            fragmentL2.setArguments(buildArgs(4));

            fragments.add(fragmentL2);
            binding.firstLayout.setVisibility(View.GONE);
            binding.confirmButton.setText(AppResources.getString(R.string.skip_i_knew));
        } else if (mode == 3) {
            Fragment fragmentL2 = new WalletCreatePIKnowItemFragment();
            fragmentL2.setArguments(buildArgs(3));

            fragments.add(fragmentL2);
            binding.firstLayout.setVisibility(View.GONE);
            binding.confirmButton.setText(AppResources.getString(R.string.skip_i_knew));
        }
        // The adapter is built over the same list, so pages appear in the order added above.
        adapter = new ViewPageAdapter(getChildFragmentManager(), fragments, null);
        // Added before setAdapter. In mode 2 it switches the label between NEXT on page 0 and
        // skip_i_knew on page 1, and in every mode it paints firstDivider and secondDivider as
        // page dots.
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (mode == 2){
                    if (position == 0){
                        binding.confirmButton.setText(AppResources.getString(R.string.NEXT));
                    } else {
                        binding.confirmButton.setText(AppResources.getString(R.string.skip_i_knew));
                    }
                }
                binding.firstDivider.setBackground(position == 0 ? AppResources.getDrawable(R.drawable.point_blue_selected)
                        : AppResources.getDrawable(R.drawable.point_gray_normal));
                binding.secondDivider.setBackground(position == 1 ? AppResources.getDrawable(R.drawable.point_blue_selected)
                        : AppResources.getDrawable(R.drawable.point_gray_normal));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        binding.viewPager.setAdapter(adapter);

    }

    public void setupActions() {
        // thirdDivider is made visible here for every mode.
        binding.thirdDivider.setVisibility(View.VISIBLE);
        binding.rootLayout.setBackground(AppResources.getDrawable(R.drawable.btn_together_corner_left));
        binding.confirmButton.setText(AppResources.getString(R.string.skip_i_knew));
        binding.confirmButton.setSelected(true);
        binding.confirmButton.setOnClickListener(this::onConfirmClicked);
    }
}
