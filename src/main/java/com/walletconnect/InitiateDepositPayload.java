package com.walletconnect;

/** What HandlerEvent.OnInitiateDeposit's handler receives. */
public class InitiateDepositPayload {
}
