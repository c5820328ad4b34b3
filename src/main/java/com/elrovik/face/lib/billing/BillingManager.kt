/*
 * Keeps one lazily created Play Billing client, passes its purchase updates to registered
 * listeners, and tracks whether the user holds a subscription. initBillingClient builds the client
 * and starts its connection, and connectWithRetry runs when setup fails or the service
 * disconnects. getSubs creates the client if needed, queries "subs" purchases, acknowledges
 * purchased ones through confirmBill and stores the outcome through setSubscribed, which
 * isSubscribed reads back. Most other methods hand calls straight to the client and yield null
 * while it has not been created.
 */
package com.elrovik.face.lib.billing

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import com.elrovik.face.App
import com.elrovik.face.lib.firebase.AnalyticsLogger
import com.elrovik.face.utils.SpUtils
import kotlin.jvm.internal.Ref.BooleanRef
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.internal.immutableListOf
import com.elrovik.face.utils.AppLogger

object BillingManager {
    /**
     * Created once by initBillingClient and never cleared, so every later call reaches this same
     * client.
     */
    private var billingClient: BillingClient? = null
    /**
     * Filled by addPurchasesListener and read by onPurchasesUpdated; each listener stays
     * registered until removePurchasesListener is called.
     */
    private val purchasesListeners: MutableList<PurchasesUpdatedListener> = mutableListOf()

    private fun connectWithRetry() {
        var retryCount = 1
        var retrySucceeded = false

        // The loop ends once a setup callback reports code 0 or retryCount goes past 3; failed
        // callbacks and thrown exceptions each add one to the count.
        while (retryCount <= 3 && !retrySucceeded) {
            try {
                billingClient?.startConnection(object : BillingClientStateListener {
                    override fun onBillingSetupFinished(billingResult: BillingResult) {
                        if (billingResult.responseCode == 0) {
                            retrySucceeded = true
                            AppLogger.tag("BillingManager").d("Billing connection retry succeeded.")
                        } else {
                            retryCount++
                            AppLogger.tag("BillingManager")
                                .e("Billing connection retry failed: ${billingResult.debugMessage}")
                        }
                    }

                    // A disconnect during a retry neither counts as a failure nor ends the loop.
                    override fun onBillingServiceDisconnected() {
                    }
                })
            } catch (e: Exception) {
                e.message?.let {
                    AppLogger.tag("BillingManager").e(it)
                }
                retryCount++
            }
        }
    }

    /**
     * The client's listener calls this for every update, and each registered listener then gets
     * the same result and the same list, which may be null, in the order they were added.
     */
    fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        AppLogger.tag("BillingManager").d("onPurchasesUpdated: result=$result ; purchases=$purchases")
        for (listener in purchasesListeners) {
            listener.onPurchasesUpdated(result, purchases)
        }
    }

    fun addPurchasesListener(purchasesUpdatedListener: PurchasesUpdatedListener) {
        // Duplicates are kept, so a listener added twice is notified twice.
        purchasesListeners.add(purchasesUpdatedListener)
    }

    fun removePurchasesListener(purchasesUpdatedListener: PurchasesUpdatedListener) {
        // Only the first matching entry is removed.
        purchasesListeners.remove(purchasesUpdatedListener)
    }

    suspend fun confirmBill(purchase: Purchase) {
        // Pending or otherwise unpurchased items are skipped, as are already acknowledged ones, so
        // calling this again on the same purchase does nothing more.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken)
                withContext(Dispatchers.IO) {
                    // Does nothing if the client has not been created.
                    billingClient?.acknowledgePurchase(acknowledgePurchaseParams.build())
                }
            }
        }
    }

    fun logEvent(key: String, map: Map<String, String>) {
        // log event
        AnalyticsLogger.logEvent(key, map)
    }

    /**
     * Pricing phases of the first subscription offer that are not free.
     */
    fun getPaidPricingPhases(productDetails: ProductDetails): List<ProductDetails.PricingPhase>? {
        // Only the first subscription offer is read; a null or empty phase list comes back
        // unchanged.
        val pricingPhases = productDetails.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList
        if (pricingPhases.isNullOrEmpty()) return pricingPhases
        val paidList = ArrayList<ProductDetails.PricingPhase>()
        for (item in pricingPhases) {
            // Free phases have 0 micros, so a free trial at 0 followed by a monthly phase at
            // 4,990,000 micros yields only the monthly phase.
            if (item.priceAmountMicros > 0) {
                paidList.add(item)
            }
        }
        return paidList
    }

    /**
     * 订阅状态保存
     */
    @SuppressLint("Range")
    fun setSubscribed(isSub: Boolean) {
        AppLogger.tag("BillingManager").d("setIsSub = $isSub")
        // Same key that isSubscribed reads, so the two must stay in step.
        SpUtils.instance.putBoolean2("SUB_FLAG", isSub)
    }

    /**
     * 订阅状态查询
     */
    @SuppressLint("Range")
    fun isSubscribed(): Boolean {
        // Returns false until setSubscribed has stored a value.
        val result = SpUtils.instance.getBooleanWithDefault("SUB_FLAG", false)
        AppLogger.tag("BillingManager").d("getIsSub = $result")
        return result
    }

    fun getSubscriptionSkus(): List<String> {
        // The only product ID the app treats as a subscription.
        return immutableListOf("animalface.trial.monthly")
    }

    suspend fun getSubs(): PurchasesResult? {
        // Creates and starts connecting the client when none exists yet.
        if (billingClient == null) initBillingClient()
        val subsResult = withContext(Dispatchers.IO) {
            billingClient?.let {
                val paramsBuilder = QueryPurchasesParams.newBuilder()
                    .setProductType("subs")
                it.queryPurchasesAsync(paramsBuilder.build())
            }
        }

        // The stored flag is rewritten only on an OK response; on a failure or a null result the
        // previous value stays.
        if (subsResult?.billingResult?.responseCode == 0) {
            // A mutable holder that the forEach lambda can set; with one PENDING and one PURCHASED
            // purchase it ends true, and with an empty list it stays false.
            val isSubbed = BooleanRef()
            subsResult.purchasesList.forEach {
                if (it.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    isSubbed.element = true
                    confirmBill(it)
                    it.isAcknowledged
                }
            }
            // A successful query with no purchased item clears a subscribed flag that was stored
            // earlier.
            setSubscribed(isSubbed.element)
        }
        AppLogger.tag("BillingManager").d("getSubs: $subsResult")
        return subsResult
    }

    fun initBillingClient() {
        AppLogger.tag("BillingManager").d("ON_CREATE")
        // Repeated calls only log, so the listener and connection are set up once.
        if (billingClient == null) {
            // Purchase updates from the client go to onPurchasesUpdated, which passes them on to
            // the registered listeners.
            billingClient = BillingClient.newBuilder(App.context())
                .setListener { billingResult, purchases ->
                    onPurchasesUpdated(
                        billingResult,
                        purchases
                    )
                }
                .enablePendingPurchases()
                .build()

            billingClient?.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    AppLogger.tag("BillingManager").d("onBillingSetupFinished")
                    if (billingResult.responseCode == 0) {
                        AppLogger.tag("BillingManager").d("Billing response OK")
                    } else {
                        AppLogger.tag("BillingManager").d(billingResult.debugMessage)
                        // A failed setup result sends the client into the retry loop.
                        connectWithRetry()
                    }
                }

                override fun onBillingServiceDisconnected() {
                    AppLogger.tag("BillingManager").d("onBillingServiceDisconnected")
                    // A lost connection also restarts the retry loop.
                    connectWithRetry()
                }
            })
        }
    }

    fun checkFeatureSupport(): BillingResult? {
        return billingClient?.isFeatureSupported("fff")
    }

    /**
     * Null means no client exists yet, which callers must tell apart from false.
     */
    fun isReady(): Boolean? {
        return billingClient?.isReady
    }

    fun launchBillingFlow(activity: Activity, billingFlowParams: BillingFlowParams): BillingResult? {
        return billingClient?.launchBillingFlow(activity, billingFlowParams)
    }

    suspend fun queryProductDetails(productParams: QueryProductDetailsParams): ProductDetailsResult? {
        // Null when the client has not been created; otherwise the client's own result is
        // returned.
        return billingClient?.let {
            it.queryProductDetails(productParams)
        }
    }

    fun openSubscriptionSettings(context: Context) {
        // Opens the Play Store subscription management page through ACTION_VIEW, so a handler for
        // that link must exist.
        context.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/account/subscriptions")
            )
        )
    }
}
