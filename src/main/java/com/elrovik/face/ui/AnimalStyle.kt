/*
 * Maps a fixed set of style name strings to style id strings, with one singleton object of this
 * sealed class for each pair. The companion's fromStyle compares an incoming name against each
 * object's styleName and returns the matching object. When nothing matches, it returns EmptyStyle,
 * so a caller always gets a non-null AnimalStyle for any input.
 */
package com.elrovik.face.ui

sealed class AnimalStyle(
    val styleName : String,
    val styleId: String
) {
    object Style10016 : AnimalStyle(
        "10016", "109"
    )
    object Style10012 : AnimalStyle(
        "10012", "111"
    )
    object Style10014 : AnimalStyle(
        "10014", "110"
    )
    object Style10018 : AnimalStyle(
        "10018", "127"
    )
    object Style10019 : AnimalStyle(
        "10019", "128"
    )
    object Style10021 : AnimalStyle(
        "10021", "129"
    )
    object AlpacaStyle : AnimalStyle(
        "alpaca", "95"
    )
    object BearStyle : AnimalStyle(
        "bear", "96"
    )
    object PandaStyle : AnimalStyle(
        "panda", "97"
    )
    object SlothStyle : AnimalStyle(
        "sloth", "98"
    )
    object CatStyle : AnimalStyle(
        "cat", "99"
    )
    object DogStyle : AnimalStyle(
        "dog", "100"
    )
    object KoalaStyle : AnimalStyle(
        "koala", "101"
    )
    object LionStyle : AnimalStyle(
        "lion", "102"
    )
    object RabbitStyle : AnimalStyle(
        "rabbit", "103"
    )
    object SheepStyle : AnimalStyle(
        "sheep", "104"
    )
    /**
     * RacoonStyle and RaccoonStyle have different names but share styleId "116", so either
     * spelling passed to fromStyle gives an object with that id.
     */
    object RacoonStyle : AnimalStyle(
        "racoon", "116"
    )
    object RaccoonStyle : AnimalStyle(
        "raccoon", "116"
    )
    object Style1 : AnimalStyle(
        "1", "117"
    )
    object Style2 : AnimalStyle(
        "2", "118"
    )
    object Style18 : AnimalStyle(
        "18", "105"
    )
    object Style30 : AnimalStyle(
        "30", "106"
    )
    object Style60 : AnimalStyle(
        "60", "107"
    )
    object Style80 : AnimalStyle(
        "80", "108"
    )
    object Style21 : AnimalStyle(
        "21", "122"
    )
    object Style11 : AnimalStyle(
        "11", "125"
    )
    object Style36 : AnimalStyle(
        "36", "126"
    )
    object Style37 : AnimalStyle(
        "37", "124"
    )
    object Style70 : AnimalStyle(
        "70", "123"
    )
    /**
     * fromStyle returns EmptyStyle for any name it does not recognise, even though EmptyStyle has
     * no branch of its own in the when.
     */
    object EmptyStyle : AnimalStyle(
        "", ""
    )

    companion object {

        // Matching uses exact, case-sensitive String equality: fromStyle("bear") gives BearStyle
        // with styleId "96", while "Bear" or " bear" gives EmptyStyle. A new object added above
        // cannot be reached here until it also gets a branch.
        fun fromStyle(style: String): AnimalStyle {
            // No two branches share a name, so their order does not change the result; if two did,
            // the earlier branch would win.
            return when(style) {
                Style10016.styleName -> Style10016
                Style10012.styleName -> Style10012
                Style10014.styleName -> Style10014
                Style10018.styleName -> Style10018
                Style10019.styleName -> Style10019
                Style10021.styleName -> Style10021
                AlpacaStyle.styleName -> AlpacaStyle
                BearStyle.styleName -> BearStyle
                PandaStyle.styleName -> PandaStyle
                SlothStyle.styleName -> SlothStyle
                CatStyle.styleName -> CatStyle
                DogStyle.styleName -> DogStyle
                KoalaStyle.styleName -> KoalaStyle
                LionStyle.styleName -> LionStyle
                RabbitStyle.styleName -> RabbitStyle
                SheepStyle.styleName -> SheepStyle
                RacoonStyle.styleName -> RacoonStyle
                RaccoonStyle.styleName -> RaccoonStyle
                Style1.styleName -> Style1
                Style2.styleName -> Style2
                Style18.styleName -> Style18
                Style30.styleName -> Style30
                Style60.styleName -> Style60
                Style80.styleName -> Style80
                Style21.styleName -> Style21
                Style11.styleName -> Style11
                Style36.styleName -> Style36
                Style37.styleName -> Style37
                Style70.styleName -> Style70
                else ->  EmptyStyle
            }
        }
    }
}
