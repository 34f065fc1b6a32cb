/*
 * Supplies a fixed table from country code to suggested translation pairs, each pair written as
 * source to target. Calling the object as a function runs mapOf again, so every call builds a new
 * map.
 */
package com.cynolor.translationkit.dialects

import com.cynolor.translationkit.dialects.LanguageKey.*

/**
 * Builds the language pairs offered first per country code (upper case, as Locale.getCountry
 * gives it): the country's language translated to English, English-speaking countries to the
 * language most asked for there.
 */
object DialectPairsInitializer : () -> Map<String, List<Pair<LanguageKey, LanguageKey>>> {
    // A country missing from the table has no entry, so a lookup such as map["SE"] returns null
    // and the caller must pick its own default. Each list keeps its order, so for "US" the first
    // pair is EN to ES.
    override fun invoke(): Map<String, List<Pair<LanguageKey, LanguageKey>>> = mapOf(
        "US" to listOf(EN to ES, ES to EN),
        "GB" to listOf(EN to FR, EN to ES),
        "AU" to listOf(EN to ZH_CN, EN to ES),
        "CA" to listOf(EN to FR, FR to EN),
        "IN" to listOf(HI to EN, EN to HI),
        "DE" to listOf(DE to EN), "AT" to listOf(DE to EN), "CH" to listOf(DE to FR, FR to DE),
        "FR" to listOf(FR to EN), "BE" to listOf(NL to FR, FR to NL),
        "ES" to listOf(ES to EN), "MX" to listOf(ES to EN), "AR" to listOf(ES to EN),
        "IT" to listOf(IT to EN), "PT" to listOf(PT to EN), "BR" to listOf(PT to EN),
        "NL" to listOf(NL to EN), "PL" to listOf(PL to EN), "RU" to listOf(RU to EN),
        "TR" to listOf(TR to EN), "JP" to listOf(JA to EN), "KR" to listOf(KO to EN),
        "CN" to listOf(ZH_CN to EN), "TW" to listOf(ZH_TW to EN), "HK" to listOf(ZH_TW to EN),
        "SA" to listOf(AR to EN), "EG" to listOf(AR to EN), "AE" to listOf(AR to EN),
    )
}
