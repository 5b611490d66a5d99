/*
 * Offers the backup choice for a wallet's recovery phrase: Google Drive backup, showing the phrase
 * in a React Native screen, or skipping. initView reads the WalletChooseMnemonicData argument,
 * initData reads isCreate and picks which sections and terms text appear, and initListener wires
 * the three options. When isCreate is true, both backup paths first copy the current wallet's
 * mnemonic, address, salt and owner into that object. The Drive path sets type 1 and the phrase
 * path sets type 2. Drive backup may need a sign-in, whose result comes back through
 * onActivityResult and reruns startGoogleBackup.
 */
package quanolio.defi.wallet.fragment.wallet;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.LinkSpan;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.AppAlertDialog;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.RemoteSettings;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.DoubleTapGuard;
import com.walletconnect.GoogleDriveBackup;

import java.util.Map;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.DefaultWebViewActivity;
import quanolio.defi.wallet.activity.RNContainerActivity;
import quanolio.defi.wallet.activity.wallet.WalletCreateChooseActivity;
import quanolio.defi.wallet.databinding.FragmentChooseMnemonicBackupBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.BaseData;
import quanolio.defi.walletsdk.model.WalletChooseMnemonicData;
import com.walletconnect.AccountUtils;
import com.walletconnect.CompletionCallback;

public class WalletChooseMnemonicBackupFragment extends BaseCardFragment<BaseData> {
    public FragmentChooseMnemonicBackupBinding binding;
    public WalletChooseMnemonicData mnemonicData;
    /**
     * Filled from WalletPrefsStore in startGoogleBackup. An empty value there leads to the sign-in
     * dialog.
     */
    public String googleAccount = "";
    /**
     * Read from the "isCreate" argument in initData. Both backup click handlers depend on it to
     * decide whether to refill mnemonicData.
     */
    public boolean isCreate = false;
    /**
     * Repeated taps are ignored. skipBackup is cleared because the user chose to back up.
     */
    private void onGoogleBackupClick(View view) {
        if (DoubleTapGuard.isFastClick())
            return;

        mnemonicData.skipBackup = false;
        if (isCreate) {
            mnemonicData.isShowNotice = true;
            mnemonicData.mnemonic = AccountUtils.getCurrentMnemonic(APP.getInstance());
            mnemonicData.walletAddress = CurrentWalletState.getCurrentWalletAddress(APP.getInstance());
            mnemonicData.salt = AccountUtils.getWalletSalt(APP.getInstance());
            mnemonicData.owner = CurrentWalletState.getOwnerKeyAddress(APP.getInstance());
        }
        mnemonicData.type = 1;
        startGoogleBackup();
    }
    private void onMnemonicBackupClick(View view) {
        if (DoubleTapGuard.isFastClick())
            return;
        mnemonicData.skipBackup = false;
        if (isCreate) {
            mnemonicData.isShowNotice = true;
            mnemonicData.mnemonic = AccountUtils.getCurrentMnemonic(APP.getInstance());
            mnemonicData.walletAddress = CurrentWalletState.getCurrentWalletAddress(APP.getInstance());
            mnemonicData.salt = AccountUtils.getWalletSalt(APP.getInstance());
            mnemonicData.owner = CurrentWalletState.getOwnerKeyAddress(APP.getInstance());
        }
        mnemonicData.type = 2;
        // If either the phrase or the address is empty, the phrase screen is not launched and the
        // card advances directly.
        if(TextChecks.isEmpty(mnemonicData.mnemonic) || TextChecks.isEmpty(mnemonicData.walletAddress)) {
            notifyNextStep();
            return;
        }
        Map<String,Object> params = new ArrayMap<>();
        // The phrase is split on single spaces, e.g. "a b c" becomes ["a", "b", "c"]. canClose
        // lets that screen be dismissed.
        params.put("mnemonic", mnemonicData.mnemonic.split(" "));
        params.put("canClose", true);
        RNContainerActivity.launch(getActivity(), "BackupSeedPhrase", params);
    }

    private void onCreateWalletClick(View view) {
        getToaster().i(WalletCreateChooseActivity.class);
    }

    private void onSkipClick(View view) {
        if (DoubleTapGuard.isFastClick())
            return;

        // A confirmation dialog for skipping. onCreateWalletClick is registered through x(...),
        // and that handler opens WalletCreateChooseActivity.
        new AppAlertDialog(getActivity())
                .C(AppResources.getString(R.string.skip_backup_title))
                .p(AppResources.getString(R.string.skip_backup_description))
                .u(AppResources.getString(R.string.btn_cancel))
                .D(AppResources.getColor(R.color.colorCancel))
                .y(AppResources.getString(R.string.label_skip))
                .x(this::onCreateWalletClick).show();
    }

    /**
     * If A() returns true, the card advances. Otherwise the saved account and the auth flag are
     * read, with the flag defaulting to "false". An empty account shows a dialog leading to
     * onGoogleSignIn. With an account and auth "false", e0 is called. An account with any other
     * auth value ends here with no further step.
     */
    private void startGoogleBackup() {
        boolean success = GoogleDriveBackup.get(APP.getInstance()).A();
        if (success) {
            notifyNextStep();
            return;
        }
        googleAccount = (String) WalletPrefsStore.readValue(APP.getInstance(), "GOOGLE_BACKUP_ACCOUNT", "");
        String auth = (String) WalletPrefsStore.readValue(APP.getInstance(), "GOOGLE_BACKUP_Auth", "false");
        if (TextChecks.isEmpty(googleAccount)) {
            new AppAlertDialog(getActivity()).p(AppResources.getString(R.string.err_google_backup))
                    .w(View.GONE)
                    .E(View.GONE)
                    .y(AppResources.getString(R.string.go_to_google_sign))
                    .x(view -> onGoogleSignIn(view)).show();
            return;
        }
        if ("false".equalsIgnoreCase(auth)) {
            GoogleDriveBackup.get(APP.getInstance()).e0((BaseActivity) getActivity());
        }
    }

    public final void onGoogleSignIn(View view) {
        GoogleDriveBackup.get(APP.getInstance()).z((BaseActivity) getActivity());
    }

    public final void setupTermsText() {
        String hint = AppResources.getString(R.string.terms_will_input) + "\n";
        String terms = AppResources.getString(R.string.termsservice);
        String privacy =  AppResources.getString(R.string.privacypolicy);
        String additional = AppResources.getString(R.string.registry_hint_additional);

        // The four strings are joined with no separators, and the link spans are placed by offset.
        // E.g. hint length 5, terms 4 and privacy 6 give terms at [5, 9) and privacy at [9, 15).
        // The additional text carries no link.
        StringBuffer stringBuffer = new StringBuffer(hint).append(terms).append(privacy).append(additional);

        SpannableString spannableString = new SpannableString(stringBuffer.toString());

        // 设置可点击部分
        LinkSpan termsSpan = new LinkSpan(getActivity(), AppResources.getColor(R.color.color_textButton), false ) {
            @Override
            public void onClick(View widget) {
                // The URL is the e0() result, then the document path, then RemoteSettings.B.
                getToaster().d("url", RemoteSettings.get(APP.getInstance()).e0() + "/#/document/terms" + RemoteSettings.B);
                getToaster().i(DefaultWebViewActivity.class);            }
        };
        spannableString.setSpan(termsSpan, hint.length(), hint.length() + terms.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        LinkSpan privacySpan = new LinkSpan(getActivity(), AppResources.getColor(R.color.color_textButton), false ) {
            @Override
            public void onClick(View widget) {
                getToaster().d("url", RemoteSettings.get(APP.getInstance()).e0() + "/#/document/privacy" + RemoteSettings.B);
                getToaster().i(DefaultWebViewActivity.class);            }
             };
        spannableString.setSpan(privacySpan, hint.length() + terms.length(), hint.length() + terms.length() + privacy.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // 将SpannableString设置给TextView
        binding.textView2.setMovementMethod(LinkMovementMethod.getInstance());
        binding.textView2.setHintTextColor(Color.TRANSPARENT);
        binding.textView2.setText(spannableString);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent returns before the request code is checked, so a cancel that delivers no
        // intent shows no toast.
        if (data == null) {
            return;
        }
        // Only request code 111 is handled. RESULT_OK hands the intent to H, and a cancel shows
        // the sign-in-cancelled toast.
        if (requestCode == 111) {
            if (resultCode == Activity.RESULT_OK) {
                GoogleDriveBackup.get(APP.getInstance()).H(data, new CompletionCallback() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable t) {
                        AppToast.showError(AppResources.getString(R.string.err_google_backup));
                    }

                    @Override
                    public void onSuccess() {
                        // A successful sign-in restarts the backup check. Completion is
                        // ignored.
                        startGoogleBackup();
                    }
                });
            } else if (resultCode == Activity.RESULT_CANCELED) {
                AppToast.showError(AppResources.getString(R.string.sign_in_cancelled));
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_choose_mnemonic_backup, container, false);
        }
        return binding.getRoot();
    }

    @Override
    public void initData() {
        // The Drive option is visible only when Play Services are available.
        if (GoogleDriveBackup.isPlayServicesAvailable()) {
            binding.linearLayout1.setVisibility(View.VISIBLE);
        } else {
            binding.linearLayout1.setVisibility(View.GONE);
        }

        isCreate = getArguments().getBoolean("isCreate");
        getArguments().getBoolean("createNew");

        // The create flow hides linearLayout3. Otherwise that section and the terms text show, and
        // the skip option textView1 is hidden.
        if (isCreate ) {
            binding.linearLayout3.setVisibility(View.GONE);
        } else {
            binding.linearLayout3.setVisibility(View.VISIBLE);
            binding.textView1.setVisibility(View.GONE);
            setupTermsText();
        }

    }

    @Override
    public void initView() {
        // The click handlers dereference mnemonicData, so this must run before any option is
        // tapped.
        mnemonicData = (WalletChooseMnemonicData) getArguments().getSerializable("data");
    }

    @Override
    public void initListener() {
        binding.linearLayout1.setOnClickListener(this::onGoogleBackupClick);
        binding.linearLayout2.setOnClickListener(this::onMnemonicBackupClick);
        binding.textView1.setOnClickListener(this::onSkipClick);
    }

}
