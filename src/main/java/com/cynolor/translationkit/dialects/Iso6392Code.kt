/*
 * Declares three-letter language constants that carry no value string and no lookup, unlike
 * LanguageKey and DialectKey, so only their names and positions identify them.
 */
package com.cynolor.translationkit.dialects

/**
 * ISO 639-2 three-letter language codes.
 */
enum class Iso6392Code {
    AFR, ARA, AZE, BEL, BUL, BEN, BOS, CAT, CEB, CES, CYM, DAN, DEU, GRK, ENG, EPO, SPA, EST, EUS, FAS, FIN, FRE,
    GLE, GLG, GUJ, HAU, HIN, HMN, HRV, HAT, HUN, HYE, IND, IBO, ISL, ITA, HEB, JPN, JAV, KAT, KAZ, KHM, KAN, KOR,
    LAT, LAO, LIT, LAV, MLG, MRI, MKD, MAL, MON, MAR, MSA, MLT, MYA, NEP, NLD, NOR, NYA, PAN, POL, POR, RON, RUS,
    SIN, SLK, SLV, SOM, SQI, SRP, SOT, SUN, SWE, SWA, TAM, TEL, TGK, THA, FIL, TUR, UKR, URD, UZB, VIE, YID, YOR,
    CHI, ZUL, AUTO
}
