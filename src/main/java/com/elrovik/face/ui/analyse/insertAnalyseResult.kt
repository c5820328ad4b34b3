/*
 * Suspends while storing one analysis result through the guide DAO of the app's database.
 */
package com.elrovik.face.ui.analyse

import app.data.analyse.AnalyseResult
import com.elrovik.face.App
import com.elrovik.face.data.db.QDatabase

suspend fun insertAnalyseResult(analyseResult: AnalyseResult) {
    QDatabase.getInstance(App.app).guideDao.insertAnalyseResult(analyseResult)
}
