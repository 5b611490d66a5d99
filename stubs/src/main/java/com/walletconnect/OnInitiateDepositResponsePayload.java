/*
 * Stand-in for the MoonPay Android SDK (not served): the app's answer to a sell transaction the
 * widget created. No widget opens here; the service can't be had.
 */
package com.walletconnect;

public class OnInitiateDepositResponsePayload {

    public final String depositId;

    public OnInitiateDepositResponsePayload(String depositId) {
        this.depositId = depositId;
    }
}
