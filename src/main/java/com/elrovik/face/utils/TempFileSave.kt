/*
 * Writes text to a file, creating it first if missing, and returns the text read back.
 */
package com.elrovik.face.utils

import java.io.File
import kotlin.jvm.internal.Ref

internal fun saveTempFile(file: Ref.ObjectRef<File>, content: String): String {
    val f = file.element
    synchronized(f) {
        if (!file.element.exists()) {
            file.element.createNewFile()
        }
        file.element.writeText(content)
        // The read happens under the same lock as the write.
        return file.element.readText()
    }

}
