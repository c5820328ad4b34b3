// Stand-in for Google Play Billing (com.android.billingclient), which needs the Play Store.
// It connects at once, offers the app's monthly subscription with a price, and answers every
// purchase as not paid: the user cancels. Only a test's own call to testSetPurchased() makes a
// purchase exist.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

class BillingClient private constructor(private val listener: PurchasesUpdatedListener?) {

    object BillingResponseCode {
        const val OK = 0
        const val USER_CANCELED = 1
        const val ITEM_UNAVAILABLE = 4
        const val FEATURE_NOT_SUPPORTED = -2
    }

    object ProductType {
        const val SUBS = "subs"
        const val INAPP = "inapp"
    }

    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        /**
         * Does nothing here, and build() works without it.
         */
        fun enablePendingPurchases() = this
        fun build() = BillingClient(listener)
    }

    var isReady = false
        private set

    fun startConnection(stateListener: BillingClientStateListener) {
        isReady = true
        stateListener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK, ""))
    }

    /**
     * Always reports FEATURE_NOT_SUPPORTED, whereas the library reports OK for features the
     * device's Play Store supports.
     */
    fun isFeatureSupported(feature: String): BillingResult =
        BillingResult(BillingResponseCode.FEATURE_NOT_SUPPORTED, "feature $feature is not supported")

    /**
     * The activity is ignored and no purchase screen is shown; the library opens the Play purchase
     * flow on it.
     */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        val productId = params.productDetailsParamsList.firstOrNull()?.productDetails?.productId
        val purchase = purchases.firstOrNull { productId in it.products }
        Handler(Looper.getMainLooper()).post {
            if (purchase != null) {
                listener?.onPurchasesUpdated(BillingResult(BillingResponseCode.OK, ""), listOf(purchase))
            } else {
                listener?.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED, "not paid"), null)
            }
        }
        return BillingResult(BillingResponseCode.OK, "")
    }

    internal fun queryPurchases(params: QueryPurchasesParams) =
        PurchasesResult(BillingResult(BillingResponseCode.OK, ""), purchases.filter { it.type == params.productType })

    internal fun queryProducts(params: QueryProductDetailsParams): ProductDetailsResult {
        val found = params.productList.mapNotNull { product -> CATALOG.firstOrNull { it.productId == product.productId } }
        val code = if (found.isEmpty()) BillingResponseCode.ITEM_UNAVAILABLE else BillingResponseCode.OK
        return ProductDetailsResult(BillingResult(code, ""), found)
    }

    internal fun acknowledge(params: AcknowledgePurchaseParams): BillingResult {
        purchases.filter { it.purchaseToken == params.purchaseToken }.forEach { it.isAcknowledged = true }
        return BillingResult(BillingResponseCode.OK, "")
    }

    companion object {
        private val CATALOG = listOf(
            ProductDetails(
                "animalface.trial.monthly", ProductType.SUBS, "Animal Face VIP",
                listOf(
                    ProductDetails.SubscriptionOfferDetails(
                        "monthly-offer", ProductDetails.PricingPhases(
                            listOf(
                                ProductDetails.PricingPhase("Free", 0, "USD", "P3D"),
                                ProductDetails.PricingPhase("$9.99", 9_990_000, "USD", "P1M"),
                            )
                        )
                    )
                )
            )
        )

        private val purchases = mutableListOf<Purchase>()

        /**
         * The context is ignored; the library builds its client on it.
         */
        @JvmStatic
        fun newBuilder(context: Context) = Builder()

        /** For tests only: makes the store report a paid purchase of [productId]. */
        @JvmStatic
        fun testSetPurchased(productId: String) {
            purchases.add(Purchase(productId, ProductType.SUBS, "token-$productId"))
        }

        /** For tests only: forgets every purchase. */
        @JvmStatic
        fun testClearPurchases() = purchases.clear()
    }
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

data class BillingResult(val responseCode: Int, val debugMessage: String)

data class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)

data class ProductDetailsResult(val billingResult: BillingResult, val productDetailsList: List<ProductDetails>?)

class Purchase internal constructor(productId: String, internal val type: String, val purchaseToken: String) {
    object PurchaseState {
        const val UNSPECIFIED_STATE = 0
        const val PURCHASED = 1
        const val PENDING = 2
    }

    val products = listOf(productId)
    /**
     * Fixed at PURCHASED here; in the library, the state reflects the actual purchase and can be
     * PENDING.
     */
    val purchaseState = PurchaseState.PURCHASED
    var isAcknowledged = false
        internal set

    override fun toString() = "Purchase($products, acknowledged=$isAcknowledged)"
}

class ProductDetails internal constructor(
    val productId: String,
    val productType: String,
    val name: String,
    val subscriptionOfferDetails: List<SubscriptionOfferDetails>?,
) {
    class SubscriptionOfferDetails(val offerToken: String, val pricingPhases: PricingPhases)
    class PricingPhases(val pricingPhaseList: List<PricingPhase>)
    class PricingPhase(val formattedPrice: String, val priceAmountMicros: Long, val priceCurrencyCode: String, val billingPeriod: String)
}

class QueryProductDetailsParams private constructor(val productList: List<Product>) {
    class Product private constructor(val productId: String, val productType: String) {
        class Builder internal constructor() {
            private var productId = ""
            private var productType = ""
            fun setProductId(productId: String) = apply { this.productId = productId }
            fun setProductType(productType: String) = apply { this.productType = productType }
            fun build() = Product(productId, productType)
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    class Builder internal constructor() {
        private var productList = listOf<Product>()
        fun setProductList(productList: List<Product>) = apply { this.productList = productList }
        fun build() = QueryProductDetailsParams(productList)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class QueryPurchasesParams private constructor(val productType: String) {
    class Builder internal constructor() {
        private var productType = ""
        fun setProductType(productType: String) = apply { this.productType = productType }
        fun build() = QueryPurchasesParams(productType)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class AcknowledgePurchaseParams private constructor(val purchaseToken: String) {
    class Builder internal constructor() {
        private var purchaseToken = ""
        fun setPurchaseToken(purchaseToken: String) = apply { this.purchaseToken = purchaseToken }
        fun build() = AcknowledgePurchaseParams(purchaseToken)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class BillingFlowParams private constructor(val productDetailsParamsList: List<ProductDetailsParams>) {
    class ProductDetailsParams private constructor(val productDetails: ProductDetails, val offerToken: String) {
        class Builder internal constructor() {
            private var productDetails: ProductDetails? = null
            private var offerToken = ""
            fun setProductDetails(productDetails: ProductDetails) = apply { this.productDetails = productDetails }
            fun setOfferToken(offerToken: String) = apply { this.offerToken = offerToken }
            fun build() = ProductDetailsParams(productDetails!!, offerToken)
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    class Builder internal constructor() {
        private var list = listOf<ProductDetailsParams>()
        fun setProductDetailsParamsList(list: List<ProductDetailsParams>) = apply { this.list = list }
        /**
         * The flag is ignored.
         */
        fun setIsOfferPersonalized(personalized: Boolean) = this
        fun build() = BillingFlowParams(list)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

suspend fun BillingClient.queryPurchasesAsync(params: QueryPurchasesParams): PurchasesResult = queryPurchases(params)

suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult = queryProducts(params)

suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult = acknowledge(params)
