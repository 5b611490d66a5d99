/*
 * Lists a paged history of CEX swap records and opens a detail screen for a tapped row. bindLayout
 * creates the presenter, initData builds the list, the adapter, a footer and the refresh
 * listeners, and initOther shows the overlay and calls presenter.i with 0. Results come back
 * through the public methods showRecords and onRequestDone. showRecords replaces or appends to the
 * shared records list depending on presenter.f(). Pull-to-refresh calls presenter.i with 0 again,
 * and pull-up calls it with presenter.f() plus one.
 */
package quanolio.defi.wallet.activity.dex;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.walletconnect.CexSwapRecordsPresenter;
import com.walletconnect.LoadMoreRefreshLayout;
import com.walletconnect.AppResources;
import com.walletconnect.PullUpLoadListener;
import com.walletconnect.SubscriptionList;
import com.walletconnect.PullToRefreshListener;
import com.walletconnect.JsonConverter;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.adapter.defi.CexRecordsAdapter;
import quanolio.defi.wallet.databinding.ActCexSwapRecordsBinding;
import com.walletconnect.DensityUtil;

public class CexSwapRecordsActivity extends BaseActivity {


    public ActCexSwapRecordsBinding binding;

    public CexRecordsAdapter adapter;

    public CexSwapRecordsPresenter presenter;

    /**
     * The same list instance is handed to the adapter in initData, so it is changed in place with
     * clear and addAll and never reassigned, or the adapter would stop seeing updates.
     */
    public List<CexRecordsAdapter.CexRecord> records;

    /**
     * Unsubscribed in onDestroy.
     */
    public SubscriptionList subscriptions = new SubscriptionList();

    @Override
    public void initOther() {
        showOverlay();
        presenter.i(0);
    }

    @Override
    public void bindLayout() {
        onPreInit();
        binding = DataBindingUtil.setContentView(this, R.layout.act_cex_swap_records);
        presenter = new CexSwapRecordsPresenter(this, this);
    }

    @Override
    public void initView() {
        binding.titleView.setActivityRef(this.getActivityRef());

    }

    @Override
    public void initData() {
        // The empty view starts with the loading text; showRecords switches it to the no-data text
        // when nothing is found.
        binding.emptyLayout.emptyText.setText(AppResources.getString(R.string.loading_network));
        records = new ArrayList<>();
        adapter = new CexRecordsAdapter(records);

        // An empty footer of height DensityUtil.dp2px(..., 80) leaves space below the last row.
        TextView v = new TextView(asBaseActivity());
        v.setHeight(DensityUtil.dp2px(asBaseActivity(), 80.0F));
        adapter.addFooterView(v);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(asBaseActivity()));
        binding.recyclerView.setAdapter(adapter);


        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the activity's adapter field, not the callback parameter; the record
                // is sent as JSON in the "data" extra, which CexTransactionDetailsActivity parses
                // back with Gson.
                CexRecordsAdapter.CexRecord record = CexSwapRecordsActivity.this.adapter.getItem(position);
                if (record != null) {
                    getRouter().putExtra("data", JsonConverter.toJson(record));
                    getRouter().navigateTo(CexTransactionDetailsActivity.class);
                }
            }
        });


        binding.refreshLayout.S(new PullToRefreshListener() {
            @Override
            public void a(LoadMoreRefreshLayout refreshLayout) {
                // These two calls on refreshLayout run before the reload; showRecords later calls
                // e(false) when the list ends up empty, and onRequestDone passes its noMore flag
                // to a.
                binding.refreshLayout.e(true);
                binding.refreshLayout.a(false);
                presenter.i(0);
            }
        });
        binding.refreshLayout.R(new PullUpLoadListener() {
            @Override
            public void a(LoadMoreRefreshLayout refreshLayout) {
                // Asks for one past presenter.f(), e.g. when f() returns 2 the call is
                // presenter.i(3).
                presenter.i(presenter.f() + 1);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        subscriptions.unsubscribe();
    }

    public void onRequestDone(boolean noMore) {
        // Hides the overlay shown in initOther and forwards noMore to refreshLayout.a.
        hideOverlay();
        binding.refreshLayout.x();
        binding.refreshLayout.h();
        binding.refreshLayout.a(noMore);
    }

    public void showRecords(List<CexRecordsAdapter.CexRecord> records) {
        // A null result only changes the screen when presenter.f() is 0: the rows are cleared and
        // the no-data view shown. A null for a later request leaves the existing rows untouched.
        if (records == null) {
            if (presenter.f() == 0) {
                this.records.clear();
                this.adapter.notifyDataSetChanged();
                binding.emptyLayout.emptyText.setText(AppResources.getString(R.string.no_data));
                binding.emptyLayout.emptyView.setVisibility(View.VISIBLE);
                binding.refreshLayout.e(false);
            }
        } else {
            // When presenter.f() is 0, the new rows replace the old ones; otherwise they are
            // appended, e.g. 20 rows plus 10 new ones gives 30.
            if (presenter.f() == 0) {
                this.records.clear();
            }
            this.records.addAll(records);
            this.adapter.notifyDataSetChanged();
            // A non-null but empty first result also ends here with the no-data view, because the
            // list was cleared just before.
            if (this.records.size() > 0) {
                binding.emptyLayout.emptyView.setVisibility(View.GONE);
            } else {
                binding.emptyLayout.emptyText.setText(AppResources.getString(R.string.no_data));
                binding.emptyLayout.emptyView.setVisibility(View.VISIBLE);
                binding.refreshLayout.e(false);
            }
        }
    }
}
