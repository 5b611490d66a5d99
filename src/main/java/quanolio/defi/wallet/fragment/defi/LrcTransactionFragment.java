/*
 * Shows LRC staking transactions as a paged list. initView creates the presenter, giving it this
 * fragment. initListener builds the records list and adapter, and initData requests page 0. The
 * records list and adapter must exist before onRecordsLoaded runs, since it writes to both.
 * onRecordsLoaded and finishLoading are the public methods that update the list, the empty message
 * and the refresh layout.
 */
package quanolio.defi.wallet.fragment.defi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.walletconnect.LoadMoreRefreshLayout;
import com.walletconnect.AppResources;
import com.walletconnect.LrcStakingTransactionPresenter;
import com.walletconnect.PullUpLoadListener;
import com.walletconnect.PullToRefreshListener;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.defi.lrcStaking.LrcStakingTransactionDetailsActivity;
import quanolio.defi.wallet.adapter.defi.LrcStakingTransactionAdapter;
import quanolio.defi.wallet.databinding.ActivityAmmRecordsBinding;
import quanolio.defi.wallet.fragment.BaseFragment;

/**
 * Paged list of LRC staking transactions loaded through presenter LrcStakingTransactionPresenter. presenter.f() reports the
 * page last requested.
 */
public class LrcTransactionFragment extends BaseFragment
{
    public ActivityAmmRecordsBinding binding;

    public LrcStakingTransactionPresenter presenter;

    public List<LrcStakingTransactionAdapter.StakingTransactionItem> records;

    public LrcStakingTransactionAdapter adapter;

    @Override
    public void initView()
    {
        presenter = new LrcStakingTransactionPresenter(this, getActivity());
    }

    @Override
    public void initData()
    {
        presenter.i(0);
    }

    public void onRecordsLoaded(List<LrcStakingTransactionAdapter.StakingTransactionItem> recordsList)
    {
        // A null list on page 0 clears the list and shows one empty message. A null list on a
        // later page changes nothing, so the loaded rows stay.
        if (recordsList == null)
        {
            if (presenter.f() == 0)
            {
                records.clear();
                adapter.notifyDataSetChanged();
                binding.emptyLayout.emptyText.setText(AppResources.getString(2131887736));
                binding.emptyLayout.emptyContainer.setVisibility(View.VISIBLE);

                binding.refreshLayout.e(false);
            }
            return;
        }

        // Page 0 replaces the rows and later pages append; for example, 20 rows on page 0 and 20
        // on page 1 give 40.
        if (presenter.f() == 0)
            records.clear();

        records.addAll(recordsList);

        adapter.notifyDataSetChanged();

        // A non-null but empty first page shows a different empty message from the null case.
        if (records.size() > 0)
        {
            binding.emptyLayout.emptyContainer.setVisibility(View.GONE);
        }
        else
        {
            binding.emptyLayout.emptyText.setText(AppResources.getString(2131887769));
            binding.emptyLayout.emptyContainer.setVisibility(View.VISIBLE);

            binding.refreshLayout.e(false);
        }
    }

    public void finishLoading(boolean enabled)
    {
        hideLoadingView();
        binding.refreshLayout.x();
        binding.refreshLayout.h();
        // The caller's flag is passed to a() after x() and h(); no other change follows.
        binding.refreshLayout.a(enabled);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        if (binding == null)
        {
            binding = DataBindingUtil.inflate(inflater, R.layout.activity_amm_records, container, false);
        }

        return binding.getRoot();
    }

    @Override
    public void initListener()
    {
        binding.emptyLayout.emptyText.setText(AppResources.getString(2131887775));

        records = new ArrayList<>();

        adapter = new LrcStakingTransactionAdapter(records);

        binding.recordsList.setLayoutManager(new LinearLayoutManager(getActivity()));

        binding.recordsList.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener()
        {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position)
            {
                // jump to the detailed activity.
                LrcStakingTransactionAdapter.StakingTransactionItem recordDetailed = LrcTransactionFragment.this.adapter.getItem(position);
                if (recordDetailed != null)
                {
                    // The tapped item is serialized with Gson and passed as the "data" extra
                    // before the details screen is opened.
                    getToaster().d("data", new Gson().toJson(recordDetailed));
                    getToaster().j(LrcStakingTransactionDetailsActivity.class);
                }
            }
        });

        binding.refreshLayout.S(new PullToRefreshListener()
        {
            @Override
            public void a(LoadMoreRefreshLayout layout)
            {
                // Before reloading page 0, pull-to-refresh undoes the e(false) set by an empty
                // result and sets a(false).
                binding.refreshLayout.e(true);
                binding.refreshLayout.a(false);

                presenter.i(0);
            }
        });
        binding.refreshLayout.R(new PullUpLoadListener()
        {
            @Override
            public void a(LoadMoreRefreshLayout layout)
            {
                // Requests the page after the one presenter.f() reports.
                presenter.i(presenter.f() + 1);
            }
        });
   }

}
