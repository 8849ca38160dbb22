package com.melviria.ampere.services

import android.app.Activity
import android.content.Context
import android.widget.Toast
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.melviria.ampere.R
import com.melviria.ampere.billing.billing4.classes.SafeBillingPurchase
import com.norlebex.billingbase.BillingDelegateInterface
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import unnamed.AppPreferences
import unnamed.BillingVerifier

/**
 * The pro key, the in-app product [PRODUCT_ID] that removes the ads, over Play Billing. A purchase
 * counts only when [BillingVerifier.verifyPurchase] passes it: then it is saved
 * ([SafeBillingPurchase] under [PURCHASE_KEY_BASE]) and the pro state stored
 * (AppPreferences.KEY_PRO). Until Play answers, a saved purchase counts when
 * [BillingVerifier.hasActiveAdFreePurchase] finds it fresh and valid.
 */
class BillingService(private val context: Context) : BillingDelegateInterface, PurchasesUpdatedListener {

    enum class BillingState { NOT_INITIALIZED, NOT_PURCHASED, PURCHASED }

    private val verifier = BillingVerifier(context)

    private val client = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build()

    private val billingStateFlow = MutableStateFlow(
        if (verifier.hasActiveAdFreePurchase()) BillingState.PURCHASED else BillingState.NOT_INITIALIZED
    )

    private var eligibility = BillingDelegateInterface.Eligibility.UNKNOWN

    private var listener: BillingDelegateInterface.Listener? = null

    fun getBillingStateFlow(): StateFlow<BillingState> = billingStateFlow

    /** Connects, then reads the purchases; the block learns whether Play can sell here. */
    override fun queryAvailability(onCheckFinishedBlock: (Result<Boolean>) -> Unit) {
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                val isOk = billingResult.responseCode == BillingClient.BillingResponseCode.OK
                eligibility = if (isOk) BillingDelegateInterface.Eligibility.POSSIBLE else BillingDelegateInterface.Eligibility.NOT_POSSIBLE
                if (isOk) queryPurchases()
                onCheckFinishedBlock(Result.success(isOk))
            }

            override fun onBillingServiceDisconnected() {
                eligibility = BillingDelegateInterface.Eligibility.UNKNOWN
            }
        })
    }

    override fun connect() = queryAvailability {}

    override fun initialize(isGooglePlaySrvAvailable: Boolean, initSuccessBlock: () -> Unit, initFailBlock: () -> Unit) {
        if (!isGooglePlaySrvAvailable) return initFailBlock()
        queryAvailability { if (it.getOrDefault(false)) initSuccessBlock() else initFailBlock() }
    }

    override fun destroy() = client.endConnection()

    override fun setListener(listener: BillingDelegateInterface.Listener) {
        this.listener = listener
    }

    override fun getEligibility() = eligibility

    /** Opens Play's purchase of the pro key over [activity], or says that it can't be bought now. */
    fun startPurchase(activity: Activity) {
        val product = QueryProductDetailsParams.Product.newBuilder()
            .setProductId(PRODUCT_ID)
            .setProductType(BillingClient.ProductType.INAPP)
            .build()
        client.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()) { result, productDetailsList ->
            val productDetails = productDetailsList.firstOrNull()
            activity.runOnUiThread {
                if (result.responseCode != BillingClient.BillingResponseCode.OK || productDetails == null) {
                    Toast.makeText(activity, R.string.pro_key_not_available, Toast.LENGTH_LONG).show()
                } else {
                    val productParams = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).build()
                    client.launchBillingFlow(activity, BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(productParams)).build())
                }
            }
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> handlePurchases(purchases.orEmpty())
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> queryPurchases()
            BillingClient.BillingResponseCode.USER_CANCELED ->
                listener?.onError(BillingDelegateInterface.BillingCancelledByUserException(billingResult.debugMessage))
            else -> listener?.onError(BillingDelegateInterface.BillingResultException(billingResult.debugMessage))
        }
    }

    private fun queryPurchases() {
        val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
        client.queryPurchasesAsync(params) { result, purchases ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) handlePurchases(purchases)
        }
    }

    /**
     * The first purchase that passes the verification makes the app pro (and is acknowledged if
     * Play still waits for that); with none, the saved purchase and the pro state are cleared.
     * A verification that throws (a key or encoding error) counts as failed.
     */
    private fun handlePurchases(purchases: List<Purchase>) {
        val purchase = purchases.firstOrNull { runCatching { verifier.verifyPurchase(it) }.getOrDefault(false) }
        if (purchase == null) {
            SafeBillingPurchase.save(context, null, PURCHASE_KEY_BASE)
            AppPreferences.setPro(context, false)
            billingStateFlow.value = BillingState.NOT_PURCHASED
            return
        }
        SafeBillingPurchase.saveFromPurchase(context, purchase, PURCHASE_KEY_BASE)
        AppPreferences.setPro(context, true)
        billingStateFlow.value = BillingState.PURCHASED
        if (!purchase.isAcknowledged) {
            client.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()) {}
        }
        listener?.onSuccess()
    }

    companion object {
        const val PRODUCT_ID = "ampere_no_ads"
        const val PURCHASE_KEY_BASE = "key_pro_purchase"
    }
}
