/*
 * Empty superclass of ApproveRequestData; being non-Serializable, its no-arg constructor runs when
 * a subclass is deserialized.
 */
package quanolio.defi.walletsdk.model;

public class BaseData {

}
