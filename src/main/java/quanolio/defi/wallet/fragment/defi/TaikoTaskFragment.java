package quanolio.defi.wallet.fragment.defi;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.cg3;
import com.walletconnect.dr8;
import com.walletconnect.gh3;
import com.walletconnect.kn7;
import com.walletconnect.lia;
import com.walletconnect.mb8;
import com.walletconnect.pd7;
import com.walletconnect.qf8;
import com.walletconnect.wb;
import com.walletconnect.ww;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.defi.TaikoTaskBindWalletActivity;
import quanolio.defi.wallet.databinding.FragmentMainPageTaikoTaskBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.GetTaskInfoResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaikoTaskFragment extends BaseFragment {
    public FragmentMainPageTaikoTaskBinding binding;

    public GetTaskInfoResponse.TaskInfoResponseDataBind bindWalletInfo;


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is reused when the view is recreated, so the layout is inflated only once.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_main_page_taiko_task, container, false);
        }

        // Each registration here is paired with unregister in onDestroyView, keeping one
        // registration per view.
        EventBus.getDefault().register(this);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase eventBusBase) {
        if (eventBusBase == null) {
            return;
        }

        // Only TaikoTaskConfigRefresh reloads the task info. Every other event type is ignored.
        if (eventBusBase.type == EventBusType.TaikoTaskConfigRefresh) {
            loadTaskInfo();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Returning to visible triggers mb8's s1. The binding check skips this before the view
        // exists.
        if (!hidden && binding != null) {
            mb8.T(APP.getInstance()).s1();
        }
    }


    @Override
    public void initData() {
        binding.bindWalletButton.setSelected(true);
        loadTaskInfo();

        binding.bindWalletButton.setText(pd7.K(R.string.string_taiko_bing_wallet_label));
    }

    public final void updateBindState() {
        // The wallet row replaces the bind button only when info exists and qf8.d accepts walelt.
        if (bindWalletInfo != null && qf8.d(bindWalletInfo.walelt)) {
            binding.bindWalletButton.setVisibility(View.GONE);
            binding.walletLayout.setVisibility(View.VISIBLE);
            // The address gets a trailing space before the copy_copy drawable is passed to dr8.a.
            binding.walletText.setText(dr8.a(bindWalletInfo.walelt+" ", R.drawable.copy_copy));
        } else {
            binding.bindWalletButton.setVisibility(View.VISIBLE);
            binding.walletLayout.setVisibility(View.GONE);
        }
    }


    public static void logError(Throwable e) {
        Log.e("", "");
    }

    private void loadTaskInfo() {
        cg3.b(APP.getInstance()).a().b.S0(
                        lia.S(APP.getInstance()),
                        lia.P(APP.getInstance()),
                        lia.Z(APP.getInstance()).toString()
                ).I(kn7.c()).v(wb.b())
                .E(response -> onTaskInfoLoaded(response), e -> logError(e));
    }

    /**
     * A failed result changes nothing. On success with no info, the previous bindWalletInfo is
     * kept and re-rendered.
     */
    public final void onTaskInfoLoaded(GetTaskInfoResponse response) {
        if (response.resultInfo.isSuccessful()) {
            if (response.data.info != null) {
                bindWalletInfo = response.data.info.bindWallet;
            }
            updateBindState();
        }
        Log.e("", "");
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
        binding.bindWalletButton.setOnClickListener(v -> onBindWalletClick(v));
        binding.walletLayout.setOnClickListener(v -> onWalletClick(v));
    }

    private void onBindWalletClick(View v) {
        if (ww.a()) {
            return;
        }
        getToaster().i(TaikoTaskBindWalletActivity.class);
    }

    private void onWalletClick(View v) {
        if (ww.b(1L)) {
            return;
        }
        if (bindWalletInfo != null) {
            // A tap passes the bound wallet address to gh3.C. It does nothing while no wallet info
            // has loaded.
            gh3.C(APP.getInstance(), bindWalletInfo.walelt);
        }
    }

}
