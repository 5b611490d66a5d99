/*
 * Hosts InvestOverviewFragment in a child container, opens MyInvestmentActivity from the b view,
 * and sizes the c view to the status bar height once initialisation finishes. It registers with
 * EventBus through an empty @Subscribe handler; EventBus refuses to register a class that has no
 * @Subscribe method.
 */
package quanolio.defi.wallet.fragment.defi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.R;
import com.walletconnect.AppResources;

import quanolio.defi.wallet.activity.defi.MyInvestmentActivity;
import quanolio.defi.wallet.databinding.FragmentInvestBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InvestFragment extends BaseFragment
{
    public FragmentInvestBinding binding;

    public InvestOverviewFragment investOverviewFragment;

    private void openMyInvestment(View view)
    {
        getToaster().i(MyInvestmentActivity.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        if (binding == null)
        {
            // Inflated only once; the binding is kept across view recreation.
            binding = DataBindingUtil.inflate(inflater, quanolio.defi.wallet.R.layout.fragment_invest, container, false);
        }
        EventBus.getDefault().register(this);
        return binding.getRoot();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase event)
    {
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(final boolean hidden)
    {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void initView()
    {

    }

    @Override
    public void initData()
    {
        // Looks for an existing child by tag first, so that recreation reuses it instead of
        // building a second overview fragment.
        investOverviewFragment = (InvestOverviewFragment) getChildFragmentManager().findFragmentByTag("investOverviewFragment");
        if (investOverviewFragment == null)
        {
            investOverviewFragment = new InvestOverviewFragment();
        }
        // R.id.container resolves through the imported material library R, not the app's R.
        getChildFragmentManager().beginTransaction().replace(R.id.container, investOverviewFragment, "investOverviewFragment").commit();
    }

    @Override
    public void initListener()
    {
        binding.b.setOnClickListener(this::openMyInvestment);
    }

    @Override
    public void onInitFinished()
    {
        super.onInitFinished();

        LinearLayout.LayoutParams rl = (LinearLayout.LayoutParams) binding.c.getLayoutParams();
        // The height is set only when AppResources.getStatusBarHeight is positive and differs, which avoids a needless
        // setLayoutParams.
        if (rl != null &&
            AppResources.getStatusBarHeight(getActivity()) > 0 &&
            rl.height != AppResources.getStatusBarHeight(getActivity()))
        {
            rl.height = AppResources.getStatusBarHeight(getActivity());
            binding.c.setLayoutParams(rl);
        }
    }
}
