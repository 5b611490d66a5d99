package com.walletconnect;

/** What HandlerEvent.OnInitiateDeposit's handler gives back. */
public class InitiateDepositResult {
}
