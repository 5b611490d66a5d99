/*
 * Holds the older wallet record layout: name, file name, addresses, a balance as both a double and
 * a display string, currency, and secret-related strings such as mnemonic, pas, salt, iv and
 * keystore values. Lombok generates a getter and setter for every private field, and identity
 * rests only on the address.
 */
package quanolio.defi.walletsdk.model;

import java.io.Serializable;
import java.util.Objects;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

/**
 * Lombok derives accessor names from field names, so dPath is reached through getDPath and
 * setDPath, as toString uses.
 */
@Setter
@Getter
public class WalletEntityOld implements Serializable {

    private String walletname;

    private String filename;

    private String address;

    private String contractAddress;

    private String mnemonic;

    /**
     * amount holds the numeric value while amountShow is a separate string; nothing here keeps the
     * two in step.
     */
    private double amount;

    private Currency currency;

    private String amountShow;

    private String pas;

    private String salt;

    private String iv;

    private String dPath;

    private String walletInfo;

    private String keyStoreEncryption;

    private String keyStoreIv;

    private ImportWalletType walletType;

    /**
     * Lombok builds a builder from these sixteen parameters; the empty constructor leaves every
     * field at its default.
     */
    @Builder
    public WalletEntityOld(String walletname, String filename, String address, String contractAddress, String mnemonic, double amount
            , Currency currency, String amountShow, String pas, String salt, String iv, String dPath, String walletInfo
            , String keyStoreEncryption, String keyStoreIv, ImportWalletType walletType) {
        this.walletname = walletname;
        this.filename = filename;
        this.address = address;
        this.contractAddress = contractAddress;
        this.mnemonic = mnemonic;
        this.amount = amount;
        this.currency = currency;
        this.amountShow = amountShow;
        this.pas = pas;
        this.salt = salt;
        this.iv = iv;
        this.dPath = dPath;
        this.walletInfo = walletInfo;
        this.keyStoreEncryption = keyStoreEncryption;
        this.keyStoreIv = keyStoreIv;
        this.walletType = walletType;
    }

    public WalletEntityOld() {
    }

    /**
     * Compares address alone, with null equal to null, and hashCode hashes the same field so equal
     * records hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WalletEntityOld entityOld = (WalletEntityOld) o;
        return Objects.equals(address, entityOld.address);
    }

    @Override
    public int hashCode() {
        return Objects.hash(address);
    }

    /**
     * The output lists fields through their getters; mnemonic, pas, salt, iv and keyStore values
     * are masked.
     */
    @Override
    public String toString() {
        return "WalletEntityOld(walletname=" + getWalletname() + ", filename=" + getFilename() + ", address="
                + getAddress() + ", contractAddress=" + getContractAddress() + ", mnemonic=****"
                + ", amount=" + getAmount() + ", currency=" + getCurrency() + ", amountShow=" + getAmountShow()
                + ", pas=****, salt=****, iv=****, dPath=" + getDPath()
                + ", walletInfo=" + getWalletInfo() + ", keyStoreEncryption=****"
                + ", keyStoreIv=****, walletType=" + getWalletType() + ")";
    }
}
