/*
 * Stand-in for the Ramp SDK (network.ramp.sdk, not served): a sale of crypto the ramp created.
 */
package network.ramp.sdk.events.model;

public class OfframpSale {

    public final String id;

    public OfframpSale(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
