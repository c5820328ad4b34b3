/*
 * Suspends while storing the given hairstyle guides through the guide DAO of the app's database.
 */
package com.elrovik.face.ui.analyse

import app.data.analyse.HairstyleGuide
import com.elrovik.face.App
import com.elrovik.face.data.db.QDatabase

suspend fun insertHairstyleGuide(hairstyleGuideList: List<HairstyleGuide>) {
    QDatabase.getInstance(App.app).guideDao.insertHairstyleGuides(hairstyleGuideList)
}
