/*
 * Downloads a language resource XML from a typed URL and switches the app to it as a debug locale.
 * BackgroundDownloader saves the file into LanguageManager's local directory under a
 * millisecond-timestamp name. Its callbacks run their work on the UI thread, where the file is
 * validated, renamed to debug.xml, and the debug flag and locale are applied before the task
 * restarts at MainActivity. The title's right action turns debug mode off and posts an ExitAPP
 * event.
 */
package quanolio.defi.wallet.activity.setting;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.walletconnect.ActivityStack;
import com.walletconnect.BackgroundDownloader;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;

import java.io.File;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.wallet.MainActivity;
import quanolio.defi.wallet.databinding.ActivityImportLanguageBinding;
import quanolio.defi.wallet.utils.LanguageManager;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;

import org.greenrobot.eventbus.EventBus;

public class ImportLanguageActivity extends BaseActivity {
    public ActivityImportLanguageBinding binding;

    @Override
    public void initOther() {
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_import_language);
    }

    @Override
    public void initView() {
        binding.titleView.setBackClickListener(view -> onBackClick(view));
    }

    @Override
    public void initData() {
        binding.buttonConfirm.setText(AppResources.getString(R.string.import_1));
        binding.buttonConfirm.setSelected(true);
        binding.buttonConfirm.setOnClickListener((v) -> onImportClick(v));
        binding.titleView.setRightText(AppResources.getString(R.string.local_i18n));
        binding.titleView.setRightClickListener(v -> onExitAppClick(v));
        // The right action is made visible only when debug mode is already on; otherwise it keeps
        // its layout visibility.
        if (LanguageManager.getInstance(this).isDebug()) {
            binding.titleView.setRightVisibility(View.VISIBLE);
        }
    }

    private void onImportClick(View v) {
        String url = binding.editText.getText().toString().trim();
        // Only trimmed text starting with "http" (which includes "https") is downloaded. Any other
        // input is ignored without a message.
        if (url.startsWith("http")) {
            downloadLanguageFile(url);
        }
    }

    private void onExitAppClick(View v) {
        LanguageManager.getInstance(this).setDebug(false);
        // Debug mode is switched off before ExitAPP is posted, so the imported strings are not
        // used after the exit.
        EventBus.getDefault().post(new EventBusBase(EventBusType.ExitAPP));
    }

    public final void downloadLanguageFile(String url) {
        showOverlay();

        // The name is the current time in milliseconds plus ".xml", so two imports get different
        // temporary names before the rename.
        BackgroundDownloader.b().a(url, LanguageManager.getInstance(this).getLocalDir().getAbsolutePath(), System.currentTimeMillis() + ".xml", new BackgroundDownloader.b() {
            @Override
            public void a(int percentage) {
            }

            @Override
            public void b(Exception ex) {
                // Failure and completion are run through runOnUiThread because they hide the
                // overlay and show toasts.
                runOnUiThread(() -> showDownloadError());
            }

            @Override
            public void c(File outputFile) {
                runOnUiThread(() -> applyDownloadedFile(outputFile));
            }

            public final void showDownloadError() {
                hideOverlay();
                AppToast.showError(AppResources.getString(R.string.download_file_error));
            }

            public final void applyDownloadedFile(File outputFile) {
                hideOverlay();
                // A file that fails LanguageManager.isResourcesFile is deleted and reported, and
                // debug mode is left unchanged.
                if (LanguageManager.isResourcesFile(outputFile)) {
                    File targetFile = new File(LanguageManager.getInstance(ImportLanguageActivity.this).getLocalDir().getAbsolutePath(), "debug.xml");
                    // Any earlier debug.xml is removed first, since File.renameTo's behaviour with
                    // an existing target varies by platform.
                    if (targetFile.exists()) {
                        targetFile.delete();
                    }
                    outputFile.renameTo(targetFile);
                    // Debug mode is switched on only when LanguageManager finds the "debug" file.
                    // If the rename failed, no toast or restart follows.
                    if (LanguageManager.getInstance(ImportLanguageActivity.this).hasLocalFile("debug")) {
                        LanguageManager.getInstance(ImportLanguageActivity.this).setDebug(true);
                        // The current locale is applied again so that the debug strings take
                        // effect.
                        LanguageManager.getInstance(ImportLanguageActivity.this).applyLocale(LanguageManager.getInstance(ImportLanguageActivity.this).getCurrentLocal().local);
                        AppToast.showSuccess(AppResources.getString(R.string.import_2));
                        restartToMain();
                    }
                } else {
                    AppToast.showError(AppResources.getString(R.string.file_content_error));
                    outputFile.delete();
                }
            }
        });
    }

    private void restartToMain() {
        //restart
        Intent mainActivity = new Intent(this, MainActivity.class);
        // NEW_TASK with CLEAR_TASK starts MainActivity in a fresh task, so every screen is rebuilt
        // with the new strings.
        mainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
        );
        ActivityStack.getInstance().c();
        startActivity(mainActivity);
    }

    private void onBackClick(View view) {
        finish();
    }
}
