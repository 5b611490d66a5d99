/*
 * Empty marker interface that declares no methods or constants.
 */
package quanolio.defi.walletsdk.model;

public interface KeepModel {
}
