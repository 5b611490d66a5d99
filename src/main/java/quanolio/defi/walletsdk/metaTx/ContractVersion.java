/*
 * String constants naming two contract versions, V1_2_0 and V2_0_0.
 */
package quanolio.defi.walletsdk.metaTx;

public class ContractVersion {
    public static final String V_120 = "V1_2_0";
    public static final String V_200 = "V2_0_0";
}
