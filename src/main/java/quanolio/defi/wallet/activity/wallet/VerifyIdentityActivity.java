/*
 * Runs one identity-verification card for the wallet action named by the "type" intent extra and
 * hands the resulting signers back to the caller. initOther turns the type into one flag, prepares
 * the matching data object (stored wallet-create data, a transfer from the intent, or an approval
 * request filled from an incoming transfer), puts it in the card's arguments and picks the title.
 * When the card reports a change, the reset-password action goes on to SetPasswordActivity; every
 * other action finishes with resultCode and a "signers" extra. fragmentStack drives back
 * navigation, and initData moves a divider when the card container changes height. initOther
 * writes to binding, so bindLayout has to have run before it.
 */
package quanolio.defi.wallet.activity.wallet;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.walletconnect.WalletPrefsStore;
import com.walletconnect.ActivityStack;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActivityWalletCreateBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.wallet.fragment.BaseSizeChangeFrameLayout;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreateAmountFragment;
import quanolio.defi.walletsdk.model.ApproveRequestData;
import quanolio.defi.walletsdk.model.BaseData;
import quanolio.defi.walletsdk.model.TransferData;
import quanolio.defi.walletsdk.model.WalletCreateData;
import com.walletconnect.DensityUtil;

public class VerifyIdentityActivity extends BaseActivity {
    /**
     * Set in bindLayout; initOther, initData and popFragment all dereference it.
     */
    public ActivityWalletCreateBinding binding;
    /**
     * Ordinal of a WalletCreateActivity.WalletAction constant, read from the "type" extra; 0 when
     * the extra is missing.
     */
    public int type = 0;
    /**
     * Cards in display order, with the visible card last; initOther pushes only the amount card,
     * so on its own the list holds one entry and popFragment finishes the activity.
     */
    public List<BaseCardFragment> fragmentStack;
    public WalletCreateData walletCreateData;
    public TransferData transferData;
    public ApproveRequestData approveRequestData;
    /**
     * Each flag compares type with a different enum ordinal, so at most one flag is true;
     * isApproveTransfer covers both APPROVE_TRANSFER and APPROVE_TOKEN.
     */
    public boolean isResetPassword;
    public boolean isUnlockWallet;
    public boolean isApproveTransfer;
    public boolean isRecoverWallet;
    public boolean isRemoveGuardian;
    /**
     * Last second value reported to the size listener; 0 means nothing has been reported yet,
     * which makes the first report place the divider without animating.
     */
    public float previousHeight = 0;
    /**
     * 50dp converted to pixels in initData; the divider sits this far below the top of the
     * size-change layout.
     */
    public float bottomOffset = 0;
    public WalletCreateAmountFragment amountFragment;
    /**
     * Static and mutable, so every instance shares it; setResult passes it as the result code.
     */
    public static int resultCode = 11;

    @Override
    public void initOther() {
        fragmentStack = new ArrayList<>();
        // Loads the wallet-create data stored under this key, or starts a fresh object when
        // nothing is stored.
        walletCreateData = WalletPrefsStore.readObjectByPrefix(getApplicationContext(), "quanolio:WALLET_CREATE_DATA", WalletCreateData.class);
        if (null == walletCreateData) {
            walletCreateData = new WalletCreateData();
        }
        // Kept non-null because the remove-guardian and unlock branches put it into the bundle and
        // copy fields into it.
        if (null == approveRequestData) {
            approveRequestData = new ApproveRequestData();
        }
        type = getIntent().getIntExtra("type", 0);
        walletCreateData.setType(type);

        isResetPassword = type == WalletCreateActivity.WalletAction.RESET_PASSWORD.ordinal();
        isUnlockWallet = type == WalletCreateActivity.WalletAction.UNLOCK_WALLET.ordinal();
        isApproveTransfer = type == WalletCreateActivity.WalletAction.APPROVE_TRANSFER.ordinal()||
                type == WalletCreateActivity.WalletAction.APPROVE_TOKEN.ordinal();

        isRecoverWallet = type == WalletCreateActivity.WalletAction.RECOVER_WALLET.ordinal();
        isRemoveGuardian = type == WalletCreateActivity.WalletAction.REMOVE_GUARDIAN.ordinal();

        // If type matches none of the branches below, the bundle stays empty and the card gets no
        // "data".
        Bundle bundle = new Bundle();
        if (isResetPassword) {
            bundle.putSerializable("data", walletCreateData);
            binding.titleText.setText(2131888132);
        } else if (isApproveTransfer) {
            // Null when the intent carries no "data"; a different BaseData subtype in that extra
            // fails this cast.
            transferData = (TransferData) getIntent().getSerializableExtra("data");
            bundle.putSerializable("data", transferData);
            binding.titleText.setText(2131886313);
        } else if (isRemoveGuardian || isUnlockWallet) {
            bundle.putSerializable("data", approveRequestData);
            binding.titleText.setText(2131886302);

            if (isUnlockWallet) {
                binding.titleText.setText(2131888675);
            }

            // Fields are copied only from a TransferData extra; any other type, or no extra,
            // leaves approveRequestData as it was created. The incoming "to" fills both the to
            // field and destAddress.
            BaseData baseData = (BaseData) getIntent().getSerializableExtra("data");
            if (baseData instanceof TransferData) {
                TransferData inData;
                inData = (TransferData) baseData;
                approveRequestData.setSigners(inData.getSigners());

                approveRequestData.setApproveId(inData.getApproveId());
                approveRequestData.setTxAwareHash(inData.getTxAwareHash());
                approveRequestData.to=inData.to;
                approveRequestData.validUntil=inData.validUntil;
                approveRequestData.setMetaTxType(inData.metaTxType);

                approveRequestData.setDestAddress(inData.to);
                approveRequestData.setRequestId(inData.requestId);
            }

        } else if (isRecoverWallet) {
            bundle.putSerializable("data", walletCreateData);
            binding.titleText.setText(2131886286);

            // Recovery always marks the signer as having an official guardian and the register
            // info as filled before the card is shown.
            walletCreateData.setSignerHasOfficialGuardian(true);
            walletCreateData.setFilledRegisterInfo(true);
            BaseData baseData = (BaseData) getIntent().getSerializableExtra("data");
            if (baseData instanceof TransferData) {
                TransferData inData;
                inData = (TransferData) baseData;
                walletCreateData.setSigners(inData.getSigners());
            }
        }
        amountFragment = new WalletCreateAmountFragment();
        amountFragment.setArguments(bundle);
        amountFragment.setOnPageChangeListener(new BaseCardFragment.PageChangeListener<BaseData>() {
            @Override
            public void onReset() {

            }

            @Override
            public void onItemChanged(BaseData data) {
                // The static helpers read this activity's fields, so the card's onItemAdded
                // replacements are already visible here.
                if (isResetPassword(VerifyIdentityActivity.this)) {
                    getRouter().putExtra("from", SetPasswordActivity.PasswordMode.RESET_PASSWORD.ordinal());
                    getRouter().navigate(SetPasswordActivity.class);
                    finish();
                } else {
                    // If no flag is set, the result intent carries no "signers" extra.
                    Intent intent = new Intent();
                    if (isRecoverWallet(VerifyIdentityActivity.this)) {
                        intent.putExtra("signers", getWalletCreateData(VerifyIdentityActivity.this).getSigners());
                    } else if (isRemoveGuardian(VerifyIdentityActivity.this)||isUnlockWallet(VerifyIdentityActivity.this)) {
                        intent.putExtra("signers", getApproveRequestData(VerifyIdentityActivity.this).getSigners());
                    } else if (isApproveTransfer(VerifyIdentityActivity.this)) {
                        intent.putExtra("signers", getTransferData(VerifyIdentityActivity.this).getSigners());
                    }
                    // setResult comes before finish so the caller receives the signers.
                    VerifyIdentityActivity.this.setResult(resultCode, intent);
                    finish();
                }

            }

            @Override
            public void onItemRemoved(BaseData data) {
                // Removing the card goes through the same path as the back button, popFragment.
                VerifyIdentityActivity.this.onBackPressed();
            }

            @Override
            public void onItemAdded(BaseData data) {
                // The card may hand back its own copy of the data; storing it makes later signer
                // reads use that copy. Other BaseData types are ignored.
                if (data instanceof WalletCreateData) {
                    walletCreateData = (WalletCreateData) data;
                } else if (data instanceof ApproveRequestData) {
                    approveRequestData = (ApproveRequestData) data;
                }
            }
        });
        fragmentStack.add(amountFragment);
        // The tag is the card's index in fragmentStack as a string, "0" for the only card.
        getSupportFragmentManager().beginTransaction().add(2131297790, fragmentStack.get(0),
                String.valueOf(0)).commit();

    }


    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_wallet_create);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        bottomOffset = DensityUtil.dp2px(this, 50);
        binding.sizeChangeLayout.setOnChangeSize(new BaseSizeChangeFrameLayout.SizeChangeListener() {
            @Override
            public void onSizeChanged2(float h, float w) {
                // Example: previousHeight 300 and w 400 give a container translation from 100 to 0
                // and a divider move from top+50dp to top+50dp-100, both over 500 ms.
                if (previousHeight != 0) {
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(binding.sizeChangeLayout, "TranslationY", w - previousHeight, 0);
                    objectAnimator.setDuration(500);
                    objectAnimator.start();
                    objectAnimator = ObjectAnimator.ofFloat(binding.dividerView, "y", binding.sizeChangeLayout.getY() + bottomOffset, binding.sizeChangeLayout.getY() + bottomOffset - w + previousHeight);
                    objectAnimator.setDuration(500);
                    objectAnimator.start();
                } else {
                    binding.dividerView.setY(binding.sizeChangeLayout.getY() + bottomOffset);
                }
                // Stored after either branch, so the next report animates relative to this one.
                previousHeight = w;
            }
        });
    }


    @Override
    public void onBackPressed() {
        popFragment(walletCreateData);
    }

    public void popFragment(WalletCreateData data) {
        binding.sizeChangeLayout.setCallBack(true);
        // While the visible amount card reports its card as disabled, back presses are ignored.
        if (fragmentStack.size() > 0
                && fragmentStack.get(fragmentStack.size() - 1) instanceof WalletCreateAmountFragment) {
            if (!((WalletCreateAmountFragment) fragmentStack.get(fragmentStack.size() - 1)).isCardEnabled()) {
                return;
            }
        }
        // With more than one card, the one underneath is shown and told through onCardShown, and
        // the top card leaves both the fragment manager and the list; with one card or none the
        // activity finishes.
        if (fragmentStack.size() > 1) {
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(2130772011, 2130772016)
                    .show(fragmentStack.get(fragmentStack.size() - 2))
                    .remove(fragmentStack.get(fragmentStack.size() - 1)).commit();
            BaseCardFragment lastFragment = fragmentStack.get(fragmentStack.size() - 1);
            fragmentStack.get(fragmentStack.size() - 2).onCardShown();
            fragmentStack.remove(lastFragment);
        }else {
            finish();
        }
    }

    public static ActivityWalletCreateBinding getBinding(VerifyIdentityActivity fragment) {
        return fragment.binding;
    }

    public static float getPreviousHeight(VerifyIdentityActivity fragment) {
        return fragment.previousHeight;
    }

    public static void setPreviousHeight(VerifyIdentityActivity fragment, float height) {
        fragment.previousHeight = height;
    }

    public static float getBottomOffset(VerifyIdentityActivity fragment) {
        return fragment.bottomOffset;
    }

    public static void setWalletCreateData(VerifyIdentityActivity fragment, WalletCreateData data) {
        fragment.walletCreateData = data;
    }

    public static WalletCreateData getWalletCreateData(VerifyIdentityActivity fragment) {
        return fragment.walletCreateData;
    }

    public static TransferData getTransferData(VerifyIdentityActivity fragment) {
        return fragment.transferData;
    }


    public static boolean isResetPassword(VerifyIdentityActivity fragment) {
        return fragment.isResetPassword;
    }

    public static boolean isApproveTransfer(VerifyIdentityActivity fragment) {
        return fragment.isApproveTransfer;
    }

    public static boolean isRecoverWallet(VerifyIdentityActivity fragment) {
        return fragment.isRecoverWallet;
    }

    public static boolean isRemoveGuardian(VerifyIdentityActivity fragment) {
        return fragment.isRemoveGuardian;
    }

    public static boolean isUnlockWallet(VerifyIdentityActivity fragment) {
        return fragment.isUnlockWallet;
    }

    public static ApproveRequestData getApproveRequestData(VerifyIdentityActivity fragment) {
        return fragment.approveRequestData;
    }

    public static void setApproveRequestData(VerifyIdentityActivity fragment, ApproveRequestData txAwareHash) {
        fragment.approveRequestData = txAwareHash;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityStack.getInstance().a(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        ActivityStack.getInstance().f(this);
    }

}
