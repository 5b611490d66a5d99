package quanolio.defi.wallet.fragment.walletoperation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.walletconnect.WalletPrefsStore;
import com.walletconnect.AppResources;
import com.walletconnect.DoubleTapGuard;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.adapter.ViewPageAdapter;
import quanolio.defi.wallet.databinding.FragmentWalletCreatePIknowBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.walletsdk.model.BaseData;
import quanolio.defi.walletsdk.model.WalletCreateData;
import quanolio.defi.walletsdk.model.WalletCreatePacketData;

public class WalletCreatePIKnowFragment extends BaseCardFragment<BaseData> {
    public FragmentWalletCreatePIknowBinding binding;
    public String text = "";
    public List<Fragment> pages;
    public ViewPageAdapter pageAdapter;
    public WalletCreatePacketData packetData;
    /**
     * initView sets either packetData or createData, and the methods choose their path by testing
     * packetData != null.
     */
    public WalletCreateData createData;

    public WalletCreatePIKnowFragment() {


    }

    /**
     * Page arguments; the value is stored under "type": 1 and 2 for the two jobType 2 pages, 4 for
     * the jobType 1 page, and 3 for the WalletCreateData page.
     */
    private Bundle createItemArgs(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        return bundle;
    }

    /**
     * Right icon of the title bar shown for WalletCreateData; ignored when isFastClick(1L) is
     * true, otherwise it calls resetCard.
     */
    private void onCloseClicked(View view) {
        if (DoubleTapGuard.isFastClick(1L))
            return;
        resetCard();
    }

    /**
     * For jobType 2, a tap on page 0 only moves to page 1. Any other tap stores a "true"
     * preference for jobType 1 or 2 (no key for other jobTypes) and then calls markKnown. Without
     * packetData it goes straight to markKnown.
     */
    private void onNextClicked(View view) {
        if (DoubleTapGuard.isFastClick(1L))
            return;
        if (packetData != null) {
            if (packetData.jobType == 2 && binding.viewPager.getCurrentItem() == 0) {
                binding.viewPager.setCurrentItem(1);
                return;
            } else {
                if (packetData.jobType == 1) {
                    WalletPrefsStore.writeValue(getActivity(), "quanolio:WALLET_CREATE_P_IKNOW_L2", "true");
                } else if (packetData.jobType == 2) {
                    WalletPrefsStore.writeValue(getActivity(), "quanolio:WALLET_CREATE_P_IKNOW_L1_L2", "true");
                }
            }
        }
        markKnown();
    }

    /**
     * Sets the known flag on whichever data object was passed in, then calls notifyItemAdded with
     * it followed by notifyItemChanged; iKnowConfirm takes the string "true", not a boolean.
     */
    private void markKnown() {
        if (packetData != null) {
            packetData.showIKnow = true;
            notifyItemAdded(packetData);
            notifyItemChanged();
        } else {
            createData.setiKnowConfirm("true");
            notifyItemAdded(createData);
            notifyItemChanged();
        }
    }

    @Override
    public void onCardShown() {
        // Clears the known flag (showIKnow false or iKnowConfirm "") and reports the object
        // through notifyItemAdded only, without notifyItemChanged.
        super.onCardShown();
        if (packetData != null) {
            packetData.showIKnow = false;
            notifyItemAdded(packetData);
        } else {
            createData.setiKnowConfirm("");
            notifyItemAdded(createData);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wallet_create_p_iknow, container, false);
        }
        return binding.getRoot();
    }


    @Override
    public void initData() {
        // A new page list on every initData; a packet with a jobType other than 1 or 2 gets no
        // page.
        pages = new ArrayList<>();

        if (packetData != null) {
            if (packetData.jobType == 2) {

                WalletCreatePIKnowItemFragment u2c = new WalletCreatePIKnowItemFragment();
                u2c.setArguments(createItemArgs(1));

                WalletCreatePIKnowItemFragment u2u = new WalletCreatePIKnowItemFragment();
                u2u.setArguments(createItemArgs(2));

                pages.add(u2c);
                pages.add(u2u);

                binding.confirmButton.setText(AppResources.getString(R.string.create_p_understand_1));
            } else if (packetData.jobType == 1) {

                WalletCreatePIKnowItemFragment item = new WalletCreatePIKnowItemFragment();
                item.setArguments(createItemArgs(4));

                pages.add(item);

                binding.indicatorLayout.setVisibility(View.GONE);
                binding.confirmButton.setText(AppResources.getString(R.string.l2_have_known));
            }

        } else {
            WalletCreatePIKnowItemFragment item = new WalletCreatePIKnowItemFragment();
            item.setArguments(createItemArgs(3));

            pages.add(item);

            binding.indicatorLayout.setVisibility(View.GONE);
            binding.confirmButton.setText(AppResources.getString(R.string.l2_have_known));
        }

        // The pages are handed to the child fragment manager, so they belong to this fragment.
        pageAdapter = new ViewPageAdapter(getChildFragmentManager(), pages, null);

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only packet cards update the button text and dots. The text toggles only for
                // jobType 2: create_p_understand_1 on page 0 and l2_have_known on page 1.
                if (packetData != null) {
                    if (packetData.jobType == 2) {
                        if (position == 0) {
                            binding.confirmButton.setText(AppResources.getString(R.string.create_p_understand_1));
                        } else {
                            binding.confirmButton.setText(AppResources.getString(R.string.l2_have_known));
                        }
                    }
                    binding.firstDot.setBackground(position == 0 ? AppResources.getDrawable(R.drawable.btn_dot_checked) : AppResources.getDrawable(R.drawable.btn_dot_unchecked));
                    binding.secondDot.setBackground(position == 1 ? AppResources.getDrawable(R.drawable.btn_dot_checked) : AppResources.getDrawable(R.drawable.btn_dot_unchecked));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        binding.viewPager.setAdapter(pageAdapter);
    }

    @Override
    public void initView() {
        // The argument's runtime type chooses the mode: a packet hides the title bar, while
        // anything else is cast to WalletCreateData and shows the bar with only a right back icon
        // that closes the card.
        if (getArguments().getSerializable("data") instanceof WalletCreatePacketData) {
            packetData = (WalletCreatePacketData) getArguments().getSerializable("data");
            binding.titleBarLayout.setVisibility(View.GONE);
        } else {
            createData = (WalletCreateData) getArguments().getSerializable("data");
            binding.titleBarLayout.setVisibility(View.VISIBLE);
            binding.titleBar.setLeftVisibility(View.GONE);
            binding.titleBar.setRightIcon(R.drawable.icon_back_16, v -> onCloseClicked(v));
        }
    }

    @Override
    public void initListener() {
        // Default text; for jobType 2 packets initData sets create_p_understand_1 instead.
        binding.confirmButton.setText(AppResources.getString(R.string.l2_have_known));
        binding.confirmButton.setSelected(true);
        binding.confirmButton.setOnClickListener(v -> onNextClicked(v));
    }

}
