/*
 * Shows the wallet the user picked as the contacts source and imports its contacts into the
 * currently active wallet through a POST to the backend. initView reads the source wallet from the
 * arguments, initData fills in its name, chain and icon, and initListener wires the button to
 * importContacts. importContacts builds the request from both wallets and subscribes to the call.
 * The response goes to the host ContactImportActivity, and any failure becomes an error toast.
 * Every subscription is kept in disposables and cancelled in onDestroy.
 */
package quanolio.defi.wallet.fragment.wallet;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.RunningSubscription;
import com.walletconnect.BackendApiClient;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.Amounts;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.SubscriptionList;
import com.walletconnect.DoubleTapGuard;
import com.walletconnect.GsonJson;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.wallet.ContactImportActivity;
import quanolio.defi.wallet.databinding.FragmentImportContactsDescBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.WalletEntity;
import quanolio.defi.walletsdk.model.request.contact.ImportContactsRequest;
import quanolio.defi.walletsdk.model.response.contact.ImportContactsResponse;
import com.walletconnect.AccountUtils;
import com.walletconnect.IoScheduler;
import com.walletconnect.QuanolioApiConfig;
import com.walletconnect.SchedulerProvider;
import com.walletconnect.WalletBootstrap;

public class ImportContactsDescFragment extends BaseFragment {

    /**
     * Inflated once and reused, so a second onCreateView returns the same root view instead of
     * inflating again.
     */
    public FragmentImportContactsDescBinding binding;
    /**
     * Each import click adds one subscription here; onDestroy cancels them all together.
     */
    public SubscriptionList disposables = new SubscriptionList();
    /**
     * Source wallet; null until initView reads it, and initData and importContacts dereference it,
     * so initView must run first.
     */
    public WalletEntity wallet;

    private void onImportClick(View view) {
        // A tap that DoubleTapGuard counts as too quick after the last one is dropped, so a double
        // tap does not send two import requests.
        if (DoubleTapGuard.isFastClick()) {
            return;
        }
        importContacts();
    }

    public final void importContacts() {
        // The loading view shown here is hidden in both onImportSuccess and onImportError,
        // whichever one runs.
        showLoading();
        WalletEntity targetWallet = AccountUtils.getCurrentWallet(APP.getInstance());
        ImportContactsRequest request = new ImportContactsRequest();
        // The from fields describe the picked wallet and the to fields describe the active wallet,
        // so contacts flow from the picked wallet into the active one.
        request.fromWallet = wallet.getContractAddress();
        request.fromNetwork = wallet.getNetworkType().toString();
        request.toWallet = targetWallet.getContractAddress();
        // network and toNetwork both take the active wallet's network string.
        request.network = request.toNetwork = targetWallet.getNetworkType().toString();

        // sessionId is derived from the HTTP method, the full importContacts URL, the
        // JSON-serialized request and the source wallet's file name; it is passed with the API key
        // and the request to the import call below.
        String sessionId = BackendApiClient.sharedClient(APP.getInstance()).a().t(
                "POST",
                QuanolioApiConfig.getDefaultApiUrl() + "api/wallet/v3/importContacts",
                GsonJson.toJson(request),
                wallet.getWalletFileName());
        RunningSubscription subscription = BackendApiClient.sharedClient(APP.getInstance()).a()
                .q0(AccountUtils.getContractWalletApiKey(APP.getInstance()), sessionId, request)
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(
                        this::onImportSuccess,
                        this::onImportError);
        // Keeping the subscription lets onDestroy cancel a request that is still running.
        disposables.a(subscription);
    }

    public final void onImportSuccess(ImportContactsResponse response) {
        // Assumes the host is a ContactImportActivity; any other host throws ClassCastException
        // here.
        hideLoadingView();
        ((ContactImportActivity) this.getActivity()).showResultFragment(response);
    }

    public final void onImportError(Throwable e) {
        // The Throwable is not shown; the user always sees the same generic failure string.
        hideLoadingView();
        AppToast.showError(AppResources.getString(R.string.import_contacts_failed));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_import_contacts_desc, container, false);
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.unsubscribe();
    }

    @Override
    public void initData() {
        // The stored ENS name defaults to ""; when TextChecks.isNotEmpty rejects it, the contract address is shown
        // instead.
        String name = (String) WalletPrefsStore.readFromFile(this.getContext(), wallet.getWalletFileName(), "quanolio:contract_wallet_ens", "");
        if (TextChecks.isNotEmpty(name)) {
            binding.walletName.setText(name);
        } else {
            binding.walletName.setText(Amounts.shortenAddress(AccountUtils.toChecksumAddress(wallet.getContractAddress())));
        }
        ((TextView) binding.getRoot().findViewById(R.id.chain_name)).setText(AccountUtils.getChainDisplayName(APP.getInstance(), AccountUtils.getWalletNetworkName(APP.getInstance(), wallet)));

        // The icon preference is keyed by the formatted walletAddress, while the ENS name above is
        // keyed by the wallet file name.
        String image = (String) WalletPrefsStore.readFromFile(APP.getInstance(), AccountUtils.formatText(wallet.walletAddress), "account:ACCOUNT_IMAGE", "");
        int id = WalletBootstrap.getIconResId(image);

        // A non-empty value that maps to a bundled icon (id != -1) uses that drawable. Any other
        // non-empty value is decoded as an image file path. An empty value falls back to the
        // default account icon.
        if (TextChecks.isNotEmpty(image) && id != -1) {
            binding.icon.setImageDrawable(AppResources.getDrawable(id));
        } else if (TextChecks.isNotEmpty(image)) {
            binding.icon.setImageBitmap(BitmapFactory.decodeFile(image));
        } else {
            binding.icon.setImageDrawable(AppResources.getDrawable(R.drawable.account_icon_default));
        }
    }

    @Override
    public void initView() {
        // Arguments must carry the source WalletEntity as a Serializable under "data"; with no
        // arguments bundle this line throws.
        wallet = (WalletEntity) this.getArguments().getSerializable("data");
    }

    @Override
    public void initListener() {
        binding.selectBtn.setText(AppResources.getString(R.string.import_contacts_short));
        binding.selectBtn.setSelected(true);
        binding.selectBtn.setOnClickListener(this::onImportClick);
    }
}
