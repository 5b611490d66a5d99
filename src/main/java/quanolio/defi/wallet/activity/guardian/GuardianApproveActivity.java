/*
 * Shows one guardian approval request in a single GuardianApproveFragment card. initOther reads an
 * ApproveRequestData from the "data" extra, hands it to the card and keeps its meta-transaction
 * type, which selects the header title. Signers picked in ChooseGuardianActivity come back through
 * onActivityResult and reach the top card through onCardDataSet. Completing, cancelling or closing
 * finishes the screen; closing also applies a custom exit animation.
 */
package quanolio.defi.wallet.activity.guardian;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.walletconnect.AppResources;
import com.walletconnect.DoubleTapGuard;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActivityTransferBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.wallet.fragment.guardian.GuardianApproveFragment;
import quanolio.defi.walletsdk.model.ApproveRequestData;
import quanolio.defi.walletsdk.model.BaseData;
import quanolio.defi.walletsdk.model.TransferData;
import com.walletconnect.DensityUtil;

public class GuardianApproveActivity extends BaseActivity implements BaseCardFragment.PageChangeListener<TransferData> {
    public ActivityTransferBinding binding;
    public List<BaseCardFragment> fragmentStack;
    public float bottomOffsetPx = 0, topOffsetPx = 0;
    /**
     * Copied from the request in initOther and read only by updateTitleText.
     */
    public int metaTxType;
    public static int resultCode = 1;
    /**
     * Latest data reported by the card through onDataChanged. onActivityResult creates it if none
     * has arrived yet.
     */
    public TransferData transferData;
    public ApproveRequestData approveRequest;

    /**
     * Only a GuardianApproveFragment on top changes the title. Types 28 and 201 share one title.
     * Any type not listed, such as 0, gets the same title as 18.
     */
    private void updateTitleText() {
        if (fragmentStack == null || fragmentStack.size() == 0) return;
        BaseCardFragment card = fragmentStack.get(fragmentStack.size() - 1);//get the last one
        if (card instanceof GuardianApproveFragment) {
            if (metaTxType == 16) {
                binding.layoutTitle.setText(AppResources.getString(2131886300));
            } else if (metaTxType == 18) {
                binding.layoutTitle.setText(AppResources.getString(2131886313));
            } else if (metaTxType == 23) {
                binding.layoutTitle.setText(AppResources.getString(2131887575));
            } else if (metaTxType == 35) {
                binding.layoutTitle.setText(2131886302);
            } else if (metaTxType == 37) {
                binding.layoutTitle.setText(2131886320);
            } else if(metaTxType == 28||metaTxType==201){
                binding.layoutTitle.setText(2131886322);
            }else {
                binding.layoutTitle.setText(AppResources.getString(2131886313));
            }
        }
    }

    private void onBackClicked(View v) {
        if (DoubleTapGuard.isFastClick(1L)) return;
        onCancel(transferData);
    }

    private void onCloseClicked(View v) {
        if (DoubleTapGuard.isFastClick(1L)) return;
        onReset();
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, 2131493074);
    }

    @Override
    public void initView() {
        binding.headerView2.setTitleTopMarginVisibility(View.GONE);
        binding.headerView2.setLeftButton(v -> onBackClicked(v));
        binding.headerView2.setRightButton(2131231368, v -> onCloseClicked(v));
        // The left button is hidden, so the header's back action is not reachable even though a
        // handler is set for it.
        binding.headerView2.setLeftVisibility(View.GONE);
    }

    @Override
    public void initData() {
        topOffsetPx = DensityUtil.dp2px(this, 50.0F);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker that finishes without setting a result, as ChooseGuardianActivity's onCancel
        // does, delivers null data. Null data is ignored here.
        if (null == data) return;
        // Matches by result code only. requestCode is not checked.
        if (resultCode == ChooseGuardianActivity.resultCode) {
            if (transferData == null) {
                transferData = new TransferData();
            }
            // Only the signers string is copied from the result.
            transferData.signers = data.getStringExtra("signers");
            // The top card is always the approve card here, since initOther adds only that one.
            BaseCardFragment card = fragmentStack.get(fragmentStack.size() - 1);
            card.onCardDataSet(transferData);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Returns a new card on each call.
     */
    public final BaseCardFragment<BaseData> createApproveFragment() {
        return new GuardianApproveFragment();
    }

    @Override
    public void initOther() {
        fragmentStack = new ArrayList<>();

        //create the fragment
        BaseCardFragment<BaseData> chooseRecipientsFragment = createApproveFragment();
        chooseRecipientsFragment.setOnPageChangeListener(this);

        //get approve request from data
        approveRequest = (ApproveRequestData) this.getIntent().getSerializableExtra("data");

        //set args
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", approveRequest);
        metaTxType = approveRequest.getMetaTxType();
        chooseRecipientsFragment.setArguments(bundle);
        //add it to stack
        fragmentStack.add(chooseRecipientsFragment);

        // The request card is added under tag "0" before the title is set from metaTxType.
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.layoutFrame, fragmentStack.get(0), "0")
                .commit();
        updateTitleText();
    }

    @Override
    public void onCompleted(TransferData transferData) {
        finish();
    }

    @Override
    public void onDataChanged(TransferData transferData) {
        // Kept so the back path and onActivityResult reuse the card's latest data.
        this.transferData = transferData;
    }

    @Override
    public void onCancel(TransferData data) {
        finish();
    }

    @Override
    public void onReset() {
        finish();
        // Runs after finish to replace the default exit animation, only on the close path.
        overridePendingTransition(0, 2130772067);
    }
}
