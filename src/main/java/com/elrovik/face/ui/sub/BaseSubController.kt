/*
 * Common base for the subscribe-page style controllers: it holds the context, host callbacks and
 * view model, a lateinit root view that subclasses must assign, and a Main-dispatcher scope that
 * onDestroy cancels.
 */
package com.elrovik.face.ui.sub

import android.content.Context
import android.view.View

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

abstract class BaseSubController(
    val context: Context, val subFuncInterface: SubFuncInterface, val viewModel: SubscribeViewModel
) : SubLifecycle {

    protected lateinit var subLayout: View

    /**
     * SupervisorJob keeps one failed child from cancelling the others.
     */
    protected val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    abstract fun updatePrice(price: String)

    /** Builds the style's views; the controllers do it when they are made. */
    open fun setup() {}

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }

}
