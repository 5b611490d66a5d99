/*
 * Runs the Google Drive backup of a mnemonic wallet and shows its progress and outcome. initData
 * starts the backup as soon as the card is set up, and the result arrives later as an EventBus
 * event. That event replaces the progress bar with an icon, texts and a confirm button, and
 * records in two flags whether the backup failed and whether authorization is missing. The confirm
 * button then retries, ignores the tap, or marks the mnemonic as backed up. An activity result
 * with request code 111 passes the returned intent to GoogleDriveBackup and retries after it
 * succeeds.
 */
package quanolio.defi.wallet.fragment.walletoperation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.DoubleTapGuard;
import com.walletconnect.GoogleDriveBackup;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.wallet.WalletCreateMnemonicActivity;
import quanolio.defi.wallet.databinding.FragmentWalletBackupingBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.BaseData;
import quanolio.defi.walletsdk.model.WalletChooseMnemonicData;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.walletconnect.AccountUtils;
import com.walletconnect.CompletionCallback;

/**
 * 备份中
 */
public class WalletBackUpingFragment extends BaseCardFragment<BaseData> {

    private FragmentWalletBackupingBinding binding;

    /**
     * backupFailed and needsAuthorization are set only by onEvent and together decide what
     * onBackupClick does. Success clears both, the plain and network errors set backupFailed, and
     * the authorization error sets both.
     */
    private boolean backupFailed = false;

    private boolean needsAuthorization = false;

    private WalletChooseMnemonicData mnemonicData;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, 2131493432, container, false);
        }
        // Registered each time a view is created and unregistered in onDestroyView, so
        // registration follows the view's lifecycle.
        EventBus.getDefault().register(this);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Backup results arrive as events on the main thread. Only backup result events end the
     * progress state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase eventBusBase) {
        if (eventBusBase == null) {
            return;
        }
        int type = eventBusBase.type;
        if (type != EventBusType.GoogleBackupSuccess && type != EventBusType.GoogleBackupError
                && type != EventBusType.GoogleBackupErrorNetWork
                && type != EventBusType.GoogleBackupErrorWithoutAuthorization) {
            return;
        }
        // Any of the four result types ends the progress state the same way before the
        // type-specific texts are set.
        binding.progressBar.setVisibility(View.GONE);
        binding.imageView.setVisibility(View.VISIBLE);
        binding.confirmButton.setVisibility(View.VISIBLE);
        if (type == EventBusType.GoogleBackupSuccess) {
            // The activity's right button is hidden after success and shown after either failure
            // kind, and only when the host is WalletCreateMnemonicActivity.
            if (getActivity() instanceof WalletCreateMnemonicActivity) {
                ((WalletCreateMnemonicActivity) getActivity()).setRightButtonVisibility(View.GONE);
            }

            backupFailed = false;
            needsAuthorization = false;

            binding.confirmButton.setText(AppResources.getString(2131886641));
            binding.secondTextView.setText(AppResources.getString(2131887216));
            binding.firstTextView.setText(AppResources.getString(2131887215));
            binding.imageView.setImageDrawable(AppResources.getDrawable(2131231607));
        } else if (type == EventBusType.GoogleBackupError || type == EventBusType.GoogleBackupErrorNetWork) {
            // A network error adds a toast but otherwise shares the plain error state, so the
            // button retries.
            if (type == EventBusType.GoogleBackupErrorNetWork) {
                AppToast.showError(AppResources.getString(2131887736));
            }

            if (getActivity() instanceof WalletCreateMnemonicActivity) {
                ((WalletCreateMnemonicActivity) getActivity()).setRightButtonVisibility(View.VISIBLE);
            }

            backupFailed = true;
            needsAuthorization = false;

            binding.secondTextView.setText(AppResources.getString(2131887203));
            binding.firstTextView.setText(AppResources.getString(2131887202));
            binding.imageView.setImageDrawable(AppResources.getDrawable(2131231463));

            binding.confirmButton.setText(AppResources.getString(2131888133));
        } else if (type == EventBusType.GoogleBackupErrorWithoutAuthorization) {
            if (getActivity() instanceof WalletCreateMnemonicActivity) {
                ((WalletCreateMnemonicActivity) getActivity()).setRightButtonVisibility(View.VISIBLE);
            }

            // Both flags are set, so onBackupClick ignores taps. The backup is then restarted only
            // from onActivityResult with request code 111.
            backupFailed = true;
            needsAuthorization = true;

            binding.confirmButton.setText(AppResources.getString(2131888133));
            binding.secondTextView.setText(AppResources.getString(2131887203));
            binding.firstTextView.setText(AppResources.getString(2131887206));
            binding.imageView.setImageDrawable(AppResources.getDrawable(2131231463));
        }
    }

    @Override
    public void initData() {
        // Reads mnemonicData, so initView must have run before this.
        startBackup();
    }

    @Override
    public void initView() {
        mnemonicData = (WalletChooseMnemonicData) getArguments().getSerializable("data");
    }


    @Override
    public void initListener() {
        // Always selected, since this button's action is chosen by the flags rather than by the
        // selected state.
        binding.confirmButton.setSelected(true);

        binding.confirmButton.setOnClickListener(this::onBackupClick);
    }


    private void onBackupClick(View v) {
        if (DoubleTapGuard.isFastClick()) {
            return;
        }
        // The button is hidden until a result event arrives, so these flags already reflect the
        // latest result. Missing authorization ignores the tap, a failure retries, and success
        // marks the mnemonic as backed up.
        if (needsAuthorization) {
            return;
        }
        if (backupFailed) {
            startBackup();
        } else {
            mnemonicData.isBackup = true;
            notifyItemChanged(mnemonicData);
        }
    }

    private void startBackup() {
        // The screen is reset to the in-progress state before the salt check, so every retry shows
        // the progress bar again.
        if (getActivity() instanceof WalletCreateMnemonicActivity) {
            ((WalletCreateMnemonicActivity) getActivity()).setRightButtonVisibility(View.GONE);
        }
        binding.secondTextView.setText(AppResources.getString(2131887219));
        binding.firstTextView.setText(AppResources.getString(2131889031));

        binding.progressBar.setVisibility(View.VISIBLE);
        binding.imageView.setVisibility(View.GONE);
        binding.confirmButton.setVisibility(View.GONE);

        // An empty salt aborts without starting the upload. The mnemonic and address are blanked,
        // an error is shown and the data goes to notifyItemRemoved.
        if (TextChecks.isEmpty(mnemonicData.salt)) {
            mnemonicData.mnemonic = "";
            mnemonicData.walletAddress = "";
            AppToast.showError(AppResources.getString(2131887089));
            notifyItemRemoved(mnemonicData);
            return;
        }

        // The salt is stored before the GoogleDriveBackup call, which receives the owner and
        // wallet address.
        AccountUtils.setWalletSalt(APP.getInstance(), mnemonicData.salt);

        GoogleDriveBackup
                .get(APP.getInstance())
                .m0((BaseActivity) getActivity(), mnemonicData.owner, mnemonicData.walletAddress);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent returns before the request code is checked, so a cancelled request 111
        // with no data shows no toast.
        if (data == null) {
            return;
        }

        switch (requestCode) {
            case 111:
                // Request 111 restarts the backup once GoogleDriveBackup has handled the returned intent
                // successfully.
                if (resultCode == Activity.RESULT_OK) {
                    GoogleDriveBackup.get(APP.getInstance()).H(data, new CompletionCallback() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // On error only a toast is shown; the backup is not restarted.
                            AppToast.showError(AppResources.getString(2131887089));
                        }

                        @Override
                        public void onSuccess() {
                            startBackup();
                        }
                    });
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    // A cancellation that still returns an intent shows the generic error toast
                    // and leaves the card in its current state.
                    AppToast.showError(AppResources.getString(2131887089));
                }
                break;
        }
    }
}
