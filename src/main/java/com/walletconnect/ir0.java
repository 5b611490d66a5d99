package com.walletconnect;

/** A tab of a FlycoTabLayout tab bar: its title and icons. */
public interface ir0 extends com.flyco.tablayout.listener.CustomTabEntity {
}
