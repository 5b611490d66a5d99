/*
 * Gets the RNBip39 module the way the bridge would, from ExtraHostPackage's native modules, built
 * on the Robolectric application's context. It then checks the seed the module resolves.
 */
package quanolio.defi.wallet.rn.module;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.walletconnect.ExtraHostPackage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.web3j.utils.Numeric;

@RunWith(RobolectricTestRunner.class)
public class RNBip39ModuleTest {

    /** mnemonicToSeed as the bridge calls it, found through the package the host registers; JS's null passphrase is "". */
    @Test
    public void seedOfMnemonicThroughTheHostPackage() {
        // Stays null if no module is named "RNBip39", and the call below then throws a
        // NullPointerException.
        RNBip39Module module = null;
        for (NativeModule m : new ExtraHostPackage().createNativeModules(new ReactApplicationContext(RuntimeEnvironment.getApplication()))) {
            if ("RNBip39".equals(m.getName())) {
                module = (RNBip39Module) m;
            }
        }
        // A one-element array lets the promise's lambdas record the outcome; a rejection stores
        // "rejected", which fails the comparison.
        String[] seed = new String[1];
        module.mnemonicToSeed("abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about", null,
                new PromiseImpl(args -> seed[0] = (String) args[0], args -> seed[0] = "rejected"));
        // The resolved seed is Base64 without line breaks; it is decoded and hex-encoded with a 0x
        // prefix before the comparison.
        assertEquals("0x5eb00bbddcf069084889a8ab9155568165f5c453ccb85e70811aaed6f6da5fc19a5ac40b389cd370d086206dec8aa6c43daea6690f20ad3d8d48b2d2ce9e38e4",
                Numeric.toHexString(Base64.decode(seed[0], Base64.NO_WRAP)));
    }
}
