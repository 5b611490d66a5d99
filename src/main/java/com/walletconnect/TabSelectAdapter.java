package com.walletconnect;

import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * The tab bar's select listener (FlycoTabLayout's) under its short name: b is told of the tab
 * the user picks, a of a tab picked again.
 */
public abstract class TabSelectAdapter implements OnTabSelectListener {

    public abstract void a(int position);

    public abstract void b(int position);

    @Override
    public void onTabSelect(int position) {
        b(position);
    }

    @Override
    public void onTabReselect(int position) {
        a(position);
    }
}
