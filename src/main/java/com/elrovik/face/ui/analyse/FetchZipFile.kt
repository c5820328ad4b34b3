/*
 * Returns whatever file zipPhoto produces for the given file.
 */
package com.elrovik.face.ui.analyse

import java.io.File

private suspend fun FaceAnalyseStartFragment.fetchZipFile(file: File): File {
    return zipPhoto(file)
}
