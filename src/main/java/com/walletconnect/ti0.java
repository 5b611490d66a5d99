package com.walletconnect;

import android.content.Context;

/**
 * Web3Manager under its short name, for the Compound rates: f the supply (mint) rate, e the
 * borrow rate, each a fraction a year (Web3Manager gives them in percent; CompoundMainActivity
 * takes a fraction and shows it times 100).
 */
public class ti0 extends Web3Manager {

    public static ti0 instance;

    public ti0(Context context) {
        super(context);
    }

    public static ti0 g(Context context) {
        if (instance == null) {
            synchronized (ti0.class) {
                if (instance == null) {
                    instance = new ti0(context);
                }
            }
        }
        return instance;
    }

    public yu5<Double> f() {
        return getLendingRate().r(percent -> percent / 100);
    }

    public yu5<Double> e() {
        return getBorrowRate().r(percent -> percent / 100);
    }
}
