/*
 * Reads a file's whole text, or returns null when the file is null or absent.
 */
package com.elrovik.face.utils

import java.io.File

internal fun openTempFile(file: File?): String? {
    return file?.let { f ->
        if (f.exists()) {
            synchronized(f) { f.readText() }
        } else {
            null
        }
    }
}
