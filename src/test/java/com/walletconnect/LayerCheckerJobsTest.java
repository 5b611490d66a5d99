package com.walletconnect;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.web3j.crypto.Credentials;
import quanolio.defi.wallet.DexRun;
import quanolio.defi.wallet.WalletJobs;
import quanolio.defi.walletsdk.model.WalletInfo;
import quanolio.defi.walletsdk.model.WalletNetWorkType;
import stubs.backend.BackendState;

/** The L2 account of an imported plain-key wallet: the app sets its key on the exchange and keeps the API key it gets back. */
@RunWith(RobolectricTestRunner.class)
public class LayerCheckerJobsTest extends WalletJobs {
    static final String KEY = "4c0883a69102937d6231471b5dbb6204fe5129617082792ae468d01a3f362318";

    @Test
    public void importedWalletsL2AccountKeepsItsApiKey() throws Exception {
        AccountUtils.verifyAndSaveWallet(app, KEY,
                WalletInfo.builder().smartWallet(false).networkType(WalletNetWorkType.Ethereum).keyType(1).build());
        String owner = Credentials.create(KEY).getAddress();
        AccountUtils.setContractWallet(app, owner);
        AccountUtils.setContractWalletApiKey(app, backend.state.walletApiKey(owner));
        ExchangeContracts.get(app).v(true); // the exchange's info, as the main page loads it
        BackendState.AccountInfo account = backend.state.openAccount(owner); // on the exchange, no key set yet
        DexAccountManager.getInstance(app).checkAccountCreated(app, true); // what the main page asks once a wallet is in
        // the check timer's step for a plain-key wallet: derive the L2 key, set it on the exchange, fetch the API key
        LayerChecker.getInstance(app).startNoSmartCreate();
        DexRun.waitUntil(() -> AccountUtils.getAccount(app) != null && AccountUtils.getAccount(app).apiKey != null);
        assertEquals(account.apiKey, AccountUtils.getAccount(app).apiKey);
        assertEquals(Integer.valueOf(account.accountId), AccountUtils.getAccount(app).accountId);
        assertEquals(1, account.nonce);
    }
}
