package com.walletconnect;

/** The owner of a LeaseState. */
public class LeaseOwner {
}
