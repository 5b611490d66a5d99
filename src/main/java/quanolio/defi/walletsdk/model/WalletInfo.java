/*
 * Carries a wallet's settings (smart-wallet flag, network, phone registration, key type and 2FA
 * verify options), filled through the constructor or its Lombok builder. Each getter carries
 * @JsonName giving its JSON key, and only options is public and can change after construction.
 */
package quanolio.defi.walletsdk.model;

import com.walletconnect.JsonName;

import java.util.List;

import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaVerifyOption;
import lombok.Builder;

public class WalletInfo {
    private boolean smartWallet;
    private WalletNetWorkType networkType;
    private boolean registerPhone;
    private int keyType;
    public List<Hebao2FaVerifyOption> options;

    @Builder
    public WalletInfo(boolean smartWallet, WalletNetWorkType networkType, boolean registerPhone, int keyType, List<Hebao2FaVerifyOption> options) {
        this.smartWallet = smartWallet;
        this.networkType = networkType;
        this.registerPhone = registerPhone;
        this.keyType = keyType;
        this.options = options;
    }

    @JsonName(name = "keyType")
    public int getKeyType() {
        return keyType;
    }

    @JsonName(name = "networkType")
    public WalletNetWorkType getNetworkType() {
        return networkType;
    }

    @JsonName(name = "options")
    public List<Hebao2FaVerifyOption> getOptions() {
        return options;
    }

    @JsonName(name = "registerPhone")
    public boolean getRegisterPhone() {
        return registerPhone;
    }

    @JsonName(name = "smartWallet")
    public boolean getSmartWallet() {
        return smartWallet;
    }
}
