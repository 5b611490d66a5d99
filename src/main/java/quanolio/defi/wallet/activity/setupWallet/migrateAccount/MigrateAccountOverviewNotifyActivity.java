/*
 * Builds its layout in onCreate, leaving the BaseActivity hooks empty, and then sets up the accept
 * button and the title view's close action. A tap on accept that gets past DoubleTapGuard passes a
 * SecurityCheck.d callback to GasTokenPicker. Its c override finishes this screen and routes to
 * the migration activity with MainActivity.requestCodeThird, while its a override does nothing and
 * leaves the screen open.
 */
package quanolio.defi.wallet.activity.setupWallet.migrateAccount;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.walletconnect.AppResources;
import com.walletconnect.SecurityCheck;
import com.walletconnect.DoubleTapGuard;

import java.lang.ref.WeakReference;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.wallet.MainActivity;
import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.wallet.views.module.QuanolioTitleView;
import com.walletconnect.GasTokenPicker;

/**
 * Intro screen for account migration. Confirming, after the GasTokenPicker.show step, opens
 * MigrateAccountOverviewActivity.
 */
public class MigrateAccountOverviewNotifyActivity extends BaseActivity {
    @Override
    public void bindLayout() {

    }

    @Override
    public void initOther() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493031);
        onPreInit();

        // The accept button is selected from the start, so no prior step is needed before the user
        // can tap it.
        findViewById(R.id.btnAccept).setSelected(true);
        ((ButtonConfirm) findViewById(R.id.btnAccept)).setText(AppResources.getString(2131888412));
        findViewById(R.id.btnAccept).setOnClickListener(this::onConfirmClick);

        ((QuanolioTitleView) findViewById(R.id.titleView)).e(this::onCloseClick);

        ImageView tipImg = (ImageView) findViewById(R.id.tipImg);
        // The layout may not contain tipImg, so the image is set only when the view is found.
        if (tipImg != null) {
            tipImg.setImageResource(2131689548);
        }
    }

    public final void onCloseClick(View view) {
        finish();
    }

    private void onConfirmClick(View view) {
        // Taps for which isFastClick(1L) is true return before the picker opens.
        if (DoubleTapGuard.isFastClick(1L)) return;
        GasTokenPicker.show(
                new WeakReference<>(asBaseActivity()),
                1,
                false,
                new SecurityCheck.d() {
                    @Override
                    public void a(int i) {
                    }

                    @Override
                    public void c(int sourceCode) {
                        // This screen finishes before routing, so going back from the migration
                        // screen does not return here.
                        finish();
                        getRouter().k(MigrateAccountOverviewActivity.class, MainActivity.requestCodeThird);
                    }
                });

    }
}
