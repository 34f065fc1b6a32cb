/*
 * Maps each dialect constant to its string key and back. from looks the string up in a table built
 * once from all constants, so matching is exact and case-sensitive. A string that matches no key
 * yields null rather than an exception.
 */
package com.cynolor.translationkit.dialects

/**
 * Keys of the dialects; value is the key the translation API and the stored settings use.
 */
enum class DialectKey(val value: String) {
    AF("af"), AR_AE("ar-AE"), AR_EG("ar-EG"), AR_SA("ar-SA"), AZ("az"), BE("be"), BG("bg"), BN("bn"), BS("bs"),
    CA("ca"), CEB("ceb"), CS("cs"), CY("cy"), DA("da"), DE("de"), EL("el"), EN_AU("en-AU"), EN_UK("en-UK"),
    EN_US("en-US"), EO("eo"), ES_ES("es-ES"), ES_MX("es-MX"), ES_US("es-US"), ET("et"), EU("eu"), FA("fa"), FI("fi"),
    FR_CA("fr-CA"), FR_FR("fr-FR"), GA("ga"), GL("gl"), GU("gu"), HA("ha"), HI("hi"), HMN("hmn"), HR("hr"), HT("ht"),
    HU("hu"), HY("hy"), ID("id"), IG("ig"), IS("is"), IT("it"), IW("iw"), JA("ja"), JW("jw"), KA("ka"), KK("kk"),
    KM("km"), KN("kn"), KO("ko"), LA("la"), LO("lo"), LT("lt"), LV("lv"), MG("mg"), MI("mi"), MK("mk"), ML("ml"),
    MN("mn"), MR("mr"), MS("ms"), MT("mt"), MY("my"), NE("ne"), NL("nl"), NO("no"), NY("ny"), PA("pa"), PL("pl"),
    PT_BR("pt-BR"), PT_PT("pt-PT"), RO("ro"), RU("ru"), SI("si"), SK("sk"), SL("sl"), SO("so"), SQ("sq"), SR("sr"),
    ST("st"), SU("su"), SV("sv"), SW("sw"), TA("ta"), TE("te"), TG("tg"), TH("th"), TL("tl"), TR("tr"), UK("uk"),
    UR("ur"), UZ("uz"), VI("vi"), YI("yi"), YO("yo"), ZH_CN("zh-CN"), ZH_HK("zh-HK"), ZH_TW("zh-TW"), ZU("zu"),
    AUTO("auto");

    companion object {
        /**
         * associateBy keeps the last constant for a repeated value, so each value must stay unique
         * for from to return the right key. For example, "en-US" maps to EN_US, while "en-us"
         * finds nothing.
         */
        private val byValue = values().associateBy { it.value }

        /** The key whose value is [value], or null. */
        fun from(value: String): DialectKey? = byValue[value]
    }
}
