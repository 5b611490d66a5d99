/*
 * Shows a card for verifying with an authenticator code. It reads a Hebao2FaData from the "data"
 * argument and shows three things: the app name with the shortened checksummed wallet address, the
 * googleSecurity value, and a QR image of googleQrcode. The user can copy the first two to the
 * clipboard. The confirm button's selected state works as its enabled flag and turns on once the
 * trimmed input is non-empty. A tap then writes the code into nowVerifyOption, makes that option
 * the only entry in verifyOptions, and hands the data to AccountManager2 with a callback; on
 * success the data goes to notifyItemChanged.
 */
package quanolio.defi.wallet.fragment.hebao2fa;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.StyledText;
import com.walletconnect.WalletScreenHelper;
import com.walletconnect.Amounts;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.KeyboardWatcher;
import com.walletconnect.DoubleTapGuard;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.FragmentHebao2faVerificationGoogleBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.wallet.walletconnect.zxing.activity.QrCodeGenerator;
import quanolio.defi.walletsdk.model.BaseData;
import quanolio.defi.walletsdk.model.Hebao2FaData;
import com.walletconnect.AccountManager2;
import com.walletconnect.AccountUtils;
import com.walletconnect.CompletionCallback;
import com.walletconnect.DensityUtil;

public class Hebao2FaVerificationGoogleFragment extends BaseCardFragment<BaseData> {
    /**
     * Inflated once and reused across view recreations, since onCreateView inflates only while it
     * is null; every other method reaches the views through it.
     */
    public FragmentHebao2faVerificationGoogleBinding binding;
    public Hebao2FaData hebao2FaData;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            binding = (FragmentHebao2faVerificationGoogleBinding) DataBindingUtil.inflate(inflater, 2131493356, container, false);
        }
        return binding.getRoot();
    }

    @Override
    public void initView() {
        // Expects arguments holding a Hebao2FaData under "data"; a missing bundle fails here, and
        // a missing entry fails later at the first use of hebao2FaData.
        hebao2FaData = (Hebao2FaData) getArguments().getSerializable("data");
    }

    @Override
    public void initData() {
        // Builds "<app name>(<shortened checksummed address>)"; onCopyKeyClick later copies this
        // same text.
        String title = AppResources.getAppName() + "(" + Amounts.shortenAddress(AccountUtils.toChecksumAddress(CurrentWalletState.getCurrentWalletAddress(APP.getInstance()))) + ")";
        binding.titleView.setText(StyledText.withIcon(title, 2131231385));
        binding.valueView.setText(StyledText.withIcon(hebao2FaData.googleSecurity, 2131231385));
        // Width and height come from the same dp2px call, so the QR bitmap is always square.
        Bitmap bitmap = QrCodeGenerator.encode2(hebao2FaData.googleQrcode, DensityUtil.dp2px(APP.getInstance(), 140.0F), DensityUtil.dp2px(APP.getInstance(), 140.0F), null);
        binding.iconView.setImageBitmap(bitmap);
    }

    @Override
    public void initListener() {
        binding.confirmButton.setText(AppResources.getString(2131886641));
        // Starts unselected, and onConfirmClick ignores taps while it stays so.
        binding.confirmButton.setSelected(false);
        binding.confirmButton.setOnClickListener(this::onConfirmClick);
        binding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Whitespace-only input counts as empty, so "   " keeps the button unselected
                // while " 123 " selects it.
                binding.confirmButton.setSelected(TextChecks.isNotEmpty(binding.editText.getText().toString().trim()));
            }
        });
        binding.titleView.setOnClickListener(this::onCopyKeyClick);
        binding.valueView.setOnClickListener(this::onCopySecurityClick);

        // Keeps the input visible above the soft keyboard
        KeyboardWatcher.watch(getActivity(), new KeyboardWatcher.b() {
            @Override
            public void b(int height) {
                Log.i("aaaaa", "软键盘  弹起 " + height);
                // Grows the spacer to the reported height so the scroll view has room to bring the
                // edit text above it.
                binding.dividerView.getLayoutParams().height = height;
                binding.dividerView.requestLayout();

                binding.scrollView.smoothScrollTo(0, binding.editText.getBottom());
            }

            @Override
            public void a(int height) {
                Log.i("aaaaa", "软键盘  隐藏 " + height);
                binding.scrollView.scrollTo(0, 0);
            }
        });
    }

    private void onConfirmClick(View view) {
        // Taps that DoubleTapGuard reports as too fast, with window 1, are dropped before the
        // selected check.
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        if (!binding.confirmButton.isSelected()) {
            return;
        }
        submitVerify();
    }

    private void onCopySecurityClick(View view) {
        WalletScreenHelper.copyToClipboard(APP.getInstance(), hebao2FaData.googleSecurity);
    }

    private void onCopyKeyClick(View view) {
        // Copies the whole title, app name and brackets included, not only the address.
        String subject_security = binding.titleView.getText().toString();
        WalletScreenHelper.copyToClipboard(APP.getInstance(), subject_security);

    }

    /**
     * The loading view is shown first and hidden in all three callbacks, so it goes away whether
     * the call succeeds, fails or only completes.
     */
    private void submitVerify() {
        showLoading();
        String code = binding.editText.getText().toString().trim();
        // Requires nowVerifyOption to carry a googleAuthenticator entry; a null one throws here,
        // after the loading view is already up.
        hebao2FaData.nowVerifyOption.verifyOption.googleAuthenticator.code = code;
        // Clearing first leaves exactly one element, the current option, even when the submit is
        // repeated after an error.
        hebao2FaData.verifyOptions.clear();
        hebao2FaData.verifyOptions.add(hebao2FaData.nowVerifyOption);
        AccountManager2.getInstance(APP.getInstance()).g0(hebao2FaData, ((BaseActivity) getActivity()), new CompletionCallback() {
            @Override
            public void onSuccess() {
                hideLoadingView();
                notifyItemChanged(hebao2FaData);
                binding.subtitleView.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable e) {
                hideLoadingView();
                if (e != null) {
                    AppToast.showError(e.getMessage());
                    // The subtitle appears only for errors that carry a Throwable and is hidden
                    // again on success; a null error shows the fallback message and leaves it as
                    // it was.
                    binding.subtitleView.setVisibility(View.VISIBLE);
                } else {
                    AppToast.showError(AppResources.getString(2131887089));
                }
            }

            @Override
            public void onCompleted() {
                hideLoadingView();
            }
        });
    }
}
