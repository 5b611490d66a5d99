package com.walletconnect;

/** What a ValueBinding is bound with. */
public class ValueExpression {
}
