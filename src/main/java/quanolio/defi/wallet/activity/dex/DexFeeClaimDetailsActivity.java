/*
 * Shows the claimable DEX fee rewards for one token, split by claim type, and forwards to
 * DexFeeClaimActivity to claim them. bindLayout resolves the token from the "tokenAddress" extra
 * and shows its symbol and icon. initOther builds the rows from the rewards cached in
 * BalanceDataManager. The claim button starts selected and is deselected when no non-zero entry
 * exists. The screen registers with EventBus in onCreate and finishes when a claim-success event
 * arrives.
 */
package quanolio.defi.wallet.activity.dex;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.walletconnect.BalanceDataManager;
import com.walletconnect.DecimalUtils;
import com.walletconnect.ResourceUtils;
import com.walletconnect.StringUtils2;
import com.walletconnect.TokenManager;
import com.walletconnect.ClickGuard;

import java.util.ArrayList;
import java.util.List;

import android.widget.ImageView;
import android.widget.TextView;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.adapter.wallet.MainPageCoinListAdapter;
import quanolio.defi.wallet.databinding.ActivityDexFeeRewardsDetailsBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.GetDexFeeRewardsResponse;
import quanolio.defi.walletsdk.model.response.relay.Token;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class DexFeeClaimDetailsActivity extends BaseActivity {
    public ActivityDexFeeRewardsDetailsBinding binding;
    public Token token;
    /**
     * The zero address is the default, replaced by the "tokenAddress" extra whenever the activity
     * has an intent.
     */
    public String tokenAddress = "0x0000000000000000000000000000000000000000";

    /**
     * Maps the known claim type codes, compared without case, to localized labels. Any other type
     * falls back to the given name when it is non-empty, and otherwise to the innovation label,
     * e.g. an unknown type with an empty name returns the innovation label.
     */
    public static String getClaimTypeName(String claimType, String name) {
        if ("PROTOCOL_FEE".equalsIgnoreCase(claimType)) {
            return ResourceUtils.getString(R.string.dex_fee_claim_protocol);
        }
        if ("RECOMMENDER_FEE".equalsIgnoreCase(claimType)) {
            return ResourceUtils.getString(R.string.dex_fee_claim_recommend);
        }
        if ("REFERER_FEE".equalsIgnoreCase(claimType)) {
            return ResourceUtils.getString(R.string.dex_fee_claim_referral);
        }
        if ("REBATE_FEE".equalsIgnoreCase(claimType)) {
            return ResourceUtils.getString(R.string.dex_fee_claim_taker);
        }
        if ("LRC_STAKING".equalsIgnoreCase(claimType)) {
            return ResourceUtils.getString(R.string.dex_fee_claim_staking);
        }
        if (StringUtils2.isNotEmpty(name))
            return name;
        return ResourceUtils.getString(R.string.dex_fee_claim_innovation);

    }

    private void onCloseClick(View view) {
        finish();
    }

    private void onClaimClick(View view) {
        // Drops rapid repeat taps and taps while the button is deselected, then passes this
        // screen's token address as the "address" extra that DexFeeClaimActivity reads.
        if (ClickGuard.isFastClick())
            return;

        if(!binding.claimButton.isSelected())
            return;

        getRouter().putExtra("address", tokenAddress);
        getRouter().startActivity(DexFeeClaimActivity.class);
    }

    public List<MainPageCoinListAdapter.CoinItem> items;
    public MainPageCoinListAdapter adapter;

    @Override
    public void initOther() {
        items = new ArrayList<>();
        adapter = new MainPageCoinListAdapter(R.layout.item_mainpage_coin_v2, items);
        adapter.setHideIcon(true);
        binding.rewardList.setLayoutManager(new LinearLayoutManager(APP.getInstance()));
        binding.rewardList.setAdapter(adapter);
        // Tapping an item only writes a log line.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @NotNull View view, int position) {
                Log.i("coinfragment", "onitem click " + position);
            }
        });

        // Each non-zero claimable entry of a matching reward becomes one row, with the claim type
        // label in the symbol slot, e.g. a REBATE_FEE entry with valueShown "1.5" on a USDT token
        // gives the taker label and "1.5 USDT".
        List<GetDexFeeRewardsResponse.GetDexFeeRewardsResponseItem> list = BalanceDataManager.getInstance(APP.getInstance()).getDexFeeRewards();
        if(list!=null && list.size()!=0){
            for(int i=0;i<list.size();i++){

                if(list.get(i).symbol.equalsIgnoreCase(token.getSymbol())){
                    // The header total is valueAllShown formatted to the token precision, followed
                    // by the symbol.
                    binding.amountText.setText(DecimalUtils.formatAmount(list.get(i).valueAllShown, token.getPrecision()) + " " + token.getSymbol());
                    ((TextView) binding.getRoot().findViewById(R.id.legal_value_text)).setText(list.get(i).legalAllShown);
                    for(int n=0;n<list.get(i).claimableInfo.size();n++) {
                        if (StringUtils2.isNotEmpty(list.get(i).claimableInfo.get(n).amount) &&  !"0".equalsIgnoreCase(list.get(i).claimableInfo.get(n).amount)) {
                            MainPageCoinListAdapter.CoinItem s = new MainPageCoinListAdapter.CoinItem();
                            s.symbol = getClaimTypeName(list.get(i).claimableInfo.get(n).claimType, list.get(i).claimableInfo.get(n).name);
                            s.fiatValue= list.get(i).claimableInfo.get(n).legalShown;
                            s.amount = list.get(i).claimableInfo.get(n).valueShown + " " + token.getSymbol();

                            items.add(s);
                        }
                }

                }
            }
        }

        // With no rows the empty view is shown and the claim button is deselected, and
        // onClaimClick then ignores taps.
        if(items.size()>0) {
            adapter.notifyDataSetChanged();
            binding.emptyLayout.emptyView.setVisibility(View.GONE);
        } else {
            binding.emptyLayout.emptyView.setVisibility(View.VISIBLE);
            binding.claimButton.setSelected(false);
        }


    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dex_fee_rewards_details);
        if(getIntent()!=null)
            tokenAddress = getIntent().getStringExtra("tokenAddress");


        // When no token is known for the address, the symbol text and the icon keep their layout
        // defaults.
        token = TokenManager.getTokenByAddress(tokenAddress);
        if(token!=null) {

            binding.symbolText.setText(token.getSymbol());
            // A bundled icon is used when one exists for the symbol; otherwise the unknown-token
            // image is set and Glide is asked for the icon at the URL built from the token
            // address.
            int resId = ResourceUtils.getTokenIconRes(token.getSymbol());
            if (resId != 0) {
                ((ImageView) binding.getRoot().findViewById(R.id.token_icon)).setImageResource(resId);
            } else {
                ((ImageView) binding.getRoot().findViewById(R.id.token_icon)).setImageResource(R.drawable.unknown_token);
                com.bumptech.glide.a.w(this).v(ResourceUtils.getTokenIconUrl(token.getAddress())).f().Y(R.drawable.unknown_token)
                        .h(R.drawable.unknown_token).A0(((ImageView) binding.getRoot().findViewById(R.id.token_icon)));
            }
        }

    }

    @Override
    public void initView() {
        binding.backImage.setOnClickListener(this::onCloseClick);
        binding.claimButton.setOnClickListener(this::onClaimClick);

        binding.claimButton.setText(ResourceUtils.getString(R.string.button_claim));
        // Selected by default; initOther deselects it when there is nothing to claim.
        binding.claimButton.setSelected(true);
    }

    @Override
    public void initData() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPreInit();
        // Paired with unregister in onDestroy; while registered, onEvent closes this screen after
        // a successful claim.
        EventBus.getDefault().register(this);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase event) {
        if (event != null) {
            // Only the claim-success type is acted on; every other event is ignored.
            if (event.type == EventBusType.DEXFeeRewardsClaimSuccess) {
                finish();
            }
        }
    }

}
