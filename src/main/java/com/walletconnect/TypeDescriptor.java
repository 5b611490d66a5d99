package com.walletconnect;

/** A MemberInfo's visibility. */
public class TypeDescriptor {
}
