/*
 * Records the state from each onStateChanged call as the level, starting at 1 and ignoring the
 * other arguments.
 */
package com.walletconnect;

public class StateListener implements LogLevelListener  {

    public int level = 1;

    public int getLevel() {
        return level;
    }

    @Override
    public void onStateChanged(String packageName, int state, boolean crashlyticsInstalled, String loggerName) {
        level = state;
    }
}
