/*
 * Robolectric tests of the subscribe page against the billing client in the stubs folder.
 * openSubscribe starts billing, opens the page, announces a connected Wi-Fi network and waits for
 * the price label to change. The first test checks that the price text is built from the stub
 * catalog and that a purchase with no paid purchase leaves the user unsubscribed. The second test
 * registers a paid purchase first and clears it afterwards.
 */
package com.elrovik.face.ui.sub

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.widget.TextView
import androidx.core.os.bundleOf
import com.android.billingclient.api.BillingClient
import com.animalface.filter.R
import com.elrovik.face.App
import com.elrovik.face.lib.billing.BillingManager
import com.elrovik.face.testing.idle
import com.elrovik.face.testing.idleUntil
import com.elrovik.face.testing.openDestination
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SubscribeFragmentTest {

    private fun openSubscribe(): android.view.View {
        // The billing client is set up before the page opens, so the page can query the product
        // price.
        BillingManager.initBillingClient()
        val (activity, fragment) = openDestination(R.id.subscribeFragment, bundleOf("router_page" to "home"))
        val info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        // A connectivity broadcast with a connected Wi-Fi NetworkInfo tells the page that a
        // network is available.
        activity.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, info))
        val price = fragment.requireView().findViewById<TextView>(R.id.tv_2_1)
        // The label stops ending in "month" once the billing price has replaced the initial text.
        idleUntil { !price.text.endsWith("month") }
        return fragment.requireView()
    }

    @Test
    fun priceComesFromBillingAndAnUnpaidPurchaseLeavesTheUserUnsubscribed() {
        val view = openSubscribe()
        // Built from the catalog's two pricing phases: a free phase of three days, then $9.99 a
        // month.
        assertEquals("3 days free, then $9.99", view.findViewById<TextView>(R.id.tv_2_1).text.toString())
        view.findViewById<TextView>(R.id.tv_btn).performClick()
        idle()
        // With no purchase registered, the stub answers the billing flow as cancelled, so the user
        // stays unsubscribed.
        assertFalse(BillingManager.isSubscribed())
    }

    @Test
    fun aPaidPurchaseSubscribesTheUser() {
        // Registered before the page opens, so the billing flow finds a paid purchase of this
        // product.
        BillingClient.testSetPurchased("animalface.trial.monthly")
        try {
            val view = openSubscribe()
            view.findViewById<TextView>(R.id.tv_btn).performClick()
            idle()
            assertTrue(BillingManager.isSubscribed())
        } finally {
            // The purchase list lives in the billing client's companion object, so clearing it
            // keeps the purchase from reaching later tests.
            BillingClient.testClearPurchases()
        }
    }
}
