/*
 * Pairs a source and target TextTranslation with an optional spelling suggestion and a
 * wrong-language dialect, which Gson reads from snake_case JSON keys.
 */
package com.cynolor.translationkit.translation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.cynolor.foundationkit.http.Validatable
import com.cynolor.translationkit.dialects.Dialect

data class TextTranslationResult(
        @Expose
        @Suppress("unused")
        val source: TextTranslation,

        @Expose
        @Suppress("unused")
        val target: TextTranslation,

        @Expose
        @SerializedName(value = "did_you_mean")
        @Suppress("unused")
        val didYouMean: String?,

        @Expose
        @SerializedName(value = "wrong_language")
        val wrongLanguage: Dialect?

) : Validatable {

    /**
     * Returns true for any argument that is not a TextTranslationResult. For one that is, the
     * answer depends only on this instance's source and target both being present, not on the
     * argument's fields.
     */
    override fun valid(any: Any): Boolean {

        (any as? TextTranslationResult)?.let {
            if (source == null) {
                return false
            }
            if (target == null) {
                return false
            }
            return true
        }

        return true
    }

    companion object
}
