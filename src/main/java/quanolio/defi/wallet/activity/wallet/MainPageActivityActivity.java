/*
 * Hosts the main wallet page. It marks the app status as 1 before the base setup runs, then builds
 * a MainPageActivityControlFragment, copies push-related intent extras into its arguments, adds it
 * to the main_layout container and may show a notification prompt.
 */
package quanolio.defi.wallet.activity.wallet;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.walletconnect.AppStatusManager;
import com.walletconnect.Logger;
import com.walletconnect.NotificationHelper;
import com.walletconnect.StringUtils2;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.fragment.wallet.MainPageActivityControlFragment;
import quanolio.defi.walletsdk.websocket.response.HebaoActionType;

public class MainPageActivityActivity extends BaseActivity {

    @Override
    public void initOther() {
        Fragment fragment = new MainPageActivityControlFragment();
        if (getIntent() != null) {
            String extraData = getIntent().getStringExtra("extraData");
            String extraType = getIntent().getStringExtra("extraType");
            // showIndex defaults to 0 when the intent carries none, and the action type below can
            // still override it.
            int showIndex = getIntent().getIntExtra("showIndex", 0);
            Bundle bundle = new Bundle();
            // extraData and extraType are forwarded only together, and only when extraData is
            // non-empty. A type without data therefore never reaches the fragment's arguments,
            // although it can still change showIndex.
            if (StringUtils2.isNotEmpty(extraData)) {
                bundle.putString("extraData", extraData);
                bundle.putString("extraType", extraType);
                Logger.e("testpush---extraType===" + extraType);
                Logger.e("testpush---extraData===" + extraData);
            }
            if (StringUtils2.isNotEmpty(extraType)) {
                // A receive or send action type, compared case-insensitively with the enum's
                // string form, forces showIndex to 1 whatever the intent asked for. Any other type
                // keeps the intent's value.
                if (extraType.equalsIgnoreCase(String.valueOf(HebaoActionType.L1_RECEIVE))) {
                    showIndex = 1;
                } else if (extraType.equalsIgnoreCase(String.valueOf(HebaoActionType.L1_SEND))) {
                    showIndex = 1;
                }
            }
            bundle.putInt("showIndex", showIndex);
            bundle.putString("hebaoTxType", getIntent().getStringExtra("hebaoTxType"));
            bundle.putBoolean("showPending", getIntent().getBooleanExtra("showPending", false));
            fragment.setArguments(bundle);
        }
        // The fragment is added even when there is no intent, and in that case it has no arguments
        // at all.
        getSupportFragmentManager().beginTransaction().add(R.id.main_layout, fragment).commit();
        NotificationHelper.maybeShowNotificationPrompt(this);
    }

    @Override
    public void bindLayout() {
        setContentView(R.layout.act_mainpage);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The status is set before super.onCreate, so it is already in place while the base
        // class's creation work runs.
        AppStatusManager.getInstance().setStatus(1);
        super.onCreate(savedInstanceState);
        onPreInit();
    }

}
