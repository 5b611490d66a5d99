/*
 * Imports an existing wallet from either a mnemonic or a private key. inputMode selects the active
 * field, and toggleInputMode flips between the fields while clearing the one being hidden. Each
 * field's watcher marks importButton selected when its trimmed text is non-empty. onImportClick
 * treats that selected state as an enabled flag, then passes the trimmed text to
 * EoaImportPresenter: j for the mnemonic, k for the private key. The activity is in ActivityStack
 * from onCreate until onDestroy.
 */
package quanolio.defi.wallet.activity.eoa;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.walletconnect.ActivityStack;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.EoaImportPresenter;
import com.walletconnect.DoubleTapGuard;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.DefaultWebViewActivity;
import quanolio.defi.wallet.databinding.ActivityImportWalletNewBinding;

public class EoaImportWalletActivity extends BaseActivity {
    public EoaImportPresenter presenter;
    /**
     * 0 means mnemonic mode and 1 means private-key mode. toggleInputMode and onImportClick treat
     * any value other than 0 as private-key mode.
     */
    public int inputMode = 0;

    public ActivityImportWalletNewBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.onPreInit();
        ActivityStack.getInstance().a(this);
    }

    @Override
    public void initOther() {

    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_import_wallet_new);
        presenter = new EoaImportPresenter(this, this);
    }

    @Override
    public void initView() {
        binding.closeButton.setOnClickListener(this::onCloseClick);
        binding.helpButton.setOnClickListener(this::onHelpClick);
    }

    @Override
    public void initData() {
        binding.switchModeText.setOnClickListener(this::toggleInputMode);

        binding.privateKeyInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Reflects only this field. Toggling clears the hidden field, so its watcher fires
                // with empty text and deselects the button until the user types in the visible
                // field.
                if (TextChecks.isNotEmpty(binding.privateKeyInput.getText().toString().trim())) {
                    binding.importButton.setSelected(true);
                } else {
                    binding.importButton.setSelected(false);
                }
            }
        });

        binding.mnemonicInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextChecks.isNotEmpty(binding.mnemonicInput.getText().toString().trim())) {
                    binding.importButton.setSelected(true);
                } else {
                    binding.importButton.setSelected(false);
                }
            }
        });
        binding.importButton.setOnClickListener(this::onImportClick);
    }

    private void onCloseClick(View view) {
        finish();
    }

    private void onHelpClick(View view) {
        getRouter().d("url", "https://wallet-docs.example/eoawallet-en/import-mnemonic-or-private-key");
        getRouter().i(DefaultWebViewActivity.class);
    }

    private void toggleInputMode(View view) {
        if (inputMode == 0) {
            inputMode = 1;

            binding.privateKeyInput.setVisibility(View.VISIBLE);
            binding.mnemonicInput.setVisibility(View.INVISIBLE);
            binding.switchModeText.setText(AppResources.getString(R.string.wallet_import_wallet_privatekey));
            binding.inputTitle.setText(AppResources.getString(R.string.wallet_import_wallet_input_privatekey));
            // Clearing the hidden mnemonic field stops its old text from being submitted later.
            // Through that field's watcher, it also resets importButton to unselected.
            binding.mnemonicInput.setText("");

        } else {
            inputMode = 0;
            binding.privateKeyInput.setVisibility(View.INVISIBLE);
            binding.mnemonicInput.setVisibility(View.VISIBLE);
            binding.switchModeText.setText(AppResources.getString(R.string.wallet_import_wallet_mnemonic));
            binding.inputTitle.setText(AppResources.getString(R.string.wallet_import_wallet_input_mnemonic));
            binding.privateKeyInput.setText("");
        }
    }

    private void onImportClick(View view) {
        // The button's selected state acts as its enabled flag, so a tap while the active field is
        // empty does nothing.
        if (!binding.importButton.isSelected()) {
            return;
        }
        // When DoubleTapGuard.isFastClick(1L) returns true, the click ends here without an import.
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }

        if (inputMode == 0) {
            presenter.j(binding.mnemonicInput.getText().toString().trim());
        } else {
            presenter.k(binding.privateKeyInput.getText().toString().trim());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the ActivityStack registration made in onCreate.
        ActivityStack.getInstance().f(this);
    }
}
