package com.walletconnect;

import android.content.Context;

/**
 * Web3Manager under its short name, for the Compound rates: f the supply (mint) rate, e the
 * borrow rate, each a fraction a year (Web3Manager gives them in percent; CompoundMainActivity
 * takes a fraction and shows it times 100).
 */
public class CompoundRateManager extends Web3Manager {

    public static CompoundRateManager instance;

    public CompoundRateManager(Context context) {
        super(context);
    }

    public static CompoundRateManager getShared(Context context) {
        if (instance == null) {
            synchronized (CompoundRateManager.class) {
                if (instance == null) {
                    instance = new CompoundRateManager(context);
                }
            }
        }
        return instance;
    }

    public BaseObservable<Double> f() {
        return getLendingRate().r(percent -> percent / 100);
    }

    public BaseObservable<Double> e() {
        return getBorrowRate().r(percent -> percent / 100);
    }
}
