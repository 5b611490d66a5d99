/*
 * Shows the outcome of a finished transfer. initView reads the TransferData from the "data"
 * argument, initData fills the bound layout from it, and initListener posts a Transfer_finish
 * event carrying the same object. Which rows show, and what they say, depend on the source and
 * target layers (fromType/toType), on whether the current wallet is the sender or the recipient,
 * on metaTxType and on whether the data is an NFT. Taps on the recipient open a guardian dialog or
 * a detail screen, and taps on the hash open the explorer or copy the hash. checkAddGuardian
 * offers to add a recipient that is not yet a guardian.
 */
package quanolio.defi.wallet.fragment.wallet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.walletconnect.SharedNftCache;
import com.walletconnect.StyledText;
import com.walletconnect.SharedContractRegistry;
import com.walletconnect.WalletScreenHelper;
import com.walletconnect.OfficialGuardianDialog;
import com.walletconnect.Amounts;
import com.walletconnect.GuardianContactStore;
import com.walletconnect.AppImageRequest;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.ContactNames;

import java.math.BigDecimal;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.DefaultWebViewActivity;
import quanolio.defi.wallet.activity.guardian.AddGuardianActivity;
import quanolio.defi.wallet.activity.guardian.GuardianDetailActivity;
import quanolio.defi.wallet.databinding.FragmentTransferResultBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.BaseData;
import quanolio.defi.walletsdk.model.TransferData;
import quanolio.defi.walletsdk.model.eventbusData.EventBusTransfer;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.guardian.Guardian;
import quanolio.defi.walletsdk.model.response.guardian.GuardianType;
import quanolio.defi.walletsdk.model.response.relay.NftMetaData;

import org.greenrobot.eventbus.EventBus;
import com.walletconnect.AccountUtils;
import com.walletconnect.DateFormatUtils;
import com.walletconnect.LocaleHelper;
import com.walletconnect.NftCache;
import com.walletconnect.TokenManager;
import com.walletconnect.UserOpManager;

public class TransferResultFragment extends BaseCardFragment<BaseData> {
    /**
     * Kept across onCreateView calls, so a recreated view gets back the layout initData already
     * filled.
     */
    public FragmentTransferResultBinding binding;
    /**
     * Set only by initView. initData, the click handlers and initListener all read it, so initView
     * must run before them.
     */
    public TransferData transferData;
    /**
     * Starts true, so the add-guardian prompt stays hidden unless checkAddGuardian actually scans
     * the contacts and finds no match.
     */
    public boolean isGuardian = true;

    /**
     * Registered on amountText only when the recipient is not the current wallet and metaTxType is
     * none of 600, 501 or 2023.
     */
    private void onAddressClick(View view) {
        openToAddress();
    }

    /**
     * Bound to blockText only when UserOpManager's G() is false or the source layer is L2. The url
     * argument is the explorer link built in initData.
     */
    private void onTxHashClick(String url, View view) {
        // L2 hashes go to WalletScreenHelper.copyToClipboard, the same call copyToAddress makes with an address; any other
        // layer opens the explorer URL in the web view through the router's "url" extra.
        if (transferData.fromType.equalsIgnoreCase("L2")) {
            WalletScreenHelper.copyToClipboard(getActivity(), transferData.txHash);
        } else {
            ((BaseActivity) getActivity()).getRouter().d("url", url);
            ((BaseActivity) getActivity()).getRouter().i(DefaultWebViewActivity.class);
        }
    }

    /**
     * Addresses that ef.r(...).Q accepts open the OfficialGuardianDialog dialog in FromMain mode; any other address
     * opens GuardianDetailActivity with the address, ENS name and an OTHERS entry source.
     */
    public final void openToAddress() {
        if (SharedContractRegistry.getShared(getActivity()).Q(transferData.to)) {
            new OfficialGuardianDialog((BaseActivity) getActivity())
                    .n(OfficialGuardianDialog.a.FromMain.ordinal()).m((BaseActivity) getActivity()).show();
        } else {
            ((BaseActivity) getActivity()).getRouter().d("address", transferData.to);
            ((BaseActivity) getActivity()).getRouter().d("ens", transferData.toEns);
            ((BaseActivity) getActivity()).getRouter().a("from", GuardianDetailActivity.EntrySource.OTHERS.ordinal());
            ((BaseActivity) getActivity()).getRouter().i(GuardianDetailActivity.class);
        }
    }

    /**
     * Only same-layer transfers between two different addresses are checked. For example, an L1 to
     * L2 transfer, or a transfer to the sender's own address, returns at once, and isGuardian
     * keeps its previous value (true by default).
     */
    public final void checkAddGuardian() {
        if (!transferData.fromType.equalsIgnoreCase(transferData.toType)
                || transferData.from.equalsIgnoreCase(transferData.to))
            return;
        List<Guardian> allGuardians = GuardianContactStore.get(APP.getInstance()).i();
        // Cleared before the scan, so only a matching contact can set it back to true.
        isGuardian = false;
        for (Guardian guardian : allGuardians) {
            // Official guardians and entries with an empty address are skipped. A recipient known
            // only as an official guardian therefore still gets the prompt.
            if (guardian.guardianType.intValue() != GuardianType.officialGuardian.ordinal() && TextChecks.isNotEmpty(guardian.guardian)) {
                if (guardian.guardian.equalsIgnoreCase(transferData.to)) {
                    isGuardian = true;
                    break;
                }
            }
        }
        if (!isGuardian) {
            binding.detailsContainer.setVisibility(View.VISIBLE);
            binding.detailsContainer.setOnClickListener(v -> {
                onAddGuardianClick(v);
            });
        }
    }
    /**
     * Returning true consumes the long click, so the short-click handler on amountText does not
     * also fire.
     */
    public final boolean copyToAddress(View v) {
        WalletScreenHelper.copyToClipboard(getContext(), transferData.to);
        return true;
    }

    public final void onAddGuardianClick(View v) {
        // INVISIBLE rather than GONE, so the prompt disappears but the layout keeps its space. The
        // recipient is then passed to AddGuardianActivity with the "transfer" source tag.
        binding.detailsContainer.setVisibility(View.INVISIBLE);
        AddGuardianActivity.start(getToaster(), transferData.to, "transfer");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated only once. Later calls return the same root view with its filled-in state.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_transfer_result, container, false);
        }
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (binding != null) {
            // Each resume reselects one view of each pair: titleText, amountText and blockText
            // show, while statusText, feeText and confirmsText, which initData also fills, are
            // hidden.
            binding.titleText.setVisibility(View.VISIBLE);
            binding.statusText.setVisibility(View.GONE);

            binding.amountText.setVisibility(View.VISIBLE);
            binding.feeText.setVisibility(View.GONE);

            binding.blockText.setVisibility(View.VISIBLE);
            binding.confirmsText.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        // time is in milliseconds and is divided down to seconds, e.g. 12345678 becomes 12345.
        // Both confirmHintText and txIdText get the same formatted string.
        binding.confirmHintText.setText(DateFormatUtils.formatDateTimeSeconds(Long.valueOf(transferData.time / 1000L)));
        binding.txIdText.setText(DateFormatUtils.formatDateTimeSeconds(Long.valueOf(transferData.time / 1000L)));
        // The "transfer" label appears only on an Ethereum-family network when both layers are L2.
        // Every other combination reads "send".
        if (AccountUtils.isEthereumFamilyNetwork(APP.getInstance())) {
            if (transferData.fromType.equalsIgnoreCase(transferData.toType)) {
                if (transferData.fromType.equalsIgnoreCase("L2")) {
                    binding.valueText.setText(AppResources.getString(R.string.transfer));
                } else {
                    binding.valueText.setText(AppResources.getString(R.string.send));
                }
            } else {
                binding.valueText.setText(AppResources.getString(R.string.send));
            }
        } else {
            binding.valueText.setText(AppResources.getString(R.string.send));
        }

        // Amount and token joined by a space, e.g. count "1.5" and token "ETH" give "1.5 ETH".
        binding.messageText.setText(transferData.count + " " + transferData.token);

        // For L2 the fast-withdrawal fee takes precedence, formatted with the token's precision.
        // Otherwise a protocol fee above zero is shown in its own symbol's precision. Otherwise
        // the fee reads "free".
        if (transferData.fromType.equalsIgnoreCase("L2")) {
            if (transferData.useFastWithdrawal) {
                binding.fromText.setText(Amounts.formatFee(transferData.fastWithdrawalFeeEther,
                        TokenManager.getPrecisionBySymbol(transferData.token)) + " " + transferData.token);
            } else if (transferData.getFeeProtocol() > 0) {
                binding.fromText.setText(Amounts.formatFee(String.valueOf(transferData.feeProtocol),
                        TokenManager.getPrecisionBySymbol(transferData.feeProtocolSymbol)) + " " + transferData.feeProtocolSymbol);

            } else {
                binding.fromText.setText(getResources().getString(R.string.free));
            }
        } else {

            // Other layers show a fee only when TextChecks.isNotEmpty accepts it and it parses above zero. A zero
            // or negative fee reads "free".
            if (TextChecks.isNotEmpty(transferData.fee) && new BigDecimal(transferData.fee).compareTo(BigDecimal.ZERO) > 0) {
                binding.fromText.setText(String.format(AppResources.getString(R.string.fee_amount),
                        Amounts.formatFee(transferData.fee,
                                TokenManager.getPrecisionBySymbol(transferData.feeSymbol)) + " " + transferData.feeSymbol));
            } else {
                binding.fromText.setText(getResources().getString(R.string.free));
            }
        }

        // The recipient's display name from toEns and to. The metaTxType and recipient branches
        // below may append a layer label to it or replace it.
        binding.amountText.setText(ContactNames.displayName(transferData.toEns, transferData.to, false));
        binding.amountText.setOnLongClickListener(this::copyToAddress);
        // Both views start with the checksummed sender. Only titleText may later be replaced by a
        // layer name when the sender is the current wallet.
        binding.titleText.setText(AccountUtils.toChecksumAddress(transferData.from));
        binding.statusText.setText(AccountUtils.toChecksumAddress(transferData.from));
        // The status suffix depends only on fromType: AppResources.getLayer1Label() for L1, AppResources.getLayer2Label() for anything else.
        if ("L1".equalsIgnoreCase(transferData.fromType)) {
                binding.statusText.append(StyledText.colored("/" + AppResources.getLayer1Label(), AppResources.getColor(R.color.colorText)));
        } else {
                binding.statusText.append(StyledText.colored("/" + AppResources.getLayer2Label(), AppResources.getColor(R.color.colorText)));
        }

        // feeText holds the checksummed recipient. It gets a layer suffix in the current-wallet
        // and other-recipient branches, but not for metaTxType 600, 501 or 2023.
        String addr = AccountUtils.toChecksumAddress(transferData.to);
        binding.feeText.setText(addr);
        // The branches are tested in order, so metaTxType 600, 501 or 2023 wins over the recipient
        // checks.
        if (transferData.metaTxType == 600) {
            binding.feeRow.setVisibility(View.GONE);
        } else if (transferData.metaTxType == 501 || transferData.metaTxType == 2023) {
            binding.amountText.setText(AppResources.getString(R.string.unlock));
            binding.amountText.setTextColor(AppResources.getColor(R.color.colorText));
        } else if (CurrentWalletState.getCurrentWalletAddress(getActivity()).equalsIgnoreCase(transferData.to)) {
            if ("L1".equalsIgnoreCase(transferData.toType)) {
                binding.amountText.setText(AppResources.getLayer1Name());
                binding.feeText.append(StyledText.colored("/" + AppResources.getLayer1Label(),
                                AppResources.getColor(R.color.colorText)));
            } else {
                binding.amountText.setText(AppResources.getLayer2Name());
                binding.feeText.append(StyledText.colored("/" + AppResources.getLayer2Label(),
                                AppResources.getColor(R.color.colorText)));
            }
            binding.amountText.setTextColor(AppResources.getColor(R.color.colorText));
        } else {
            // An L0 target gets the Layer 1 label, the same as L1. Any other type gets the Layer 2
            // label.
            if ("L1".equalsIgnoreCase(transferData.toType)) {
                    binding.amountText.append(StyledText.colored("/" + AppResources.getLayer1Label(),
                                    AppResources.getColor(R.color.colorText)));
                    binding.feeText.append(StyledText.colored("/" + AppResources.getLayer1Label(),
                                    AppResources.getColor(R.color.colorText)));
            } else if ("L0".equalsIgnoreCase(transferData.toType)) {
                    binding.amountText.append(StyledText.colored("/" + AppResources.getLayer1Label(),
                                    AppResources.getColor(R.color.colorText)));
                    binding.feeText.append(StyledText.colored("/" + AppResources.getLayer1Label(),
                                    AppResources.getColor(R.color.colorText)));
            } else {
                    binding.amountText.append(StyledText.colored("/" + AppResources.getLayer2Label(),
                                    AppResources.getColor(R.color.colorText)));
                    binding.feeText.append(StyledText.colored("/" + AppResources.getLayer2Label(),
                                    AppResources.getColor(R.color.colorText)));
            }
            binding.amountText.setOnClickListener(this::onAddressClick);
        }

        // If the sender is the current wallet, titleText is replaced by the layer name. Otherwise
        // the layer label is appended to the checksummed address.
        if (CurrentWalletState.getCurrentWalletAddress(getActivity()).equalsIgnoreCase(transferData.from)) {
            if ("L1".equalsIgnoreCase(transferData.fromType)) {
                binding.titleText.setText(AppResources.getLayer1Name());
            } else {
                binding.titleText.setText(AppResources.getLayer2Name());
            }
        } else {
            if ("L1".equalsIgnoreCase(transferData.fromType)) {
                binding.titleText.append(StyledText.colored("/" + AppResources.getLayer1Label(), AppResources.getColor(R.color.colorText)));
            } else {
                binding.titleText.append(StyledText.colored("/" + AppResources.getLayer2Label(), AppResources.getColor(R.color.colorText)));
            }
        }

        // confirmsText carries the full hash, and blockText below carries the shortened form.
        binding.confirmsText.setText(transferData.txHash);
        // The memo row is hidden whenever TextChecks.isEmpty(memo) is true.
        if (TextChecks.isEmpty(transferData.memo)) {
            binding.hashText.setVisibility(View.GONE);
        } else {
            binding.hashText.setVisibility(View.VISIBLE);
            binding.hashText.setText(String.format(AppResources.getString(R.string.memo_hint), transferData.memo));
        }
        String explorer = LocaleHelper.getExplorerUrl(getActivity());
        // No separator is added, so the URL is exactly LocaleHelper.getExplorerUrl's result + "tx/" + hash.
        explorer = explorer + "tx/";
        String txHashUrl = explorer + transferData.txHash;
        binding.blockText.setText(Amounts.shortenAddress(transferData.txHash));
        // The highlight colour is used only for non-L2 hashes, where a tap opens the explorer
        // instead of copying.
        if (!transferData.fromType.equalsIgnoreCase("L2")) {
            binding.blockText.setTextColor(AppResources.getColor(R.color.color_textButton));
        }
        // When G() is true for a non-L2 transfer, blockText shows "--", the shortened hash moves
        // to timestampText in the now-visible nonceRow, and no tap listener is set.
        if (UserOpManager.getInstance(APP.getInstance()).G() && !transferData.fromType.equalsIgnoreCase("L2")) {
            binding.blockText.setText("--");
            binding.timestampText.setText(Amounts.shortenAddress(transferData.txHash));
            binding.nonceRow.setVisibility(View.VISIBLE);
        } else {
            binding.blockText.setOnClickListener(v -> onTxHashClick(txHashUrl, v));
        }
        // The guardian check is skipped for metaTxType 600, 501 and 2023. For 600, feeRow is also
        // hidden again.
        if (transferData.metaTxType == 600) {
            binding.feeRow.setVisibility(View.GONE);
        } else if (transferData.metaTxType == 501 || transferData.metaTxType == 2023) {

        } else {
            checkAddGuardian();
        }
        // The NFT layout shows totalRow, fromRow and gasRow, and hides the time and amount texts
        // used for token transfers.
        if(transferData.dataType.equalsIgnoreCase(TransferData.TYPE_Nft)) {
            binding.totalRow.setVisibility(View.VISIBLE);
            binding.confirmHintText.setVisibility(View.GONE);
            binding.messageText.setVisibility(View.GONE);
            binding.fromRow.setVisibility(View.VISIBLE);
            binding.gasRow.setVisibility(View.VISIBLE);
            // totalText shows nftId as a shortened decimal string, and nonceText shows the
            // transferred amount.
            binding.totalText.setText(Amounts.shortenId(NftCache.toDecimalString(transferData.nftId)));
            binding.nonceText.setText(transferData.amount);
            SharedNftCache nftCache = SharedNftCache.getShared(getActivity());
            // Looked up from the id, contract address, raw NFT data and source layer. The result
            // may be null, which leaves the defaults set below.
            NftMetaData nftMetaData = nftCache.I(transferData.nftId, transferData.tokenAddress, transferData.nftData, transferData.fromType);
            // The default icon and title are set first, so they remain when the metadata or its
            // name is missing.
            binding.statusIcon.setImageResource(R.drawable.nft_default_icon);
            // The fallback title is used when the metadata is null or has no name that TextChecks.isNotEmpty
            // accepts.
            binding.gasLimitText.setText(AppResources.getString(R.string.nft_had_transferred));
            if (nftMetaData != null) {
                if (nftMetaData.base != null && TextChecks.isNotEmpty(nftMetaData.base.getNameShow())) {
                    binding.gasLimitText.setText(nftMetaData.base.getNameShow());
                }
                // The image URL goes through resolveIpfsUrl before loading. nft_default_icon is
                // passed to two calls of the AppImageRequest chain, and the chain ends at
                // statusIcon.
                String url = NftCache.getImageUrl(nftMetaData, 332);
                ((AppImageRequest) ((AppImageRequest) ((AppImageRequest) ((AppImageRequest) ((AppImageRequest) Glide.with(this).load(AppResources.resolveIpfsUrl(url))).f())
                        .i(AppResources.getDrawable(R.drawable.nft_default_icon)))
                        .Z(AppResources.getDrawable(R.drawable.nft_default_icon))).k())
                        .A0(binding.statusIcon);
            }
            // metaTxType 600 also hides the memo row even if a memo was shown above. Otherwise a
            // same-layer transfer is send_nft, one from l1 to another layer is transfer_nft, and
            // any other pairing is withdraw_nft.
            if(transferData.metaTxType == 600) {
                binding.explorerText.setText( AppResources.getString(R.string.break_guardian));
                binding.hashText.setVisibility(View.GONE);
            } else if(transferData.fromType.equalsIgnoreCase(transferData.toType)) {
                binding.explorerText.setText( AppResources.getString(R.string.send_nft));
            } else  if(transferData.fromType.equalsIgnoreCase("l1")) {
                binding.explorerText.setText( AppResources.getString(R.string.transfer_nft));
            } else {
                binding.explorerText.setText( AppResources.getString(R.string.withdraw_nft));
            }
        } else {
            // Restores the token-transfer rows explicitly, since the reused binding may still hold
            // an earlier NFT layout.
            binding.totalRow.setVisibility(View.GONE);
            binding.confirmHintText.setVisibility(View.VISIBLE);
            binding.messageText.setVisibility(View.VISIBLE);
            binding.fromRow.setVisibility(View.GONE);
            binding.gasRow.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        // The "data" argument must hold a TransferData. initData dereferences it without a null
        // check.
        transferData = (TransferData) getArguments().getSerializable("data");
    }

    @Override
    public void initListener() {
        // Posted on each initListener call, carrying the same transferData instance the fragment
        // displays.
        EventBus.getDefault().post(new EventBusTransfer(EventBusType.Transfer_finish, transferData));
    }
}
