package com.cynolor.translationkit.dialects

/**
 * A source and a target dialect.
 */
data class DialectPair(
    val source: Dialect,
    val target: Dialect,
) {
    /** Returns a new pair with source and target swapped. */
    fun inverted(): DialectPair = copy(
        source = target,
        target = source,
    )

    override fun toString(): String {
        return source.key.value + "" + target.key.value
    }
}
