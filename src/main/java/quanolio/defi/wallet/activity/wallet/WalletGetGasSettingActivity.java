/*
 * Shows one gas-setting card. When the activateL2 intent extra is true, a change reported by that
 * card starts an L2 account activation, and its outcome arrives later as an EventBus DEXCreate
 * event. bindLayout must run before initOther, because initOther reads activateL2 both to pick the
 * card and to put it into the card's arguments. The overlay shown by activateL2Wallet is hidden
 * only in onMessageEvent. Both title-bar taps and a successful activation end in onReset.
 */
package quanolio.defi.wallet.activity.wallet;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.WalletPrefsStore;
import com.walletconnect.ActivityStack;
import com.walletconnect.DexAccountChecker;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.DoubleTapGuard;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActivityWalletGetGassettingBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletGetGasSettingFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletGetGasSettingUserOpFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.BaseData;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusDexCreate;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.request.guardian.ApproveTxUserOpRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.walletconnect.AccountUtils;
import com.walletconnect.UserOpManager;

public class WalletGetGasSettingActivity extends BaseActivity implements BaseCardFragment.PageChangeListener<ApproveTxUserOpRequest> {

    public ActivityWalletGetGassettingBinding binding;
    public List<BaseCardFragment<BaseData>> fragments;
    /**
     * Copied from the intent extra "activateL2" in bindLayout, and false when the intent or the
     * extra is absent. It picks the card and the button label, and decides whether card changes
     * and DEXCreate events are acted on.
     */
    public boolean activateL2 = false;


    /**
     * Labels the action button for the top card: "Save", replaced by "Activate_Account" when
     * activateL2 is set. Returns without touching any view while the stack is null or empty. The
     * value passed to titleView.f is VISIBLE only when more than one card is stacked, so with the
     * single card from initOther it is GONE.
     */
    private void updateActionButtons() {

        if (fragments == null || fragments.size() == 0) {
            return;
        }

        BaseCardFragment<BaseData> baseCardFragment =
                fragments.get(fragments.size() - 1);

        if (baseCardFragment instanceof WalletGetGasSettingFragment) {
            binding.textView2.setVisibility(View.VISIBLE);
            binding.textView1.setVisibility(View.GONE);
            binding.textView2.setText(AppResources.getString(R.string.Save));
            if (activateL2) {
                binding.textView2.setText(AppResources.getString(R.string.Activate_Account));
            }
            binding.titleView.k(View.VISIBLE);
            binding.titleView.f(fragments.size() > 1 ? View.VISIBLE : View.GONE);
        } else if (baseCardFragment instanceof WalletGetGasSettingUserOpFragment) {
            binding.textView2.setVisibility(View.VISIBLE);
            binding.textView1.setVisibility(View.GONE);
            binding.textView2.setText(AppResources.getString(R.string.Save));
            if (activateL2) {
                binding.textView2.setText(AppResources.getString(R.string.Activate_Account));
            }
            binding.titleView.k(View.VISIBLE);
            binding.titleView.f(fragments.size() > 1 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Never returns null. The user-op card needs both activateL2 and the UserOpWallet check; either alone
     * falls back to the plain card.
     */
    private BaseCardFragment<BaseData> createFragment() {

        if (activateL2 && UserOpManager.getInstance(APP.getInstance()).G()) {
            return new WalletGetGasSettingUserOpFragment();
        } else {
            return new WalletGetGasSettingFragment();
        }

    }

    private void onCloseClick(View view) {

        // A tap for which DoubleTapGuard.isFastClick(1L) returns true is dropped.
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }

        onReset();
    }

    private void onConfirmClick(View view) {

        // Uses the same repeat-tap filter as onCloseClick, and the back-arrow tap also only closes
        // the activity.
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        onReset();
    }


    /**
     * Shows the overlay and passes "true" to AccountUtils.setCanCreateDex and to the
     * "quanolio:DEX_CREATE_CLICK" preference before handing this activity to DexAccountChecker.V.
     * The result comes back as a DEXCreate event in onMessageEvent.
     */
    public final void activateL2Wallet() {
        showDefaultOverlay();
        AccountUtils.setCanCreateDex(APP.getInstance(), "true");
        WalletPrefsStore.writeValue(APP.getInstance(), "quanolio:DEX_CREATE_CLICK", "true");
        DexAccountChecker.getInstance(APP.getInstance()).V(this, true);
    }

    @Override
    public void onItemAdded(ApproveTxUserOpRequest data) {
    }

    @Override
    public void onItemChanged(ApproveTxUserOpRequest data) {
        // Without activateL2, a change from the card is ignored. With it, every change starts
        // activation again.
        if (activateL2) {
            activateL2Wallet();
        }
    }

    @Override
    public void onItemRemoved(ApproveTxUserOpRequest data) {
    }

    @Override
    public void initOther() {

        fragments = new ArrayList<>();
        BaseCardFragment<BaseData> baseCardFragment = createFragment();

        if (baseCardFragment == null) {
            return;
        }

        // Registering this activity as the listener is what routes the card's onItemChanged to
        // activation. The arguments carry the same activateL2 value that chose the card.
        baseCardFragment.setOnPageChangeListener(this);
        Bundle bundle = new Bundle();
        bundle.putBoolean("activateL2", activateL2);
        baseCardFragment.setArguments(bundle);

        fragments.add(baseCardFragment);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.content_layout, fragments.get(0), 0 + "")
                .commit();

        updateActionButtons();
    }


    @Override
    public void onReset() {
        // finish comes first, then overridePendingTransition swaps the close animation for no
        // enter animation and a slide-out to the bottom.
        finish();
        this.overridePendingTransition(0, R.anim.activity_slide_out_bottom);
    }


    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_wallet_get_gassetting);

        if (getIntent() != null) {
            activateL2 = getIntent().getBooleanExtra("activateL2", false);
        }
    }

    @Override
    public void initView() {

        binding.titleView.e(view -> onCloseClick(view));
        binding.titleView.g(R.drawable.icon_arrow_back_gray, view -> {
            onConfirmClick(view);
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityStack.getInstance().a(this);
        super.onCreate(savedInstanceState);
        getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getAttributes().height = WindowManager.LayoutParams.MATCH_PARENT;

        EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Runs on the main thread and acts only on DEXCreate events, and only when activateL2 is set.
     * The cast assumes each such event is an EventBusDexCreate. A createType of 3 or above 10, for
     * example 12, shows an error toast and keeps the screen open. A value of 1 calls
     * DexAccountChecker.V0 and closes. Any other value, such as 2 or 7, only hides the overlay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusBase data) {
        if (data == null) {
            return;
        }

        if (activateL2) {

            if (data.type == EventBusType.DEXCreate) {

                hideOverlay();

                EventBusDexCreate eventBusDexCreate = (EventBusDexCreate) data;

                if (eventBusDexCreate.getCreateType() == 3 || eventBusDexCreate.getCreateType() > 10) {
                    AppToast.showError(AppResources.getString(R.string.Experienced_Error));
                } else if (eventBusDexCreate.getCreateType() == 1) {
                    DexAccountChecker.getInstance(APP.getInstance()).V0();
                    onReset();
                }

            }
        }
    }
}
