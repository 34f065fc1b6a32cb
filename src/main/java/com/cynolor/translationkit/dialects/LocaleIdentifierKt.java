/*
 * Normalizes a locale identifier into dialect-key form in two passes. An exact-match table first
 * rewrites whole identifiers, then a substring replacement runs over the result. Both maps are
 * rebuilt on every call.
 */
package com.cynolor.translationkit.dialects;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class LocaleIdentifierKt {

/**
 * Maps a locale identifier to the matching dialect key value and replaces each "nb" by the value of DialectKey.NO.
 */
public final static String normalizedLocaleIdentifier(final String localeIdentifier) {
	Intrinsics.checkParameterIsNotNull(localeIdentifier, "$this$normalizedLocaleIdentifier");
	// Keys are underscore-separated and must match the whole input, so "zh_Hant_HK" becomes
	// DialectKey.ZH_TW's value while "zh_Hant_XX" passes through unchanged; "en_IN" yields the
	// same text as Dialect.NOT_SUPPORTED.
	final Map map = (Map)MapsKt.mapOf(TuplesKt.to("he", DialectKey.IW.getValue()), TuplesKt.to("zh", DialectKey.ZH_CN.getValue()), TuplesKt.to("en_GB", DialectKey.EN_UK.getValue()), TuplesKt.to("zh_Hans", DialectKey.ZH_CN.getValue()), TuplesKt.to("zh_Hans_CN", DialectKey.ZH_CN.getValue()), TuplesKt.to("zh_Hans_HK", DialectKey.ZH_CN.getValue()), TuplesKt.to("zh_Hans_MO", DialectKey.ZH_CN.getValue()), TuplesKt.to("zh_Hans_SG", DialectKey.ZH_CN.getValue()), TuplesKt.to("zh_Hant", DialectKey.ZH_TW.getValue()), TuplesKt.to("zh_Hant_HK", DialectKey.ZH_TW.getValue()), TuplesKt.to("zh_Hant_MO", DialectKey.ZH_TW.getValue()), TuplesKt.to("zh_Hant_TW", DialectKey.ZH_TW.getValue()), TuplesKt.to("yue_HK", DialectKey.ZH_HK.getValue()), TuplesKt.to("zh_CN", DialectKey.ZH_CN.getValue()), TuplesKt.to("zh_TW", DialectKey.ZH_TW.getValue()), TuplesKt.to("en_IN", "not-supported"));
	final Map suffixes = MapsKt.mapOf(TuplesKt.to("nb", DialectKey.NO.getValue()));
	String mapped = (String)map.get(localeIdentifier);
	String result;
	Iterator iterator;
	Entry elm;
	if ((result = mapped) == null) {
		result = localeIdentifier;
	}

	iterator = suffixes.entrySet().iterator();

	while(iterator.hasNext()) {
		elm = (Entry)iterator.next();
		// The replacement is case-sensitive and applies to every occurrence anywhere in the
		// string, so "nb_NO" becomes DialectKey.NO's value followed by "_NO", and a result taken
		// from the table is rewritten too.
		result = StringsKt.replace(result, (String)elm.getKey(), (String)elm.getValue(), false);
	}

	return result;
}
}
