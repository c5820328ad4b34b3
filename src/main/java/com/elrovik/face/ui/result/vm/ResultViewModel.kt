/*
 * Exposes screen state as StateFlows: the portrait's Uri, the current Result and load statuses.
 * actionLoadAvatar publishes the portrait file's Uri from the IO dispatcher. actionSave downloads
 * the photo at the Result's URL and moves saveStatus through LOADING, then SUCCESS or ERROR, then
 * back to IDLE.
 */
package com.elrovik.face.ui.result.vm

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elrovik.face.data.repo.Repository
import com.elrovik.face.utils.CommonUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import com.elrovik.face.utils.AppLogger

open class ResultViewModel : ViewModel() {

    val avatarUri = MutableStateFlow(Uri.EMPTY)
    val state = MutableStateFlow(Result())
    val saveStatus = MutableStateFlow(LoadStatus.IDLE)
    val avatarStatus = MutableStateFlow(LoadStatus.IDLE)

    fun actionLoadAvatar() {
        viewModelScope.launch(Dispatchers.IO) {
            // If getPortraitFile returns null, filterNotNull drops it, so avatarUri keeps its
            // previous value.
            flowOf(CommonUtil.getPortraitFile()).filterNotNull().onEach {
                avatarUri.emit(Uri.fromFile(it))
            }.catch {
                AppLogger.d(it.toString())
            }.collect()
        }
    }

    open fun actionSave() {
        viewModelScope.launch {
            Repository.downPhoto(
                state.value.url
            ).flowOn(Dispatchers.IO).onStart {
                saveStatus.emit(LoadStatus.LOADING)
            }.onCompletion {
                // onCompletion gets null on a normal finish and the thrown exception on failure.
                // IDLE follows so every save ends reset.
                if (it == null) {
                    saveStatus.emit(LoadStatus.SUCCESS)
                } else {
                    saveStatus.emit(LoadStatus.ERROR)
                }
                saveStatus.emit(LoadStatus.IDLE)
            }.catch {
                AppLogger.d(it.toString())
            }.collect()
        }
    }
}
