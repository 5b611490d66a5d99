package com.walletconnect;

/** What HandlerEvent.OnTransactionCompleted's handler receives. */
public class OnTransactionCompletedRequestPayload {
}
