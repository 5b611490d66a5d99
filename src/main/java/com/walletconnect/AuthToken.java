package com.walletconnect;

/** What HandlerEvent.OnAuthToken's handler receives. */
public class AuthToken {
}
