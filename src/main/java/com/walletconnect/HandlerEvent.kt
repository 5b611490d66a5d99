/*
 * Models callback registrations as eight internal variants of a sealed type, each holding one
 * nullable handler, so a null value means no callback is set for that event. Data-class equality
 * compares the held function references.
 */
package com.walletconnect

sealed class HandlerEvent {

    internal data class NoHandler(val handler: (() -> Unit)?) : HandlerEvent()

    internal data class OnLogin(val handler: ((LoginPayload) -> Unit)?) : HandlerEvent()

    /**
     * Only this variant's handler returns a value, an InitiateDepositResult, instead of Unit.
     */
    internal data class OnInitiateDeposit(val handler: ((InitiateDepositPayload) -> InitiateDepositResult)?) : HandlerEvent()

    internal data class OnTransactionCompleted(val handler: ((OnTransactionCompletedRequestPayload) -> Unit)?) : HandlerEvent()

    internal data class OnUnsupportedRegion(val handler: (() -> Unit)?) : HandlerEvent()

    internal data class OnSwapsCustomerSetupComplete(val handler: (() -> Unit)?) : HandlerEvent()

    internal data class OnKmsWalletCreated(val handler: (() -> Unit)?) : HandlerEvent()

    internal data class OnAuthToken(val handler: ((AuthToken) -> Unit)?) : HandlerEvent()
}
