/*
 * Maps an animal style name to four string resources that describe appearance, character,
 * psychological traits and a summary. The companion lookup builds a fixed table of Interpretation
 * entries. It compares the given name with each entry's AnimalStyle.styleName and returns the
 * first match. A name with no match falls back to the final entry, so callers always get a
 * non-null result.
 */
package com.elrovik.face.ui

import androidx.annotation.StringRes
import com.animalface.filter.R

/**
 * Every Int field must be a string resource id, as the StringRes annotations mark, and effect ties
 * the entry to its style.
 */
data class Interpretation(
    val effect: AnimalStyle,
    @StringRes val appearance: Int,
    @StringRes val character: Int,
    @StringRes val psychological: Int,
    @StringRes val summarize: Int,
) {
    /**
     * Holds only the lookup, and no state is kept between calls.
     */
    companion object {
        /**
         * Matching uses plain String equality, so it is exact and case-sensitive. For example, a
         * name that differs from a styleName only in letter case matches nothing and gets the
         * Koala entry.
         */
        fun findByStyle(style: String): Interpretation {
            // The eleven entries are built anew on every call, in this order. The order matters
            // because firstOrNull stops at the first hit and last() supplies the default.
            // RacoonStyle and RaccoonStyle point to the same racoon strings, so either style
            // yields identical text.
            val interpretations = listOf(
                Interpretation(
                    effect = AnimalStyle.CatStyle,
                    appearance = R.string.result_pet_appearance_cat,
                    character = R.string.result_pet_character_cat,
                    psychological = R.string.result_pet_psychological_cat,
                    summarize = R.string.result_pet_summarize_cat,
                ),
                Interpretation(
                    effect = AnimalStyle.DogStyle,
                    appearance = R.string.result_pet_appearance_dog,
                    character = R.string.result_pet_character_dog,
                    psychological = R.string.result_pet_psychological_dog,
                    summarize = R.string.result_pet_summarize_dog
                ),
                Interpretation(
                    effect = AnimalStyle.SheepStyle,
                    appearance = R.string.result_pet_appearance_sheep,
                    character = R.string.result_pet_character_sheep,
                    psychological = R.string.result_pet_psychological_sheep,
                    summarize = R.string.result_pet_summarize_sheep,
                ),
                Interpretation(
                    effect = AnimalStyle.BearStyle,
                    appearance = R.string.result_pet_appearance_bear,
                    character = R.string.result_pet_character_bear,
                    psychological = R.string.result_pet_psychological_bear,
                    summarize = R.string.result_pet_summarize_bear,
                ),
                Interpretation(
                    effect = AnimalStyle.RabbitStyle,
                    appearance = R.string.result_pet_appearance_rabbit,
                    character = R.string.result_pet_character_rabbit,
                    psychological = R.string.result_pet_psychological_rabbit,
                    summarize = R.string.result_pet_summarize_rabbit,
                ),
                Interpretation(
                    effect = AnimalStyle.LionStyle,
                    appearance = R.string.result_pet_appearance_lion,
                    character = R.string.result_pet_character_lion,
                    psychological = R.string.result_pet_psychological_lion,
                    summarize = R.string.result_pet_summarize_lion,
                ),
                Interpretation(
                    effect = AnimalStyle.AlpacaStyle,
                    appearance = R.string.result_pet_appearance_alpaca,
                    character = R.string.result_pet_character_alpaca,
                    psychological = R.string.result_pet_psychological_alpaca,
                    summarize = R.string.result_pet_summarize_alpaca,
                ),
                Interpretation(
                    effect = AnimalStyle.RacoonStyle,
                    appearance = R.string.result_pet_appearance_racoon,
                    character = R.string.result_pet_character_racoon,
                    psychological = R.string.result_pet_psychological_racoon,
                    summarize = R.string.result_pet_summarize_racoon,
                ),
                Interpretation(
                    effect = AnimalStyle.RaccoonStyle,
                    appearance = R.string.result_pet_appearance_racoon,
                    character = R.string.result_pet_character_racoon,
                    psychological = R.string.result_pet_psychological_racoon,
                    summarize = R.string.result_pet_summarize_racoon,
                ),
                Interpretation(
                    effect = AnimalStyle.SlothStyle,
                    appearance = R.string.result_pet_appearance_sloth,
                    character = R.string.result_pet_character_sloth,
                    psychological = R.string.result_pet_psychological_sloth,
                    summarize = R.string.result_pet_summarize_sloth,
                ),
                Interpretation(
                    effect = AnimalStyle.KoalaStyle,
                    appearance = R.string.result_pet_appearance_koala,
                    character = R.string.result_pet_character_koala,
                    psychological = R.string.result_pet_psychological_koala,
                    summarize = R.string.result_pet_summarize_koala
                )
            )
            // firstOrNull scans in list order, so if two entries shared a styleName, only the
            // earlier one could ever be returned. A name that matches nothing, including an empty
            // string, falls to last(), which is the KoalaStyle entry. Moving Koala away from the
            // end would change that default.
            return interpretations.firstOrNull {
                it.effect.styleName == style
            } ?: interpretations.last()
        }
    }
}
