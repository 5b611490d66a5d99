package com.walletconnect;

/** A JSON serializer filter (KeyChecker, Validator, ScopedParser); callers only type by it. */
public interface Parser {
}
