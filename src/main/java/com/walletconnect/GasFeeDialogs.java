package com.walletconnect;

/**
 * The fee and gas dialogs under the name their callers use (showGasChooser, showFeeInfoDialog,
 * showGasLimitDialog); ActionCallbacks builds them.
 */
public class GasFeeDialogs extends ActionCallbacks {

    /**
     * A fee-dialog callback whose answers all default to doing nothing, so a caller overrides only
     * those it needs: onConfirm, onReject and onCancel for the dialog's buttons (DialogCallback's),
     * onAction for a typed confirmation.
     */
    public abstract static class FeeActionAdapter extends ActionCallbacks.DialogCallback {
        public void onAction(int flag) {
        }
    }
}
