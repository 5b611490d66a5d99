/*
 * Hosts a single buy/sell card in a full-page activity. The "layer" extra picks an L1 trade card
 * titled fiat/trade, or a fiat card titled fiat for any other value, and either card gets the
 * isMainBuySell flag. Both the close button and back post VAULT_STATUS_CLOSE before finishing.
 */
package quanolio.defi.wallet.activity.wallet;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.walletconnect.MoonPayAndroidSdk;
import com.walletconnect.ActivityStack;
import com.walletconnect.AppResources;
import com.walletconnect.DoubleTapGuard;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.MainFiatActivityBinding;
import quanolio.defi.wallet.fragment.dex.FiatFragment;
import quanolio.defi.wallet.fragment.dex.L1TradeFragment;
import quanolio.defi.walletsdk.model.TransferData;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;

import org.greenrobot.eventbus.EventBus;

public class MainFiatActivity extends BaseActivity {
    public MainFiatActivityBinding binding;
    public MoonPayAndroidSdk helper;
    /**
     * Defaults to L2, but initData replaces it with the "layer" extra whenever an intent exists. A
     * missing extra makes it null, and the L1 check in initOther treats null as not L1, so the
     * fiat card is shown.
     */
    public String layer = TransferData.Layer_L2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityStack.getInstance().a(this);
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void bindLayout()
    {
        binding = DataBindingUtil.setContentView(this, R.layout.main_fiat_activity);
        helper = new MoonPayAndroidSdk(this);
    }

    @Override
    public void initView() {

        binding.titleView.setBackButtonVisibility(View.GONE);

        binding.titleView.setCloseButton(R.drawable.icon_close_new_18, this::onBackClick);
    }

    @Override
    public void initData() {
        if(getIntent() != null){
            layer = getIntent().getStringExtra("layer");
        }
    }

    @Override
    public void initOther() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isMainBuySell", true);
        Fragment fragment ;
        // The layer is compared ignoring case, so "l1" also selects the trade card.
        if(TransferData.Layer_L1.equalsIgnoreCase(layer)){
            fragment = new L1TradeFragment();
            binding.titleView.setTitleText(AppResources.getString(R.string.fiat)+ "/" + AppResources.getString(R.string.trade)) ;
        }
        else {
            fragment = new FiatFragment();
            binding.titleView.setTitleText(AppResources.getString(R.string.fiat)) ;
        }
        fragment.setArguments(bundle);
        // commitNow adds and shows the card synchronously, so it is in place before initOther
        // returns.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.main_fiat, fragment)
                .show(fragment)
                .commitNow();
    }

    private void onBackClick(View view) {
        if (DoubleTapGuard.isFastClick(1L)) return;
        finishWithVaultClose();
    }

    /**
     * VAULT_STATUS_CLOSE is posted before finish so subscribers hear of the close on every exit
     * path. The exit animation is replaced with activity_no_choice.
     */
    public void  finishWithVaultClose(){
        EventBus.getDefault().post(new EventBusBase(EventBusType.VAULT_STATUS_CLOSE));
        finish();
        overridePendingTransition(0, R.anim.activity_no_choice);
    }

    @Override
    public void onBackPressed() {
        // Back takes the same path as the close button, so the close event is posted here too.
        finishWithVaultClose();
    }

}
