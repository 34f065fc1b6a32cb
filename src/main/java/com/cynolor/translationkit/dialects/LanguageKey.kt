/*
 * Maps each language constant to its string key and back, the same way DialectKey does for
 * dialects. ZH_CN and ZH_TW keep their region suffix here, unlike the other languages, so they act
 * as separate pair ends in DialectPairsInitializer.
 */
package com.cynolor.translationkit.dialects

/**
 * Keys of the languages, the language part of a dialect.
 */
enum class LanguageKey(val value: String) {
    AF("af"), AR("ar"), AZ("az"), BE("be"), BG("bg"), BN("bn"), BS("bs"), CA("ca"), CEB("ceb"), CS("cs"), CY("cy"),
    DA("da"), DE("de"), EL("el"), EN("en"), EO("eo"), ES("es"), ET("et"), EU("eu"), FA("fa"), FI("fi"), FR("fr"),
    GA("ga"), GL("gl"), GU("gu"), HA("ha"), HI("hi"), HMN("hmn"), HR("hr"), HT("ht"), HU("hu"), HY("hy"), ID("id"),
    IG("ig"), IS("is"), IT("it"), IW("iw"), JA("ja"), JW("jw"), KA("ka"), KK("kk"), KM("km"), KN("kn"), KO("ko"),
    LA("la"), LO("lo"), LT("lt"), LV("lv"), MG("mg"), MI("mi"), MK("mk"), ML("ml"), MN("mn"), MR("mr"), MS("ms"),
    MT("mt"), MY("my"), NE("ne"), NL("nl"), NO("no"), NY("ny"), PA("pa"), PL("pl"), PT("pt"), RO("ro"), RU("ru"),
    SI("si"), SK("sk"), SL("sl"), SO("so"), SQ("sq"), SR("sr"), ST("st"), SU("su"), SV("sv"), SW("sw"), TA("ta"),
    TE("te"), TG("tg"), TH("th"), TL("tl"), TR("tr"), UK("uk"), UR("ur"), UZ("uz"), VI("vi"), YI("yi"), YO("yo"),
    ZH_CN("zh-CN"), ZH_TW("zh-TW"), ZU("zu"), AUTO("auto");

    companion object {
        /**
         * associateBy keeps the last constant per value, so values must stay unique.
         * fromValue("pt") returns PT, but fromValue("pt-BR") returns null because that variant
         * exists only in DialectKey.
         */
        private val byValue = values().associateBy { it.value }

        /** The key whose value is [value], or null. */
        fun fromValue(value: String): LanguageKey? = byValue[value]
    }
}
