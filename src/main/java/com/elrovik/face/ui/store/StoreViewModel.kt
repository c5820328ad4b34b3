/*
 * Keeps store screen state across configuration changes: a pet-with-props selection, a selected id
 * and an item spacing value.
 */
package com.elrovik.face.ui.store

import androidx.lifecycle.ViewModel
import com.elrovik.face.utils.AndroidUtils
import app.data.analyse.PetWithProps

class StoreViewModel : ViewModel() {

    var selection: PetWithProps? = null

    var selectedId: Long = -1L

    var itemSpacing: Int = AndroidUtils.dp2px(12f)

}
