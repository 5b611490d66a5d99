/*
 * Shows the current wallet's checksummed address and a QR code for receiving funds, optionally
 * tied to a token contract, its decimals and a requested amount. initView reads the intent extras
 * and picks the starting layer. initOther fills in the fixed text and builds the QR, going through
 * updateLayerView on Ethereum-family networks. initData sets titles and notes and wires the taps.
 * Every QR build goes through buildQrContent, which also rewrites the symbol and ethAmount fields
 * and stores qrString, so later readers of those fields see the resolved values. Switching tabs
 * flips isL1 and rebuilds the view and QR, and share waits for the storage permission result
 * before sharing qrString.
 */
package quanolio.defi.wallet.activity.wallet;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.StyledText;
import com.walletconnect.WalletScreenHelper;
import com.walletconnect.Amounts;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.RemoteSettings;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.TipPopup;
import com.walletconnect.DoubleTapGuard;
import com.walletconnect.Layer1Tokens;

import java.math.RoundingMode;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActivityReceivesBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.wallet.walletconnect.zxing.activity.QrCodeGenerator;
import quanolio.defi.walletsdk.model.TransferData;
import quanolio.defi.walletsdk.model.WalletNetWorkType;
import quanolio.defi.walletsdk.model.response.TokenWallet;
import quanolio.defi.walletsdk.model.response.relay.Token;
import com.walletconnect.AccountUtils;
import com.walletconnect.DensityUtil;
import com.walletconnect.RxUtils;
import com.walletconnect.ShareImageUtils;
import com.walletconnect.TokenManager;

public class ReceivesActivity extends BaseActivity {

    public ActivityReceivesBinding binding;
    /**
     * Selected layer. It is set from the "layer" extra in initView and flipped only by the two tab
     * handlers.
     */
    public boolean isL1 = false;
    /**
     * Content of the last QR built. shareQr reads it, so sharing always matches the code on
     * screen.
     */
    public String qrString = "";
    /**
     * Raw "layer" extra. A non-empty value on L1 adds layer=L1 to the QR content.
     */
    public String layer = "";

    /**
     * Requested amount from the "amount" extra. buildQrContent overwrites it with the formatted
     * amount on each build.
     */
    public String ethAmount = "";
    /**
     * Empty until buildQrContent resolves the token symbol, with "ETH" as the fallback.
     */
    public String symbol = "";
    /**
     * Token contract address from the "address" extra. When it is empty, the QR is for plain ETH
     * with 18 decimals.
     */
    public String address = "";
    public boolean recommend = false;

    /**
     * Set from the "activateL2" extra. initData then shows a tip and hides the L2 tab on any
     * network.
     */
    public boolean activateCountdown = false;

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_receives);
    }

    @Override
    public void initView() {
        layer = this.getIntent().getStringExtra("layer");
        ethAmount = this.getIntent().getStringExtra("amount");
        address = this.getIntent().getStringExtra("address");
        recommend = this.getIntent().getBooleanExtra("recommend", false);
        activateCountdown = this.getIntent().getBooleanExtra("activateL2", false);

        // Defaults to true, so the L2 tab is hidden only when a caller passes false explicitly.
        boolean canChangeLayer = this.getIntent().getBooleanExtra("changeLayer", true);
        if (!canChangeLayer) {
            binding.l2Layer.setVisibility(View.GONE);
        }

        // The screen starts on L1 when TextChecks.isEmpty(layer) holds or layer is "L1" in any letter case. Any
        // other layer value starts on L2.
        isL1 = TextChecks.isEmpty(layer) || "L1".equalsIgnoreCase(layer);
    }

    @Override
    public void initOther() {
        // The address is shown in checksummed form. onCopyClicked copies this view's text, so the
        // copied value is the checksummed address.
        binding.receivesTextAddress.setText(StyledText.withIcon(AccountUtils.toChecksumAddress(CurrentWalletState.getCurrentWalletAddress(this)), 2131231385));
        binding.contentLayout.setBackground(AppResources.createStrokeDrawable(AppResources.getColor(2131100704), AppResources.getColor(2131099839), 1, 12f));
        // The warning embeds a remote setting value passed to Amounts.scale with three decimals
        // and HALF_EVEN rounding.
        binding.warningLabel.setText(String.format(AppResources.getString(2131888341),
                Amounts.scale(RemoteSettings.get(APP.getInstance()).O(), 3, RoundingMode.HALF_EVEN)));
        binding.l2Layer.setBackground(AppResources.createRoundedDrawable(AppResources.getColor(2131099840), 8f));

        // Ethereum-family networks also get tab highlighting and a title from updateLayerView,
        // which ends in updateQrImage. Other networks only build the QR.
        if (AccountUtils.isEthereumFamilyNetwork(APP.getInstance())) {
            updateLayerView();
        } else {
            updateQrImage();
        }

        // This runs after the QR build above, so symbol is resolved. For example, amount "1.5"
        // with no token address shows "1.5 ETH".
        if (TextChecks.isNotEmpty(ethAmount)) {
            binding.requestLabel.setText(ethAmount + " " + symbol);
            binding.requestLabel.setVisibility(View.VISIBLE);
        }

        if (recommend) {
            binding.confirm.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void initData() {
        binding.share.setSelected(true);
        // On non-Ethereum networks the title and note strings differ, lehgLayer appears only on
        // L1, and the L2 tab is always hidden.
        if (AccountUtils.isEthereumFamilyNetwork(APP.getInstance())) {
            if (isL1) {
                binding.receivesTextNote.setText(AppResources.getString(2131888015));
                binding.actionBar.setTitleText(TransferData.Layer_L1 + " " + AppResources.getString(2131888027));
            } else {
                binding.receivesTextNote.setText(AppResources.getString(2131888016));
                binding.actionBar.setTitleText(TransferData.Layer_L2 + " " + AppResources.getString(2131888027));
            }
        } else {
            if (isL1) {
                binding.actionBar.setTitleText(AppResources.getString(2131888487));
                binding.receivesTextNote.setText(AppResources.getString(2131888485));
                binding.lehgLayer.setVisibility(View.VISIBLE);
            } else {
                binding.actionBar.setTitleText(AppResources.getString(2131888480));
                binding.receivesTextNote.setText(AppResources.getString(2131888486));
            }

            binding.l2Layer.setVisibility(View.GONE);
            binding.receivesTextNote.setVisibility(View.VISIBLE);
        }

        // This comes after the network branch, so it hides the L2 tab even where the branch above
        // left it visible.
        if (activateCountdown) {
            binding.receivesTextTip.setVisibility(View.VISIBLE);
            binding.receivesTextTip.setText(AppResources.getString(2131886152));
            binding.l2Layer.setVisibility(View.GONE);
        }

        binding.actionBar.setLeftClickListener(this::onCloseClicked);
        binding.actionBar.setRightMenuVisibility(View.GONE);
        binding.share.setText(AppResources.getString(2131888359));
        binding.share.setOnClickListener(this::onShareClicked);
        binding.receivesTextAddress.setOnClickListener(this::onCopyClicked);
        binding.tokenL1Layer.setOnClickListener(this::onSelectL1Clicked);
        binding.tokenL2Layer.setOnClickListener(this::onSelectL2Clicked);
        binding.confirm.setOnClickListener(this::onTipClicked);
    }

    private void onTipClicked(View view) {
        // Rapid repeat taps return early, so a second popup is not stacked.
        if (DoubleTapGuard.isFastClick(1L)) return;
        TipPopup.showBelow(AppResources.getString(2131888985), binding.confirm, 0, 0);
    }

    private void onCloseClicked(View view) {
        finish();
    }


    private void onCopyClicked(View view) {
        // getText().toString() copies the displayed text as a plain string.
        WalletScreenHelper.copyAddressToClipboard(APP.getInstance(), binding.receivesTextAddress.getText().toString());
    }

    private void onSelectL1Clicked(View view) {
        // A tap on the tab that is already selected does nothing, which avoids rebuilding the QR
        // bitmap.
        if (!isL1) {
            isL1 = true;
            updateLayerView();
        }
    }

    private void onSelectL2Clicked(View view) {
        if (isL1) {
            isL1 = false;
            updateLayerView();
        }
    }

    private void shareQr(Boolean result) {
        // Shares only on a true permission result, sending the last built qrString with the
        // wallet's ENS name and address.
        if (result) {
            ShareImageUtils.shareGeneratedImage(this, qrString, "", "", AccountUtils.getContractWalletEns(this), CurrentWalletState.getCurrentWalletAddress(this));
        }
    }

    private void onShareClicked(View view) {
        ReceivesActivity activity = this;
        // Sharing is asynchronous: shareQr runs from the subscriber made by
        // RxUtils.createSubscriber with the boolean it receives.
        ShareImageUtils.requestStoragePermission(activity).G(RxUtils.createSubscriber(b -> activity.shareQr(b)));
    }

    /**
     * Highlights the selected tab, clears the other, shows the warning only on L1, sets note and
     * title, then rebuilds the QR so it matches the layer.
     */
    public final void updateLayerView() {
        if (isL1) {
            binding.receivesTextNote.setText(AppResources.getString(2131888015));
            binding.warningLabel.setVisibility(View.VISIBLE);
            binding.tokenL1Layer.setBackground(AppResources.createRoundedDrawable(AppResources.getColor(2131099844), 8f));
            binding.tokenL2Layer.setBackgroundColor(Color.TRANSPARENT);
            binding.actionBar.setTitleText(TransferData.Layer_L1 + " " + AppResources.getString(2131888027));
        } else {
            binding.receivesTextNote.setText(AppResources.getString(2131888016));
            binding.warningLabel.setVisibility(View.GONE);
            binding.tokenL1Layer.setBackgroundColor(Color.TRANSPARENT);
            binding.tokenL2Layer.setBackground(AppResources.createRoundedDrawable(AppResources.getColor(2131099844), 8f));
            binding.actionBar.setTitleText(TransferData.Layer_L2 + " " + AppResources.getString(2131888027));
        }

        updateQrImage();
    }

    /**
     * Builds the QR payload. One form is a bare address, used for an empty amount on L1 with no
     * layer extra outside Arbitrum. The other is a scheme-prefixed URI. For example, L2 off Taiko
     * with ETH and no amount gives "quanolio:0xAbC…". A token on that path gives
     * "quanolio:0xAbC…?contractAddress=…&decimal=18&value=N".
     */
    public final String buildQrContent() {
        String receiveAddress = CurrentWalletState.getCurrentWalletAddress(this);
        StringBuffer sb = new StringBuffer();
        // The checksummed form is what goes into the payload.
        receiveAddress = AccountUtils.toChecksumAddress(CurrentWalletState.getCurrentWalletAddress(this));
        // true while no query parameter has been appended yet
        boolean eth = true;
        // ETH with 18 decimals is the fallback. It stays when address fails TextChecks.isNotEmpty, or when no
        // TokenWallet matches address.
        int decimals = 18;
        String symbol = "ETH";
        String amount = this.ethAmount;

        // Ethereum-family networks take decimals, symbol and display precision from TokenManager.
        // Other networks take them from Layer1Tokens and format the amount to 6 places, keeping
        // the ETH defaults when no TokenWallet is found.
        if (TextChecks.isNotEmpty(address)) {
            if (AccountUtils.isEthereumFamilyNetwork(APP.getInstance())) {
                Token token = TokenManager.getTokenByAddress(address);
                decimals = token.getDecimals();
                symbol = token.getSymbol();
                amount = Amounts.formatPrice(this.ethAmount, token.getPrecision());
            } else {
                TokenWallet tokenWallet = Layer1Tokens.getInstance(APP.getInstance()).s(address);
                if (tokenWallet != null) {
                    decimals = tokenWallet.decimals;
                    symbol = tokenWallet.getSymbol();
                    amount = Amounts.formatPrice(this.ethAmount, 6);
                }
            }
        }

        // Writing back to the fields lets the request label in initOther show the resolved symbol
        // and formatted amount.
        this.symbol = symbol;
        this.ethAmount = amount;

        // Bare-address form. The Arbitrum check sends Arbitrum to the prefixed URI even with no
        // amount.
        if (TextChecks.isEmpty(amount) && isL1 && TextChecks.isEmpty(layer) &&
                AccountUtils.parseNetworkType(AccountUtils.getNetworkTypeName(APP.getInstance())) != WalletNetWorkType.Arbitrum) {

            if (AccountUtils.isTaikoNetwork(APP.getInstance())) {
                if (isL1) {
                    // On Taiko the prefix is the lowercased network type name followed by a colon.
                    sb.append(AccountUtils.getNetworkTypeName(APP.getInstance()).toString().toLowerCase()).append(":");
                } else {
                    sb.append("taikoloopring:");
                }
            }

            if ("ETH".equalsIgnoreCase(symbol)) {
                sb.append(receiveAddress);
            } else {
                // A token without an amount still carries value=0, so the payload names the token
                // but requests nothing.
                sb.append(receiveAddress).append("?")
                        .append("contractAddress=")
                        .append(address).append("&")
                        .append("decimal=")
                        .append(decimals).append("&")
                        .append("value=0");
                eth = false;
            }
        } else {
            // Scheme prefix: when lia.R0 holds, L1 uses the lowercased lia.Z name and L2 uses
            // "taikoloopring:". Otherwise L1 uses "ethereum:" and L2 uses "quanolio:".
            if (AccountUtils.isTaikoNetwork(APP.getInstance())) {
                if (isL1) {
                    sb.append(AccountUtils.getNetworkTypeName(APP.getInstance()).toString().toLowerCase()).append(":");
                } else {
                    sb.append("taikoloopring:");
                }
            } else {
                if (isL1) {
                    sb.append("ethereum").append(":");
                } else {
                    sb.append("quanolio").append(":");
                }
            }
            sb.append(receiveAddress);
            if (!"ETH".equalsIgnoreCase(symbol)) {
                sb.append("?").append("contractAddress=")
                        .append(address).append("&")
                        .append("decimal=")
                        .append(decimals);
                eth = false;
            }

            // The separator depends on eth: "?" when nothing has been appended yet, "&" after the
            // token parameters. The value is the result of z(decimals, amount), cut to an integer
            // by toBigInteger.
            if (TextChecks.isNotEmpty(amount)) {
                if (eth) {
                    sb.append("?");
                } else {
                    sb.append("&");
                }
                sb.append("value=")
                        .append(Layer1Tokens.getInstance(this).z(decimals, amount).toBigInteger());
                eth = false;
            }
        }

        // layer=L1 is added only while L1 is selected. After switching to the L2 tab it disappears
        // from the next build.
        if (TextChecks.isNotEmpty(layer) && isL1) {
            if (eth) {
                sb.append("?");
            } else {
                sb.append("&");
            }
            sb.append("layer=L1");
        }
        qrString = sb.toString();
        return qrString;
    }

    /**
     * All four cases draw the same 180-unit square scaled through DensityUtil.dp2px and differ only in the
     * centre image resource. L2 uses the same one in both modes.
     */
    public final void updateQrImage() {
        // Building the content first also refreshes symbol and ethAmount before the bitmap is
        // drawn.
        String qrString = buildQrContent();
        if (AccountUtils.isEthereumFamilyNetwork(APP.getInstance())) {
            if (isL1) {
                binding.mQrImage.setImageBitmap(QrCodeGenerator.createQrCode(qrString, DensityUtil.dp2px(this, 180.0F), DensityUtil.dp2px(this, 180.0F), BitmapFactory.decodeResource(this.getResources(), 2131689514)));
            } else {
                binding.mQrImage.setImageBitmap(QrCodeGenerator.createQrCode(qrString, DensityUtil.dp2px(this, 180.0F), DensityUtil.dp2px(this, 180.0F), BitmapFactory.decodeResource(this.getResources(), 2131689513)));
            }
        } else {
            if (isL1) {
                binding.mQrImage.setImageBitmap(QrCodeGenerator.createQrCode(qrString, DensityUtil.dp2px(this, 180.0F), DensityUtil.dp2px(this, 180.0F), BitmapFactory.decodeResource(this.getResources(), 2131689515)));
            } else {
                binding.mQrImage.setImageBitmap(QrCodeGenerator.createQrCode(qrString, DensityUtil.dp2px(this, 180.0F), DensityUtil.dp2px(this, 180.0F), BitmapFactory.decodeResource(this.getResources(), 2131689513)));
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // onPreInit runs before the base class's onCreate work.
        onPreInit();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
