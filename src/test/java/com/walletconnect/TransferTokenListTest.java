/*
 * Stores one Uniswap token in the Room database, then waits for the UniswapTokens picker to load
 * it in the background. The token is then checked both in the list and by address lookup.
 */
package com.walletconnect;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Executors;

import quanolio.defi.walletsdk.model.response.relay.TokenUniSwap;
import quanolio.defi.walletsdk.room.LrcDataBase;

/** The token picker's Uniswap tokens come from the stored table, read off the main thread. */
@RunWith(RobolectricTestRunner.class)
public class TransferTokenListTest {

    /**
     * The database is closed and its instance and the picker's singleton are cleared, so the next
     * test opens everything afresh.
     */
    @After
    public void close() {
        LrcDataBase.getInstance(RuntimeEnvironment.getApplication()).close();
        LrcDataBase.INSTANCE = null;
        UniswapTokenManager.instance = null;
    }

    @Test
    public void storedUniswapTokensReachThePicker() throws Exception {
        LrcDataBase db = LrcDataBase.getInstance(RuntimeEnvironment.getApplication());
        TokenUniSwap uni = new TokenUniSwap();
        uni.setAddress("0x1f9840a85d5af5bf1d1762f925bdaddc4201f984");
        uni.setSymbol("UNI");
        uni.setDecimals(18);
        // The insert runs on its own thread and get() waits for it, since Room refuses database
        // work on the main thread by default.
        Executors.newSingleThreadExecutor().submit(() -> db.tokenUniSwapDao().insertAll(List.of(uni))).get();

        UniswapTokens picker = UniswapTokens.get(RuntimeEnvironment.getApplication());
        // Polls up to 600 times 50 ms (about 30 s) for the background load. If the list is still
        // empty, the next line fails.
        for (int i = 0; i < 600 && picker.m().isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertEquals("UNI", picker.m().get(0).getSymbol());
        // The lookup must ignore case: the upper-case address finds the token stored in lower
        // case.
        assertEquals("UNI", picker.getTokenByAddress("0x1F9840A85D5AF5BF1D1762F925BDADDC4201F984").getSymbol());
    }
}
