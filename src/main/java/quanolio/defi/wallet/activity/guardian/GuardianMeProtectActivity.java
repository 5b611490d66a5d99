/*
 * Hosts a MeProtectListFragment and keeps it current. onResume calls its refreshList, a
 * GuardianNeedApprove event calls reloadList, and PROTECT-type status events and name changes are
 * forwarded to it. The fragment is created once in initOther and kept in listFragment, and every
 * call on it first checks for null. EventBus registration lasts from onCreate to onDestroy.
 */
package quanolio.defi.wallet.activity.guardian;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.walletconnect.KeyboardLayoutMode;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActivityGuardianMeprotectBinding;
import quanolio.defi.wallet.fragment.guardian.MeProtectListFragment;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.eventbusData.hebao.GuardianStatusEvent;
import quanolio.defi.walletsdk.model.eventbusData.hebao.HebaoType;
import quanolio.defi.walletsdk.model.eventbusData.hebao.UpdateUserNameEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuardianMeProtectActivity extends BaseActivity {
    public ActivityGuardianMeprotectBinding binding;
    public MeProtectListFragment listFragment;

    @Override
    public void initOther() {
        listFragment = new MeProtectListFragment();
        // The fragment is added with an empty tag, so listFragment is the only handle to it.
        getSupportFragmentManager().beginTransaction().add(R.id.room_me_protect, listFragment, "").commit();
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_guardian_meprotect);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        binding.titleBar.setOnBackClickListener(this::onBackClick);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        KeyboardLayoutMode.b().c(1);
        // The soft input mode is set on the window before super.onCreate.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        onPreInit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GuardianStatusEvent event) {
        // Only HEBAO_TYPE_PROTECT events reach the fragment; GUARDIAN, TRUST and other types are
        // dropped.
        if (event.getType() != HebaoType.HEBAO_TYPE_GUARDIAN &&
                event.getType() == HebaoType.HEBAO_TYPE_PROTECT) {
            if (null != listFragment) {
                listFragment.onGuardianStatusChanged(event);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also runs on the first resume after the fragment is added, and on every return to this
        // page.
        refreshList();
    }

    private void onBackClick(View v) {
        finish();
    }

    private void refreshList() {
        if (listFragment != null) {
            listFragment.refreshList();
        }
    }

    private void reloadList() {
        if (listFragment != null) {
            listFragment.reloadList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateUserNameEvent event) {
        // Unlike the detail page, there is no address filter: the fragment receives every name
        // update with its address and name.
        if (null != event) {
            if (null != listFragment) {
                listFragment.onUserNameChanged(event.getGuardianAddress(), event.getName());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase base) {
        if (null != base && base.type == EventBusType.GuardianNeedApprove) {
            // Other event types are ignored.
            reloadList();
        }
    }
}
