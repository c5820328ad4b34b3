/*
 * Suspends while storing a list of dress guides in one call to the guide DAO.
 */
package com.elrovik.face.ui.analyse

import app.data.analyse.DressGuide
import com.elrovik.face.App
import com.elrovik.face.data.db.QDatabase

suspend fun insertDressGuide(dressGuideList: List<DressGuide>) {
    QDatabase.getInstance(App.app).guideDao.insertDressGuides(dressGuideList)
}
