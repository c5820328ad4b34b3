/*
 * Calls adopt with type 1 on the shared PetApi instance, suspending the caller.
 */
package com.elrovik.face.ui.result

import com.elrovik.face.data.pet.PetApi

/** 调用宠物 API，类型 1。*/
suspend fun adoptType1() {
    PetApi.instance.adopt(type = 1)
}
