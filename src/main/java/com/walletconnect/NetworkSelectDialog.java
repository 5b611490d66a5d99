package com.walletconnect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.DialogWalletSupportNetworkBinding;
import quanolio.defi.wallet.databinding.ItemWalletConnectNetworkShowBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.WalletNetWorkType;

/**
 * Call setActivity before show, because createNetworkItem inflates from the activity and
 * switchNetwork passes it on.
 */
public class NetworkSelectDialog extends BaseDialog {

    public DialogWalletSupportNetworkBinding binding;
    public Context context;
    public BaseActivity activity;
    private final List<View> networkRows = new ArrayList<>();

    /**
     * Constructs a new instance with the given context.
     *
     * @param context the context used for initialization
     */
    public NetworkSelectDialog(@NonNull Context context) {
        this(context, R.style.customBottomDialogStyle);

    }

    /**
     * Initializes the dialog with the given context and theme.
     *
     * @param context the context in which the dialog is displayed
     * @param resId the resource ID for the dialog theme
     */
    public NetworkSelectDialog(@NonNull Context context, int resId) {
        super(context, resId);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_wallet_support_network, null, false);
        setContentView(binding.getRoot());
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initWindow();

        this.context = context;

        bindClickListeners();
    }

    /**
     * Populates the network list in the dialog.
     * Sets up the available networks and their click listeners.
     */
    private void populateNetworks() {
        for (View row : networkRows) {
            binding.layContent.removeView(row);
        }
        networkRows.clear();
        binding.tvProviders.setText(ResourceUtils.getString(R.string.providers));
        binding.tvNetworks.setText(ResourceUtils.getString(R.string.networks));

        List<String> list = AppConfigManager.getInstance(APP.getInstance()).getVisibleNetworks();
        for (int i = 0; i < list.size(); i++) {
            String address = AppConfigManager.getInstance(APP.getInstance()).getDeploySameAddress(AccountManager.getInstance(APP.getInstance()).getCurrentAccount(), list.get(i));
            // A network is selectable when all networks are allowed or the account has a
            // same-address deployment there. The checks below can only clear this, except for the
            // current network.
            boolean isTrue = true;
            if (WalletManager.canUseAllNetworks(APP.getInstance()) || StringUtils2.isNotEmpty(address)) {
                isTrue = true;
            } else {
                isTrue = false;
            }
            // A stored salt above 100000000 disables every network and shows the warning.
            // "100000001" blocks, "100000000" does not. A non-numeric salt makes BigInteger throw
            // NumberFormatException.
            String old_salt = (String) SharedPrefsManager.get(APP.getInstance(), "quanolio:wallet_salt", "");
            if (StringUtils2.isNotEmpty(old_salt) && new BigInteger(old_salt).compareTo(new BigInteger("100000000")) > 0) {
                binding.layWarning.setVisibility(View.VISIBLE);
                isTrue = false;
            }
            if (WalletManager.isLegacyWallet(APP.getInstance())) {
                binding.layWarning.setVisibility(View.VISIBLE);
                isTrue = false;
            }
            // A locked network switch disables entries without showing the warning.
            if (WalletManager.isNetworkSwitchLocked(APP.getInstance())) {
                isTrue = false;
            }
            // Ethereum and Sepolia use the fixed tvEthereum row instead of a generated item. If
            // both are visible, the later one overwrites that row.
            if (list.get(i).equalsIgnoreCase(WalletNetWorkType.Ethereum.toString()) || list.get(i).equalsIgnoreCase(WalletNetWorkType.Sepolia.toString())) {
                // The current network always stays selectable, overriding the checks above.
                if (WalletManager.getCurrentWallet(APP.getInstance()).network.toString().equalsIgnoreCase(list.get(i))) {
                    binding.ivEthereumSelected.setVisibility(View.VISIBLE);
                    isTrue = true;
                } else {
                    binding.ivEthereumSelected.setVisibility(View.GONE);
                }
                binding.tvEthereum.setText(list.get(i));
                if (!isTrue) {
                    binding.tvEthereum.setTextColor(ResourceUtils.getColor(R.color.line_F5F5F5));
                } else {
                    binding.tvEthereum.setTextColor(ResourceUtils.getColor(R.color.white));
                    binding.tvEthereum.setOnClickListener(this::onConfirmClick);
                }
            } else {
                if (WalletManager.getCurrentWallet(APP.getInstance()).network.toString().equalsIgnoreCase(list.get(i))) {
                    isTrue = true;
                }
                // All other networks are appended as generated rows.
                View row = createNetworkItem(list.get(i), isTrue, binding.layContent);
                networkRows.add(row);
                binding.layContent.addView(row);
            }

        }
    }

    /**
     * Binds click listeners to the dialog's UI elements.
     * Ensures the cancel button properly dismisses the dialog.
     */
    private void bindClickListeners() {
        binding.ivClose.setOnClickListener(this::onCancelClick);
    }

    /**
     * Handles confirmation when the user selects a network.
     * Ensures click debounce and switches the network.
     *
     * @param view The clicked view.
     */
    private void onConfirmClick(View view) {
        // Taps in quick succession are dropped.
        if (ClickGuard.isFastClick()) return;
        switchNetwork(binding.tvEthereum.getText().toString());
    }

    /**
     * Switches to the selected network.
     * Prevents redundant network switching and handles failures.
     *
     * @param network The selected network name.
     */
    public final void switchNetwork(String network) {
        // Choosing the network already in use does nothing. The comparison ignores case.
        if (WalletManager.getCurrentNetwork(APP.getInstance()).equalsIgnoreCase(network)) {
            return;
        }
        
        binding.layLoading.setVisibility(View.VISIBLE);
        String old_salt = (String) SharedPrefsManager.get(APP.getInstance(), "quanolio:wallet_salt", "");
        // The same salt limit as in populateNetworks also blocks switches started directly through
        // this method.
        if (StringUtils2.isNotEmpty(old_salt) && new BigInteger(old_salt).compareTo(new BigInteger("100000000")) > 0) {
            binding.layLoading.setVisibility(View.GONE);
            return;
        }
        NetworkSwitcher.switchNetwork(network, activity, new CompletionCallback() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                binding.layLoading.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess() {
                binding.layLoading.setVisibility(View.GONE);
                // The dialog closes only on success. On error it stays open so another network can
                // be chosen.
                dismiss();
            }
        });
    }

    /**
     * Creates a network selection item.
     * Sets up UI logic and click listeners for network selection.
     *
     * @param network    The network name.
     * @param isTrue     Whether the network is switchable.
     * @param layContent The content layout where the item is added.
     * @return The configured network item view.
     */
    public final View createNetworkItem(String network, boolean isTrue, ViewGroup layContent) {
        ItemWalletConnectNetworkShowBinding itemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(activity), R.layout.item_wallet_connect_network_show, layContent, false);

        itemBinding.tvNetworkName.setText(network);
        itemBinding.ivNetworkIcon.setVisibility(View.GONE);
        // Only Taiko and Sepolia get an icon, and Sepolia reuses the eth drawable. All other
        // networks show none.
        if (WalletNetWorkType.Taiko.toString().equalsIgnoreCase(network)) {
            itemBinding.ivNetworkIcon.setVisibility(View.VISIBLE);
            itemBinding.ivNetworkIcon.setImageDrawable(ResourceUtils.getDrawable(R.drawable.taiko));
        } else if (WalletNetWorkType.Sepolia.toString().equalsIgnoreCase(network)) {
            itemBinding.ivNetworkIcon.setVisibility(View.VISIBLE);
            itemBinding.ivNetworkIcon.setImageDrawable(ResourceUtils.getDrawable(R.drawable.eth));
        }
        // Mark the currently selected network
        if (WalletManager.getCurrentWallet(APP.getInstance()).network.toString().equalsIgnoreCase(network)) {
            itemBinding.ivSelected.setVisibility(View.VISIBLE);
        } else {
            itemBinding.ivSelected.setVisibility(View.GONE);
        }

        if (isTrue) {
            itemBinding.tvNetworkName.setTextColor(ResourceUtils.getColor(R.color.white));
            // Only selectable items get a click listener, so disabled items ignore taps.
            itemBinding.getRoot().setOnClickListener(v -> onNetworkItemClick(network, v));
        } else {
            itemBinding.tvNetworkName.setTextColor(ResourceUtils.getColor(R.color.line_F5F5F5));
        }

        return itemBinding.getRoot();
    }

    /**
     * Handles network selection when a user clicks an item.
     * Ensures click debounce and switches the network.
     *
     * @param network The selected network name.
     * @param view    The clicked view.
     */
    public final void onNetworkItemClick(String network, View view) {
        if (ClickGuard.isFastClick()) return;
        switchNetwork(network);
    }

    /**
     * Handles the cancel action and dismisses the dialog.
     */
    private void onCancelClick(View view) {
        dismiss();
    }

    public NetworkSelectDialog setActivity(BaseActivity base) {
        this.activity = base;
        return this;
    }

    /**
     * Displays the dialog and populates networks each time it's shown.
     */
    @Override
    public void show() {
        // The list is built after showing, from the wallet state at that moment.
        super.show();
        populateNetworks();
    }

}
