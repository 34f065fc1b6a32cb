/*
 * Supplies a fixed table mapping country codes to ordered dialect lists, exposed as a singleton
 * zero-argument Kotlin function. Callers call invoke on INSTANCE; each list starts with the
 * country's own dialect and continues with same-language fallbacks, so list order is preference
 * order.
 */
package com.cynolor.translationkit.dialects;

import java.util.List;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Dialects per country code, the country's own dialect first.
final class CountryDialects extends Lambda<Map<String, ? extends List<? extends DialectKey>>>
    implements Function0<Map<String, ? extends List<? extends DialectKey>>> {
  /**
   * The class holds no state, so this one instance can serve every caller.
   */
  public static final CountryDialects INSTANCE = new CountryDialects();

  @Override
  public final Map<String, List<DialectKey>> invoke() {
    // US is the only entry with two languages: its three English dialects come before its three
    // Spanish ones. The French and Portuguese entries have two dialects each.
    return MapsKt.mapOf(TuplesKt.to("AE", CollectionsKt.listOf(new DialectKey[]{DialectKey.AR_AE, DialectKey.AR_EG, DialectKey.AR_SA})), TuplesKt.to("EG", CollectionsKt.listOf(new DialectKey[]{DialectKey.AR_EG, DialectKey.AR_AE, DialectKey.AR_SA})), TuplesKt.to("SA", CollectionsKt.listOf(new DialectKey[]{DialectKey.AR_SA, DialectKey.AR_AE, DialectKey.AR_EG})), TuplesKt.to("AU", CollectionsKt.listOf(new DialectKey[]{DialectKey.EN_AU, DialectKey.EN_UK, DialectKey.EN_US})), TuplesKt.to("UK", CollectionsKt.listOf(new DialectKey[]{DialectKey.EN_UK, DialectKey.EN_US, DialectKey.EN_AU})), TuplesKt.to("US", CollectionsKt.listOf(new DialectKey[]{DialectKey.EN_US, DialectKey.EN_UK, DialectKey.EN_AU, DialectKey.ES_US, DialectKey.ES_ES, DialectKey.ES_MX})), TuplesKt.to("ES", CollectionsKt.listOf(new DialectKey[]{DialectKey.ES_ES, DialectKey.ES_MX, DialectKey.ES_US})), TuplesKt.to("MX", CollectionsKt.listOf(new DialectKey[]{DialectKey.ES_MX, DialectKey.ES_ES, DialectKey.ES_US})), TuplesKt.to("CA", CollectionsKt.listOf(new DialectKey[]{DialectKey.FR_CA, DialectKey.FR_FR})), TuplesKt.to("FR", CollectionsKt.listOf(new DialectKey[]{DialectKey.FR_FR, DialectKey.FR_CA})), TuplesKt.to("BR", CollectionsKt.listOf(new DialectKey[]{DialectKey.PT_BR, DialectKey.PT_PT})), TuplesKt.to("PT", CollectionsKt.listOf(new DialectKey[]{DialectKey.PT_PT, DialectKey.PT_BR})), TuplesKt.to("CN", CollectionsKt.listOf(new DialectKey[]{DialectKey.ZH_CN, DialectKey.ZH_TW, DialectKey.ZH_HK})), TuplesKt.to("HK", CollectionsKt.listOf(new DialectKey[]{DialectKey.ZH_HK, DialectKey.ZH_CN, DialectKey.ZH_TW})), TuplesKt.to("TW", CollectionsKt.listOf(new DialectKey[]{DialectKey.ZH_TW, DialectKey.ZH_CN, DialectKey.ZH_HK})));
  }

  CountryDialects() {
    // Arity 0 matches Function0, which takes no arguments.
    super(0);
  }
}
