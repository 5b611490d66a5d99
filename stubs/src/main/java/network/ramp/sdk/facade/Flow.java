/*
 * Stand-in for the Ramp SDK (network.ramp.sdk, not served): the flows a ramp widget offers.
 */
package network.ramp.sdk.facade;

public enum Flow {
    ONRAMP, OFFRAMP
}
