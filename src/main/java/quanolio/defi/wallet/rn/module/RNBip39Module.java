/*
 * Exposes a single React Native method that passes a mnemonic and passphrase to MnemonicSeeds.a.
 * It returns the resulting bytes to JS as one Base64 string.
 */
package quanolio.defi.wallet.rn.module;

import android.util.Base64;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.walletconnect.MnemonicSeeds;

public class RNBip39Module extends ReactContextBaseJavaModule {

    @Override
    @NonNull
    public String getName() {
        return "RNBip39";
    }

    @ReactMethod
    public void mnemonicToSeed(String mnemonic, String passphrase, Promise promise) {
        try {
            // JS may send null; it becomes an empty passphrase before MnemonicSeeds.a runs.
            if (passphrase == null) {
                passphrase = "";
            }
            MnemonicSeeds bip39Seed = new MnemonicSeeds();
            byte[] seeds = bip39Seed.a(mnemonic, passphrase);
            // NO_WRAP keeps the Base64 output on one line with no trailing newline.
            promise.resolve(Base64.encodeToString(seeds, Base64.NO_WRAP));
        } catch (Exception e) {
            // Any exception from MnemonicSeeds.a or the encoding reaches JS as a rejection.
            promise.reject(e);
        }
    }


}
