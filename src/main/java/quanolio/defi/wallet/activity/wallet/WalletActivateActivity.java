/*
 * Runs a two-step activation in one container: a pay-choice card tagged "one", then a confirm card
 * tagged "two". step records which card is up, and back from the confirm card rebuilds the first
 * card through initOther instead of leaving. A reset on either card posts ActivateWalletClose on
 * EventBus before finishing, and a DexCreateStepTwo event does the same from outside. The activity
 * registers on EventBus in onCreate and unregisters in onDestroy.
 */
package quanolio.defi.wallet.activity.wallet;

import android.os.Bundle;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreateChoosePayFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreateConfirmFragment;
import quanolio.defi.walletsdk.model.BaseData;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WalletActivateActivity extends BaseActivity {

    /**
     * 0 while the pay-choice card is up, 1 once showConfirmFragment has run; initOther resets it.
     */
    public int step = 0;

    @Override
    public void initOther() {
        step = 0;
        WalletCreateChoosePayFragment fragment = new WalletCreateChoosePayFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", "type_layer2");
        // its starters pass no extras: the card's data starts empty (the options are WalletScreenHelper's)
        bundle.putSerializable("data", new quanolio.defi.walletsdk.model.WalletCreateData());
        fragment.setArguments(bundle);
        fragment.setOnPageChangeListener(new BaseCardFragment.PageChangeListener<BaseData>() {
            @Override
            public void onReset() {
                EventBus.getDefault().post(new EventBusBase(EventBusType.ActivateWalletClose));
                finish();
            }

            @Override
            public void onItemChanged(BaseData data) {
                showConfirmFragment();
            }

            @Override
            public void onItemRemoved(BaseData data) {
                finish();
            }

            @Override
            public void onItemAdded(BaseData data) {
            }
        });
        // Coming back from the confirm card, the "two" card is removed in the same transaction
        // that adds the new "one", so the container holds only one card; on first entry no "two"
        // exists.
        if (getSupportFragmentManager().findFragmentByTag("two") != null) {
            getSupportFragmentManager().beginTransaction().setCustomAnimations(2130772011, 2130772016)
                    .add(2131296732, fragment, "one")
                    .show(fragment).remove(getSupportFragmentManager().findFragmentByTag("two")).commit();
        } else {
            getSupportFragmentManager().beginTransaction().add(2131296732, fragment, "one")
                    .show(fragment).commit();
        }
    }

    @Override
    public void bindLayout() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }
    @Override
    public void onBackPressed() {
        // Step 1 means the confirm card is up, so back rebuilds the first card rather than closing
        // the screen.
        if(step==1){
            initOther();
        }else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bindLayout is empty here, so the content view with the card container comes from this
        // call, made before onPreInit.
        setContentView(2131493091);
        onPreInit();
        // Events are delivered on the main thread because the subscriber uses ThreadMode.MAIN.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusBase event) {
        if (event == null)
            return;

        if (event.type == EventBusType.DexCreateStepTwo) {
            // The close event is relayed so other listeners, such as
            // WalletActivateDexIKnowActivity, finish too.
            EventBus.getDefault().post(new EventBusBase(EventBusType.ActivateWalletClose));
            finish();
        }
    }

    public final void showConfirmFragment() {
        // Set before the card is added so a back press during the swap already takes the step 1
        // path.
        step = 1;
        WalletCreateConfirmFragment fragment=new WalletCreateConfirmFragment();
        Bundle bundle = new Bundle();
        // The confirm card gets only "type", with no "data" entry.
        bundle.putString("type", "type_layer2");
        fragment.setArguments(bundle);
        fragment.setOnPageChangeListener(new BaseCardFragment.PageChangeListener<BaseData>() {
            @Override
            public void onReset() {
                EventBus.getDefault().post(new EventBusBase(EventBusType.ActivateWalletClose));
                finish();
            }

            @Override
            public void onItemChanged(BaseData data) {
                // Confirming finishes this screen without posting ActivateWalletClose.
                finish();
            }

            @Override
            public void onItemRemoved(BaseData data) {
                // Removing the confirm card returns to the pay-choice card, the same as pressing
                // back.
                initOther();
            }

            @Override
            public void onItemAdded(BaseData data) {
            }
        });
        getSupportFragmentManager().beginTransaction().setCustomAnimations(2130772011, 2130772016)
                .add(2131296732, fragment, "two")
                .show(fragment).remove(getSupportFragmentManager().findFragmentByTag("one")).commit();
    }
}
