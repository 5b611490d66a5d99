/*
 * Stand-in for the Ramp SDK (not served): what a ramp flow tells the app: the widget closed (a), a
 * purchase (b) or sale (c) was created, crypto is to be sent (d), the purchase failed (e).
 */
package com.walletconnect;

import network.ramp.sdk.events.model.Asset;
import network.ramp.sdk.events.model.OfframpSale;
import network.ramp.sdk.events.model.Purchase;

public interface RampCallback {

    void a();

    void b(Purchase purchase, String purchaseViewToken, String apiUrl);

    void c(OfframpSale sale, String saleViewToken, String apiUrl);

    void d(Asset asset, String amount, String address);

    void e();
}
