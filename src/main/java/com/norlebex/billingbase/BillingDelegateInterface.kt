/*
 * Declares the contract for a billing backend: checking availability, initializing with success
 * and failure callbacks, connecting, reporting eligibility, and teardown. A listener receives
 * success or an exception.
 */
package com.norlebex.billingbase

interface BillingDelegateInterface {
    enum class Eligibility {
        UNKNOWN, POSSIBLE, NOT_POSSIBLE
    }

    interface Listener {
        fun onSuccess()
        fun onError(exception: Exception)
    }


    fun queryAvailability(onCheckFinishedBlock: (Result<Boolean>) -> Unit)

    fun connect()

    fun initialize(
        isGooglePlaySrvAvailable: Boolean,
        initSuccessBlock: () -> Unit,
        initFailBlock: () -> Unit
    )

    fun destroy()

    fun setListener(listener: Listener)

    fun getEligibility(): Eligibility

    /**
     * Open so that pending and user-cancelled outcomes can be caught separately from other billing
     * errors.
     */
    open class BillingResultException(message: String) : Exception(message)
    class BillingPendingException(message: String) : BillingResultException(message)
    class BillingCancelledByUserException(message: String) : BillingResultException(message)
}
