/*
 * Extends FeeDialogs.j and overrides its a, b, c, e, f and i for one
 * Session.MethodCall.SendTransaction on a WalletConnectSignMsg screen. a and b move their work to
 * the UI thread, through PostSignRunnable and refreshGasSetting. refreshGasSetting and c restyle
 * the fee row in msg's binding. refreshGasSetting also rewrites gas state held in static fields of
 * WalletScreenHelper, and other code sees that state. e builds call data and f a signing hash;
 * each picks among a transfer, an ERC-20 approve and a generic contract call from the transfer
 * type and the selector at the start of the request's data.
 */
package quanolio.defi.wallet.activity.walletconnect;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.util.Log;
import android.view.View;

import com.walletconnect.WalletScreenHelper;
import com.walletconnect.FeeDialogs;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.n2a;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.BackendWalletRecord;
import com.walletconnect.TransactionServiceState;
import com.walletconnect.UserOperationRpc;
import com.walletconnect.DailyLimitManager;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.metaTx.MetaTxModuleManager;
import quanolio.defi.walletsdk.model.response.guardian.GetGasSettingResponse;
import quanolio.defi.walletsdk.walletconnect.Session;

import org.web3j.utils.Numeric;
import com.walletconnect.TokenManager;
import com.walletconnect.UserOpManager;

public class SendTransactionCallback extends FeeDialogs.j {

    /**
     * Every override here uses this screen: through runOnUiThread, through its binding views, or
     * through WalletConnectSignMsg's static accessors for transfer type, custom amount, approve
     * limit, token wallet and transaction value.
     */
    public final WalletConnectSignMsg msg;
    /**
     * The request being handled. Its data chooses the branch in e and f, and PostSignRunnable
     * passes its id to invokeReject.
     */
    public final Session.MethodCall.SendTransaction transaction;
    public final String from;
    public final String to;
    /**
     * Used only by the meta-transaction transfer branches of e and f, as its decimal string. Every
     * other branch takes the value from getTransactionValue instead.
     */
    public final BigInteger amount;

    public SendTransactionCallback(WalletConnectSignMsg msg, Session.MethodCall.SendTransaction tx, String from, String to, BigInteger amount) {
        this.msg = msg;
        this.transaction = tx;
        this.from = from;
        this.to = to;
        this.amount = amount;
    }

    @Override
    public void a(int transferType) {
        // PostSignRunnable touches views and reads this object's msg and transaction, so it is
        // handed the whole callback and run on the UI thread.
        msg.runOnUiThread(new PostSignRunnable(this));
    }

    @Override
    public void b(int transferType) {
        // Posted rather than called directly, because refreshGasSetting's Javadoc requires the UI
        // thread.
        msg.runOnUiThread(() -> refreshGasSetting());
    }

    /**
     * Call only on the UI thread, since it changes views. When UserOpWallet's G() holds, it only hides i.e
     * and i.f. Otherwise it narrows the shared gas settings in WalletScreenHelper.c_3 and then picks the status
     * text from WalletScreenHelper.counter.
     */
    public final void refreshGasSetting() {
        if (UserOpManager.getInstance(APP.getInstance()).G()) {
            WalletConnectSignMsg.getBinding(msg).i.e.setVisibility(GONE);
            WalletConnectSignMsg.getBinding(msg).i.f.setVisibility(GONE);
        } else {
            // Replacing the list drops every layer-2 option, so after this only the filtered
            // gasSettings remain selectable.
            WalletScreenHelper.c_3.gasSetting.layer2Settings = new ArrayList<>();
            // The copy is taken first because the clear on the next line empties the same shared
            // list that the loop must read.
            List<GetGasSettingResponse.GasSetting> oldGasSettings = new ArrayList<>((WalletScreenHelper.c_3.gasSetting.gasSettings));
            WalletScreenHelper.c_3.gasSetting.gasSettings.clear();
            // Reset here so that a match left by an earlier refresh cannot outlive this call when
            // the new list has no match.
            WalletScreenHelper.d_3 = null;
            // Keeps only entries whose gasToken is the zero address, in any letter case, and whose
            // feeType is 0 or 1. WalletScreenHelper.d_3 ends as the last match, or null when nothing matched.
            for (int i = 0; i < oldGasSettings.size(); i++) {
                // Example: for [zero address with feeType 0, another token with feeType 1, zero
                // address with feeType 1, zero address with feeType 2], the first and third
                // entries are kept and d_3 is the third.
                if (oldGasSettings.get(i).gasToken.equalsIgnoreCase("0x0000000000000000000000000000000000000000") && (oldGasSettings.get(i).feeType == 1 || oldGasSettings.get(i).feeType == 0)) {
                    WalletScreenHelper.c_3.gasSetting.gasSettings.add(oldGasSettings.get(i));
                    WalletScreenHelper.d_3 = oldGasSettings.get(i);
                }
            }
            if (WalletScreenHelper.c_3.gasSetting.pointSetting != null) {
                Log.e("gasyugu", "  gaslimit = " + WalletScreenHelper.c_3.gasSetting.pointSetting.gasLimit);
            }
            // The point setting, point factor, fee index and layer-2 flag are all put back to
            // their plain values, so the first remaining gas setting is the selected one.
            WalletScreenHelper.c_3.gasSetting.pointSetting = null;
            WalletScreenHelper.c_3.gasSetting.pointFactor = "";
            WalletScreenHelper.c_3.feeIndex = 0;
            WalletScreenHelper.c_3.usingLayer2 = false;
            // When no entry matched, balanceEnough keeps whatever value it held before this call.
            if (WalletScreenHelper.d_3 != null) {
                WalletScreenHelper.c_3.balanceEnough = WalletScreenHelper.d_3.balanceEnough;
            }

            // All the gas state above is already rewritten even when busy. Only the row update is
            // skipped, and i.l is shown instead.
            if (WalletScreenHelper.busy) {
                WalletConnectSignMsg.getBinding(msg).i.l.setVisibility(VISIBLE);
                return;
            } else {
                WalletConnectSignMsg.getBinding(msg).i.e.setVisibility(GONE);
                WalletConnectSignMsg.getBinding(msg).i.f.setVisibility(GONE);
                WalletConnectSignMsg.getBinding(msg).i.A.setVisibility(GONE);
                // i.a is made visible here. The 109162, 109163 and 109164 branches hide it again,
                // and default keeps it and gives it an image.
                WalletConnectSignMsg.getBinding(msg).i.a.setVisibility(VISIBLE);
                // 109162 and the shared 109163/109164 branch each deselect B, show s, and hide i.e
                // and i.a, each with its own text and the same colour. Any other value falls to
                // default, which selects B, hides s, and sets i.a's image and a different text and
                // colour.
                switch (WalletScreenHelper.counter) {
                    case 109162:
                        WalletConnectSignMsg.getBinding(msg).B.setSelected(false);
                        WalletConnectSignMsg.getBinding(msg).s.setVisibility(View.VISIBLE);
                        WalletConnectSignMsg.getBinding(msg).i.e.setVisibility(GONE);
                        WalletConnectSignMsg.getBinding(msg).i.a.setVisibility(GONE);
                        WalletConnectSignMsg.getBinding(msg).i.y.setText(AppResources.getString(2131887162));
                        WalletConnectSignMsg.getBinding(msg).i.y.setTextColor(AppResources.getColor(2131100709));
                        break;
                    default:
                        WalletConnectSignMsg.getBinding(msg).i.a.setImageDrawable(AppResources.getDrawable(2131231390));
                        WalletConnectSignMsg.getBinding(msg).i.y.setText(AppResources.getString(2131887165));
                        WalletConnectSignMsg.getBinding(msg).i.y.setTextColor(AppResources.getColor(2131100705));
                        WalletConnectSignMsg.getBinding(msg).B.setSelected(true);
                        WalletConnectSignMsg.getBinding(msg).s.setVisibility(View.GONE);
                        WalletConnectSignMsg.getBinding(msg).i.e.setVisibility(GONE);
                        break;
                    // Java allows case labels after default. 109163 and 109164 reach this branch,
                    // never default.
                    case 109163:
                    case 109164:
                        WalletConnectSignMsg.getBinding(msg).B.setSelected(false);
                        WalletConnectSignMsg.getBinding(msg).s.setVisibility(View.VISIBLE);
                        WalletConnectSignMsg.getBinding(msg).i.e.setVisibility(GONE);
                        WalletConnectSignMsg.getBinding(msg).i.a.setVisibility(GONE);
                        WalletConnectSignMsg.getBinding(msg).i.y.setText(AppResources.getString(2131887163));
                        WalletConnectSignMsg.getBinding(msg).i.y.setTextColor(AppResources.getColor(2131100709));
                        break;
                }
            }
        }
        // Reached from the G() branch and from the switch, but not after the WalletScreenHelper.busy return.
        WalletConnectSignMsg.invokeUpdateGasFeeDisplay(msg);
    }

    @Override
    public void c() {
        // Sets the row the opposite way from refreshGasSetting's non-busy path: i.e and i.A
        // visible, i.a hidden, B deselected, and a third text and colour for i.y.
        WalletConnectSignMsg.getBinding(msg).i.e.setVisibility(VISIBLE);
        WalletConnectSignMsg.getBinding(msg).i.a.setVisibility(GONE);
        WalletConnectSignMsg.getBinding(msg).i.A.setVisibility(VISIBLE);
        WalletConnectSignMsg.getBinding(msg).i.y.setText(AppResources.getString(2131887164));
        WalletConnectSignMsg.getBinding(msg).i.y.setTextColor(AppResources.getColor(2131100708));
        WalletConnectSignMsg.getBinding(msg).B.setSelected(false);
    }

    @Override
    public String e() {
        String callData;
        if (DailyLimitManager.get(APP.getInstance()).n() && !UserOpManager.getInstance(APP.getInstance()).G()) {
            return "";
        }
        // 0xa9059cbb is the ERC-20 transfer selector, 0x095ea7b3 the ERC-20 approve selector
        if (WalletConnectSignMsg.isMetaTx(msg) && UserOpManager.getInstance(APP.getInstance()).G()) {
            // Short-circuiting means getData() is read only when the transfer type is not
            // TransferEth, so only the non-ETH paths need non-null data. TransferEth and
            // transfer-selector data both fall to the else branch.
            if (WalletConnectSignMsg.getTransferType(msg) != n2a.e.TransferEth.ordinal() && !transaction.getData().startsWith("0xa9059cbb")) {
                if (transaction.getData().startsWith("0x095ea7b3")) {
                    // A custom amount accepted by TextChecks.isNotEmpty is formatted by TokenManager.toTokenUnits with the token's
                    // decimals and cut at its first '.', so 1500.75 becomes 1500. Otherwise the
                    // approve limit is used.
                    callData = new MetaTxModuleManager(msg).approvedTokenApproveV3(from, to,
                            TextChecks.isNotEmpty(WalletConnectSignMsg.getCustomAmount(msg)) ? (TokenManager.toTokenUnits(WalletConnectSignMsg.getTokenWallet(msg).decimals, WalletConnectSignMsg.getCustomAmount(msg)).contains(".") ? TokenManager.toTokenUnits(WalletConnectSignMsg.getTokenWallet(msg).decimals, WalletConnectSignMsg.getCustomAmount(msg)).substring(0, TokenManager.toTokenUnits(WalletConnectSignMsg.getTokenWallet(msg).decimals, WalletConnectSignMsg.getCustomAmount(msg)).indexOf(".")) : TokenManager.toTokenUnits(WalletConnectSignMsg.getTokenWallet(msg).decimals, WalletConnectSignMsg.getCustomAmount(msg)))
                                    : WalletConnectSignMsg.getApproveLimit(msg));

                } else {
                    // Generic contract call. The request's data goes through unchanged, and the
                    // value is passed as the string from getTransactionValue.
                    callData = new MetaTxModuleManager(msg).callContractWaV3(to, WalletConnectSignMsg.getTransactionValue(msg), transaction.getData());
                }
            } else {
                // amount enters as its decimal string, with an empty final argument.
                callData = new MetaTxModuleManager(msg).approvedTransferTokenV3(from, to, amount.toString(), "");
            }
        } else if (WalletConnectSignMsg.getTransferType(msg) != n2a.e.TransferEth.ordinal() && !transaction.getData().startsWith("0xa9059cbb")) {
            if (transaction.getData().startsWith("0x095ea7b3")) {
                Log.e("approveamount", " set = " + WalletConnectSignMsg.getCustomAmount(msg) + "-- de = " + WalletConnectSignMsg.getApproveLimit(msg));
                // Uses the same truncation of the custom amount as the meta-transaction approve
                // branch, but wraps the result in a BigInteger. Both that string and the approve
                // limit must therefore be plain decimal digits, or new BigInteger throws
                // NumberFormatException.
                callData = TextChecks.isNotEmpty(WalletConnectSignMsg.getCustomAmount(msg)) ? new MetaTxModuleManager(msg).dappApproveToken(CurrentWalletState.getCurrentWalletAddress(msg.getApplicationContext()), to, from,
                        new BigInteger((TokenManager.toTokenUnits(WalletConnectSignMsg.getTokenWallet(msg).decimals, WalletConnectSignMsg.getCustomAmount(msg)).contains(".") ? TokenManager.toTokenUnits(WalletConnectSignMsg.getTokenWallet(msg).decimals, WalletConnectSignMsg.getCustomAmount(msg)).substring(0, TokenManager.toTokenUnits(WalletConnectSignMsg.getTokenWallet(msg).decimals, WalletConnectSignMsg.getCustomAmount(msg)).indexOf(".")) : TokenManager.toTokenUnits(WalletConnectSignMsg.getTokenWallet(msg).decimals, WalletConnectSignMsg.getCustomAmount(msg))))
                ) : new MetaTxModuleManager(msg).dappApproveToken(CurrentWalletState.getCurrentWalletAddress(msg.getApplicationContext()), to, from,
                        new BigInteger(WalletConnectSignMsg.getApproveLimit(msg)));
            } else {
                // Outside the meta-transaction mode, the transaction value must parse as a decimal
                // BigInteger. Each builder here also receives the current wallet address first.
                callData = new MetaTxModuleManager(msg).dappCallContract(CurrentWalletState.getCurrentWalletAddress(msg.getApplicationContext()), to, new BigInteger(WalletConnectSignMsg.getTransactionValue(msg)), transaction.getData());
            }
        } else {
            // Plain transfer path for TransferEth or transfer-selector data. Its value comes from
            // getTransactionValue, not from amount, and its data argument is fixed at "0x".
            callData = new MetaTxModuleManager(msg).transferToken(CurrentWalletState.getCurrentWalletAddress(msg.getApplicationContext()), from, to,
                    new BigInteger(WalletConnectSignMsg.getTransactionValue(msg)), "0x");
        }
        return callData;
    }

    @Override
    public String f() {
        String callData;
        if (WalletConnectSignMsg.isMetaTx(msg) && UserOpManager.getInstance(APP.getInstance()).G()) {
            if (WalletConnectSignMsg.getTransferType(msg) != n2a.e.TransferEth.ordinal() && !transaction.getData().startsWith("0xa9059cbb")) {
                if (transaction.getData().startsWith("0x095ea7b3")) {
                    // The same expression as in e's meta-transaction approve branch. Here it must
                    // also parse as a decimal BigInteger for the hash call.
                    String value = TextChecks.isNotEmpty(WalletConnectSignMsg.getCustomAmount(msg)) ? (TokenManager.toTokenUnits(WalletConnectSignMsg.getTokenWallet(msg).decimals, WalletConnectSignMsg.getCustomAmount(msg)).contains(".") ? TokenManager.toTokenUnits(WalletConnectSignMsg.getTokenWallet(msg).decimals, WalletConnectSignMsg.getCustomAmount(msg)).substring(0, TokenManager.toTokenUnits(WalletConnectSignMsg.getTokenWallet(msg).decimals, WalletConnectSignMsg.getCustomAmount(msg)).indexOf(".")) : TokenManager.toTokenUnits(WalletConnectSignMsg.getTokenWallet(msg).decimals, WalletConnectSignMsg.getCustomAmount(msg)))
                            : WalletConnectSignMsg.getApproveLimit(msg);
                    byte[] hash = new MetaTxModuleManager(msg.asBaseActivity()).getTokenApprovalHash(CurrentWalletState.getCurrentWalletAddress(APP.getInstance()), BackendWalletRecord.getInstance(APP.getInstance()).j(), UserOperationRpc.f, from, to, new BigInteger(value), TransactionServiceState.A);
                    callData = Numeric.toHexString(hash);
                } else {
                    // Mirrors e's callContractWaV3 branch. The transaction value must be decimal
                    // digits for new BigInteger.
                    byte[] hash = new MetaTxModuleManager(APP.getInstance()).getCallContractWaHash(CurrentWalletState.getCurrentWalletAddress(APP.getInstance()), BackendWalletRecord.getInstance(APP.getInstance()).j(), UserOperationRpc.f, to, new BigInteger(WalletConnectSignMsg.getTransactionValue(msg)), transaction.getData(), TransactionServiceState.A);
                    callData = Numeric.toHexString(hash);
                }
            } else {
                // amount goes through its decimal string into an equal BigInteger, and the data
                // argument is fixed at "0x".
                byte[] hash = new MetaTxModuleManager(msg.asBaseActivity()).getApproveTransferHash(CurrentWalletState.getCurrentWalletAddress(APP.getInstance()), BackendWalletRecord.getInstance(APP.getInstance()).j(), UserOperationRpc.f, from, to, new BigInteger(amount.toString()), "0x", TransactionServiceState.A);
                callData = Numeric.toHexString(hash);
            }
        } else {
            return super.f();
        }
        return callData;
    }

    @Override
    public void i() {
        // super.i() runs first. The overlay is then hidden, and the gas fee display is refreshed
        // with the same call that ends refreshGasSetting.
        super.i();
        msg.hideOverlay();
        WalletConnectSignMsg.invokeUpdateGasFeeDisplay(msg);
    }
}
