/*
 * Lists AMM pool records page by page and leaves out failed ones. initView creates the
 * AmmRecordsPresenter with this fragment. initListener builds the shared transactions list, its
 * adapter and the refresh and load-more listeners, and initData shows loading and asks for page 0.
 * showRecords merges each page into transactions and uses presenter.getPage() to tell a first page
 * from a later one, so both the presenter and the list must exist before it runs. Tapping a row
 * opens AmmRecordDetailsActivity with that record as JSON.
 */
package quanolio.defi.wallet.fragment.dex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.walletconnect.AmmRecordsPresenter;
import com.walletconnect.DensityUtil;
import com.walletconnect.OnLoadMoreListener;
import com.walletconnect.OnRefreshListener;
import com.walletconnect.RefreshLayout;
import com.walletconnect.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.dex.AmmRecordDetailsActivity;
import quanolio.defi.wallet.adapter.dex.DexAmmRecordsAdapter;
import quanolio.defi.wallet.databinding.ActivityAmmRecordsBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.walletsdk.model.response.lightcone.ammpool.AmmRecordsResponse;

public class AmmTransactionFragment extends BaseFragment {
    public ActivityAmmRecordsBinding binding;

    public AmmRecordsPresenter presenter;
    public List<AmmRecordsResponse.AmmRecordsResponseTransaction> transactions;
    public DexAmmRecordsAdapter adapter;

    /**
     * Hides the loading view first, whatever the flag; the remaining calls go to the refresh
     * layout.
     */
    public void setRefreshing(boolean refreshing) {
        hideLoadingView();
        binding.refreshLayout.x();
        binding.refreshLayout.h();
        binding.refreshLayout.a(refreshing);
    }

    public void showRecords(List<AmmRecordsResponse.AmmRecordsResponseTransaction> trxs) {
        // A null result changes the list only on page 0, where the list is emptied and the
        // draw-record empty text is shown; a null later page leaves the rows already loaded in
        // place.
        if (trxs == null) {
            if (presenter.getPage() == 0) {
                transactions.clear();
                adapter.notifyDataSetChanged();
                binding.emptyLayout.emptyText.setText(ResourceUtils.getString(R.string.eth_dao_draw_record_empty));
                binding.emptyLayout.emptyRoot.setVisibility(View.VISIBLE);
                binding.refreshLayout.e(false);
            }
            return;
        }
        // Page 0 replaces the list, and any later page is appended to it.
        if (presenter.getPage() == 0) {
            transactions.clear();
        }
        // failed transactions are not listed
        for (int k = 0; k < trxs.size(); k++) {
            // The status is compared without case, so tx_status_failed is dropped too. Example:
            // page 0 with five records, two of them failed, leaves three rows.
            if (!"TX_STATUS_FAILED".equalsIgnoreCase(trxs.get(k).txStatus)) {
                transactions.add(trxs.get(k));
            }
        }
        adapter.notifyDataSetChanged();
        // The empty view depends on the whole list, not on this page alone, so a later page whose
        // records all failed still keeps the earlier rows visible.
        if (transactions.size() > 0) {
            binding.emptyLayout.emptyRoot.setVisibility(View.GONE);
        } else {
            binding.emptyLayout.emptyText.setText(ResourceUtils.getString(R.string.eth_dao_index_empty_tip));
            binding.emptyLayout.emptyRoot.setVisibility(View.VISIBLE);
            binding.refreshLayout.e(false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is inflated once and reused, so a recreated view keeps its list and adapter.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.activity_amm_records, container, false);
        }
        return binding.getRoot();
    }

    @Override
    public void initData() {
        showLoading();
        // Loading always starts from page 0, and later pages come from the load-more listener.
        presenter.loadPage(0);
    }

    @Override
    public void initView() {
        // This must run before initData and the listeners, because they all call the presenter.
        presenter = new AmmRecordsPresenter(this, getActivity());
    }

    @Override
    public void initListener() {
        binding.emptyLayout.emptyText.setText(ResourceUtils.getString(R.string.eth_dao_index_empty_tip));
        transactions = new ArrayList<>();
        adapter = new DexAmmRecordsAdapter(R.layout.adapter_amm_records, transactions);
        // A blank footer 80 dp high sits below the last record.
        TextView footerView = new TextView(getActivity());
        footerView.setHeight(DensityUtil.dp2px(getActivity(), 80.0F));
        adapter.addFooterView(footerView);
        binding.recordsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recordsList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes transactions, the same list the adapter shows. The record goes
                // to the details screen as JSON under the data extra.
                getToaster().putExtra("data", new Gson().toJson(transactions.get(position)));
                getToaster().startActivity(AmmRecordDetailsActivity.class);
            }
        });
        binding.refreshLayout.S(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                binding.refreshLayout.e(true);
                binding.refreshLayout.a(false);
                // Pull-to-refresh restarts at page 0, which makes showRecords clear the list.
                presenter.loadPage(0);
            }
        });
        binding.refreshLayout.R(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for the page after the one the presenter last reports, and showRecords
                // appends it.
                presenter.loadPage(presenter.getPage() + 1);
            }
        });
    }
}
