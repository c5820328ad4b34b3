/*
 * Holds the four text sections of one reading, with EMPTY as a shared instance whose sections are
 * all blank.
 */
package com.elrovik.face.ui.result.vm

data class InterpretationState(
    // 外貌特征
    val appearance: String,
    // 性格特质
    val character: String,
    // 心理特征
    val psychological: String,
    // 总结
    val summarize: String,
) {
    companion object {
        val EMPTY = InterpretationState("", "", "", "")
    }
}
