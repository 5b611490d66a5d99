/*
 * Holds the record for one wallet: owner and contract addresses, network, the names of its wallet
 * files, how it was imported, mnemonic and iv strings, and display data. Only three fields are
 * mapped for Gson JSON, identity rests on the owner address alone, and getWalletFileNameEthernum
 * derives an Ethereum variant of the stored file name.
 */
package quanolio.defi.walletsdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

import lombok.Builder;

public class WalletEntity implements Serializable {
    @Expose
    @SerializedName("address")
    public String owner;

    @Expose
    @SerializedName("contractAddress")
    public String walletAddress;

    @Expose
    @SerializedName("networkType")
    public WalletNetWorkType network;

    public String walletFileName;

    public String walletAccountFileName;

    public ImportWalletType walletType;

    public String mnemonic;

    public String iv;

    public String addressTag;

    public boolean smartWallet;

    public String image;

    public String nickName;

    /**
     * Lombok builds WalletEntity.builder() from this constructor's parameters; the no-arg
     * constructor below lets reflective readers such as Gson create an empty instance.
     */
    @Builder
    public WalletEntity(String owner, String walletAddress, WalletNetWorkType network, String walletFileName
            , String walletAccountFileName, ImportWalletType walletType
            , String mnemonic, String iv, String addressTag, boolean smartWallet, String image, String nickName) {
        this.owner = owner;
        this.walletAddress = walletAddress;
        this.network = network;
        this.walletFileName = walletFileName;
        this.walletAccountFileName = walletAccountFileName;
        this.walletType = walletType;
        this.mnemonic = mnemonic;
        this.iv = iv;
        this.addressTag = addressTag;
        this.smartWallet = smartWallet;
        this.image = image;
        this.nickName = nickName;
    }

    public WalletEntity() {
    }

    /**
     * Two entities are equal when their owner strings match, including both being null; all other
     * fields are ignored, so sets and maps keep one entry per owner address.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WalletEntity entity = (WalletEntity) o;
        return Objects.equals(owner, entity.owner);
    }

    /**
     * Accessor names follow the JSON names rather than the field names: getAddress returns owner
     * and getContractAddress returns walletAddress.
     */
    public String getAddress() {
        return owner;
    }

    public String getAddressTag() {
        return addressTag;
    }

    public String getContractAddress() {
        return walletAddress;
    }

    public String getIv() {
        return iv;
    }

    public String getMnemonic() {
        return mnemonic;
    }

    public WalletNetWorkType getNetworkType() {
        return network;
    }

    public String getWalletFileName() {
        return walletFileName;
    }

    // Replaces the network segment (second "_" part) of the file name with Ethereum
    public String getWalletFileNameEthernum() {
        // Needs a non-null walletFileName. String.replace swaps every occurrence of the second
        // segment's text, e.g. "w_Goerli_1" gives pas[1]="Goerli" and returns "w_Ethereum_1".
        if (walletFileName.contains("_")) {
            String[] pas = walletFileName.split("_");
            String newFileName = walletFileName.replace(pas[1], WalletNetWorkType.Ethereum.toString());
            return newFileName;
        } else {
            return walletFileName;
        }
    }

    public ImportWalletType getWalletType() {
        return walletType;
    }

    /**
     * Hashes owner only, matching equals so that equal entities land in the same hash bucket.
     */
    @Override
    public int hashCode() {
        return Objects.hash(owner);
    }

    public boolean isSmartWallet() {
        return smartWallet;
    }

    public void setAddress(String address) {
        this.owner = address;
    }

    public void setAddressTag(String addressTag) {
        this.addressTag = addressTag;
    }

    public void setContractAddress(String contractAddress) {
        this.walletAddress = contractAddress;
    }

    public void setIv(String iv) {
        this.iv = iv;
    }

    public void setMnemonic(String mnemonic) {
        this.mnemonic = mnemonic;
    }

    public void setNetworkType(WalletNetWorkType aNetwork) {
        this.network = aNetwork;
    }

    public void setSmartWallet(boolean smartWallet) {
        this.smartWallet = smartWallet;
    }

    public void setWalletFileName(String walletFileName) {
        this.walletFileName = walletFileName;
    }

    public void setWalletType(ImportWalletType walletType) {
        this.walletType = walletType;
    }

    @Override
    public String toString() {
        return "WalletEntity(owner=" + owner + ", walletAddress=" + walletAddress + ", network=" + network
                + ", walletFileName=" + getWalletFileName() + ", walletAccountFileName=" + walletAccountFileName
                + ", walletType=" + getWalletType() + ", mnemonic=" + getMnemonic() + ", iv=" + getIv()
                + ", addressTag=" + getAddressTag() + ", smartWallet=" + isSmartWallet() + ", image=" + image
                + ", nickName=" + nickName + ")";
    }

}
