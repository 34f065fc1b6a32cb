/*
 * Resolves the source and target dialect each app uses, reading saved keys from DialectStorage.
 * With no saved key it falls back to a country pairing from the locale, and then to fixed
 * defaults. Dialect objects come from DialectRegistry on first request and are memoized, and two
 * lazy maps index them by key and by language. Selections are written through applyDialects, which
 * saves only changed positions, merges them and notifies listeners once. It also resolves loose
 * strings for the translation result parser.
 */
package com.cynolor.translationkit.dialects

import com.cynolor.translationkit.translation.TextTranslationResultParser
import com.cynolor.translationkit.translation.Translation
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Tracks the active source/target dialect for each app and falls back to locale defaults when no user selection exists.
 *
 * Call [applyDialects] to persist selections; each [DialectListener] is notified of updates.
 * The [dialectsByLanguage] and [dialectsByKey] caches provide lookups.
 */
@Singleton
class DialectManager constructor(
    var locale: Locale,
    private val settings: DialectStorage,
) : TextTranslationResultParser.DialectProvider {

    /**
     * Captures the JVM default locale once at construction. Because locale is a var, it can be
     * reassigned later, which changes country-based ordering for later lookups.
     */
    @Inject
    constructor(settings: DialectStorage) : this(Locale.getDefault(), settings)

    /**
     * All known dialects by key.
     */
    val dialectsByKey: Map<DialectKey, Dialect> by lazy {
        // The first access creates every dialect through getCachedDialect and fills dialectCache.
        // This works only because lazy initialization runs after construction, when dialectCache
        // already exists.
        DialectKey.values()
            .associateWith { getCachedDialect(it) }
    }

    /**
     * Holds one instance per key once created, so repeated getDialect calls return the same
     * object.
     */
    private val dialectCache = mutableMapOf<DialectKey, Dialect>()

    /**
     * Every dialect grouped by language key for quick lookups.
     */
    val dialectsByLanguage: Map<LanguageKey, List<Dialect>> by lazy {
        // Its first access also builds every dialect. Within each language the list keeps
        // DialectKey.values() order until sortByPriority reorders it.
        dialectsByKey.values.groupBy { it.language }
    }

    /**
     * A set, so registering an equal listener twice still notifies it only once.
     */
    private val listeners = mutableSetOf<DialectListener>()

    fun addListener(listener: DialectListener) {
        listeners.add(listener)
    }

    private fun getCachedDialect(dialectKey: DialectKey): Dialect {
        val existing = dialectCache[dialectKey]
        val dialect = existing ?: DialectRegistry.createDialect(dialectKey)
        if (existing == null) {
            dialectCache[dialectKey] = dialect
        }
        return dialect
    }

    private fun getDialectForLocale(position: Translation.Position): Dialect {
        // Only the first pair registered for the country is used. Its elements are language keys,
        // and pickDialect chooses the top-priority dialect of the chosen language; if that
        // language has none, the position default is used.
        val countryCode = locale.country ?: return getDefaultDialect(position)
        val pair = DialectPairsKt.getDialectPairs()[countryCode]?.firstOrNull() ?: return getDefaultDialect(position)
        val dialectKey = when (position) {
            Translation.Position.SOURCE -> pair.first
            Translation.Position.TARGET -> pair.second
        }
        return pickDialect(dialectKey, null) ?: getDefaultDialect(position)
    }

    private fun buildDialectUpdate(
        dialect: Dialect,
        position: Translation.Position,
        app: Translation.App,
        emitListeners: Boolean,
    ): Map<Translation.Position, Dialect>? {
        // An unchanged selection returns null, so nothing is saved or reported.
        val savedKey = settings.getDialect(position, app)
        if (savedKey == dialect.key) {
            return null
        }
        val updateMap = mutableMapOf<Translation.Position, Dialect>()
        // Choosing AUTO as target swaps the roles: AUTO becomes the source and the old source
        // becomes the target. For example, a FR source with an AUTO target request becomes source
        // AUTO and target FR. If the source is already AUTO, the request is refused. For BROWSER
        // the source always resolves to AUTO, so this case always returns null there.
        if (position == Translation.Position.TARGET && dialect.key == DialectKey.AUTO) {
            val swappedDialect = getDialect(DialectKey.AUTO)
            val sourceDialect = getDialectFor(position = Translation.Position.SOURCE, app = app)
            if (sourceDialect.key == DialectKey.AUTO) {
                return null
            }
            settings.saveDialect(DialectKey.AUTO, Translation.Position.SOURCE, app)
            settings.saveDialect(sourceDialect.key, Translation.Position.TARGET, app)
            updateMap[Translation.Position.SOURCE] = swappedDialect
            updateMap[Translation.Position.TARGET] = sourceDialect
        } else {
            settings.saveDialect(dialect.key, position, app)
            updateMap[position] = dialect
        }
        // applyDialects passes false so it can merge both positions and notify once.
        if (emitListeners) {
            notifyListeners(updateMap, app)
        }
        return updateMap
    }

    private fun notifyListeners(updateMap: Map<Translation.Position, Dialect>, app: Translation.App) {
        if (updateMap.isEmpty()) return
        for (listener in listeners) {
            listener.onDialectsReady(updateMap, app)
        }
    }

    /**
     * A non-null dialectKey ignores the language entirely. Otherwise the result is the first
     * dialect after priority sorting, or null when the language has none.
     */
    private fun pickDialect(dialectOrLanguageKey: LanguageKey, dialectKey: DialectKey?): Dialect? {
        return if (dialectKey != null) {
            getDialect(dialectKey)
        } else {
            sortByPriority(getDialectsForLanguage(dialectOrLanguageKey)).firstOrNull()
        }
    }

    /**
     * When both keys appear in the country's index list, list order decides. If either key is
     * missing, the priority fields decide. sortedWith is stable, so ties keep their input order.
     */
    private fun sortByPriority(dialects: List<Dialect>): List<Dialect> {
        val countryCode = locale.country
        val index = DialectRegistry.getDialectIndex()[countryCode]
        return if (index != null) {
            dialects.sortedWith { a, b ->
                val aIndex = index.indexOf(a.key)
                val bIndex = index.indexOf(b.key)
                if (aIndex >= 0 && bIndex >= 0) {
                    aIndex.compareTo(bIndex)
                } else {
                    compareValues(a.priority, b.priority)
                }
            }
        } else {
            dialects.sortedWith { a, b -> compareValues(a.priority, b.priority) }
        }
    }

    /**
     * Tries an exact dialect key first, then a language key (taking its top-priority dialect),
     * then the looser locale-identifier parsing.
     */
    override fun findDialect(key: String): Dialect? {
        val dialectKey = DialectKey.from(key)
        return if (dialectKey != null) {
            getDialect(dialectKey)
        } else {
            val langKey = LanguageKey.fromValue(key)
            if (langKey != null) {
                getDialectsForLanguage(langKey).firstOrNull()
            } else {
                findDialectById(key)
            }
        }
    }

    /**
     * Returns the cached dialect for [dialectKey].
     */
    fun getDialect(dialectKey: DialectKey): Dialect {
        return getCachedDialect(dialectKey)
    }

    /**
     * Resolves a dialect from a loosely formatted locale identifier.
     */
    fun findDialectById(languageCodeOrDialectKey: String): Dialect? {
        val normalized = LocaleIdentifierKt.normalizedLocaleIdentifier(languageCodeOrDialectKey)
        // The normalizer reports unmatched input with this marker value.
        if (normalized == "not-supported") {
            return null
        }
        val exactDialect = normalized.let { DialectKey.from(it) }?.let { getDialect(it) }
        if (exactDialect != null) {
            return exactDialect
        }
        // Splits on underscores and hyphens, so an identifier such as "pt-br" yields the tokens pt
        // and br.
        val tokens = normalized.lowercase(Locale.getDefault()).splitToSequence('_')
            .map { it.splitToSequence('-') }
            .flatten()
            .toList()
        // Every token that parses as a language contributes its sorted dialects, and distinct
        // drops repeats. When nothing matches, the inline ifEmpty returns null from the whole
        // function.
        val dialects = tokens
            .asSequence()
            .mapNotNull { LanguageKey.fromValue(it) }
            .mapNotNull { getDialectsForLanguage(it) }
            .flatten()
            .distinct()
            .toList()
            .ifEmpty { return null }
        // The last token is treated as a country hint. The first dialect whose key value contains
        // it wins, otherwise the first dialect. With the tokens pt and br, a dialect whose key
        // contains "br" is preferred. A single token is both the language and the hint.
        val countryToken = tokens.lastOrNull()?.lowercase(Locale.getDefault())
        return countryToken?.let { country ->
            dialects.filter { it.key.value.lowercase(Locale.getDefault()).contains(country) }.firstOrNull()
        } ?: dialects.firstOrNull()
    }

    /**
     * Returns the selected dialect for a position and app, falling back to the locale default.
     */
    fun getDialectFor(position: Translation.Position, app: Translation.App): Dialect {
        // The browser's source is always auto-detected.
        if (position == Translation.Position.SOURCE && app == Translation.App.BROWSER) {
            return getDialect(DialectKey.AUTO)
        }
        // A saved key always wins over locale defaults.
        val dialectKey = settings.getDialect(position, app)
        return if (dialectKey != null) {
            getDialect(dialectKey)
        } else {
            getDialectForLocale(position)
        }
    }

    /**
     * Returns the source/target dialect pair for [app].
     */
    fun getDialectPair(app: Translation.App): DialectPair {
        // The two positions are resolved independently, with no AUTO swap applied.
        return DialectPair(getDialectFor(position = Translation.Position.SOURCE, app = app), getDialectFor(position = Translation.Position.TARGET, app = app))
    }

    /**
     * Provides dialects for a language, honoring locale priority ordering.
     */
    fun getDialectsForLanguage(language: LanguageKey): List<Dialect> {
        // An unknown language gives an empty list rather than null.
        return sortByPriority(dialectsByLanguage[language] ?: emptyList())
    }

    /**
     * Returns the fallback dialect for the requested position.
     */
    fun getDefaultDialect(position: Translation.Position): Dialect {
        return when (position) {
            Translation.Position.SOURCE -> getCachedDialect(DialectKey.EN_US)
            Translation.Position.TARGET -> getCachedDialect(DialectKey.ES_US)
        }
    }

    /**
     * Persist explicit source/target dialect selections and broadcast updates to listeners.
     * @return true when the new dialects differ from the current settings.
     */
    fun applyDialects(sourceDialect: Dialect?, targetDialect: Dialect?, app: Translation.App): Boolean {
        // Both positions set to AUTO is rejected before anything is saved.
        if (sourceDialect?.key == DialectKey.AUTO && targetDialect?.key == DialectKey.AUTO) {
            return false
        }
        val updateMap = mutableMapOf<Translation.Position, Dialect>()
        // The source is processed before the target, so a target AUTO swap reads the source just
        // saved. For example, source DE with target AUTO saves DE, then swaps to source AUTO and
        // target DE, and putAll overwrites the SOURCE entry.
        sourceDialect?.let {
            buildDialectUpdate(
                dialect = sourceDialect,
                position = Translation.Position.SOURCE,
                app = app,
                emitListeners = false,
            )?.let(updateMap::putAll)
        }
        targetDialect?.let {
            buildDialectUpdate(
                dialect = targetDialect,
                position = Translation.Position.TARGET,
                app = app,
                emitListeners = false,
            )?.let(updateMap::putAll)
        }
        notifyListeners(updateMap, app)
        // True only when at least one position was actually saved.
        return updateMap.isNotEmpty()
    }
}
