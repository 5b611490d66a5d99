package com.walletconnect;

import android.content.Context;

/**
 * Web3Manager under its short name, for the Compound rates: f the supply (mint) rate, e the
 * borrow rate, each a fraction a year.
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
        return getLendingRate();
    }

    public yu5<Double> e() {
        return getBorrowRate();
    }
}
