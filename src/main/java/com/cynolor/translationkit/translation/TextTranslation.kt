/*
 * Models one side of a translation as a Gson-mapped data class: the text with its dialect, plus
 * optional gender, verb contexts, transliteration, footer, attribution, meanings, contribution and
 * possible infinitive. Nested enums hold the wire strings that Gson maps to constants. Nested data
 * classes group the optional parts. Implementing Validatable lets the object report whether its
 * required text and dialect are present.
 */
package com.cynolor.translationkit.translation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.cynolor.foundationkit.http.Validatable
import com.cynolor.translationkit.dialects.Dialect
import java.net.URL

data class TextTranslation(
        @Expose
        @Suppress("unused")
        val dialect: Dialect,

        @Expose
        val text: String,

        @Expose
        @Suppress("unused")
        val gender: Gender?,

        @Expose
        @Suppress("unused")
        val verbs: List<VerbContexts>?,

        @Expose
        @Suppress("unused")
        val transliteration: String?,

        @Expose
        @Suppress("unused")
        val footer: Footer?,

        @Expose
        @Suppress("unused")
        val attribution: Attribution?,

        @Expose
        @Suppress("unused")
        val meanings: List<Any>?, // TODO: Define structure (type)

        @Expose
        @Suppress("unused")
        val contribution: Contribution?,

        @Expose
        @SerializedName("possible_infinitive")
        @Suppress("unused")
        val possibleInfinitive: String?

) : Validatable {

    // Validates this instance's own fields when given a TextTranslation
    override fun valid(any: Any): Boolean {
        // The elvis fallback makes any argument that is not a TextTranslation count as valid. For
        // one that is, only this instance's text and dialect are checked, so passing a different
        // TextTranslation gives the same answer as passing this one.
        return (any as? TextTranslation)?.let {
            // Empty text counts as missing, so a translation with zero characters is reported
            // invalid.
            if (text.isNullOrEmpty() || dialect == null) {
                return false
            }
            true
        } ?: true
    }

    enum class Gender(val gender: String) {
        FEMALE("female"),
        MALE("male"),
        NEUTER("neuter"),
        OTHER("other")
    }

    enum class WordClass(val wordClass: String) {
        ADJECTIVE("adjective"),
        NOUN("noun"),
        VERB("verb"),
        OTHER("other")
    }

    enum class FooterType(val type: String) {
        NONE(""),
        TRANSLATED_BY("translated_by"),
        RATING("rating");

        companion object {
            /**
             * Matches by exact string and returns the first entry whose type equals the argument:
             * "rating" gives RATING, while null or an unrecognized string gives null rather than
             * NONE.
             */
            fun findByType(type: String?): FooterType? {
                return FooterType.values().let {
                    it.firstOrNull() { it.type == type }
                }
            }
        }
    }

    data class Footer (
        @Expose
        private val type: FooterType
    ) {
        fun getType(): FooterType {
            return type
        }
    }

    enum class Provider(val provider: String) {
        NONE(""),
        GOOGLE("googlev2"),
        MICROSOFT("microsoft"),
        ITRANSLATE("itranslate")

    }

    data class Attribution(
        @Expose
        @Suppress("unused")
        val link: URL?,

        @Expose
        @Suppress("unused")
        val provider: Provider?
    )

    data class Contribution(
            @Expose
            @Suppress("unused")
            val display: String?,

            @Expose
            @Suppress("unused")
            val text: String?
    )

    data class VerbContexts(
            private val verb: Verb,
            private val contexts: List<VerbContext>
    ) {
        fun getContexts(): List<VerbContext> {
            return contexts
        }

        fun getVerb(): Verb {
            return verb
        }
    }

    data class VerbContext (
            private val range: IntRange,
            private val context: String
    ) {
        fun getContext(): String {
            return context
        }

        fun getRange(): IntRange {
            return range
        }
    }

}
