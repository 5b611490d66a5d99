/*
 * bindLayout reads the packet hash, initData binds RpDetailsAdapter to the claims list it keeps,
 * and initOther requests the detail for the logged-in account. onDetail fills the count line and
 * refills the list. The adapter shares the claims list, so onDetail changes it in place and then
 * notifies the adapter.
 */
package quanolio.defi.wallet.activity.defi.redpacket;

import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.walletconnect.AccountUtils;
import com.walletconnect.AddressValidationApi;
import com.walletconnect.IoScheduler;
import com.walletconnect.SchedulerProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.adapter.defi.RpDetailsAdapter;
import quanolio.defi.wallet.databinding.ActBlindBoxDetailBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.GetRedPacketDetailData;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.RedPacketItemInfo;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

/**
 * The blind box page of a red packet's details (extra "hash"): how many of its boxes were claimed and
 * how many hold a gift, then each claimed box, from luckyToken/user/blindBoxDetail. A box shows the
 * units it held once it is opened.
 */
public class BlindBoxDetailActivity extends BaseActivity {

    public ActBlindBoxDetailBinding binding;
    public String hash;
    public final List<RedPacketItemInfo> claims = new ArrayList<>();
    public RpDetailsAdapter adapter;
    public GetRedPacketDetailData detail;

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.act_blind_box_detail);
        hash = getIntent().getStringExtra("hash");
    }

    @Override
    public void initView() {
        binding.titleView.setActivity(getActivityRef());
        binding.titleView.setTitle(getString(R.string.rp_blind_box));
    }

    @Override
    public void initData() {
        adapter = new RpDetailsAdapter(R.layout.item_rp_claims, claims);
        adapter.setContext(this);
        // Each row shows its amount as fixed units instead of a token amount.
        adapter.setFixedAmount(true); // NFT units
        binding.rvClaims.setLayoutManager(new LinearLayoutManager(this));
        binding.rvClaims.setAdapter(adapter);
    }

    @Override
    public void initOther() {
        Account account = AccountUtils.getAccount(APP.getInstance());
        // Without an account or an account id nothing is requested and the list stays empty.
        if (account == null || account.getAccountId() == null) return;
        Map<String, Object> params = new HashMap<>();
        params.put("accountId", account.getAccountId());
        params.put("hash", hash);
        // Asks for up to 50 entries; no further page is requested.
        params.put("limit", 50);
        new AddressValidationApi().getRedPacketDetail(account.getApiKey(), params)
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.getScheduler())
                .subscribe(this::onDetail, error -> Toast.makeText(this, R.string.err_generic, Toast.LENGTH_SHORT).show());
    }

    public void onDetail(BaseResponseV3<GetRedPacketDetailData> response) {
        // A failed, null or empty response leaves the screen as it was; only the request error
        // shows a toast.
        if (response == null || !response.getResultInfo().isSuccessful() || response.getData() == null) return;
        detail = response.getData();
        if (detail.luckyToken != null && detail.luckyToken.tokenAmount != null) {
            // The format takes the claimed box count, the total count and the gift count, in that
            // order.
            binding.tvCount.setText(getString(R.string.blind_box_claimed_count, detail.luckyToken.tokenAmount.claimedBoxCount,
                    detail.luckyToken.tokenAmount.totalCount, detail.luckyToken.tokenAmount.giftCount));
        }
        // Clearing before adding keeps a repeated answer from duplicating rows; null claims leave
        // the list empty.
        claims.clear();
        if (detail.claims != null) claims.addAll(detail.claims);
        adapter.notifyDataSetChanged();
    }
}
