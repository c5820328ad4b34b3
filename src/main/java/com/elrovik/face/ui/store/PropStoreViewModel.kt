package com.elrovik.face.ui.store

import androidx.lifecycle.ViewModel
import app.data.analyse.PetWithProps

/** The prop store's state that outlives its views: the pet, its props and the list spacing. */
class PropStoreViewModel : ViewModel() {
    var selectedId: Long = -1L
    var selection: PetWithProps? = null
    var itemSpacing: Int = 0
}
