/*
 * A FlowCollector that accepts values of any type and drops them.
 */
package com.elrovik.face.data.repo

import kotlinx.coroutines.flow.FlowCollector

class FaceAgeCollector<T> : FlowCollector<T> {
    override suspend fun emit(value: T) {
    }
}
