package com.walletconnect;

/** A parameter or exception type of a MemberInfo. */
public class ParamInfo {
}
