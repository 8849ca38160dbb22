/*
 * Decides whether the saved ad-free purchase still counts. hasActiveAdFreePurchase loads the
 * stored purchase and drops it unless its timestamp is recent. It then rebuilds a Play Billing
 * Purchase from the stored JSON and signature and hands it to verifyPurchase. verifyPurchase
 * accepts a purchase only when its products include the ad-free id, its JSON verifies against the
 * embedded RSA key with SHA1withRSA, and its state is 1. Exceptions thrown inside verifyPurchase
 * become false only when it is reached through hasActiveAdFreePurchase.
 */
package unnamed

import android.content.Context
import android.text.TextUtils
import android.util.Base64
import android.util.Log

import com.android.billingclient.api.Purchase
import com.melviria.ampere.billing.billing4.classes.SafeBillingPurchase
import com.melviria.ampere.services.BillingService
import com.norlebex.billing.iab.Base64DecoderException

import java.nio.charset.Charset
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.SignatureException
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec

import org.json.JSONException

/**
 * Checks the pro key purchase: its product, Play's signature with the app's public key, and its
 * state; and whether the saved purchase is fresh and still passes.
 */
class BillingVerifier(val context: Context) {

    @Volatile
    var closed = false

    /**
     * runCatching with getOrDefault(false) turns any exception from loading, parsing or key
     * decoding into false instead of letting it reach the caller.
     */
    fun hasActiveAdFreePurchase(): Boolean = runCatching {
        val purchase: SafeBillingPurchase? = SafeBillingPurchase.load(context, BillingService.PURCHASE_KEY_BASE)

        // A missing purchase or a missing timestamp leaves t null, so isActive is false.
        val t = purchase?.timestamp
        val now = System.currentTimeMillis()
        // only a purchase made within the last 14 days is checked
        val isActive = t != null && t > (now - 2 * 7 * 24 * 60 * 60 * 1000)

        // The window is 2*7*24*60*60*1000 = 1,209,600,000 ms, which fits in an Int before it is
        // widened for the Long subtraction. A purchase saved 15 days ago returns false without any
        // signature check.
        if (isActive) {
            // A JSONException from the Purchase constructor becomes null, which verifyPurchase
            // rejects at once.
            val info = purchase?.let {
                try {
                    Purchase(it.originalJson, it.signature)
                } catch (e: JSONException) {
                    null
                }
            }
            verifyPurchase(info)
        } else {
            false
        }
    }.getOrDefault(false)

    fun verifyPurchase(lo: Purchase?): Boolean {
        if (lo == null) return false

        var result = false
        // Each return@check leaves result false and still reaches the final log. The
        // NoSuchAlgorithmException path returns false directly and skips that log, and the two
        // rethrows leave the method entirely.
        run check@{
            // The product id must match exactly. A purchase for any other product is rejected
            // before the key is built.
            val skuMatches = lo.products.contains("ampere_no_ads")
            if (!skuMatches) return@check

            val state = lo.purchaseState
            Logger.log(this@BillingVerifier) { "Purchase state: $state, purchase: $lo" }

            // the public key is stored in three parts, the outer two reversed
            val keyStart = StringBuilder("/fxGxpbYU7gg3qZUJKI6SdtxtkqGPshCBisP+P1YuB/RIUrkLZIsigcGvAEQACKgCBIIMA8QACOAAFEQAB0w9GikhqkgBNAjIBIIM")
                .reverse().toString()
            val keyEnd = StringBuilder("BAQADIwFgFeW6I/ijA6JcZPl6sJzhN2RxOuqOAgGBquqCzl3ya3QrU008zSAWEBOVxLG+5EGKNldlIgeGO9JJtbol3P6f+5IFrUB1")
                .reverse()
            // The key is assembled in order: reversed first part, then the middle as written, then
            // the reversed last part. The result is decoded as Base64.
            val publicKeyText = StringBuilder(keyStart)
                .append("MFstGp4IbjtJDQ+fmLM42DMtR7lKSSSFbT+txAmojJOX77u9HiVE9vg+5Nj4WwDhcfqIIDRciyorkP1N9JspI8uYeK7D+nl8GGou0IEb0do9epq0x2MVBBhjWuNmIwM+E/xnRln7ZGlno+/QXgT4H2Tkn8OvozJhIlE6E/b2gUUv3eGn6G3ZIEJ8v5IcOz")
                .append(keyEnd).toString()

            val data = lo.originalJson
            val signature = lo.signature

            if (TextUtils.isEmpty(data) || TextUtils.isEmpty(publicKeyText) || TextUtils.isEmpty(signature)) {
                Log.e("IABUtil/Security", "Purchase verification failed: missing data.")
                return@check
            }

            // A bad key spec or a Base64DecoderException is rethrown as IllegalArgumentException.
            // The runCatching in hasActiveAdFreePurchase turns that into false, but a direct
            // caller sees it thrown.
            val publicKey: PublicKey = try {
                val decoded = Base64.decode(publicKeyText, Base64.DEFAULT)
                val keySpec = X509EncodedKeySpec(decoded)
                KeyFactory.getInstance("RSA").generatePublic(keySpec)
            } catch (e: NoSuchAlgorithmException) {
                ErrorReporter.log(this, e)
                return false
            } catch (e: InvalidKeySpecException) {
                Log.e("IABUtil/Security", "Invalid key specification.")
                throw IllegalArgumentException(e)
            } catch (e: Base64DecoderException) {
                Log.e("IABUtil/Security", "Base64 decoding failed.")
                throw IllegalArgumentException(e)
            }

            try {
                val sig = Signature.getInstance("SHA1withRSA")
                sig.initVerify(publicKey)
                // The signature covers the bytes of originalJson in the default charset. The
                // stored signature is Base64-decoded before being compared.
                sig.update(data.toByteArray(Charset.defaultCharset()))

                if (!sig.verify(Base64.decode(signature, Base64.DEFAULT))) {
                    Log.e("IABUtil/Security", "Signature verification failed.")
                    return@check
                }
            } catch (e: NoSuchAlgorithmException) {
                Log.e("IABUtil/Security", "NoSuchAlgorithmException.")
                return@check
            } catch (e: InvalidKeyException) {
                Log.e("IABUtil/Security", "Invalid key specification.")
                return@check
            } catch (e: SignatureException) {
                Log.e("IABUtil/Security", "Signature exception.")
                return@check
            } catch (e: Base64DecoderException) {
                Log.e("IABUtil/Security", "Base64 decoding failed.")
                return@check
            }

            // Play Billing's PurchaseState uses 1 for PURCHASED, so a pending purchase with a
            // valid signature still yields false.
            result = lo.purchaseState == 1
        }

        Logger.log(this) { "Purchase verified: $result, purchase: $lo" }

        return result
    }

    companion object {
        @JvmField
        val responseCodes: Set<Int> = setOf(3, -1)
    }
}
