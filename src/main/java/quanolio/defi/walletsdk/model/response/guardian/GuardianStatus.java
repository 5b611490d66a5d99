/*
 * Lists the states a guardian relationship passes through, including committing, pending and
 * waiting-confirm phases for both adding and removing a guardian.
 */
package quanolio.defi.walletsdk.model.response.guardian;

public enum GuardianStatus {
    /**
     * No explicit values are set, so declaration order fixes each ordinal, and reordering changes
     * any ordinal-based mapping.
     */
    notGuardian,
    isGuardian,
    addGuardianCommitting,                     // 添加守护者提交中
    addGuardianPending,                        // 添加守护者待处理
    cancelGuardianAdditionCommitting,          // 取消添加守护者提交中
    addGuardianWaitingConfirm,                 // 添加守护者待确认
    confirmGuardianAdditionCommitting,         // 确认添加守护者提交中
    removeGuardianCommitting,                  // 移除守护者提交中
    removeGuardianPending,                     // 移除守护者待处理
    cancelGuardianRemovalCommitting,           // 取消移除守护者提交中
    removeGuardianWaitingConfirm,              // 移除守护者待确认中
    confirmGuardianRemovalCommitting,          // 确认移除守护者提交中
    waitingConfirm,
    addRejected,
    nonceTooLow,
    waitApprove,
}
