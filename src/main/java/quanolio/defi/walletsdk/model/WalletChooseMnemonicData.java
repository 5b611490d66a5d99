/*
 * Plain holder with only public fields and no methods; every field starts at its Java default of
 * 0, false or null. Because it is Serializable, the mnemonic, pwdHash, backUpPwd and salt strings
 * travel with any serialized copy.
 */
package quanolio.defi.walletsdk.model;

import java.io.Serializable;

public class WalletChooseMnemonicData extends BaseData implements Serializable {
    public int type;
    public String owner;
    public String pwdHash;
    public String backUpPwd;
    public String salt;
    public String mnemonic;
    public boolean chooseFromOwner;
    public boolean onlyBackup;// 指定回退需要备份的数据
    public boolean isShowNotice;
    public String groupFileName;
    public String sameAddressInfo;
    public String pwdType;
    public boolean isBackup;
    public String network;
    public boolean skipBackup;
    public String walletAddress;
}
