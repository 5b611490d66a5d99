package quanolio.defi.walletsdk.model.eventbusData.hebao;

/**
 * Where a constant has a trailing comment, it lists the paired actions that constant covers.
 */
public enum HebaoType {
    HEBAO_TYPE_GUARDIAN,//Add Delete Guardian
    HEBAO_TYPE_PROTECT,
    HEBAO_TYPE_TRUST,//Create Revoke Trust
    HEBAO_TYPE_LOCK,//Lock Unlock
    HEBAO_TYPE_ACTIVITY;

}
