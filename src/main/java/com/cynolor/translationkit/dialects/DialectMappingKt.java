/*
 * Converts dialect keys into coarser values: a LanguageKey, a three-letter Iso6392Code and a
 * writing direction. The three static functions are separate table lookups with no shared state,
 * but two of them chain: toLanguageKey turns a DialectKey into a LanguageKey, and
 * toThreeLetterCode takes that LanguageKey, so a dialect reaches its code through both, e.g. EN_AU
 * gives EN, which gives ENG. Because of the folding in these tables, the result cannot be turned
 * back into the dialect it came from. A constant without a case in a table falls to the default
 * branch and throws NoWhenBranchMatchedException at run time, so adding a constant to DialectKey
 * or LanguageKey needs matching cases here.
 */
package com.cynolor.translationkit.dialects;

import kotlin.NoWhenBranchMatchedException;

/**
 * Holds only static functions and no fields, so calls need no instance and no setup order.
 */
public final class DialectMappingKt {
    /**
     * Drops the region from a dialect and keeps the language: single-region keys map to the
     * LanguageKey of the same name, while the Arabic, English, Spanish, French and Portuguese
     * variants fold into AR, EN, ES, FR and PT. Chinese is the exception and keeps two language
     * keys. A null argument makes the switch throw NullPointerException before any case is tried.
     */
    public static final LanguageKey toLanguageKey(DialectKey dialectKey) {
        // Each case returns directly, so nothing falls through and the order of the cases has no
        // effect on the result.
        switch (dialectKey) {
            case AF:
                return LanguageKey.AF;
            // All three Arabic regional keys collapse to AR, so a caller holding only the result
            // cannot tell AR_EG from AR_SA; keep the DialectKey wherever the region still matters.
            case AR_AE:
                return LanguageKey.AR;
            case AR_EG:
                return LanguageKey.AR;
            case AR_SA:
                return LanguageKey.AR;
            case AZ:
                return LanguageKey.AZ;
            case BE:
                return LanguageKey.BE;
            case BG:
                return LanguageKey.BG;
            case BN:
                return LanguageKey.BN;
            case BS:
                return LanguageKey.BS;
            case CA:
                return LanguageKey.CA;
            case CEB:
                return LanguageKey.CEB;
            case CS:
                return LanguageKey.CS;
            case CY:
                return LanguageKey.CY;
            case DA:
                return LanguageKey.DA;
            case DE:
                return LanguageKey.DE;
            case EL:
                return LanguageKey.EL;
            // The three English dialects meet in one key, so anything keyed by LanguageKey, such
            // as toThreeLetterCode, treats EN_AU and EN_US alike.
            case EN_AU:
                return LanguageKey.EN;
            case EN_UK:
                return LanguageKey.EN;
            case EN_US:
                return LanguageKey.EN;
            case EO:
                return LanguageKey.EO;
            // ES_MX and ES_US give the same ES as ES_ES, so any setting that differs between
            // Spanish regions must be read from the DialectKey before this conversion.
            case ES_ES:
                return LanguageKey.ES;
            case ES_MX:
                return LanguageKey.ES;
            case ES_US:
                return LanguageKey.ES;
            case ET:
                return LanguageKey.ET;
            case EU:
                return LanguageKey.EU;
            case FA:
                return LanguageKey.FA;
            case FI:
                return LanguageKey.FI;
            // FR_CA and FR_FR both become FR; the Canadian region is lost here just as the other
            // regions are for their languages.
            case FR_CA:
                return LanguageKey.FR;
            case FR_FR:
                return LanguageKey.FR;
            case GA:
                return LanguageKey.GA;
            case GL:
                return LanguageKey.GL;
            case GU:
                return LanguageKey.GU;
            case HA:
                return LanguageKey.HA;
            case HI:
                return LanguageKey.HI;
            case HMN:
                return LanguageKey.HMN;
            case HR:
                return LanguageKey.HR;
            case HT:
                return LanguageKey.HT;
            case HU:
                return LanguageKey.HU;
            case HY:
                return LanguageKey.HY;
            case ID:
                return LanguageKey.ID;
            case IG:
                return LanguageKey.IG;
            case IS:
                return LanguageKey.IS;
            case IT:
                return LanguageKey.IT;
            case IW:
                return LanguageKey.IW;
            case JA:
                return LanguageKey.JA;
            case JW:
                return LanguageKey.JW;
            case KA:
                return LanguageKey.KA;
            case KK:
                return LanguageKey.KK;
            case KM:
                return LanguageKey.KM;
            case KN:
                return LanguageKey.KN;
            case KO:
                return LanguageKey.KO;
            case LA:
                return LanguageKey.LA;
            case LO:
                return LanguageKey.LO;
            case LT:
                return LanguageKey.LT;
            case LV:
                return LanguageKey.LV;
            case MG:
                return LanguageKey.MG;
            case MI:
                return LanguageKey.MI;
            case MK:
                return LanguageKey.MK;
            case ML:
                return LanguageKey.ML;
            case MN:
                return LanguageKey.MN;
            case MR:
                return LanguageKey.MR;
            case MS:
                return LanguageKey.MS;
            case MT:
                return LanguageKey.MT;
            case MY:
                return LanguageKey.MY;
            case NE:
                return LanguageKey.NE;
            case NL:
                return LanguageKey.NL;
            case NO:
                return LanguageKey.NO;
            case NY:
                return LanguageKey.NY;
            case PA:
                return LanguageKey.PA;
            case PL:
                return LanguageKey.PL;
            // PT_BR and PT_PT both become PT, so the result alone no longer says which of the two
            // regions was asked for.
            case PT_BR:
                return LanguageKey.PT;
            case PT_PT:
                return LanguageKey.PT;
            case RO:
                return LanguageKey.RO;
            case RU:
                return LanguageKey.RU;
            case SI:
                return LanguageKey.SI;
            case SK:
                return LanguageKey.SK;
            case SL:
                return LanguageKey.SL;
            case SO:
                return LanguageKey.SO;
            case SQ:
                return LanguageKey.SQ;
            case SR:
                return LanguageKey.SR;
            case ST:
                return LanguageKey.ST;
            case SU:
                return LanguageKey.SU;
            case SV:
                return LanguageKey.SV;
            case SW:
                return LanguageKey.SW;
            case TA:
                return LanguageKey.TA;
            case TE:
                return LanguageKey.TE;
            case TG:
                return LanguageKey.TG;
            case TH:
                return LanguageKey.TH;
            case TL:
                return LanguageKey.TL;
            case TR:
                return LanguageKey.TR;
            case UK:
                return LanguageKey.UK;
            case UR:
                return LanguageKey.UR;
            case UZ:
                return LanguageKey.UZ;
            case VI:
                return LanguageKey.VI;
            case YI:
                return LanguageKey.YI;
            case YO:
                return LanguageKey.YO;
            // Chinese keeps a two-way split at the language level, unlike the other multi-region
            // languages: ZH_CN stays ZH_CN, while ZH_HK and ZH_TW both become ZH_TW.
            case ZH_CN:
                return LanguageKey.ZH_CN;
            // ZH_HK has no language key of its own and joins ZH_TW, so after this call it cannot
            // be told apart from ZH_TW.
            case ZH_HK:
                return LanguageKey.ZH_TW;
            case ZH_TW:
                return LanguageKey.ZH_TW;
            case ZU:
                return LanguageKey.ZU;
            // AUTO passes through unchanged, and toThreeLetterCode passes it on again as
            // Iso6392Code.AUTO, so the marker survives both conversions.
            case AUTO:
                return LanguageKey.AUTO;
            // Reached only by a DialectKey constant with no case above; Java does not check this
            // switch for completeness, so a new constant compiles and fails here at run time.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Maps a language to its three-letter code by a fixed table, not by string manipulation:
     * several codes cannot be derived from the key's letters, as with IW to HEB and TL to FIL, so
     * a new language needs its code written out here. The input is a LanguageKey, so a DialectKey
     * must first go through toLanguageKey; for instance ES_MX gives ES, which gives SPA.
     */
    public static final Iso6392Code toThreeLetterCode(LanguageKey languageKey) {
        // Apart from ZH_CN and ZH_TW, which share CHI, every case returns a different code, so for
        // the rest the mapping is one-to-one.
        switch (languageKey) {
            case AF:
                return Iso6392Code.AFR;
            case AR:
                return Iso6392Code.ARA;
            case AZ:
                return Iso6392Code.AZE;
            case BE:
                return Iso6392Code.BEL;
            case BG:
                return Iso6392Code.BUL;
            case BN:
                return Iso6392Code.BEN;
            case BS:
                return Iso6392Code.BOS;
            case CA:
                return Iso6392Code.CAT;
            case CEB:
                return Iso6392Code.CEB;
            case CS:
                return Iso6392Code.CES;
            case CY:
                return Iso6392Code.CYM;
            case DA:
                return Iso6392Code.DAN;
            case DE:
                return Iso6392Code.DEU;
            case EL:
                return Iso6392Code.GRK;
            case EN:
                return Iso6392Code.ENG;
            case EO:
                return Iso6392Code.EPO;
            case ES:
                return Iso6392Code.SPA;
            case ET:
                return Iso6392Code.EST;
            case EU:
                return Iso6392Code.EUS;
            case FA:
                return Iso6392Code.FAS;
            case FI:
                return Iso6392Code.FIN;
            case FR:
                return Iso6392Code.FRE;
            case GA:
                return Iso6392Code.GLE;
            case GL:
                return Iso6392Code.GLG;
            case GU:
                return Iso6392Code.GUJ;
            case HA:
                return Iso6392Code.HAU;
            case HI:
                return Iso6392Code.HIN;
            case HMN:
                return Iso6392Code.HMN;
            case HR:
                return Iso6392Code.HRV;
            case HT:
                return Iso6392Code.HAT;
            case HU:
                return Iso6392Code.HUN;
            case HY:
                return Iso6392Code.HYE;
            case ID:
                return Iso6392Code.IND;
            case IG:
                return Iso6392Code.IBO;
            case IS:
                return Iso6392Code.ISL;
            case IT:
                return Iso6392Code.ITA;
            case IW:
                return Iso6392Code.HEB;
            case JA:
                return Iso6392Code.JPN;
            case JW:
                return Iso6392Code.JAV;
            case KA:
                return Iso6392Code.KAT;
            case KK:
                return Iso6392Code.KAZ;
            case KM:
                return Iso6392Code.KHM;
            case KN:
                return Iso6392Code.KAN;
            case KO:
                return Iso6392Code.KOR;
            case LA:
                return Iso6392Code.LAT;
            case LO:
                return Iso6392Code.LAO;
            case LT:
                return Iso6392Code.LIT;
            case LV:
                return Iso6392Code.LAV;
            case MG:
                return Iso6392Code.MLG;
            case MI:
                return Iso6392Code.MRI;
            case MK:
                return Iso6392Code.MKD;
            case ML:
                return Iso6392Code.MAL;
            case MN:
                return Iso6392Code.MON;
            case MR:
                return Iso6392Code.MAR;
            case MS:
                return Iso6392Code.MSA;
            case MT:
                return Iso6392Code.MLT;
            case MY:
                return Iso6392Code.MYA;
            case NE:
                return Iso6392Code.NEP;
            case NL:
                return Iso6392Code.NLD;
            case NO:
                return Iso6392Code.NOR;
            case NY:
                return Iso6392Code.NYA;
            case PA:
                return Iso6392Code.PAN;
            case PL:
                return Iso6392Code.POL;
            case PT:
                return Iso6392Code.POR;
            case RO:
                return Iso6392Code.RON;
            case RU:
                return Iso6392Code.RUS;
            case SI:
                return Iso6392Code.SIN;
            case SK:
                return Iso6392Code.SLK;
            case SL:
                return Iso6392Code.SLV;
            case SO:
                return Iso6392Code.SOM;
            case SQ:
                return Iso6392Code.SQI;
            case SR:
                return Iso6392Code.SRP;
            case ST:
                return Iso6392Code.SOT;
            case SU:
                return Iso6392Code.SUN;
            case SV:
                return Iso6392Code.SWE;
            case SW:
                return Iso6392Code.SWA;
            case TA:
                return Iso6392Code.TAM;
            case TE:
                return Iso6392Code.TEL;
            case TG:
                return Iso6392Code.TGK;
            case TH:
                return Iso6392Code.THA;
            case TL:
                return Iso6392Code.FIL;
            case TR:
                return Iso6392Code.TUR;
            case UK:
                return Iso6392Code.UKR;
            case UR:
                return Iso6392Code.URD;
            case UZ:
                return Iso6392Code.UZB;
            case VI:
                return Iso6392Code.VIE;
            case YI:
                return Iso6392Code.YID;
            case YO:
                return Iso6392Code.YOR;
            // ZH_CN and ZH_TW, which toLanguageKey keeps apart, meet again in CHI, so every
            // Chinese dialect ends with the same three-letter code and the split lives only in
            // LanguageKey.
            case ZH_CN:
                return Iso6392Code.CHI;
            case ZH_TW:
                return Iso6392Code.CHI;
            case ZU:
                return Iso6392Code.ZUL;
            // Because AUTO has its own code, running both conversions on AUTO needs no special
            // case.
            case AUTO:
                return Iso6392Code.AUTO;
            // As in toLanguageKey, a LanguageKey constant added without a case here throws
            // NoWhenBranchMatchedException at run time rather than failing to compile.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Text direction per dialect. Only AR_AE, AR_EG, AR_SA, FA, IW, UR and YI return RIGHT_TO_LEFT;
     * every other key, including AUTO, returns LEFT_TO_RIGHT. The table is keyed by dialect rather
     * than language, but all dialects of one language agree here. Looking a dialect up through its
     * language key would therefore give the same answer.
     */
    public static final Dialect.WritingDirection getWritingDirection(DialectKey dialectKey) {
        // Keyed on DialectKey directly, so no call to toLanguageKey is needed first; a new
        // DialectKey constant needs a case here as well as in toLanguageKey, or both lookups throw
        // for it.
        switch (dialectKey) {
            case AF:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            // The three Arabic dialects that toLanguageKey folds into AR all take the same
            // direction, so that folding loses nothing for this lookup.
            case AR_AE:
                return Dialect.WritingDirection.RIGHT_TO_LEFT;
            case AR_EG:
                return Dialect.WritingDirection.RIGHT_TO_LEFT;
            case AR_SA:
                return Dialect.WritingDirection.RIGHT_TO_LEFT;
            case AZ:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case BE:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case BG:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case BN:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case BS:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case CA:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case CEB:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case CS:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case CY:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case DA:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case DE:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case EL:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case EN_AU:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case EN_UK:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case EN_US:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case EO:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case ES_ES:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case ES_MX:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case ES_US:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case ET:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case EU:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            // FA, IW, UR and YI are the only right-to-left keys outside Arabic.
            case FA:
                return Dialect.WritingDirection.RIGHT_TO_LEFT;
            case FI:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case FR_CA:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case FR_FR:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case GA:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case GL:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case GU:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case HA:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case HI:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case HMN:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case HR:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case HT:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case HU:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case HY:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case ID:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case IG:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case IS:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case IT:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case IW:
                return Dialect.WritingDirection.RIGHT_TO_LEFT;
            case JA:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case JW:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case KA:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case KK:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case KM:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case KN:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case KO:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case LA:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case LO:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case LT:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case LV:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case MG:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case MI:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case MK:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case ML:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case MN:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case MR:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case MS:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case MT:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case MY:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case NE:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case NL:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case NO:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case NY:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case PA:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case PL:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case PT_BR:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case PT_PT:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case RO:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case RU:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case SI:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case SK:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case SL:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case SO:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case SQ:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case SR:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case ST:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case SU:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case SV:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case SW:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case TA:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case TE:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case TG:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case TH:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case TL:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case TR:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case UK:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case UR:
                return Dialect.WritingDirection.RIGHT_TO_LEFT;
            case UZ:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case VI:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case YI:
                return Dialect.WritingDirection.RIGHT_TO_LEFT;
            case YO:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            // All three Chinese keys share one direction, so folding ZH_HK into ZH_TW in
            // toLanguageKey loses nothing here either.
            case ZH_CN:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case ZH_HK:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case ZH_TW:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            case ZU:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            // The value for AUTO does not come from any text; it is the same fixed value most keys
            // return.
            case AUTO:
                return Dialect.WritingDirection.LEFT_TO_RIGHT;
            // Reached only by a DialectKey constant without a case above, which throws
            // NoWhenBranchMatchedException at run time.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
