package com.walletconnect;

/** What HandlerEvent.OnLogin's handler receives. */
public class LoginPayload {
}
