/*
 * Maps each DialectKey to a newly built Dialect holding its voice list, its recognizer
 * configurations keyed by provider, an integer and a feature set, and also exposes a lazily built
 * index from String to lists of DialectKey. createDialect is a single switch that reads no shared
 * state and allocates new objects on every call, so two calls with the same key return distinct
 * objects. The index is the only shared state. It is built once, by CountryDialects, on first
 * access and then reused. Neither public method calls the other, so they may be called in any
 * order.
 */
package com.cynolor.translationkit.dialects;

import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;

/**
 * Has only static members, and the single field is one static Lazy shared by every caller of
 * getDialectIndex. No method needs an instance.
 */
public final class DialectRegistry {
    /**
     * Wraps the index build in a Kotlin lazy using the default synchronized mode. The first
     * getValue runs CountryDialects.INSTANCE.invoke() under a lock and stores the result, and
     * later calls return that same object without invoking again. If invoke throws, no value is
     * stored, the exception reaches the caller, and the next access tries the build again. The
     * field is a raw Lazy, so the element types exist only as the cast in getDialectIndex.
     */
    private static final Lazy dialectIndex = LazyKt.lazy(() -> CountryDialects.INSTANCE.invoke());

    // Builds the voices, speech recognizers, priority and features supported by a dialect.
    public static final Dialect createDialect(DialectKey $this$createDialect) {
        // A null argument fails here with a NullPointerException, because a Java switch over an
        // enum reads the ordinal before any case is tried. Every case returns, so no branch falls
        // through into the next. Every Dialect constructor call passes five arguments in the same
        // order: key, voice list or null, provider-to-Asr map or null, an int, and a feature set.
        // The key passed first is always the same constant as the case label, so a returned
        // Dialect reports the key it was requested for.
        switch ($this$createDialect) {
        // Every Voice constructor call in this method has the same shape: a VoiceKey, a Gender,
        // the same single Voice.Provider constant, then null, false, null, null, 120 and null.
        // Only the first two arguments vary between voices, so a new voice copies that tail
        // unchanged. EN_US lists eight voices, the six FEMALE entries ahead of the two MALE ones.
        // Every voice list in this switch puts its FEMALE entries before its MALE entries.
        case EN_US:
            // Whenever an ASR map is given, it has exactly two entries. The first pairs the
            // non-SYSTEM provider with an Asr built from its own AsrKey (ENG_USA here) and the
            // shared literal string. The second pairs SYSTEM with an Asr built from a second
            // AsrKey (EN_US) and null in place of that string. MapsKt.mapOf with pairs keeps
            // insertion order, so iteration yields the non-SYSTEM entry first. EN_US passes the
            // int 1 and all seven Feature constants used in this method.
            return new Dialect(DialectKey.EN_US, CollectionsKt.listOf(new Dialect.Voice[]{new Dialect.Voice(VoiceKey.USENGLISHFEMALE, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.AVA, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.ALLISON, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.SAMANTHA, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.SUSAN, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.ZOE, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.USENGLISHMALE, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.TOM, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null)}), MapsKt.mapOf(TuplesKt.to(Dialect.Asr.Provider.NUANCE, new Dialect.Asr(AsrKey.ENG_USA, "asr.speech-service.example", Dialect.Asr.Provider.NUANCE)), TuplesKt.to(Dialect.Asr.Provider.SYSTEM, new Dialect.Asr(AsrKey.EN_US, null, Dialect.Asr.Provider.SYSTEM))), 1, SetsKt.setOf(new Dialect.Feature[]{Dialect.Feature.TEXT, Dialect.Feature.WEB, Dialect.Feature.VOICE, Dialect.Feature.OFFLINE, Dialect.Feature.CONJUGATION, Dialect.Feature.LENS, Dialect.Feature.PHRASEBOOK}));
        case FR_FR:
            // FR_FR and FR_CA share the full seven-feature set and the same split of three FEMALE
            // and two MALE voices, but they use different VoiceKeys and AsrKeys. They also differ
            // in the int: 0 here and 1 for FR_CA. Each sibling dialect spells out its whole
            // configuration, so an edit to one FR_ case is not picked up by the other.
            return new Dialect(DialectKey.FR_FR, CollectionsKt.listOf(new Dialect.Voice[]{new Dialect.Voice(VoiceKey.EURFRENCHFEMALE, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.AUDREY_ML, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.AURELIE, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.EURFRENCHMALE, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.THOMAS, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null)}), MapsKt.mapOf(TuplesKt.to(Dialect.Asr.Provider.NUANCE, new Dialect.Asr(AsrKey.FRA_FRA, "asr.speech-service.example", Dialect.Asr.Provider.NUANCE)), TuplesKt.to(Dialect.Asr.Provider.SYSTEM, new Dialect.Asr(AsrKey.FR_FR, null, Dialect.Asr.Provider.SYSTEM))), 0, SetsKt.setOf(new Dialect.Feature[]{Dialect.Feature.TEXT, Dialect.Feature.WEB, Dialect.Feature.VOICE, Dialect.Feature.OFFLINE, Dialect.Feature.CONJUGATION, Dialect.Feature.LENS, Dialect.Feature.PHRASEBOOK}));
        case FR_CA:
            // The int argument takes only the values 0, 1 and 2 in this switch. It is nonzero for
            // EN_US (1), FR_CA (1), AR_EG (2), AR_AE (1), ES_US (1), PT_BR (1), EN_AU (2) and
            // ES_MX (2), and 0 for every other key. Within the EN_, ES_ and AR_ groups, 0, 1 and 2
            // each appear exactly once. The FR_ and PT_ groups use 0 and 1, and all three ZH_ keys
            // use 0.
            return new Dialect(DialectKey.FR_CA, CollectionsKt.listOf(new Dialect.Voice[]{new Dialect.Voice(VoiceKey.CAFRENCHFEMALE, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.AMELIE, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.CHANTAL, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.CAFRENCHMALE, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.NICOLAS, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null)}), MapsKt.mapOf(TuplesKt.to(Dialect.Asr.Provider.NUANCE, new Dialect.Asr(AsrKey.FRA_CAN, "asr.speech-service.example", Dialect.Asr.Provider.NUANCE)), TuplesKt.to(Dialect.Asr.Provider.SYSTEM, new Dialect.Asr(AsrKey.FR_CA, null, Dialect.Asr.Provider.SYSTEM))), 1, SetsKt.setOf(new Dialect.Feature[]{Dialect.Feature.TEXT, Dialect.Feature.WEB, Dialect.Feature.VOICE, Dialect.Feature.OFFLINE, Dialect.Feature.CONJUGATION, Dialect.Feature.LENS, Dialect.Feature.PHRASEBOOK}));
        case AR_SA:
            // AR_SA, AR_EG and AR_AE build identical voice lists: the same four VoiceKeys, one
            // FEMALE then three MALE. They also share one feature set that lacks OFFLINE,
            // CONJUGATION and LENS. Only the two AsrKeys and the int tell them apart. Each case
            // builds its own List and Voice objects, so editing the list in one case leaves the
            // other two as they are.
            return new Dialect(DialectKey.AR_SA, CollectionsKt.listOf(new Dialect.Voice[]{new Dialect.Voice(VoiceKey.LAILA, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.ARABICMALE, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.MAGED, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.TARIK, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null)}), MapsKt.mapOf(TuplesKt.to(Dialect.Asr.Provider.NUANCE, new Dialect.Asr(AsrKey.ARA_SAU, "asr.speech-service.example", Dialect.Asr.Provider.NUANCE)), TuplesKt.to(Dialect.Asr.Provider.SYSTEM, new Dialect.Asr(AsrKey.AR_SA, null, Dialect.Asr.Provider.SYSTEM))), 0, SetsKt.setOf(new Dialect.Feature[]{Dialect.Feature.TEXT, Dialect.Feature.WEB, Dialect.Feature.VOICE, Dialect.Feature.PHRASEBOOK}));
        case AR_EG:
            // AR_EG carries the int 2, the highest value in the AR_ group, and otherwise differs
            // from AR_SA only in its two AsrKeys, ARA_EGY and AR_EG.
            return new Dialect(DialectKey.AR_EG, CollectionsKt.listOf(new Dialect.Voice[]{new Dialect.Voice(VoiceKey.LAILA, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.ARABICMALE, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.MAGED, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.TARIK, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null)}), MapsKt.mapOf(TuplesKt.to(Dialect.Asr.Provider.NUANCE, new Dialect.Asr(AsrKey.ARA_EGY, "asr.speech-service.example", Dialect.Asr.Provider.NUANCE)), TuplesKt.to(Dialect.Asr.Provider.SYSTEM, new Dialect.Asr(AsrKey.AR_EG, null, Dialect.Asr.Provider.SYSTEM))), 2, SetsKt.setOf(new Dialect.Feature[]{Dialect.Feature.TEXT, Dialect.Feature.WEB, Dialect.Feature.VOICE, Dialect.Feature.PHRASEBOOK}));
        case AR_AE:
            // AR_AE's non-SYSTEM AsrKey is ARA_XWW, which does not follow the AE suffix, while its
            // SYSTEM key is AR_AE. Every AsrKey is named directly in its own case and never
            // computed from the DialectKey, so renaming a DialectKey constant leaves its
            // recognizer keys unchanged.
            return new Dialect(DialectKey.AR_AE, CollectionsKt.listOf(new Dialect.Voice[]{new Dialect.Voice(VoiceKey.LAILA, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.ARABICMALE, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.MAGED, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.TARIK, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null)}), MapsKt.mapOf(TuplesKt.to(Dialect.Asr.Provider.NUANCE, new Dialect.Asr(AsrKey.ARA_XWW, "asr.speech-service.example", Dialect.Asr.Provider.NUANCE)), TuplesKt.to(Dialect.Asr.Provider.SYSTEM, new Dialect.Asr(AsrKey.AR_AE, null, Dialect.Asr.Provider.SYSTEM))), 1, SetsKt.setOf(new Dialect.Feature[]{Dialect.Feature.TEXT, Dialect.Feature.WEB, Dialect.Feature.VOICE, Dialect.Feature.PHRASEBOOK}));
        case NO:
            // The SYSTEM AsrKey need not share the DialectKey's spelling. Here the dialect is NO,
            // but the SYSTEM recognizer uses NB_NO and the other provider uses NOR_NOR. NO's
            // feature set is TEXT, WEB, VOICE and LENS, with neither OFFLINE nor PHRASEBOOK.
            return new Dialect(DialectKey.NO, CollectionsKt.listOf(new Dialect.Voice[]{new Dialect.Voice(VoiceKey.EURNORWEGIANFEMALE, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.NORA, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.HENRIK, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null)}), MapsKt.mapOf(TuplesKt.to(Dialect.Asr.Provider.NUANCE, new Dialect.Asr(AsrKey.NOR_NOR, "asr.speech-service.example", Dialect.Asr.Provider.NUANCE)), TuplesKt.to(Dialect.Asr.Provider.SYSTEM, new Dialect.Asr(AsrKey.NB_NO, null, Dialect.Asr.Provider.SYSTEM))), 0, SetsKt.setOf(new Dialect.Feature[]{Dialect.Feature.TEXT, Dialect.Feature.WEB, Dialect.Feature.VOICE, Dialect.Feature.LENS}));
        case BN:
            // Text-only dialects pass null, not empty collections, for both the voice list and the
            // ASR map. Code reading a Dialect therefore has to handle null in those two positions.
            // The int is 0, and the single-argument setOf(TEXT) gives Kotlin's immutable singleton
            // set. TEXT is the first element of every feature set in this switch, so each Dialect
            // built here supports at least TEXT.
            return new Dialect(DialectKey.BN, null, null, 0, SetsKt.setOf(Dialect.Feature.TEXT));
        case BE:
            // BE adds LENS to TEXT while passing null for both voices and ASR. In every case with
            // a null ASR map, the only features besides TEXT are WEB and LENS. BG, ET, LV, LT and
            // SL show this with TEXT, WEB, LENS, UR with TEXT, WEB, and IS with TEXT, LENS.
            return new Dialect(DialectKey.BE, null, null, 0, SetsKt.setOf(new Dialect.Feature[]{Dialect.Feature.TEXT, Dialect.Feature.LENS}));
        case BG:
            return new Dialect(DialectKey.BG, null, null, 0, SetsKt.setOf(new Dialect.Feature[]{Dialect.Feature.TEXT, Dialect.Feature.WEB, Dialect.Feature.LENS}));
        case RU:
            // RU has both voices and ASR but omits OFFLINE and CONJUGATION, so VOICE can appear
            // without OFFLINE. In this switch, every set containing OFFLINE also contains VOICE,
            // LENS and PHRASEBOOK, and every one except ZH_CN also contains CONJUGATION. RU,
            // ZH_TW, ZH_HK, TR, ID, JA, PL and RO share the five-feature set TEXT, WEB, VOICE,
            // LENS, PHRASEBOOK.
            return new Dialect(DialectKey.RU, CollectionsKt.listOf(new Dialect.Voice[]{new Dialect.Voice(VoiceKey.RURUSSIANFEMALE, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.KATYA, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.MILENA, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.RURUSSIANMALE, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.YURI, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null)}), MapsKt.mapOf(TuplesKt.to(Dialect.Asr.Provider.NUANCE, new Dialect.Asr(AsrKey.RUS_RUS, "asr.speech-service.example", Dialect.Asr.Provider.NUANCE)), TuplesKt.to(Dialect.Asr.Provider.SYSTEM, new Dialect.Asr(AsrKey.RU_RU, null, Dialect.Asr.Provider.SYSTEM))), 0, SetsKt.setOf(new Dialect.Feature[]{Dialect.Feature.TEXT, Dialect.Feature.WEB, Dialect.Feature.VOICE, Dialect.Feature.LENS, Dialect.Feature.PHRASEBOOK}));
        case IT:
            // IT writes its features in a different order from EN_US, with CONJUGATION before WEB
            // and OFFLINE before VOICE, and DE uses the same order. SetsKt.setOf with an array
            // iterates in the order given, so code walking the set sees this order, while
            // membership checks do not depend on it. IT's six voices are four FEMALE followed by
            // two MALE.
            return new Dialect(DialectKey.IT, CollectionsKt.listOf(new Dialect.Voice[]{new Dialect.Voice(VoiceKey.EURITALIANFEMALE, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.PAOLA, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.FEDERICA, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.ALICE_ML, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.EURITALIANMALE, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.LUCA, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null)}), MapsKt.mapOf(TuplesKt.to(Dialect.Asr.Provider.NUANCE, new Dialect.Asr(AsrKey.ITA_ITA, "asr.speech-service.example", Dialect.Asr.Provider.NUANCE)), TuplesKt.to(Dialect.Asr.Provider.SYSTEM, new Dialect.Asr(AsrKey.IT_IT, null, Dialect.Asr.Provider.SYSTEM))), 0, SetsKt.setOf(new Dialect.Feature[]{Dialect.Feature.TEXT, Dialect.Feature.CONJUGATION, Dialect.Feature.WEB, Dialect.Feature.OFFLINE, Dialect.Feature.VOICE, Dialect.Feature.LENS, Dialect.Feature.PHRASEBOOK}));
        case ES_ES:
            // ES_ES, ES_US and ES_MX are separate branches, each with its own voice list and
            // AsrKeys. ES_ES shares no VoiceKey with the other two, while ES_US and ES_MX both
            // list USSPANISHFEMALE and USSPANISHMALE. All three carry the seven-feature set, with
            // ints 0, 1 and 2 respectively.
            return new Dialect(DialectKey.ES_ES, CollectionsKt.listOf(new Dialect.Voice[]{new Dialect.Voice(VoiceKey.EURSPANISHFEMALE, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.MONICA, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.EURSPANISHMALE, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.JORGE, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null)}), MapsKt.mapOf(TuplesKt.to(Dialect.Asr.Provider.NUANCE, new Dialect.Asr(AsrKey.SPA_ESP, "asr.speech-service.example", Dialect.Asr.Provider.NUANCE)), TuplesKt.to(Dialect.Asr.Provider.SYSTEM, new Dialect.Asr(AsrKey.ES_ES, null, Dialect.Asr.Provider.SYSTEM))), 0, SetsKt.setOf(new Dialect.Feature[]{Dialect.Feature.TEXT, Dialect.Feature.WEB, Dialect.Feature.VOICE, Dialect.Feature.OFFLINE, Dialect.Feature.CONJUGATION, Dialect.Feature.LENS, Dialect.Feature.PHRASEBOOK}));
        case SV:
            // SV has CONJUGATION but no OFFLINE, and so does NL. Every other set with CONJUGATION
            // also includes OFFLINE. SV's set is the RU set plus CONJUGATION.
            return new Dialect(DialectKey.SV, CollectionsKt.listOf(new Dialect.Voice[]{new Dialect.Voice(VoiceKey.SWSWEDISHFEMALE, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.ALVA, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.OSKAR, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null)}), MapsKt.mapOf(TuplesKt.to(Dialect.Asr.Provider.NUANCE, new Dialect.Asr(AsrKey.SWE_SWE, "asr.speech-service.example", Dialect.Asr.Provider.NUANCE)), TuplesKt.to(Dialect.Asr.Provider.SYSTEM, new Dialect.Asr(AsrKey.SV_SE, null, Dialect.Asr.Provider.SYSTEM))), 0, SetsKt.setOf(new Dialect.Feature[]{Dialect.Feature.TEXT, Dialect.Feature.CONJUGATION, Dialect.Feature.WEB, Dialect.Feature.VOICE, Dialect.Feature.LENS, Dialect.Feature.PHRASEBOOK}));
        case ZH_CN:
            // ZH_CN is the only dialect with OFFLINE and without CONJUGATION. Its SYSTEM AsrKey is
            // CMN_HANS_CN, and ZH_TW and ZH_HK likewise use SYSTEM keys (CMN_HANT_TW, YUE_HANT_HK)
            // that do not share the DialectKey's spelling.
            return new Dialect(DialectKey.ZH_CN, CollectionsKt.listOf(new Dialect.Voice[]{new Dialect.Voice(VoiceKey.CHCHINESEFEMALE, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.TIAN_TIAN, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.CHCHINESEMALE, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null)}), MapsKt.mapOf(TuplesKt.to(Dialect.Asr.Provider.NUANCE, new Dialect.Asr(AsrKey.CMN_CHN, "asr.speech-service.example", Dialect.Asr.Provider.NUANCE)), TuplesKt.to(Dialect.Asr.Provider.SYSTEM, new Dialect.Asr(AsrKey.CMN_HANS_CN, null, Dialect.Asr.Provider.SYSTEM))), 0, SetsKt.setOf(new Dialect.Feature[]{Dialect.Feature.TEXT, Dialect.Feature.WEB, Dialect.Feature.VOICE, Dialect.Feature.OFFLINE, Dialect.Feature.LENS, Dialect.Feature.PHRASEBOOK}));
        case ZH_TW:
            // ZH_TW and ZH_HK list two voices each, both FEMALE, with no MALE entry. The same
            // holds for CS, HU, RO and TH. It also holds for the single-voice keys ID, FI, CY, GL,
            // HI, SK, IW and EU, whose one voice is FEMALE in each case.
            return new Dialect(DialectKey.ZH_TW, CollectionsKt.listOf(new Dialect.Voice[]{new Dialect.Voice(VoiceKey.TWCHINESEFEMALE, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.MEI_JIA, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null)}), MapsKt.mapOf(TuplesKt.to(Dialect.Asr.Provider.NUANCE, new Dialect.Asr(AsrKey.CMN_TWN, "asr.speech-service.example", Dialect.Asr.Provider.NUANCE)), TuplesKt.to(Dialect.Asr.Provider.SYSTEM, new Dialect.Asr(AsrKey.CMN_HANT_TW, null, Dialect.Asr.Provider.SYSTEM))), 0, SetsKt.setOf(new Dialect.Feature[]{Dialect.Feature.TEXT, Dialect.Feature.WEB, Dialect.Feature.VOICE, Dialect.Feature.LENS, Dialect.Feature.PHRASEBOOK}));
        case ZH_HK:
            return new Dialect(DialectKey.ZH_HK, CollectionsKt.listOf(new Dialect.Voice[]{new Dialect.Voice(VoiceKey.HKCHINESEFEMALE, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.SIN_JI, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null)}), MapsKt.mapOf(TuplesKt.to(Dialect.Asr.Provider.NUANCE, new Dialect.Asr(AsrKey.YUE_CHN, "asr.speech-service.example", Dialect.Asr.Provider.NUANCE)), TuplesKt.to(Dialect.Asr.Provider.SYSTEM, new Dialect.Asr(AsrKey.YUE_HANT_HK, null, Dialect.Asr.Provider.SYSTEM))), 0, SetsKt.setOf(new Dialect.Feature[]{Dialect.Feature.TEXT, Dialect.Feature.WEB, Dialect.Feature.VOICE, Dialect.Feature.LENS, Dialect.Feature.PHRASEBOOK}));
        case DE:
            // DE has six voices, three FEMALE then three MALE, the same split as EN_UK. It carries
            // all seven features in the IT ordering.
            return new Dialect(DialectKey.DE, CollectionsKt.listOf(new Dialect.Voice[]{new Dialect.Voice(VoiceKey.EURGERMANFEMALE, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.ANNA_ML, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.PETRA_ML, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.EURGERMANMALE, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.MARKUS, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.YANNICK, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null)}), MapsKt.mapOf(TuplesKt.to(Dialect.Asr.Provider.NUANCE, new Dialect.Asr(AsrKey.DEU_DEU, "asr.speech-service.example", Dialect.Asr.Provider.NUANCE)), TuplesKt.to(Dialect.Asr.Provider.SYSTEM, new Dialect.Asr(AsrKey.DE_DE, null, Dialect.Asr.Provider.SYSTEM))), 0, SetsKt.setOf(new Dialect.Feature[]{Dialect.Feature.TEXT, Dialect.Feature.CONJUGATION, Dialect.Feature.WEB, Dialect.Feature.OFFLINE, Dialect.Feature.VOICE, Dialect.Feature.LENS, Dialect.Feature.PHRASEBOOK}));
        case TR:
            // TR has voices and ASR and the RU-style five-feature set. It has no OFFLINE or
            // CONJUGATION even though it has two FEMALE and two MALE voices.
            return new Dialect(DialectKey.TR, CollectionsKt.listOf(new Dialect.Voice[]{new Dialect.Voice(VoiceKey.EURTURKISHFEMALE, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.YELDA, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.EURTURKISHMALE, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.CEM, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null)}), MapsKt.mapOf(TuplesKt.to(Dialect.Asr.Provider.NUANCE, new Dialect.Asr(AsrKey.TUR_TUR, "asr.speech-service.example", Dialect.Asr.Provider.NUANCE)), TuplesKt.to(Dialect.Asr.Provider.SYSTEM, new Dialect.Asr(AsrKey.TR_TR, null, Dialect.Asr.Provider.SYSTEM))), 0, SetsKt.setOf(new Dialect.Feature[]{Dialect.Feature.TEXT, Dialect.Feature.WEB, Dialect.Feature.VOICE, Dialect.Feature.LENS, Dialect.Feature.PHRASEBOOK}));
        case AF:
            return new Dialect(DialectKey.AF, null, null, 0, SetsKt.setOf(new Dialect.Feature[]{Dialect.Feature.TEXT, Dialect.Feature.LENS}));
        case SQ:
            return new Dialect(DialectKey.SQ, null, null, 0, SetsKt.setOf(Dialect.Feature.TEXT));
        case HR:
            // HR passes null voices but a full two-entry ASR map, and it includes VOICE in its
            // features. MS, UK and VI follow the same pattern. In every case in this switch, VOICE
            // is in the feature set exactly when the third argument is non-null, whatever the
            // second argument is. CY, GL, EU and IS have voice lists but no VOICE feature.
            return new Dialect(DialectKey.HR, null, MapsKt.mapOf(TuplesKt.to(Dialect.Asr.Provider.NUANCE, new Dialect.Asr(AsrKey.HRV_HRV, "asr.speech-service.example", Dialect.Asr.Provider.NUANCE)), TuplesKt.to(Dialect.Asr.Provider.SYSTEM, new Dialect.Asr(AsrKey.HR_HR, null, Dialect.Asr.Provider.SYSTEM))), 0, SetsKt.setOf(new Dialect.Feature[]{Dialect.Feature.TEXT, Dialect.Feature.WEB, Dialect.Feature.VOICE, Dialect.Feature.LENS}));
        case HY:
            return new Dialect(DialectKey.HY, null, null, 0, SetsKt.setOf(Dialect.Feature.TEXT));
        case ID:
            // ID builds its one-element voice list with the single-argument listOf overload, while
            // multi-voice cases use the array overload. Kotlin returns a singleton list for the
            // one-element form, so the concrete List class differs between the two shapes even
            // though both are typed List.
            return new Dialect(DialectKey.ID, CollectionsKt.listOf(new Dialect.Voice(VoiceKey.DAMAYANTI, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null)), MapsKt.mapOf(TuplesKt.to(Dialect.Asr.Provider.NUANCE, new Dialect.Asr(AsrKey.IND_IDN, "asr.speech-service.example", Dialect.Asr.Provider.NUANCE)), TuplesKt.to(Dialect.Asr.Provider.SYSTEM, new Dialect.Asr(AsrKey.ID_ID, null, Dialect.Asr.Provider.SYSTEM))), 0, SetsKt.setOf(new Dialect.Feature[]{Dialect.Feature.TEXT, Dialect.Feature.WEB, Dialect.Feature.VOICE, Dialect.Feature.LENS, Dialect.Feature.PHRASEBOOK}));
        case CA:
            // CA's set is TEXT, VOICE, LENS. Among the dialects with VOICE, CA is the only one
            // without WEB, and it also has no PHRASEBOOK. Its AsrKeys are CAT_ESP and CA_ES.
            return new Dialect(DialectKey.CA, CollectionsKt.listOf(new Dialect.Voice[]{new Dialect.Voice(VoiceKey.EURCATALANFEMALE, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.MONTSERRAT, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.JORDI, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null)}), MapsKt.mapOf(TuplesKt.to(Dialect.Asr.Provider.NUANCE, new Dialect.Asr(AsrKey.CAT_ESP, "asr.speech-service.example", Dialect.Asr.Provider.NUANCE)), TuplesKt.to(Dialect.Asr.Provider.SYSTEM, new Dialect.Asr(AsrKey.CA_ES, null, Dialect.Asr.Provider.SYSTEM))), 0, SetsKt.setOf(new Dialect.Feature[]{Dialect.Feature.TEXT, Dialect.Feature.VOICE, Dialect.Feature.LENS}));
        case NY:
            return new Dialect(DialectKey.NY, null, null, 0, SetsKt.setOf(Dialect.Feature.TEXT));
        case CS:
            return new Dialect(DialectKey.CS, CollectionsKt.listOf(new Dialect.Voice[]{new Dialect.Voice(VoiceKey.EURCZECHFEMALE, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.IVETA, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.ZUZANA, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null)}), MapsKt.mapOf(TuplesKt.to(Dialect.Asr.Provider.NUANCE, new Dialect.Asr(AsrKey.CES_CZE, "asr.speech-service.example", Dialect.Asr.Provider.NUANCE)), TuplesKt.to(Dialect.Asr.Provider.SYSTEM, new Dialect.Asr(AsrKey.CS_CZ, null, Dialect.Asr.Provider.SYSTEM))), 0, SetsKt.setOf(new Dialect.Feature[]{Dialect.Feature.TEXT, Dialect.Feature.WEB, Dialect.Feature.VOICE, Dialect.Feature.LENS}));
        case DA:
            // DA, like NO, KO, CS, FI, HU, SK, EL, HR, UK, VI and IW, carries TEXT, WEB, VOICE,
            // LENS without PHRASEBOOK.
            return new Dialect(DialectKey.DA, CollectionsKt.listOf(new Dialect.Voice[]{new Dialect.Voice(VoiceKey.EURDANISHFEMALE, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.IDA, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.MAGNUS, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null)}), MapsKt.mapOf(TuplesKt.to(Dialect.Asr.Provider.NUANCE, new Dialect.Asr(AsrKey.DAN_DNK, "asr.speech-service.example", Dialect.Asr.Provider.NUANCE)), TuplesKt.to(Dialect.Asr.Provider.SYSTEM, new Dialect.Asr(AsrKey.DA_DK, null, Dialect.Asr.Provider.SYSTEM))), 0, SetsKt.setOf(new Dialect.Feature[]{Dialect.Feature.TEXT, Dialect.Feature.WEB, Dialect.Feature.VOICE, Dialect.Feature.LENS}));
        case NL:
            return new Dialect(DialectKey.NL, CollectionsKt.listOf(new Dialect.Voice[]{new Dialect.Voice(VoiceKey.EURDUTCHFEMALE, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.CLAIRE, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.XANDER, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null)}), MapsKt.mapOf(TuplesKt.to(Dialect.Asr.Provider.NUANCE, new Dialect.Asr(AsrKey.NLD_NLD, "asr.speech-service.example", Dialect.Asr.Provider.NUANCE)), TuplesKt.to(Dialect.Asr.Provider.SYSTEM, new Dialect.Asr(AsrKey.NL_NL, null, Dialect.Asr.Provider.SYSTEM))), 0, SetsKt.setOf(new Dialect.Feature[]{Dialect.Feature.TEXT, Dialect.Feature.CONJUGATION, Dialect.Feature.WEB, Dialect.Feature.VOICE, Dialect.Feature.LENS, Dialect.Feature.PHRASEBOOK}));
        case ET:
            return new Dialect(DialectKey.ET, null, null, 0, SetsKt.setOf(new Dialect.Feature[]{Dialect.Feature.TEXT, Dialect.Feature.WEB, Dialect.Feature.LENS}));
        case TL:
            return new Dialect(DialectKey.TL, null, null, 0, SetsKt.setOf(new Dialect.Feature[]{Dialect.Feature.TEXT, Dialect.Feature.LENS}));
        case FI:
            // FI gives a single FEMALE voice through the one-argument listOf, together with a full
            // ASR map and the four-feature TEXT, WEB, VOICE, LENS set.
            return new Dialect(DialectKey.FI, CollectionsKt.listOf(new Dialect.Voice(VoiceKey.EURFINNISHFEMALE, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null)), MapsKt.mapOf(TuplesKt.to(Dialect.Asr.Provider.NUANCE, new Dialect.Asr(AsrKey.FIN_FIN, "asr.speech-service.example", Dialect.Asr.Provider.NUANCE)), TuplesKt.to(Dialect.Asr.Provider.SYSTEM, new Dialect.Asr(AsrKey.FI_FI, null, Dialect.Asr.Provider.SYSTEM))), 0, SetsKt.setOf(new Dialect.Feature[]{Dialect.Feature.TEXT, Dialect.Feature.WEB, Dialect.Feature.VOICE, Dialect.Feature.LENS}));
        case CY:
            // CY, GL and EU each give one Voice, no ASR map and only TEXT. IS gives two voices
            // with TEXT and LENS. These four are the only cases where a voice list is present
            // while the ASR map is null, and none of them includes VOICE.
            return new Dialect(DialectKey.CY, CollectionsKt.listOf(new Dialect.Voice(VoiceKey.CY_FEMALE, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null)), null, 0, SetsKt.setOf(Dialect.Feature.TEXT));
        case GA:
            return new Dialect(DialectKey.GA, null, null, 0, SetsKt.setOf(Dialect.Feature.TEXT));
        case GL:
            return new Dialect(DialectKey.GL, CollectionsKt.listOf(new Dialect.Voice(VoiceKey.CARMELA, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null)), null, 0, SetsKt.setOf(Dialect.Feature.TEXT));
        case ES_US:
            // ES_US has just the two voices USSPANISHFEMALE and USSPANISHMALE. ES_MX lists those
            // same two keys among its five, so one VoiceKey can belong to several dialects, and
            // each dialect still gets its own Voice objects. ES_US carries the int 1 and the full
            // seven-feature set.
            return new Dialect(DialectKey.ES_US, CollectionsKt.listOf(new Dialect.Voice[]{new Dialect.Voice(VoiceKey.USSPANISHFEMALE, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.USSPANISHMALE, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null)}), MapsKt.mapOf(TuplesKt.to(Dialect.Asr.Provider.NUANCE, new Dialect.Asr(AsrKey.SPA_USA, "asr.speech-service.example", Dialect.Asr.Provider.NUANCE)), TuplesKt.to(Dialect.Asr.Provider.SYSTEM, new Dialect.Asr(AsrKey.ES_US, null, Dialect.Asr.Provider.SYSTEM))), 1, SetsKt.setOf(new Dialect.Feature[]{Dialect.Feature.TEXT, Dialect.Feature.WEB, Dialect.Feature.VOICE, Dialect.Feature.OFFLINE, Dialect.Feature.CONJUGATION, Dialect.Feature.LENS, Dialect.Feature.PHRASEBOOK}));
        case HI:
            // HI and MS pair VOICE with only TEXT and WEB, with no LENS and no PHRASEBOOK. HI has
            // one FEMALE voice, while MS passes null voices with a non-null ASR map.
            return new Dialect(DialectKey.HI, CollectionsKt.listOf(new Dialect.Voice(VoiceKey.LEKHA, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null)), MapsKt.mapOf(TuplesKt.to(Dialect.Asr.Provider.NUANCE, new Dialect.Asr(AsrKey.HIN_IND, "asr.speech-service.example", Dialect.Asr.Provider.NUANCE)), TuplesKt.to(Dialect.Asr.Provider.SYSTEM, new Dialect.Asr(AsrKey.HI_IN, null, Dialect.Asr.Provider.SYSTEM))), 0, SetsKt.setOf(new Dialect.Feature[]{Dialect.Feature.TEXT, Dialect.Feature.WEB, Dialect.Feature.VOICE}));
        case HU:
            return new Dialect(DialectKey.HU, CollectionsKt.listOf(new Dialect.Voice[]{new Dialect.Voice(VoiceKey.HUHUNGARIANFEMALE, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.MARISKA, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null)}), MapsKt.mapOf(TuplesKt.to(Dialect.Asr.Provider.NUANCE, new Dialect.Asr(AsrKey.HUN_HUN, "asr.speech-service.example", Dialect.Asr.Provider.NUANCE)), TuplesKt.to(Dialect.Asr.Provider.SYSTEM, new Dialect.Asr(AsrKey.HU_HU, null, Dialect.Asr.Provider.SYSTEM))), 0, SetsKt.setOf(new Dialect.Feature[]{Dialect.Feature.TEXT, Dialect.Feature.WEB, Dialect.Feature.VOICE, Dialect.Feature.LENS}));
        case IS:
            return new Dialect(DialectKey.IS, CollectionsKt.listOf(new Dialect.Voice[]{new Dialect.Voice(VoiceKey.IS_FEMALE, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.IS_MALE, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null)}), null, 0, SetsKt.setOf(new Dialect.Feature[]{Dialect.Feature.TEXT, Dialect.Feature.LENS}));
        case IG:
            return new Dialect(DialectKey.IG, null, null, 0, SetsKt.setOf(Dialect.Feature.TEXT));
        case JA:
            // JA has four voices, two FEMALE then two MALE, and the RU-style five-feature set,
            // with JPN_JPN and JA_JP as its AsrKeys.
            return new Dialect(DialectKey.JA, CollectionsKt.listOf(new Dialect.Voice[]{new Dialect.Voice(VoiceKey.JPJAPANESEFEMALE, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.KYOKO, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.JPJAPANESEMALE, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.OTOYA, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null)}), MapsKt.mapOf(TuplesKt.to(Dialect.Asr.Provider.NUANCE, new Dialect.Asr(AsrKey.JPN_JPN, "asr.speech-service.example", Dialect.Asr.Provider.NUANCE)), TuplesKt.to(Dialect.Asr.Provider.SYSTEM, new Dialect.Asr(AsrKey.JA_JP, null, Dialect.Asr.Provider.SYSTEM))), 0, SetsKt.setOf(new Dialect.Feature[]{Dialect.Feature.TEXT, Dialect.Feature.WEB, Dialect.Feature.VOICE, Dialect.Feature.LENS, Dialect.Feature.PHRASEBOOK}));
        case KN:
            return new Dialect(DialectKey.KN, null, null, 0, SetsKt.setOf(Dialect.Feature.TEXT));
        case KK:
            return new Dialect(DialectKey.KK, null, null, 0, SetsKt.setOf(new Dialect.Feature[]{Dialect.Feature.TEXT, Dialect.Feature.LENS}));
        case KO:
            // KO has two FEMALE voices and one MALE voice, plus an ASR map. Its features stop at
            // LENS, with no PHRASEBOOK.
            return new Dialect(DialectKey.KO, CollectionsKt.listOf(new Dialect.Voice[]{new Dialect.Voice(VoiceKey.KRKOREANFEMALE, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.SORA, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.KRKOREANMALE, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null)}), MapsKt.mapOf(TuplesKt.to(Dialect.Asr.Provider.NUANCE, new Dialect.Asr(AsrKey.KOR_KOR, "asr.speech-service.example", Dialect.Asr.Provider.NUANCE)), TuplesKt.to(Dialect.Asr.Provider.SYSTEM, new Dialect.Asr(AsrKey.KO_KR, null, Dialect.Asr.Provider.SYSTEM))), 0, SetsKt.setOf(new Dialect.Feature[]{Dialect.Feature.TEXT, Dialect.Feature.WEB, Dialect.Feature.VOICE, Dialect.Feature.LENS}));
        case KM:
            return new Dialect(DialectKey.KM, null, null, 0, SetsKt.setOf(Dialect.Feature.TEXT));
        case KA:
            return new Dialect(DialectKey.KA, null, null, 0, SetsKt.setOf(Dialect.Feature.TEXT));
        case LO:
            return new Dialect(DialectKey.LO, null, null, 0, SetsKt.setOf(Dialect.Feature.TEXT));
        case LA:
            return new Dialect(DialectKey.LA, null, null, 0, SetsKt.setOf(Dialect.Feature.TEXT));
        case LV:
            return new Dialect(DialectKey.LV, null, null, 0, SetsKt.setOf(new Dialect.Feature[]{Dialect.Feature.TEXT, Dialect.Feature.WEB, Dialect.Feature.LENS}));
        case LT:
            return new Dialect(DialectKey.LT, null, null, 0, SetsKt.setOf(new Dialect.Feature[]{Dialect.Feature.TEXT, Dialect.Feature.WEB, Dialect.Feature.LENS}));
        case MK:
            return new Dialect(DialectKey.MK, null, null, 0, SetsKt.setOf(new Dialect.Feature[]{Dialect.Feature.TEXT, Dialect.Feature.LENS}));
        case MG:
            return new Dialect(DialectKey.MG, null, null, 0, SetsKt.setOf(Dialect.Feature.TEXT));
        case MS:
            // MS gives no voice list but does give an ASR map with ZLM_MYS and MS_MY, so VOICE is
            // listed even though no Voice is attached.
            return new Dialect(DialectKey.MS, null, MapsKt.mapOf(TuplesKt.to(Dialect.Asr.Provider.NUANCE, new Dialect.Asr(AsrKey.ZLM_MYS, "asr.speech-service.example", Dialect.Asr.Provider.NUANCE)), TuplesKt.to(Dialect.Asr.Provider.SYSTEM, new Dialect.Asr(AsrKey.MS_MY, null, Dialect.Asr.Provider.SYSTEM))), 0, SetsKt.setOf(new Dialect.Feature[]{Dialect.Feature.TEXT, Dialect.Feature.WEB, Dialect.Feature.VOICE}));
        case ML:
            return new Dialect(DialectKey.ML, null, null, 0, SetsKt.setOf(Dialect.Feature.TEXT));
        case MT:
            return new Dialect(DialectKey.MT, null, null, 0, SetsKt.setOf(Dialect.Feature.TEXT));
        case MI:
            return new Dialect(DialectKey.MI, null, null, 0, SetsKt.setOf(Dialect.Feature.TEXT));
        case MR:
            return new Dialect(DialectKey.MR, null, null, 0, SetsKt.setOf(Dialect.Feature.TEXT));
        case MN:
            return new Dialect(DialectKey.MN, null, null, 0, SetsKt.setOf(new Dialect.Feature[]{Dialect.Feature.TEXT, Dialect.Feature.LENS}));
        case MY:
            return new Dialect(DialectKey.MY, null, null, 0, SetsKt.setOf(Dialect.Feature.TEXT));
        case NE:
            return new Dialect(DialectKey.NE, null, null, 0, SetsKt.setOf(Dialect.Feature.TEXT));
        case PA:
            return new Dialect(DialectKey.PA, null, null, 0, SetsKt.setOf(Dialect.Feature.TEXT));
        case PL:
            // PL's four voices are three FEMALE followed by one MALE keyed PL_MALE, and it has the
            // RU-style five-feature set.
            return new Dialect(DialectKey.PL, CollectionsKt.listOf(new Dialect.Voice[]{new Dialect.Voice(VoiceKey.EURPOLISHFEMALE, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.EWA, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.ZOSIA, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.PL_MALE, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null)}), MapsKt.mapOf(TuplesKt.to(Dialect.Asr.Provider.NUANCE, new Dialect.Asr(AsrKey.POL_POL, "asr.speech-service.example", Dialect.Asr.Provider.NUANCE)), TuplesKt.to(Dialect.Asr.Provider.SYSTEM, new Dialect.Asr(AsrKey.PL_PL, null, Dialect.Asr.Provider.SYSTEM))), 0, SetsKt.setOf(new Dialect.Feature[]{Dialect.Feature.TEXT, Dialect.Feature.WEB, Dialect.Feature.VOICE, Dialect.Feature.LENS, Dialect.Feature.PHRASEBOOK}));
        case PT_PT:
            // PT_PT and PT_BR both carry the full seven-feature set. PT_PT lists three FEMALE
            // voices then one MALE, PT_BR two FEMALE then one MALE, and their ints are 0 and 1.
            return new Dialect(DialectKey.PT_PT, CollectionsKt.listOf(new Dialect.Voice[]{new Dialect.Voice(VoiceKey.EURPORTUGUESEFEMALE, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.CATARINA, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.JOANA, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.EURPORTUGUESEMALE, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null)}), MapsKt.mapOf(TuplesKt.to(Dialect.Asr.Provider.NUANCE, new Dialect.Asr(AsrKey.POR_PRT, "asr.speech-service.example", Dialect.Asr.Provider.NUANCE)), TuplesKt.to(Dialect.Asr.Provider.SYSTEM, new Dialect.Asr(AsrKey.PT_PT, null, Dialect.Asr.Provider.SYSTEM))), 0, SetsKt.setOf(new Dialect.Feature[]{Dialect.Feature.TEXT, Dialect.Feature.WEB, Dialect.Feature.VOICE, Dialect.Feature.OFFLINE, Dialect.Feature.CONJUGATION, Dialect.Feature.LENS, Dialect.Feature.PHRASEBOOK}));
        case PT_BR:
            return new Dialect(DialectKey.PT_BR, CollectionsKt.listOf(new Dialect.Voice[]{new Dialect.Voice(VoiceKey.BRPORTUGUESEFEMALE, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.LUCIANA, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.FELIPE, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null)}), MapsKt.mapOf(TuplesKt.to(Dialect.Asr.Provider.NUANCE, new Dialect.Asr(AsrKey.POR_BRA, "asr.speech-service.example", Dialect.Asr.Provider.NUANCE)), TuplesKt.to(Dialect.Asr.Provider.SYSTEM, new Dialect.Asr(AsrKey.PT_BR, null, Dialect.Asr.Provider.SYSTEM))), 1, SetsKt.setOf(new Dialect.Feature[]{Dialect.Feature.TEXT, Dialect.Feature.WEB, Dialect.Feature.VOICE, Dialect.Feature.OFFLINE, Dialect.Feature.CONJUGATION, Dialect.Feature.LENS, Dialect.Feature.PHRASEBOOK}));
        case RO:
            return new Dialect(DialectKey.RO, CollectionsKt.listOf(new Dialect.Voice[]{new Dialect.Voice(VoiceKey.SIMONA, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.IOANA, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null)}), MapsKt.mapOf(TuplesKt.to(Dialect.Asr.Provider.NUANCE, new Dialect.Asr(AsrKey.RON_ROU, "asr.speech-service.example", Dialect.Asr.Provider.NUANCE)), TuplesKt.to(Dialect.Asr.Provider.SYSTEM, new Dialect.Asr(AsrKey.RO_RO, null, Dialect.Asr.Provider.SYSTEM))), 0, SetsKt.setOf(new Dialect.Feature[]{Dialect.Feature.TEXT, Dialect.Feature.WEB, Dialect.Feature.VOICE, Dialect.Feature.LENS, Dialect.Feature.PHRASEBOOK}));
        case SK:
            // SK's AsrKeys are SLK_SVK and SK_SK. Like every other case, it names both keys
            // directly rather than deriving them from the DialectKey.
            return new Dialect(DialectKey.SK, CollectionsKt.listOf(new Dialect.Voice(VoiceKey.LAURA, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null)), MapsKt.mapOf(TuplesKt.to(Dialect.Asr.Provider.NUANCE, new Dialect.Asr(AsrKey.SLK_SVK, "asr.speech-service.example", Dialect.Asr.Provider.NUANCE)), TuplesKt.to(Dialect.Asr.Provider.SYSTEM, new Dialect.Asr(AsrKey.SK_SK, null, Dialect.Asr.Provider.SYSTEM))), 0, SetsKt.setOf(new Dialect.Feature[]{Dialect.Feature.TEXT, Dialect.Feature.WEB, Dialect.Feature.VOICE, Dialect.Feature.LENS}));
        case SL:
            return new Dialect(DialectKey.SL, null, null, 0, SetsKt.setOf(new Dialect.Feature[]{Dialect.Feature.TEXT, Dialect.Feature.WEB, Dialect.Feature.LENS}));
        case SO:
            return new Dialect(DialectKey.SO, null, null, 0, SetsKt.setOf(Dialect.Feature.TEXT));
        case ST:
            return new Dialect(DialectKey.ST, null, null, 0, SetsKt.setOf(Dialect.Feature.TEXT));
        case SW:
            return new Dialect(DialectKey.SW, null, null, 0, SetsKt.setOf(Dialect.Feature.TEXT));
        case SR:
            return new Dialect(DialectKey.SR, null, null, 0, SetsKt.setOf(new Dialect.Feature[]{Dialect.Feature.TEXT, Dialect.Feature.LENS}));
        case SU:
            return new Dialect(DialectKey.SU, null, null, 0, SetsKt.setOf(Dialect.Feature.TEXT));
        case TG:
            return new Dialect(DialectKey.TG, null, null, 0, SetsKt.setOf(Dialect.Feature.TEXT));
        case TA:
            return new Dialect(DialectKey.TA, null, null, 0, SetsKt.setOf(Dialect.Feature.TEXT));
        case TE:
            return new Dialect(DialectKey.TE, null, null, 0, SetsKt.setOf(Dialect.Feature.TEXT));
        case TH:
            // TH has PHRASEBOOK and VOICE but no LENS, the same four-feature set as the three AR_
            // keys. Its two voices are both FEMALE.
            return new Dialect(DialectKey.TH, CollectionsKt.listOf(new Dialect.Voice[]{new Dialect.Voice(VoiceKey.KANYA, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.NARISA, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null)}), MapsKt.mapOf(TuplesKt.to(Dialect.Asr.Provider.NUANCE, new Dialect.Asr(AsrKey.THA_THA, "asr.speech-service.example", Dialect.Asr.Provider.NUANCE)), TuplesKt.to(Dialect.Asr.Provider.SYSTEM, new Dialect.Asr(AsrKey.TH_TH, null, Dialect.Asr.Provider.SYSTEM))), 0, SetsKt.setOf(new Dialect.Feature[]{Dialect.Feature.TEXT, Dialect.Feature.WEB, Dialect.Feature.VOICE, Dialect.Feature.PHRASEBOOK}));
        case UK:
            // The DialectKey constant UK is separate from EN_UK. UK passes null voices with
            // UKR_UKR and UK_UA AsrKeys, while EN_UK has its own voices, AsrKeys and case further
            // down.
            return new Dialect(DialectKey.UK, null, MapsKt.mapOf(TuplesKt.to(Dialect.Asr.Provider.NUANCE, new Dialect.Asr(AsrKey.UKR_UKR, "asr.speech-service.example", Dialect.Asr.Provider.NUANCE)), TuplesKt.to(Dialect.Asr.Provider.SYSTEM, new Dialect.Asr(AsrKey.UK_UA, null, Dialect.Asr.Provider.SYSTEM))), 0, SetsKt.setOf(new Dialect.Feature[]{Dialect.Feature.TEXT, Dialect.Feature.WEB, Dialect.Feature.VOICE, Dialect.Feature.LENS}));
        case UR:
            return new Dialect(DialectKey.UR, null, null, 0, SetsKt.setOf(new Dialect.Feature[]{Dialect.Feature.TEXT, Dialect.Feature.WEB}));
        case UZ:
            return new Dialect(DialectKey.UZ, null, null, 0, SetsKt.setOf(new Dialect.Feature[]{Dialect.Feature.TEXT, Dialect.Feature.LENS}));
        case VI:
            // VI passes null voices and a non-null ASR map with VIE_VNM and VI_VN, and so it lists
            // VOICE. It is the last of the four cases with ASR but no voice list.
            return new Dialect(DialectKey.VI, null, MapsKt.mapOf(TuplesKt.to(Dialect.Asr.Provider.NUANCE, new Dialect.Asr(AsrKey.VIE_VNM, "asr.speech-service.example", Dialect.Asr.Provider.NUANCE)), TuplesKt.to(Dialect.Asr.Provider.SYSTEM, new Dialect.Asr(AsrKey.VI_VN, null, Dialect.Asr.Provider.SYSTEM))), 0, SetsKt.setOf(new Dialect.Feature[]{Dialect.Feature.TEXT, Dialect.Feature.WEB, Dialect.Feature.VOICE, Dialect.Feature.LENS}));
        case YO:
            return new Dialect(DialectKey.YO, null, null, 0, SetsKt.setOf(Dialect.Feature.TEXT));
        case YI:
            return new Dialect(DialectKey.YI, null, null, 0, SetsKt.setOf(Dialect.Feature.TEXT));
        case ZU:
            return new Dialect(DialectKey.ZU, null, null, 0, SetsKt.setOf(Dialect.Feature.TEXT));
        case IW:
            // IW's SYSTEM AsrKey is HE_IL and its other key is HEB_ISR, so neither recognizer key
            // shares the IW spelling. It has one FEMALE voice.
            return new Dialect(DialectKey.IW, CollectionsKt.listOf(new Dialect.Voice(VoiceKey.CARMIT, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null)), MapsKt.mapOf(TuplesKt.to(Dialect.Asr.Provider.NUANCE, new Dialect.Asr(AsrKey.HEB_ISR, "asr.speech-service.example", Dialect.Asr.Provider.NUANCE)), TuplesKt.to(Dialect.Asr.Provider.SYSTEM, new Dialect.Asr(AsrKey.HE_IL, null, Dialect.Asr.Provider.SYSTEM))), 0, SetsKt.setOf(new Dialect.Feature[]{Dialect.Feature.TEXT, Dialect.Feature.WEB, Dialect.Feature.VOICE, Dialect.Feature.LENS}));
        case JW:
            return new Dialect(DialectKey.JW, null, null, 0, SetsKt.setOf(Dialect.Feature.TEXT));
        case GU:
            return new Dialect(DialectKey.GU, null, null, 0, SetsKt.setOf(Dialect.Feature.TEXT));
        case HA:
            return new Dialect(DialectKey.HA, null, null, 0, SetsKt.setOf(Dialect.Feature.TEXT));
        case HT:
            return new Dialect(DialectKey.HT, null, null, 0, SetsKt.setOf(Dialect.Feature.TEXT));
        case HMN:
            return new Dialect(DialectKey.HMN, null, null, 0, SetsKt.setOf(Dialect.Feature.TEXT));
        case AUTO:
            // AUTO is built like any text-only key, with null voices, null ASR, int 0 and TEXT
            // alone. Code that builds a Dialect for every DialectKey will therefore include AUTO
            // unless it filters that key out itself.
            return new Dialect(DialectKey.AUTO, null, null, 0, SetsKt.setOf(Dialect.Feature.TEXT));
        case AZ:
            return new Dialect(DialectKey.AZ, null, null, 0, SetsKt.setOf(new Dialect.Feature[]{Dialect.Feature.TEXT, Dialect.Feature.LENS}));
        case BS:
            return new Dialect(DialectKey.BS, null, null, 0, SetsKt.setOf(Dialect.Feature.TEXT));
        case CEB:
            return new Dialect(DialectKey.CEB, null, null, 0, SetsKt.setOf(Dialect.Feature.TEXT));
        case EL:
            // EL has three voices, two FEMALE then one MALE, and the four-feature TEXT, WEB,
            // VOICE, LENS set. Its non-SYSTEM AsrKey is ELL_GRC.
            return new Dialect(DialectKey.EL, CollectionsKt.listOf(new Dialect.Voice[]{new Dialect.Voice(VoiceKey.EURGREEKFEMALE, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.MELINA, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.NIKOS, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null)}), MapsKt.mapOf(TuplesKt.to(Dialect.Asr.Provider.NUANCE, new Dialect.Asr(AsrKey.ELL_GRC, "asr.speech-service.example", Dialect.Asr.Provider.NUANCE)), TuplesKt.to(Dialect.Asr.Provider.SYSTEM, new Dialect.Asr(AsrKey.EL_GR, null, Dialect.Asr.Provider.SYSTEM))), 0, SetsKt.setOf(new Dialect.Feature[]{Dialect.Feature.TEXT, Dialect.Feature.WEB, Dialect.Feature.VOICE, Dialect.Feature.LENS}));
        case EN_UK:
            // EN_UK has six voices, three FEMALE then three MALE, and the seven-feature set. Its
            // int is 0, while EN_US has 1 and EN_AU has 2.
            return new Dialect(DialectKey.EN_UK, CollectionsKt.listOf(new Dialect.Voice[]{new Dialect.Voice(VoiceKey.UKENGLISHFEMALE, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.KATE, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.SERENA, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.UKENGLISHMALE, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.DANIEL, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.OLIVER, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null)}), MapsKt.mapOf(TuplesKt.to(Dialect.Asr.Provider.NUANCE, new Dialect.Asr(AsrKey.ENG_GBR, "asr.speech-service.example", Dialect.Asr.Provider.NUANCE)), TuplesKt.to(Dialect.Asr.Provider.SYSTEM, new Dialect.Asr(AsrKey.EN_GB, null, Dialect.Asr.Provider.SYSTEM))), 0, SetsKt.setOf(new Dialect.Feature[]{Dialect.Feature.TEXT, Dialect.Feature.WEB, Dialect.Feature.VOICE, Dialect.Feature.OFFLINE, Dialect.Feature.CONJUGATION, Dialect.Feature.LENS, Dialect.Feature.PHRASEBOOK}));
        case EN_AU:
            // EN_AU has two FEMALE voices and one MALE voice and the int 2, and shares no VoiceKey
            // with EN_US or EN_UK.
            return new Dialect(DialectKey.EN_AU, CollectionsKt.listOf(new Dialect.Voice[]{new Dialect.Voice(VoiceKey.AUENGLISHFEMALE, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.KAREN, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.LEE, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null)}), MapsKt.mapOf(TuplesKt.to(Dialect.Asr.Provider.NUANCE, new Dialect.Asr(AsrKey.ENG_AUS, "asr.speech-service.example", Dialect.Asr.Provider.NUANCE)), TuplesKt.to(Dialect.Asr.Provider.SYSTEM, new Dialect.Asr(AsrKey.EN_AU, null, Dialect.Asr.Provider.SYSTEM))), 2, SetsKt.setOf(new Dialect.Feature[]{Dialect.Feature.TEXT, Dialect.Feature.WEB, Dialect.Feature.VOICE, Dialect.Feature.OFFLINE, Dialect.Feature.CONJUGATION, Dialect.Feature.LENS, Dialect.Feature.PHRASEBOOK}));
        case EO:
            return new Dialect(DialectKey.EO, null, null, 0, SetsKt.setOf(Dialect.Feature.TEXT));
        case ES_MX:
            // ES_MX's non-SYSTEM AsrKey is SPA_XLA and its SYSTEM key is ES_MX. Its five voices
            // list USSPANISHFEMALE first and USSPANISHMALE fourth, keeping FEMALE entries ahead of
            // MALE ones.
            return new Dialect(DialectKey.ES_MX, CollectionsKt.listOf(new Dialect.Voice[]{new Dialect.Voice(VoiceKey.USSPANISHFEMALE, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.ANGELICA, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.PAULINA, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.USSPANISHMALE, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null), new Dialect.Voice(VoiceKey.JUAN, Dialect.Voice.Gender.MALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null)}), MapsKt.mapOf(TuplesKt.to(Dialect.Asr.Provider.NUANCE, new Dialect.Asr(AsrKey.SPA_XLA, "asr.speech-service.example", Dialect.Asr.Provider.NUANCE)), TuplesKt.to(Dialect.Asr.Provider.SYSTEM, new Dialect.Asr(AsrKey.ES_MX, null, Dialect.Asr.Provider.SYSTEM))), 2, SetsKt.setOf(new Dialect.Feature[]{Dialect.Feature.TEXT, Dialect.Feature.WEB, Dialect.Feature.VOICE, Dialect.Feature.OFFLINE, Dialect.Feature.CONJUGATION, Dialect.Feature.LENS, Dialect.Feature.PHRASEBOOK}));
        case EU:
            return new Dialect(DialectKey.EU, CollectionsKt.listOf(new Dialect.Voice(VoiceKey.MIREN, Dialect.Voice.Gender.FEMALE, Dialect.Voice.Provider.ITRANSLATE, null, false, null, null, 120, null)), null, 0, SetsKt.setOf(Dialect.Feature.TEXT));
        case FA:
            return new Dialect(DialectKey.FA, null, null, 0, SetsKt.setOf(Dialect.Feature.TEXT));
        case SI:
            // Like the other minimal cases, SI passes null rather than empty collections when it
            // has no voices or ASR, so a new case should use the same five-argument form to report
            // absence the way the rest do.
            return new Dialect(DialectKey.SI, null, null, 0, SetsKt.setOf(Dialect.Feature.TEXT));
        default:
            // The switch must end in a return or throw for the method to compile. This line runs
            // only for a DialectKey constant that has no case above, and it then raises Kotlin's
            // NoWhenBranchMatchedException instead of returning null.
            throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * The first call from any thread triggers the CountryDialects build, and later calls reuse the
     * stored map. The map's contents and mutability come from CountryDialects.INSTANCE.invoke()
     * and are not changed here.
     */
    public static final Map<String, List<DialectKey>> getDialectIndex() {
        // The raw Map cast is unchecked. String and List<DialectKey> are not verified at runtime,
        // so a mismatched key or element would show up later as a ClassCastException where it is
        // used. A value that is not a Map at all fails at this cast instead.
        return (Map) dialectIndex.getValue();
    }
}
