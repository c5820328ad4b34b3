package com.elrovik.face.ui.analyse

import app.data.analyse.AnalyseResult
import app.data.analyse.DressGuide
import app.data.analyse.HairstyleGuide

/** Where the questionnaire saves its result and its dress and hairstyle suggestions. */
object Preference {
    suspend fun saveAnalyseResult(result: AnalyseResult) = insertAnalyseResult(result)

    suspend fun saveDressGuide(guides: List<DressGuide>) = insertDressGuide(guides)

    suspend fun saveHairstyleGuide(guides: List<HairstyleGuide>) = insertHairstyleGuide(guides)
}
