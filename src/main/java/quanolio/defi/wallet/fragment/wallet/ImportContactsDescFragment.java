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

import com.walletconnect.ah8;
import com.walletconnect.cg3;
import com.walletconnect.cl7;
import com.walletconnect.el7;
import com.walletconnect.gu5;
import com.walletconnect.kn7;
import com.walletconnect.lia;
import com.walletconnect.nt8;
import com.walletconnect.pd7;
import com.walletconnect.pda;
import com.walletconnect.qf8;
import com.walletconnect.qi0;
import com.walletconnect.wb;
import com.walletconnect.ww;
import com.walletconnect.x94;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.wallet.ContactImportActivity;
import quanolio.defi.wallet.databinding.FragmentImportContactsDescBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.WalletEntity;
import quanolio.defi.walletsdk.model.request.contact.ImportContactsRequest;
import quanolio.defi.walletsdk.model.response.contact.ImportContactsResponse;

/**
 * Confirmation step of the contact import: shows the source wallet and posts the import. It must
 * be hosted by ContactImportActivity, because the success path casts getActivity() to it.
 */
public class ImportContactsDescFragment extends BaseFragment {

    public FragmentImportContactsDescBinding binding;
    public qi0 disposables = new qi0();
    public WalletEntity wallet;

    private void onImportClick(View view) {
        if (ww.a()) {
            return;
        }
        importContacts();
    }

    /**
     * Copies contacts from the wallet passed in "data" into targetWallet. Both wallets are read
     * here without a null check.
     */
    public final void importContacts() {
        showLoading();
        WalletEntity targetWallet = lia.R(APP.getInstance());
        ImportContactsRequest request = new ImportContactsRequest();
        request.fromWallet = wallet.getContractAddress();
        request.fromNetwork = wallet.getNetworkType().toString();
        request.toWallet = targetWallet.getContractAddress();
        // network and toNetwork both take the target's network type, while fromNetwork keeps the
        // source's.
        request.network = request.toNetwork = targetWallet.getNetworkType().toString();

        // t() receives the serialized request, so every field must be set before this call; q0
        // then sends the same object.
        String sessionId = cg3.b(APP.getInstance()).a().t(
                "POST",
                cl7.f() + "api/wallet/v3/importContacts",
                x94.f(request),
                wallet.getWalletFileName());
        ah8 subscription = cg3.b(APP.getInstance()).a()
                .q0(lia.G(APP.getInstance()), sessionId, request)
                .I(kn7.c())
                .v(wb.b())
                .E(
                        this::onImportSuccess,
                        this::onImportError);
        // Kept in disposables so that onDestroy can unsubscribe a request still in flight.
        disposables.a(subscription);
    }

    public final void onImportSuccess(ImportContactsResponse response) {
        hideLoadingView();
        ((ContactImportActivity) this.getActivity()).showResultFragment(response);
    }

    public final void onImportError(Throwable e) {
        hideLoadingView();
        nt8.b(pd7.K(R.string.import_contacts_failed));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is reused when the view is recreated, so it is inflated only the first time.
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
        // The stored ENS name defaults to ""; when qf8.d rejects it, the contract address is shown
        // instead.
        String name = (String) el7.h(this.getContext(), wallet.getWalletFileName(), "quanolio:contract_wallet_ens", "");
        if (qf8.d(name)) {
            binding.walletName.setText(name);
        } else {
            binding.walletName.setText(gu5.i(lia.T1(wallet.getContractAddress())));
        }
        ((TextView) binding.getRoot().findViewById(R.id.chain_name)).setText(lia.Y(APP.getInstance(), lia.u0(APP.getInstance(), wallet)));

        // Icon order: a resource id from pda.u when it is not -1, otherwise the string is used as
        // a file path, otherwise the default icon.
        String image = (String) el7.h(APP.getInstance(), lia.B(wallet.walletAddress), "account:ACCOUNT_IMAGE", "");
        int id = pda.u(image);

        if (qf8.d(image) && id != -1) {
            binding.icon.setImageDrawable(pd7.n(id));
        } else if (qf8.d(image)) {
            binding.icon.setImageBitmap(BitmapFactory.decodeFile(image));
        } else {
            binding.icon.setImageDrawable(pd7.n(R.drawable.account_icon_default));
        }
    }

    @Override
    public void initView() {
        // initData and importContacts dereference wallet, so "data" must hold a WalletEntity.
        wallet = (WalletEntity) this.getArguments().getSerializable("data");
    }

    @Override
    public void initListener() {
        binding.selectBtn.setText(pd7.K(R.string.import_contacts_short));
        binding.selectBtn.setSelected(true);
        binding.selectBtn.setOnClickListener(this::onImportClick);
    }
}
