/*
 * Stand-in for the MoonPay Android SDK (not served): a sell transaction the widget created, asking
 * the app to send the crypto to the deposit address. No widget opens here; the service can't be had.
 */
package com.walletconnect;

public class OnInitiateDepositProps {

    /** The crypto currency being sold. */
    public static class a {
        public final String code, contractAddress, networkCode;

        public a(String code, String contractAddress, String networkCode) {
            this.code = code;
            this.contractAddress = contractAddress;
            this.networkCode = networkCode;
        }

        public String a() {
            return code;
        }

        public String b() {
            return contractAddress;
        }

        public String c() {
            return networkCode;
        }
    }

    public final a cryptoCurrency;
    public final String amountInSmallestDenomination, amount, depositWalletAddress, transactionId;

    public OnInitiateDepositProps(a cryptoCurrency, String amountInSmallestDenomination, String amount, String depositWalletAddress,
               String transactionId) {
        this.cryptoCurrency = cryptoCurrency;
        this.amountInSmallestDenomination = amountInSmallestDenomination;
        this.amount = amount;
        this.depositWalletAddress = depositWalletAddress;
        this.transactionId = transactionId;
    }

    public a d() {
        return cryptoCurrency;
    }

    public String e() {
        return amountInSmallestDenomination;
    }

    public String f() {
        return amount;
    }

    public String g() {
        return depositWalletAddress;
    }

    public String h() {
        return transactionId;
    }

    @Override
    public String toString() {
        return "OnInitiateDepositProps(transactionId=" + transactionId + ", currency=" + cryptoCurrency.code + ", amount=" + amount
                + ", depositWalletAddress=" + depositWalletAddress + ")";
    }
}
