package com.walletconnect;

import android.app.Activity;
import android.content.Context;

import java.util.List;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.walletsdk.model.response.relay.BalanceDex;

/**
 * The DEX (layer-2) account checker under the short name the screens use (DexAccountChecker.getInstance(ctx), kept as
 * "layerChecker"). Each member calls the LayerChecker singleton of the moment, so the state lives
 * once and survives LayerChecker.reset() replacing it.
 */
public class DexAccountChecker {

    private static DexAccountChecker instance;

    /** The last creation error ("url error", "error-1"...), as text where it is printed. */
    public static final Object n = new Object() {
        @Override
        public String toString() {
            return LayerChecker.errorMessage;
        }
    };

    private final Context context;

    private DexAccountChecker(Context context) {
        this.context = context;
    }

    public static DexAccountChecker getInstance(Context context) {
        synchronized (DexAccountChecker.class) {
            if (instance == null) {
                instance = new DexAccountChecker(context.getApplicationContext() == null ? context : context.getApplicationContext());
            }
            return instance;
        }
    }

    private LayerChecker checker() {
        return LayerChecker.getInstance(context);
    }

    /** Whether the DEX account exists (creation state 2 and a stored account). */
    public boolean q0() {
        return checker().isAccountCreated();
    }

    /** Creation state 0 without the create flag: the create button is offered. */
    public boolean s0() {
        return checker().isNoSmartCreateType();
    }

    /** Creation state 1: the account update was submitted. */
    public boolean p0() {
        return checker().isSmartCreateType();
    }

    /** Creation state 6: the account is being migrated. */
    public boolean r0() {
        return checker().isMigrateType();
    }

    /** The creation state: 0 not created, 1 update submitted, 2 created, others in progress. */
    public int f0() {
        return checker().getCreateType();
    }

    /** The text that tells why the DEX can't be used yet. */
    public String g0() {
        return checker().getCreateMessage();
    }

    /** Checks whether the account exists; sync blocks on the account query. */
    public boolean N(Context context, boolean sync) {
        return checker().checkAccountCreated(context, sync);
    }

    /** Starts the timer that drives and polls the account creation. */
    public void V0() {
        checker().startCheckDexTimer();
    }

    /** Creates the account now (showToast true: quietly, stopping at any fee). */
    public void V(Activity activity, boolean showToast) {
        checker().createDexAccountNow(activity, showToast);
    }

    /** Starts polling the layer-2 balance of a counterfactual wallet until it can open the account. */
    public void U0() {
        checker().startL2Timer();
    }

    /** The activity the creation shows its progress and dialogs on. */
    public void S0(BaseActivity activity) {
        checker().setActivity(activity);
    }

    /** Derives the api key of the existing account again. */
    public void S() {
        checker().refreshApiKey();
    }

    /** Whether the DEX balances cover what opening the account asks for. */
    public boolean Y(List<BalanceDex> balances) {
        return checker().isBalanceEnough(balances);
    }
}
