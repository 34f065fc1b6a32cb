/*
 * Maps a Java Locale to an iOS-style language code, handling Indonesian, Portuguese and Chinese
 * variants and otherwise returning the bare language.
 */
package com.cynolor.appkit.util

import java.util.Locale

fun Locale.getIosEquivalentLocale(): String {
    // For convenience sake we try to match the ios langage codes as close as possible
    if (language == "in") {
        // indonesia
        return "id"
    } else if (toString().startsWith("pt_BR")) {
        // brazillian portugese
        return "pt-BR"
    } else if (toString().startsWith("pt_PT")) {
        // Portugese
        return "pt-PT"
    } else if (toString().startsWith("zh") && toString().contains("Hans")) {
        // Chinese simplified
        return "zh-Hans"
    } else if (toString().startsWith("zh") && toString().contains("Hant")) {
        // Chinese traditional
        return "zh-Hant"
    } else if (toString().startsWith("zh_CN") ||
        toString().startsWith("zh_SG")
    ) {
        // Chinese simplified
        // Singapore uses Simplified Chinese already
        return "zh-Hans"
    } else if (toString().startsWith("zh_TW")) {
        // traditional chinese taiwan
        return "zh-Hant"
    } else if (toString().startsWith("zh_HK")) {
        // Chinese hongkong
        return "zh-Hant"
    }
    // For example, en_US returns en, dropping the region.
    return language
}
