package com.walletconnect;

/**
 * An application that hosts the React runtime: it hands out the one ApplicationProvider its
 * React screens run in (also as ReactApplication.a, the name RNContainerActivity uses).
 */
public interface HostApplication extends ReactApplication {
    ApplicationProvider getHost();

    @Override
    default ApplicationProvider a() {
        return getHost();
    }
}
