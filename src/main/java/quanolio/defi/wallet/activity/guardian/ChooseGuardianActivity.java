/*
 * Runs the guardian-picking step for a request type and, when the backend requires it, a
 * verification step, then returns the chosen signers to the caller. initOther reads the "type"
 * extra and pushes the picker onto fragmentStack. The last entry in fragmentStack sets the header
 * in updateTitleText. When the picker completes, onCompleted queries the wallet's 2FA status for
 * the current address, type and network. onWalletStatusLoaded then either lays the verification
 * card over the hidden picker or ends through returnResult. returnResult puts the signers and any
 * chosen two-factor option into the result intent and finishes.
 */
package quanolio.defi.wallet.activity.guardian;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.walletconnect.BackendApiClient;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.DoubleTapGuard;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActivityTransferBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.wallet.fragment.guardian.ChooseGuardianFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletBeforeVerificationFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.TransferData;
import quanolio.defi.walletsdk.model.WalletNetWorkType;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaVeriFyOptionData;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2faWalletStatusResponse;
import com.walletconnect.AccountUtils;
import com.walletconnect.DensityUtil;
import com.walletconnect.IoScheduler;
import com.walletconnect.SchedulerProvider;

public class ChooseGuardianActivity extends BaseActivity implements BaseCardFragment.PageChangeListener<TransferData> {
    /**
     * Assigned in bindLayout. initView and updateTitleText dereference it, so bindLayout has to
     * run before either of them.
     */
    public ActivityTransferBinding binding;
    /**
     * topOffsetPx is set to 50dp in pixels in initData. bottomOffsetPx stays 0 in this class.
     */
    public float bottomOffsetPx = 0, topOffsetPx = 0;
    /**
     * Cards in the order they were shown. The last entry is the visible card, and updateTitleText
     * reads it. The verification card is added to the end and removed again on its cancel.
     */
    public List<BaseCardFragment> fragmentStack;
    public ChooseGuardianFragment chooseGuardianFragment;
    public WalletBeforeVerificationFragment verificationFragment;

    public TransferData transferData;
    /**
     * Static and shared: GuardianApproveActivity compares incoming results against this value to
     * recognise this screen's result.
     */
    public static int resultCode = 1;
    /**
     * Comes from the "type" extra, or 0 when the extra is missing. It is forwarded to the picker
     * and sent to the backend as decimal text.
     */
    public int requestType;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void onBackClicked(View v) {
        // A tap rejected by DoubleTapGuard is dropped. Back calls the activity's own onCancel,
        // which finishes the whole screen even when the verification card is on top.
        if (DoubleTapGuard.isFastClick(1L)) return;
        onCancel(transferData);
    }

    private void onCloseClicked(View v) {
        if (DoubleTapGuard.isFastClick(1L)) return;
        onReset();
    }

    /**
     * 刷新右侧按钮和标题Text
     */
    private void updateTitleText() {
        // Guards calls made before initOther has created the stack.
        if (fragmentStack == null || fragmentStack.size() == 0) return;

        BaseCardFragment card = fragmentStack.get(fragmentStack.size() - 1);//get the last one
        // The right header button is hidden for every card type.
        binding.headerView2.setRightVisibility(View.GONE);

        if (card instanceof ChooseGuardianFragment) {
            binding.layoutTitle.setText(AppResources.getString(2131886575));
            // A requestType not matched below leaves the visibility and text of TvMaxGuardians
            // unchanged. For example, type 0 from a missing extra shows no hint text from here.
            if (requestType == 16) {
                binding.TvMaxGuardians.setVisibility(View.VISIBLE);
                binding.TvMaxGuardians.setText(2131886570);
            } else if (requestType == 18) {
                binding.TvMaxGuardians.setVisibility(View.VISIBLE);
                binding.TvMaxGuardians.setText(2131886573);
            } else if (requestType == 23) {
                binding.TvMaxGuardians.setVisibility(View.VISIBLE);
                binding.TvMaxGuardians.setText(2131886568);
            }else if (requestType == 35) {
                binding.TvMaxGuardians.setVisibility(View.VISIBLE);
                binding.TvMaxGuardians.setText(2131886572);
            }
            else if (requestType == 37) {
                binding.TvMaxGuardians.setVisibility(View.VISIBLE);
                binding.TvMaxGuardians.setText(2131886574);
            } else if (requestType == 2020 || requestType == 2023) {
                binding.TvMaxGuardians.setVisibility(View.VISIBLE);
                binding.TvMaxGuardians.setText(2131886569);
            }
        } else if (card instanceof WalletBeforeVerificationFragment) {
            binding.TvMaxGuardians.setVisibility(View.GONE);
            // Both the header title and the hint switch to the verification texts while that card
            // is on top.
            binding.layoutTitle.setText(AppResources.getString(2131888841));
            binding.TvMaxGuardians.setVisibility(View.VISIBLE);
            binding.TvMaxGuardians.setText(AppResources.getString(2131888845));
        }
    }

    @Override
    public void bindLayout() {
        // Inflates the layout and binds the views. All later view access goes through binding.
        binding = DataBindingUtil.setContentView(this, 2131493074);
    }

    @Override
    public void initView() {
        binding.headerView2.setTitleTopMarginVisibility(View.GONE);
        binding.headerView2.setLeftButton(v -> onBackClicked(v));
        // Close goes through onReset, which finishes without returning a result.
        binding.headerView2.setRightButton(2131231368, v -> onCloseClicked(v));
    }
    @Override
    public void initData() {
        // Converts 50dp into pixels for this device's screen density.
        topOffsetPx = DensityUtil.dp2px(this, 50.0F);
    }

    /**
     * Handles the status response using the scheduler from SchedulerProvider. It writes into the
     * transferData field, which onCompleted has just set to the same object as data. A result that
     * is both successful and has preCheckRequired switches to verification. Every other result
     * returns data at once.
     */
    public final void onWalletStatusLoaded(TransferData data, Hebao2faWalletStatusResponse response) {
        // is2Fa is written from the status, when data is present, before the success check.
        if (response.data != null) {
            transferData.is2Fa = response.data.walletAuthenticationsType == 1;
        }
        // The else branch covers both an unsuccessful result and a successful one that does not
        // require a pre-check.
        if (response.resultInfo.isSuccessful() && response.data.twoFactorActionConfig.preCheckRequired) {
            transferData.preCheckRequired = true;
            transferData.twoFactors = response.data.twoFactors;
            showVerificationFragment();
            return;
        } else {
            returnResult(data);
        }
    }

    /**
     * The result intent always carries "signers". The two-factor choice is added only when one was
     * made, so callers have to allow for its absence.
     */
    public final void returnResult(TransferData data) {
        Intent intent = new Intent();
        intent.putExtra("signers", data.signers);
        Hebao2FaVeriFyOptionData twpFactorData = data.twoFactorChoose;
        if (twpFactorData != null) {
            intent.putExtra("twpFactorData", twpFactorData);
        }
        // Uses the static resultCode instead of RESULT_OK, so callers match on
        // ChooseGuardianActivity.resultCode.
        setResult(resultCode, intent);
        finish();
    }

    /**
     * A failed status query is not shown to the user. The picker's data is returned unchanged.
     */
    public final void onWalletStatusFailed(TransferData data, Throwable e) {
        returnResult(data);
    }

    @Override
    public void onDataChanged(TransferData data) {

    }
    @Override
    public void onCompleted(TransferData data) {
        // Stored so that onWalletStatusLoaded and showVerificationFragment work on the same
        // object.
        this.transferData = data;
        String networkType = AccountUtils.getNetworkTypeName(this).toString();
        // When TextChecks.isEmpty holds for the network name, the Ethereum name is sent instead.
        if (TextChecks.isEmpty(networkType)) {
            networkType = WalletNetWorkType.Ethereum.name();
        }
        // The type goes out as text. For example, 16 becomes "16".
        String requestType = String.valueOf(this.requestType);

        // Queries the status for the current wallet address. E is given two handlers that both
        // carry the picker's data: onWalletStatusLoaded for a response and onWalletStatusFailed
        // for an error.
        BackendApiClient.sharedClient(APP.getInstance())
                .a().b.x1(CurrentWalletState.getCurrentWalletAddress(this),
                                        requestType, networkType)
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(r -> onWalletStatusLoaded(data, r), e -> onWalletStatusFailed(data, e));
    }

    @Override
    public void onCancel(TransferData data) {
       // Finishes without setting a result, so the caller receives no data intent.
       finish();
    }

    @Override
    public void onReset() {
        finish();
    }

    /**
     * The verification card gets transferData under "data". Its completion replaces transferData
     * with what it returns and ends through returnResult.
     */
    public final void showVerificationFragment(){
        verificationFragment = new WalletBeforeVerificationFragment();
        Bundle bundle=new Bundle();
        bundle.putSerializable("data",transferData);
        verificationFragment.setArguments(bundle);
        verificationFragment.setOnPageChangeListener(new BaseCardFragment.PageChangeListener<TransferData>() {
            @Override
            public void onCompleted(TransferData data) {
                transferData = data;
                returnResult(transferData);
            }

            @Override
            public void onDataChanged(TransferData data) {

            }
            @Override
            public void onCancel(TransferData data) {
                // Removes the verification card and reveals the picker again. The card also
                // leaves fragmentStack.
                fragmentStack.remove(verificationFragment);
                getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(2130772011, 2130772016)
                        .remove(verificationFragment)
                        .show(chooseGuardianFragment)
                        .commit();
                updateTitleText();
            }
            @Override
            public void onReset() {

            }
        });
        // Pushed before updateTitleText, which reads the last stack entry to pick the verification
        // texts.
        fragmentStack.add(verificationFragment);
        // The card is added under tag "2" and the picker is hidden in the same animated
        // transaction. The picker keeps its state for the cancel path.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(2130772011, 2130772016)
                .add(R.id.layoutFrame, verificationFragment, "2")
                .hide(chooseGuardianFragment)
                .commit();
        updateTitleText();
    }

    @Override
    public void initOther() {
        // A missing "type" extra yields 0, which matches none of the hint branches in
        // updateTitleText.
        requestType = getIntent().getIntExtra("type", 0);

        fragmentStack = new ArrayList<>();
        chooseGuardianFragment = new ChooseGuardianFragment();
        // The activity listens to the picker, so the picker's completion triggers the status query
        // in onCompleted.
        chooseGuardianFragment.setOnPageChangeListener(this);
        fragmentStack.add(chooseGuardianFragment);
        Bundle bundle = new Bundle();
        bundle.putInt("type", requestType);
        bundle.putInt("TitleType", 1);
        // The incoming signers string is passed through unchanged, possibly null.
        bundle.putString("signers", getIntent().getStringExtra("signers"));
        chooseGuardianFragment.setArguments(bundle);
        // Shown under tag "0" as the first and only card until verification is needed.
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.layoutFrame, fragmentStack.get(0), "0")
                .commit();
        updateTitleText();
    }
}
