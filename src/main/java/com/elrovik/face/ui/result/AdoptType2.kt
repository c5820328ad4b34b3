/*
 * Calls adopt with type 2 on the shared PetApi instance, suspending the caller.
 */
package com.elrovik.face.ui.result

import com.elrovik.face.data.pet.PetApi

/** 调用宠物 API，类型 2。*/
suspend fun adoptType2() {
    PetApi.instance.adopt(type = 2)
}
