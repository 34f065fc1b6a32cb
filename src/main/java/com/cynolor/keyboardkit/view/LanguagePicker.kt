/*
 * Turns a NumberPicker into a language chooser: setupLanguages fills it with the manager's
 * dialects, minus the excluded keys, sorted by localized name, and selects the given dialect. The
 * sorted list is kept so the picker's numeric value can be mapped back to a dialect or a name.
 * Until setupLanguages has run, currentDialect and languageName return null.
 */
package com.cynolor.keyboardkit.view

import android.content.Context
import android.util.AttributeSet
import android.widget.NumberPicker
import com.cynolor.translationkit.dialects.Dialect
import com.cynolor.translationkit.dialects.DialectKey
import com.cynolor.translationkit.dialects.DialectManager

/**
 * A [NumberPicker] which is configured to let the user able to choose a language.
 */
class LanguagePicker(context: Context, attrs: AttributeSet?) : NumberPicker(context, attrs) {

    private var dialects: List<Dialect>? = null

    /**
     * Returns the position of the first dialect whose localized name equals the argument in the
     * sorted list. Returns -1 for a null name, for no match, or before setup.
     */
    fun indexOfLanguageName(languageName: String?): Int {
        if (languageName == null)
            return -1

        val languageNames = dialects?.map { it.localizedDialectname } ?: emptyList()
        for (idx in languageNames.indices)
            if (languageNames[idx] == languageName)
                return idx

        return -1
    }

    fun setupLanguages(dialectDataSource: DialectManager, selected: Dialect?, excludeLanguages: List<DialectKey>) {
        val availableLanguages = dialectDataSource.dialectsByKey.toMutableMap()
        excludeLanguages.forEach {
            availableLanguages.remove(it)
        }

        val languages = availableLanguages.values.sortedWith(LanguageNameComparator())
        dialects = languages
        val languageNames = languages.map { it.localizedDialectname }

        // Set active language
        val selectedLanguageName = selected?.localizedDialectname
        // Stays at the first entry when selected is null or is not in the list, for example
        // because its key was excluded.
        var currentLanguageIndex = 0
        for (idx in languageNames.indices) {
            if (languageNames[idx] == selectedLanguageName) {
                currentLanguageIndex = idx
                break
            }
        }

        minValue = 0
        maxValue = languageNames.size - 1
        displayedValues = languageNames.toTypedArray()
        value = currentLanguageIndex
    }

    val currentDialect: Dialect?
            get() = dialects?.get(value)

    val languageName: String?
        get() {
        return dialects?.get(value)?.localizedDialectname
    }
}
