/*
 * Stand-in for the React Native library package the app links with its Application (its library
 * is not served on Maven and its JS is not here): no native modules, no views.
 */
package com.walletconnect;

import android.app.Application;

public class ApplicationPackage extends StandInPackage {
    public final Application application;

    public ApplicationPackage(Application application) {
        this.application = application;
    }
}
