/*
 * Sorts items by localized dialect name, with nulls first as compareValues does; every item must
 * be a Dialect or the cast throws.
 */
package com.cynolor.keyboardkit.view

import com.cynolor.translationkit.dialects.Dialect
import java.util.Comparator

class LanguageNameComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T)
            = compareValues((o1 as Dialect).localizedDialectname, (o2 as Dialect).localizedDialectname)
}
