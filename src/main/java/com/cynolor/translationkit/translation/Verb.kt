/*
 * Holds a verb's infinitive, dialect, participles and conjugated forms. Identity depends only on
 * the infinitive and the dialect key. Form entries are filled by Gson through @Expose fields and
 * can be checked for completeness through Validatable.
 */
package com.cynolor.translationkit.translation

import com.google.gson.annotations.Expose
import com.cynolor.foundationkit.http.Validatable
import com.cynolor.translationkit.dialects.Dialect

/**
 * The overridden equals and hashCode ignore the participles and forms, so verbs with different
 * conjugation data still compare equal.
 */
data class Verb(
    val infinitive: String,
    val dialect: Dialect,
    val participle1: String?,
    val participle2: String?,
    val presentTenseForm: Form,
    val forms: List<Form>
) {

    // Two verbs are the same when infinitive and dialect key match
    override fun equals(other: Any?): Boolean {
        val verb = other as? Verb
        return verb != null && verb.infinitive == infinitive && verb.dialect.key == dialect.key
    }

    override fun hashCode(): Int {
        // Concatenates the two hash codes as text and hashes the result; for example, hashes 5 and
        // 7 give "57".hashCode(), which stays consistent with equals.
        return ("" + infinitive.hashCode() + dialect.key.hashCode()).hashCode()
    }

    internal data class Conjugation(
        val text: String,
        val pronounRange: IntRange?
    )

    class Form : Validatable {

        @Expose
        var name: String? = null
            private set
        @Expose
        private var modi: List<Any>? = null

        /**
         * Valid only when the name is non-empty and modi holds at least one entry; null counts as
         * empty.
         */
        override fun valid(any: Any) = !name.isNullOrEmpty() && !modi.isNullOrEmpty()

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Form) return false

            if (name != other.name) return false
            if (modi != other.modi) return false

            return true
        }

        override fun hashCode(): Int {
            var result = name?.hashCode() ?: 0
            result = 31 * result + (modi?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Form(name=$name, modi=$modi)"
        }
    }

    companion object
}
