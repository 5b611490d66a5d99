package quanolio.defi.walletsdk.model.response.guardian;

/**
 * Each trailing number, 0 to 14, equals the constant's ordinal(). Add new constants only at the
 * end and never reorder or remove one, or every later number shifts.
 */
public enum ProtectStatus {
    /**
     * not protect
     */
    notProtect,  // 0
    /**
     * is protect
     */
    isProtect, //  1
    /**
     * add guardian committing
     */
    addGuardianCommitting,//2
    /**
     * add guardian pending
     */
    addGuardianPending,//3
    /**
     * cancel guardian addition committing
     */
    cancelGuardianAdditionCommitting,//4
    /**
     * add guardian waiting confirm
     */
    addGuardianWaitingConfirm,//5
    /**
     * confirm guardian addition committing
     */
    confirmGuardianAdditionCommitting,//6
    /**
     * remove guardian committing
     */
    removeGuardianCommitting,//7
    /**
     * remove guardian pending
     */
    removeGuardianPending,//8
    /**
     * cancel guardian removal committing
     */
    cancelGuardianRemovalCommitting,//9
    /**
     * remove guardian waiting confirm
     */
    removeGuardianWaitingConfirm,//10
    /**
     * confirm guardian removal committing
     */
    confirmGuardianRemovalCommitting,//11

    /**
     * waiting confirm
     */
    waitingConfirm,//12

    /**
     * add rejected
     */
    addRejected, //13

   /**
    * nonce too low
    */
    nonceTooLow,//14
}
