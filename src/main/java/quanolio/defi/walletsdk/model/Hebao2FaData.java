/*
 * Mutable, serializable state carried through a two-factor verification flow: the wallet and
 * network, the available and chosen verification options, status flags, the pending action and its
 * result. The constructor fills only pwdType, from PasswordType for the given Context. Every other
 * field starts at its default and is assigned by callers.
 */
package quanolio.defi.walletsdk.model;

import android.content.Context;

import com.walletconnect.PasswordType;

import java.io.Serializable;
import java.util.List;

import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaVeriFyOptionData;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaVerifyOption;

public class Hebao2FaData extends BaseData implements Serializable {

    /**
     * Status codes 0 to 3 and verification kinds 4 to 8 use separate ranges. They are static but
     * not final, so an assignment anywhere changes the value for all readers.
     */
    public static int Status_NO_NEED_2FA      = 0;
    public static int Status_TO_VERIFY_2FA    = 1;
    public static int Status_VERIFY_AFTER_2FA = 2;
    public static int Status_VERIFIED         = 3;

    public static int VerifyMetaTx        = 4;
    public static int VerifyCreate        = 5;
    public static int VerifyOfficialLock  = 6;
    public static int VerifyDeleteAccount = 7;
    public static int VerifyCreateFrom    = 8;

    public int actionType;

    public WalletEntity fromWalletEntity;
    public List<Hebao2FaVerifyOption> verifyOptions;
    public Hebao2FaVeriFyOptionData twoFactorChoose;
    public List<Hebao2FaVeriFyOptionData> twoFactors;
    public Hebao2FaVerifyOption nowVerifyOption;
    public long verifyBefore;
    public boolean is2Fa;
    public boolean isSetPwd;
    public boolean isVerifyed;
    public int vetifyStatus;
    public String wallet;
    public String network;
    public boolean preCheckRequired;
    public boolean isQuanolioAuthRequired;
    public int metaTxType;
    public String structure;
    public WalletCreateData walletCreateData;
    public String actionResult;
    public String clientRequestId;

    public String pwdType;
    public boolean googleBackupNotice;
    public String googleSecurity;
    public String googleQrcode;
    public boolean isShowGoogleNotice; //是否展示过谷歌认证提示
    public int requireCount;
    public List<Hebao2FaVerifyOption> verifyAllOptions;
    public Hebao2FaResultData hebao2FaResultData;
    public TransferData transferData;
    public String verifyAfter2fa;

    /**
     * A Context is needed only to read pwdType, so an instance cannot be built without one.
     */
    public Hebao2FaData(Context context) {
        pwdType = PasswordType.get(context) ;
    }
}
