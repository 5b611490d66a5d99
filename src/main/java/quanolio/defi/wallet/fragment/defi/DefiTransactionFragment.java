/*
 * Shows a transaction list for one type read from the fragment arguments, with pull-down refresh
 * and pull-up loading more. initView builds the presenter with that type, initListener creates the
 * backing list, adapter and listeners, and initData asks the presenter with 0. The presenter
 * reports back through onDataLoaded and finishRefresh. The transactions list is shared with the
 * adapter and is only changed in place, followed by notifyDataSetChanged.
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
import com.walletconnect.DefiTransactionPresenter;
import com.walletconnect.AppResources;
import com.walletconnect.PullUpLoadListener;
import com.walletconnect.PullToRefreshListener;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.dex.DefiTransactionDetailsActivity;
import quanolio.defi.wallet.adapter.defi.DefiTransactionAdapter;
import quanolio.defi.wallet.databinding.ActivityAmmRecordsBinding;
import quanolio.defi.wallet.fragment.BaseFragment;

public class DefiTransactionFragment extends BaseFragment {

  public int type;
  public ActivityAmmRecordsBinding binding;
  /**
   * The adapter holds this same instance, so reassigning it would leave the adapter showing the
   * old list.
   */
  public List<DefiTransactionAdapter.DefiTransactionItem> transactions;
  public DefiTransactionAdapter adapter;
  public DefiTransactionPresenter presenter;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    if (binding == null) {
      binding = DataBindingUtil.inflate(inflater, R.layout.activity_amm_records, container, false);
    }
    return binding.getRoot();
  }

  /**
   * Needs initView and initListener to have run, since the presenter, list and adapter are created
   * there. A null result changes the screen only when presenter.f() is 0; otherwise the rows
   * already shown stay.
   */
  public void onDataLoaded(List<DefiTransactionAdapter.DefiTransactionItem> transactions) {
    if (transactions == null) {
      if (presenter.f() == 0) {
        this.transactions.clear();
        adapter.notifyDataSetChanged();
        binding.emptyLayout.emptyMessage.setText(AppResources.getString(R.string.empty_no_record));
        binding.emptyLayout.emptyContainer.setVisibility(View.VISIBLE);
        binding.refreshLayout.e(false);
      }
    } else {
      // Rows are replaced only when presenter.f() is 0 and appended otherwise: with f() at 0 and 3
      // items the list becomes those 3; with 3 rows shown, f() at 1 and 2 new items it grows to 5.
      if (presenter.f() == 0) {
        this.transactions.clear();
      }
      this.transactions.addAll(transactions);
      adapter.notifyDataSetChanged();
      // The check is on the whole list, so an empty page appended to existing rows still hides the
      // empty message.
      if (this.transactions.size() > 0) {
        binding.emptyLayout.emptyContainer.setVisibility(View.GONE);
      } else {
        binding.emptyLayout.emptyMessage
            .setText(AppResources.getString(R.string.empty_no_transaction));
        binding.emptyLayout.emptyContainer.setVisibility(View.VISIBLE);
        binding.refreshLayout.e(false);
      }
    }
  }

  public void finishRefresh(boolean hasMore) {
    hideLoadingView();
    binding.refreshLayout.x();
    binding.refreshLayout.h();
    binding.refreshLayout.a(hasMore);
  }

  @Override
  public void initData() {
    presenter.i(0);
  }

  @Override
  public void initView() {
    if (getArguments() != null) {
      // Without arguments, type stays 0. It must be set before DefiTransactionPresenter is built, since DefiTransactionPresenter receives
      // it.
      type = getArguments().getInt("type", 0);
    }
    // initData and both refresh listeners call this presenter, so it has to exist before any of
    // them runs.
    presenter = new DefiTransactionPresenter(this, getActivity(), type);
  }

  @Override
  public void initListener() {
    transactions = new ArrayList<>();
    adapter = new DefiTransactionAdapter(transactions);
    binding.recordsList.setLayoutManager(new LinearLayoutManager(this.getActivity()));
    binding.recordsList.setAdapter(adapter);
    adapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DefiTransactionAdapter.DefiTransactionItem defiTransactionItem = DefiTransactionFragment.this.adapter
            .getItem(position);
        if (defiTransactionItem != null) {
          // Only the item's transaction field is serialized to JSON, under the key "data".
          getToaster().d("data", new Gson().toJson(defiTransactionItem.transaction));
          getToaster().i(DefiTransactionDetailsActivity.class);
        }
      }
    });
    binding.refreshLayout.S(new PullToRefreshListener() {
      @Override
      public void a(LoadMoreRefreshLayout refreshLayout) {
        // Asking with 0, as initData does, sends the result through the branch of onDataLoaded
        // that clears the list.
        binding.refreshLayout.e(true);
        binding.refreshLayout.a(false);
        presenter.i(0);
      }
    });
    binding.refreshLayout.R(new PullUpLoadListener() {
      @Override
      public void a(LoadMoreRefreshLayout refreshLayout) {
        // Asks with one past presenter.f(), e.g. 2 when f() is 1.
        presenter.i(presenter.f() + 1);
      }
    });
  }
}
