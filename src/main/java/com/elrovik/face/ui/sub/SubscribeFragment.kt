/*
 * Shows a paywall that sells one monthly subscription through BillingManager, then moves the user
 * on once they buy or close it. onViewCreated builds a Style1Controller for the layout and
 * registers a purchase listener and a connectivity receiver. When the network reports connected,
 * queryProduct fetches details for every subscription SKU, and handleProductDetails keeps only the
 * monthly one and pushes its price to the controller. The button then starts the billing flow
 * behind a loading dialog, and onPurchasesUpdated confirms the purchase, reports it and navigates.
 * viewModel.source links the click to the purchase callback so success is reported once.
 */
package com.elrovik.face.ui.sub

import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import app.databinding.FragmentSubscribeBinding

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.elrovik.face.lib.billing.BillingManager
import com.elrovik.face.ui.base.BackPressFragment
import com.elrovik.face.ui.dialog.LoadingDialog
import com.animalface.filter.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import analytics.AnalyticsTracker
import com.elrovik.face.utils.AppLogger

class SubscribeFragment : BackPressFragment() {

    companion object
    /**
     * Replaced on each showLoadingDialog call and dismissed on purchase results and in
     * onDestroyView.
     */
    private var loadingDialog: LoadingDialog? = null
    private val navArgs: SubscribeFragmentArgs by navArgs()
    private val args: SubscribeFragmentArgs get() = navArgs
    private lateinit var viewModel: SubscribeViewModel

    private lateinit var binding: FragmentSubscribeBinding

    /**
     * The only product id handleProductDetails stores, so the subscribe button does nothing until
     * this product's details have arrived.
     */
    private var monthlyProductId = "animalface.trial.monthly"
    /**
     * Cleared at the start of every queryProduct, so a click between the clear and the result is
     * ignored.
     */
    private val productDetailsMap = mutableMapOf<String, ProductDetails>()

    private val buttonListener: SubFuncInterface = object : SubFuncInterface {
        override fun onSubscribe() {
            // A missing entry (no query yet, query failed, or product not returned) makes the
            // click a silent no-op.
            val monthlyProduct = productDetailsMap[monthlyProductId]
            if (monthlyProduct != null) {
                BillingManager.logEvent("vip_click", mapOf("content_id" to  args.routerPage))
                launchPurchase(monthlyProduct)
                // Set after the flow starts; a non-empty source tells onPurchasesUpdated this
                // purchase came from a click here.
                viewModel.source = monthlyProductId
            }
        }

        override fun close() {
            handleMainOrBack()
        }
    }

    private var styleController: BaseSubController? = null

    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
        onPurchasesUpdated(billingResult, purchases)
    }

    /**
     * For each purchase in PURCHASED state, it marks the user subscribed, confirms the purchase in
     * the background and reports and navigates on the main thread. Other states, such as pending,
     * are skipped with only the dialog dismissed. A non-OK response leaves the screen open unless
     * routerPage is "launch". An OK response with null purchases only dismisses the dialog.
     */
    private fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        AppLogger.tag("SubscribeFragment").d("PurchasesUpdatedListener billingResult=$billingResult ; purchases=${purchases}")
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> purchases?.forEach { purchase ->
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    BillingManager.setSubscribed(true)
                    lifecycleScope.launch {
                        BillingManager.confirmBill(purchase)
                    }
                    dismissLoadingDialog()

                    lifecycleScope.launch(Dispatchers.Main) {
                        // ONLY report success event for a new subscription
                        if (viewModel.source.isNotEmpty()) {
                            viewModel.source = ""
                            // Reports the first entry of the SKU list as the bought item, not
                            // monthlyProductId.
                            AnalyticsTracker.trackSubscription(requireContext(), args.routerPage, BillingManager.getSubscriptionSkus()[0])
                            BillingManager.logEvent("vip_success", mapOf("content_id" to  args.routerPage))
                            Toast.makeText(requireContext(), R.string.subscribe_succeed, Toast.LENGTH_LONG).show()
                        }
                        // Runs even when source is empty, so a purchase delivered without a click
                        // here still leaves the screen.
                        handleMainOrBack()
                    }
                }
            }
            else -> {
                if (args.routerPage == "launch") {
                    handleMainOrBack()
                }
            }
        }
        dismissLoadingDialog()
    }

    private val networkReceiver = NetworkReceiver()

    private val networkConnectListener: NetworkListener = object : NetworkListener {
        override fun onNetworkChanged(isConnected: Boolean) {
            // Query the products again once the network is back
            if (isConnected) {
                lifecycleScope.launch {
                    queryProduct()
                }
            }
        }
    }

    override fun onBackPressed() {
        handleMainOrBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so source survives configuration changes along with the args
        // copied in.
        viewModel = ViewModelProvider(this)[SubscribeViewModel::class.java]
        viewModel.args = args
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSubscribeBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        // Listeners come off before the view goes, so a late purchase or network callback does not
        // touch a destroyed view.
        unregisterReceivers()
        styleController?.onDestroy()
        dismissLoadingDialog()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        styleController?.onPause()
    }

    override fun onResume() {
        super.onResume()
        styleController?.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new controller is built for each view, bound to this view's root and sharing the
        // button listener and ViewModel.
        styleController = Style1Controller(
            requireContext(),
            buttonListener,
            viewModel,
            binding.root
        )

        styleController?.setup()
        // Registered after the controller exists, so a price arriving right away has a controller
        // to update.
        registerReceivers()

        // Analytics
        BillingManager.logEvent("vip_show", mapOf("content_id" to  args.routerPage))
    }

    private fun dismissLoadingDialog() {
        lifecycleScope.launch(Dispatchers.Main) {
            loadingDialog?.dismiss()
        }
    }

    /**
     * Precedence: nextPage 1 goes to the tutorial graph, otherwise isToMain goes home, otherwise
     * it pops back. Only the two navigate calls are guarded, and their exceptions are printed and
     * dropped. navigateUp is not guarded.
     */
    private fun handleMainOrBack() {
        lifecycleScope.launch(Dispatchers.Main) {
            if (args.nextPage == 1) {
                try {
                    findNavController().navigate(SubscribeFragmentDirections.toTutorialNavGraph())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return@launch
            }
            if (args.isToMain) {
                try {
                    findNavController().navigate(SubscribeFragmentDirections.toHomeViewPagerNavGraph())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                findNavController().navigateUp()
            }
        }
    }

    private fun launchPurchase(productDetails: ProductDetails) {
        // The dialog stays until onPurchasesUpdated or onDestroyView dismisses it.
        showLoadingDialog()

        val productDetailsParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(productDetails)
        // Subscriptions are bought through the offer token of their first offer
        productDetails.subscriptionOfferDetails?.get(0)?.offerToken?.let {
            productDetailsParamsBuilder.setOfferToken(it)
        }
        // The flow holds exactly one product. Without any subscription offer, no offer token is
        // set.
        val productDetailsParamsList =
            listOf(
                productDetailsParamsBuilder.build()
            )

        // The offer is marked personalized for the billing sheet.
        val billingFlowParams =
            BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .setIsOfferPersonalized(true)
                .build()

        BillingManager.launchBillingFlow(
            requireActivity(),
            billingFlowParams,
        )
    }

    /**
     * Runs inside lifecycleScope, so it is cancelled with the fragment. Each run rebuilds the map
     * from scratch.
     */
    private suspend fun queryProduct() {
        productDetailsMap.clear()

        // Every subscription SKU is requested, but handleProductDetails keeps only
        // monthlyProductId.
        val productList: List<QueryProductDetailsParams.Product> = BillingManager.getSubscriptionSkus().map { productId ->
            AppLogger.tag("SubscribeFragment").d("queryProduct productId = ${productId}")
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        }
        // Create a QueryProductDetailsParams instance.
        val queryProduct = QueryProductDetailsParams.newBuilder().setProductList(productList)

        // Query the product details off the main thread.
        AppLogger.tag("SubscribeFragment").d("billingResult current query status = ${BillingManager.checkFeatureSupport()}")
        // The billing query runs on the IO dispatcher. The result comes back to the calling
        // coroutine, on the main thread, before the view is updated.
        val productDetailsResult = withContext(Dispatchers.IO) {
            AppLogger.tag("SubscribeFragment").d("billingResult current billingClient status = ${BillingManager.isReady()}")
            BillingManager.queryProductDetails(queryProduct.build())
        }
        AppLogger.tag("SubscribeFragment").d("productDetailsResult = $productDetailsResult")
        handleProductDetails(productDetailsResult)
    }

    /**
     * A null result, a missing billingResult or a non-OK code changes nothing, so the map stays
     * empty and the button stays inactive. Otherwise the price comes from the first paid pricing
     * phase, if BillingManager returns one.
     */
    private fun handleProductDetails(productDetailsResult: ProductDetailsResult?) {
        val billingResult = productDetailsResult?.billingResult
        val productDetailsList = productDetailsResult?.productDetailsList
        if (productDetailsResult != null && billingResult != null && billingResult.responseCode == BillingResponseCode.OK) {
            productDetailsList
                ?.forEach { productDetails ->
                    when (productDetails.productId) {
                        // Products with other ids are skipped.
                        monthlyProductId -> {
                            productDetailsMap[monthlyProductId] = productDetails
                            val paidPricingPhases = BillingManager.getPaidPricingPhases(productDetails)
                            val pricingPhase1 = paidPricingPhases?.get(0)
                            pricingPhase1?.formattedPrice?.let {
                                styleController?.updatePrice(it)
                            }
                        }
                    }
                }
        } else {
            doNothing()
        }
    }

    /**
     * Register all receivers
     */
    private fun registerReceivers() {
        // Paired with unregisterReceivers in onDestroyView, so each view creation adds the
        // listener and the receiver exactly once.
        BillingManager.addPurchasesListener(purchasesUpdatedListener)

        networkReceiver.addListener(networkConnectListener)
        val filter = IntentFilter().apply {
            addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        }
        // CONNECTIVITY_ACTION broadcasts feed networkReceiver, which forwards connection state to
        // networkConnectListener.
        requireContext().registerReceiver(networkReceiver, filter)
    }

    /**
     * Unregister all receivers
     */
    private fun unregisterReceivers() {
        BillingManager.removePurchasesListener(purchasesUpdatedListener)

        networkReceiver.removeListener(networkConnectListener)
        // The receiver must have been registered in registerReceivers first, or this call throws
        // IllegalArgumentException.
        requireContext().unregisterReceiver(networkReceiver)
    }

    private fun showLoadingDialog() {
        lifecycleScope.launch(Dispatchers.Main) {
            // Any earlier dialog is closed first, so at most one stays on screen.
            loadingDialog?.dismiss()
            loadingDialog = LoadingDialog.Builder(requireContext()).create()
            loadingDialog?.show()
        }
    }

    private fun doNothing() {}
}
