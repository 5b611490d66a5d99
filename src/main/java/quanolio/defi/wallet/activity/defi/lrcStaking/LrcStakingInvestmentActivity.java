package quanolio.defi.wallet.activity.defi.lrcStaking;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.walletconnect.da8;
import com.walletconnect.fa7;
import com.walletconnect.gu5;
import com.walletconnect.kn7;
import com.walletconnect.m4;
import com.walletconnect.nt8;
import com.walletconnect.pd7;
import com.walletconnect.px5;
import com.walletconnect.qf8;
import com.walletconnect.qi0;
import com.walletconnect.sj4;
import com.walletconnect.tx5;
import com.walletconnect.ut8;
import com.walletconnect.wb;
import com.walletconnect.ww;
import com.walletconnect.y94;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.dex.DexFeeClaimDetailsActivity;
import quanolio.defi.wallet.adapter.defi.LrcStakingInvestmentAdapter;
import quanolio.defi.wallet.databinding.ActivityLrcStakingInvestmentBinding;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.defi.StakeProduct;
import quanolio.defi.walletsdk.model.response.defi.StakingRecordResponse;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists the staking records of one product page by page and shows its total and claimable rewards.
 * Taps open the record detail or claim screens, and both use request code 100.
 */
public class LrcStakingInvestmentActivity extends BaseActivity {

    public ActivityLrcStakingInvestmentBinding binding;
    public StakeProduct stakeProduct;
    public LrcStakingInvestmentAdapter adapter;
    public Account account;
    public String claimableRewards;

    /**
     * offset counts the records already shown and is the paging cursor sent with each request.
     * totalCount stays -1 until a first page arrives.
     */
    public int offset = 0;
    public int pageSize = 20;

    public long totalCount = -1;
    public qi0 disposables = new qi0();

    private void loadRecords() {
        // With no usable account, no request is made. The overlay shown in initOther is hidden,
        // the empty view is shown and loading more is turned off.
        if (!m4.f(account)) {
            hideOverlay();
            binding.refreshLayout.x();
            binding.refreshLayout.h();
            binding.refreshLayout.a(false);
            binding.emptyView.emptyContainer.setVisibility(View.VISIBLE);
            binding.refreshLayout.e(false);
            return;
        } else if (offset > 0 && offset >= totalCount) {
            // Every record counted by totalNum is already loaded, so no request is made. For
            // example, offset 40 with totalCount 40 stops here. The offset > 0 test lets the first
            // page load while totalCount is still -1.
            binding.refreshLayout.x();
            binding.refreshLayout.h();
            binding.refreshLayout.a(true);
            return;
        }
        sj4 client = new sj4();

        client.d1(account.apiKey, account.getAccountId(), stakeProduct.tokenId, pageSize, this.offset)
                .I(kn7.c())
                .v(wb.b())
                .E(v -> onRecordsLoaded(v), e -> onRecordsError(e));
    }

    @Override
    public void initOther() {
        account = m4.b(this);
        stakeProduct = da8.d(this).e(da8.d);
        // The return also skips loadRecords, which reads stakeProduct.tokenId.
        if (stakeProduct == null) {
            nt8.b(pd7.K(R.string.no_this_product));
            finish();
            return;
        }
        showDefaultOverlay();
        loadRecords();
    }

    @Override
    public void bindLayout() {
        onPreInit();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_lrc_staking_investment);
        // Registered here and unregistered in onDestroy, so events only arrive while the screen
        // exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        binding.backButton.setOnClickListener(this::onBackClicked);
    }

    @Override
    public void initData() {
        binding.emptyView.emptyImage.setImageDrawable(pd7.n(R.mipmap.empty_icon));
        binding.emptyView.emptyText.setText(pd7.K(R.string.no_transaction_record_lrc));
        adapter = new LrcStakingInvestmentAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);


        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LrcStakingInvestmentAdapter.StakingInvestmentItem currentItem =
                        LrcStakingInvestmentActivity.this.adapter.getItem(position);
                if (currentItem != null) {
                    // Request code 100 is checked in onActivityResult, where a RESULT_OK reply
                    // refreshes the list.
                    getRouter().d("data", y94.b(currentItem));
                    getRouter().l(LrcStakingDetailActivity.class, 100);
                }
            }
        });

        binding.refreshLayout.S(new tx5() {
            @Override
            public void a(fa7 refreshLayout) {
                // Pull-to-refresh restarts from the first page, so onRecordsLoaded replaces the
                // list instead of appending to it.
                offset = 0;
                loadRecords();
            }
        });
        binding.refreshLayout.R(new px5() {
            @Override
            public void a(fa7 refreshLayout) {
                // Load-more keeps the current offset and asks for the next page.
                loadRecords();
            }
        });

        binding.claimButton.setOnClickListener(v -> onClaimClicked(v));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the detail and the claim screens return with code 100, and only a success result
        // triggers a refresh.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                binding.refreshLayout.r();
            }
        }
    }

    private void onBackClicked(View v) {
        if (ww.b(1)) return;
        this.exitWithAnimation();
    }

    private void onClaimClicked(View v) {
        if (ww.a()) return;
        if (
                da8.g(stakeProduct.status) &&
                da8.f(stakeProduct.status)
        ) {
            // The claim screen gets the raw claimableRewards string stored by showRewards, not the
            // formatted text.
            if (qf8.e(claimableRewards)) {
                getRouter().d("amount", claimableRewards);
                getRouter().d("tokenAddress", stakeProduct.address);
                this.getRouter().l(DexFeeClaimDetailsActivity.class, 100);
            }
        } else {
            nt8.e(pd7.K(R.string.disable_clam_reward_new_txs));
        }
    }

    private void exitWithAnimation() {
        this.finish();
        this.overridePendingTransition(0, R.anim.do_nothing_short);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        disposables.unsubscribe();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase event) {
        if (event == null) return;
        // A reward claim that succeeds elsewhere refreshes this list.
        if (event.type == EventBusType.DEXFeeRewardsClaimSuccess) {
            binding.refreshLayout.r();
        }
    }

    public final void onRecordsLoaded(BaseResponseV3<StakingRecordResponse> result) {
        hideOverlay();

        // A null, failed or dataless response leaves the list, offset and totalCount unchanged.
        // The refresh indicators are still finished below.
        if (result == null ||
                result.getResultInfo().code != 0 ||
                result.getData() == null) {
        } else {
            List<LrcStakingInvestmentAdapter.StakingInvestmentItem> items = new ArrayList<>();
            for (int i = 0; i < result.getData().transactions.size(); i++) {
                items.add(new LrcStakingInvestmentAdapter.StakingInvestmentItem(result.getData().transactions.get(i)));
            }

            // Only the first page resets totalCount and the reward texts. Later pages just append.
            if (offset == 0) {
                if (items.size() > 0) {
                    binding.emptyView.emptyContainer.setVisibility(View.GONE);
                    binding.refreshLayout.e(true);
                } else {
                    binding.emptyView.emptyContainer.setVisibility(View.VISIBLE);
                    // An empty first page turns off loading more.
                    binding.refreshLayout.e(false);
                }
                totalCount = result.getData().totalNum;
                adapter.setNewInstance(items);
                showRewards(result.getData());
            } else {
                adapter.addData(items);
            }
            // The offset grows by the number of records received, not by pageSize. For example,
            // pages of 20 and 7 give offset 27, and with totalNum 27 the next load-more stops
            // early.
            offset += items.size();
        }
        binding.refreshLayout.x();
        binding.refreshLayout.h();
        binding.refreshLayout.a(false);
    }

    public final void onRecordsError(Throwable e) {
        hideOverlay();
        // An error on a later page keeps the records already shown. Only a first-page error shows
        // the empty view, with its own text.
        if (offset == 0) {
            binding.emptyView.emptyText.setText(pd7.K(R.string.no_transaction_record));
            binding.emptyView.emptyContainer.setVisibility(View.VISIBLE);
            binding.refreshLayout.e(false);
        }
        binding.refreshLayout.x();
        binding.refreshLayout.h();
        binding.refreshLayout.a(false);
    }

    @SuppressLint("SetTextI18n")
    public final void showRewards(StakingRecordResponse result) {
        // The raw amount is scaled by the product's decimals and then shown to its precision. A
        // value failing qf8.e shows "--".
        String totalStakedRewards = gu5.p(ut8.o(this).p(stakeProduct.decimals, result.totalStakedRewards), stakeProduct.precision);

        if (qf8.e(totalStakedRewards)) {
            binding.totalRewardsText.setText(totalStakedRewards + " " + stakeProduct.symbol);
        } else {
            binding.totalRewardsText.setText("--");
        }
        // The raw value is kept for the claim screen. The claim button shows only when both the
        // raw and the formatted amount pass qf8.e. INVISIBLE keeps its layout space.
        claimableRewards = result.totalClaimableRewards;
        if (qf8.e(claimableRewards)) {
            String totalClaimableRewards =
                    gu5.p(
                            ut8.o(this).p(stakeProduct.decimals, result.totalClaimableRewards),
                            stakeProduct.precision);

            if (qf8.e(totalClaimableRewards)) {
                binding.claimableRewardsText.setText(totalClaimableRewards + " " + stakeProduct.symbol);
                binding.claimButton.setVisibility(View.VISIBLE);
            } else {
                binding.claimableRewardsText.setText("--");
                binding.claimButton.setVisibility(View.INVISIBLE);
            }
        } else {
            binding.claimableRewardsText.setText("--");
            binding.claimButton.setVisibility(View.INVISIBLE);
        }
    }
}
