/*
 * Stand-in for the Ramp SDK (network.ramp.sdk, not served): a purchase of crypto the ramp created.
 */
package network.ramp.sdk.events.model;

public class Purchase {

    public final String id;

    public Purchase(String id) {
        this.id = id;
    }
}
