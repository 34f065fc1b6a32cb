package com.cynolor.translationkit.dialects;

import java.util.List;
import java.util.Map;

import kotlin.o;
import kotlin.r.f0;
import kotlin.r.l_2;
import kotlin.v.d.q;

// Dialects per country code, the country's own dialect first.
final class CountryDialects extends q<Map<String, ? extends List<? extends DialectKey>>>
    implements kotlin.v.c.a<Map<String, ? extends List<? extends DialectKey>>> {
  /**
   * Holds no state, so this single instance can be shared.
   */
  public static final CountryDialects INSTANCE = new CountryDialects();

  @Override
  public final Map<String, List<DialectKey>> a() {
    // Every list starts with that country's own dialect, followed by other dialects of the same
    // language. US also lists Spanish dialects after the English ones. Keys are upper-case codes,
    // with Britain as "UK", so "GB" or lower-case codes find no entry.
    return f0.g(o.a("AE", l_2.i(new DialectKey[]{DialectKey.AR_AE, DialectKey.AR_EG, DialectKey.AR_SA})), o.a("EG", l_2.i(new DialectKey[]{DialectKey.AR_EG, DialectKey.AR_AE, DialectKey.AR_SA})), o.a("SA", l_2.i(new DialectKey[]{DialectKey.AR_SA, DialectKey.AR_AE, DialectKey.AR_EG})), o.a("AU", l_2.i(new DialectKey[]{DialectKey.EN_AU, DialectKey.EN_UK, DialectKey.EN_US})), o.a("UK", l_2.i(new DialectKey[]{DialectKey.EN_UK, DialectKey.EN_US, DialectKey.EN_AU})), o.a("US", l_2.i(new DialectKey[]{DialectKey.EN_US, DialectKey.EN_UK, DialectKey.EN_AU, DialectKey.ES_US, DialectKey.ES_ES, DialectKey.ES_MX})), o.a("ES", l_2.i(new DialectKey[]{DialectKey.ES_ES, DialectKey.ES_MX, DialectKey.ES_US})), o.a("MX", l_2.i(new DialectKey[]{DialectKey.ES_MX, DialectKey.ES_ES, DialectKey.ES_US})), o.a("CA", l_2.i(new DialectKey[]{DialectKey.FR_CA, DialectKey.FR_FR})), o.a("FR", l_2.i(new DialectKey[]{DialectKey.FR_FR, DialectKey.FR_CA})), o.a("BR", l_2.i(new DialectKey[]{DialectKey.PT_BR, DialectKey.PT_PT})), o.a("PT", l_2.i(new DialectKey[]{DialectKey.PT_PT, DialectKey.PT_BR})), o.a("CN", l_2.i(new DialectKey[]{DialectKey.ZH_CN, DialectKey.ZH_TW, DialectKey.ZH_HK})), o.a("HK", l_2.i(new DialectKey[]{DialectKey.ZH_HK, DialectKey.ZH_CN, DialectKey.ZH_TW})), o.a("TW", l_2.i(new DialectKey[]{DialectKey.ZH_TW, DialectKey.ZH_CN, DialectKey.ZH_HK})));
  }

  CountryDialects() {
    super(0);
  }
}
