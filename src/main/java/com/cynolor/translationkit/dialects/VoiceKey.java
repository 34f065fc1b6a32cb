/*
 * Enumerates text-to-speech voice identifiers, pairing each constant with the string getValue
 * returns. When the enum is initialized, it fills a private static map from those strings back to
 * the constants. Values come in two spellings, capitalized names such as "Alice" or "Mei-Jia" and
 * lower-case ones such as "usenglishfemale" or "cy-female", and the map keeps each exactly as
 * written. Code outside the enum reads the map only through access$getMap$cp.
 */
package com.cynolor.translationkit.dialects;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.RangesKt;

public enum VoiceKey {
	SYSTEM("system"), ALICE("Alice"), ALICE_ML("Alice-ML"), ALLISON("Allison"), ALVA("Alva"), AMELIE("Amelie"),
	ANGELICA("Angelica"), ANNA("Anna"), ANNA_ML("Anna-ML"), AUDREY_ML("Audrey-ML"), AURELIE("Aurelie"), AVA("Ava"),
	CARMELA("Carmela"), CARMIT("Carmit"), CATARINA("Catarina"), CEM("Cem"), CHANTAL("Chantal"), CLAIRE("Claire"),
	DAMAYANTI("Damayanti"), DANIEL("Daniel"), EWA("Ewa"), FEDERICA("Federica"), FELIPE("Felipe"), HENRIK("Henrik"),
	IDA("Ida"), IOANA("Ioana"), IVETA("Iveta"), JOANA("Joana"), JORDI("Jordi"), JORGE("Jorge"), JUAN("Juan"),
	KANYA("Kanya"), KAREN("Karen"), KATE("Kate"), KATYA("Katya"), KYOKO("Kyoko"), LAILA("Laila"), LAURA("Laura"),
	LEE("Lee"), LEKHA("Lekha"), LUCA("Luca"), LUCIANA("Luciana"), MAGED("Maged"), MAGNUS("Magnus"), MARISKA("Mariska"),
	MARKUS("Markus"), MEI_JIA("Mei-Jia"), MELINA("Melina"), MILENA("Milena"), MIREN("Miren"), MONICA("Monica"),
	MONTSERRAT("Montserrat"), NARISA("Narisa"), NICOLAS("Nicolas"), NIKOS("Nikos"), NORA("Nora"), OLIVER("Oliver"),
	OSKAR("Oskar"), OTOYA("Otoya"), PAOLA("Paola"), PAULINA("Paulina"), PETRA_ML("Petra-ML"), SAMANTHA("Samantha"),
	SARA("Sara"), SATU("Satu"), SERENA("Serena"), SIMONA("Simona"), SIN_JI("Sin-Ji"), SORA("Sora"), SUSAN("Susan"),
	TARIK("Tarik"), THOMAS("Thomas"), TIAN_TIAN("Tian-Tian"), TING_TING("Ting-Ting"), TOM("Tom"), XANDER("Xander"),
	YANNICK("Yannick"), YELDA("Yelda"), YUNA("Yuna"), YURI("Yuri"), ZOE("Zoe"), ZOSIA("Zosia"), ZUZANA("Zuzana"),
	ARABICMALE("arabicmale"), AUENGLISHFEMALE("auenglishfemale"), BRPORTUGUESEFEMALE("brportuguesefemale"),
	CAFRENCHFEMALE("cafrenchfemale"), CAFRENCHMALE("cafrenchmale"), CHCHINESEFEMALE("chchinesefemale"),
	CHCHINESEMALE("chchinesemale"), CY_FEMALE("cy-female"), EURCATALANFEMALE("eurcatalanfemale"),
	EURCZECHFEMALE("eurczechfemale"), EURDANISHFEMALE("eurdanishfemale"), EURDUTCHFEMALE("eurdutchfemale"),
	EURFINNISHFEMALE("eurfinnishfemale"), EURFRENCHFEMALE("eurfrenchfemale"), EURFRENCHMALE("eurfrenchmale"),
	EURGERMANFEMALE("eurgermanfemale"), EURGERMANMALE("eurgermanmale"), EURGREEKFEMALE("eurgreekfemale"),
	EURITALIANFEMALE("euritalianfemale"), EURITALIANMALE("euritalianmale"), EURNORWEGIANFEMALE("eurnorwegianfemale"),
	EURPOLISHFEMALE("eurpolishfemale"), EURPORTUGUESEFEMALE("eurportuguesefemale"),
	EURPORTUGUESEMALE("eurportuguesemale"), EURSPANISHFEMALE("eurspanishfemale"), EURSPANISHMALE("eurspanishmale"),
	EURTURKISHFEMALE("eurturkishfemale"), EURTURKISHMALE("eurturkishmale"), HKCHINESEFEMALE("hkchinesefemale"),
	HUHUNGARIANFEMALE("huhungarianfemale"), IS_FEMALE("is-female"), IS_MALE("is-male"),
	JPJAPANESEFEMALE("jpjapanesefemale"), JPJAPANESEMALE("jpjapanesemale"), KRKOREANFEMALE("krkoreanfemale"),
	KRKOREANMALE("krkoreanmale"), PL_MALE("pl-male"), RURUSSIANFEMALE("rurussianfemale"),
	RURUSSIANMALE("rurussianmale"), SWSWEDISHFEMALE("swswedishfemale"), TWCHINESEFEMALE("twchinesefemale"),
	UKENGLISHFEMALE("ukenglishfemale"), UKENGLISHMALE("ukenglishmale"), USENGLISHFEMALE("usenglishfemale"),
	USENGLISHMALE("usenglishmale"), USSPANISHFEMALE("usspanishfemale"), USSPANISHMALE("usspanishmale");

    /**
     * Exact, case-sensitive identifier. A hyphen in it, as in "Alice-ML", becomes an underscore in
     * the constant name, while SYSTEM carries the lower-case "system".
     */
    private final String value;

	VoiceKey(String value) {
		this.value = value;
    }

    public final String getValue() {
        return value;
    }

	private static final Map<String, VoiceKey> map;

	/**
	 * Created before the static block below runs, since static initializers execute in textual
	 * order; its public constructor ignores the marker and defers to the private one.
	 */
	public static final VoiceKeyCompanion Companion = new VoiceKeyCompanion(null);

	public final static class VoiceKeyCompanion {
		private VoiceKeyCompanion() {
		}

		public VoiceKeyCompanion(DefaultConstructorMarker marker) {
			this();
		}
	}

	/**
	 * Returns the map field itself rather than a copy, so a caller that modifies it changes later
	 * lookups for every user of VoiceKey.
	 */
	public static final Map access$getMap$cp() {
		return map;
	}

	// lookup of the keys by their string value
	static {
		// Runs after every constant is constructed, so values() already holds the full list. Keys
		// keep their case, so a lookup of "alice" misses ALICE.
		VoiceKey[] values = values();
		// mapCapacity sizes the map for the constant count so it fills without rehashing, and
		// coerceAtLeast lifts anything below 16 to 16.
		final int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity((int) values.length), 16
    		);
		// Iteration follows declaration order, starting with SYSTEM.
		map = new LinkedHashMap<>(capacity);
		for (VoiceKey element : values) {
			// A duplicate value would let the later constant overwrite the earlier entry.
			map.put(element.value, element);
		}
	}
}
