/*
 * Converts translation results between JSON text and model objects through one Gson instance that
 * the companion factory builds with custom serializers and deserializers for word classes,
 * genders, dialects, providers, footers, verbs, verb contexts and conjugations. parseJson and
 * toJsonString report through success and failure callbacks instead of return values. The
 * verb-related adapters build a fresh Gson from the same factory to read and write nested parts,
 * so nested values pass through the same registered adapters. Dialects are resolved by key through
 * the injected DialectProvider, and reflection only touches fields marked with Expose.
 */
package com.cynolor.translationkit.translation

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.JsonSyntaxException
import com.cynolor.foundationkit.http.ValidatingTypeAdapterFactory
import com.cynolor.foundationkit.http.JsonObjectExtensionsKt
import com.cynolor.translationkit.dialects.Dialect
import com.cynolor.translationkit.translation.TextTranslation.FooterType
import com.cynolor.translationkit.translation.TextTranslation.Footer as FooterWrapper
import com.cynolor.translationkit.translation.TextTranslation.Gender
import com.cynolor.translationkit.translation.TextTranslation.Provider
import com.cynolor.translationkit.translation.TextTranslation.VerbContext
import com.cynolor.translationkit.translation.TextTranslation.VerbContexts
import com.cynolor.translationkit.translation.TextTranslation.WordClass
import com.cynolor.translationkit.translation.Verb.Conjugation as VerbConjugation
import com.cynolor.translationkit.translation.Verb.Form as VerbForm
import java.lang.reflect.Type
import javax.inject.Inject

// The JSON helpers of JsonObjectExtensionsKt in the extension form this file calls them.
private fun JsonObject.getJsonElementOrNull(key: String) = JsonObjectExtensionsKt.getJsonElementOrNull(this, key)
private fun JsonObject.getJsonArrayNotEmptyOrNull(key: String) = JsonObjectExtensionsKt.getArrayNotEmptyOrNull(this, key)
private fun JsonObject.getStringNotEmptyOrNull(key: String) = JsonObjectExtensionsKt.getStringNotEmptyOrNull(this, key)

/**
 * The injected DialectProvider is used only to build the Gson, where the dialect and verb adapters
 * use it to turn dialect keys into Dialect objects.
 */
class TextTranslationResultParser @Inject constructor(dialectProvider: DialectProvider) {

    // Built once per parser instance and reused by both parseJson and toJsonString.
    private val gson: Gson = GsonFactory.createGson(dialectProvider)

    // Exactly one callback runs when parsing finishes: empty input fails at once with a bare
    // Exception, and so does a null result from Gson, for example for the literal text null. A
    // JsonSyntaxException goes to onFailure, but other exceptions, such as those an adapter raises
    // on a value of the wrong shape, are not caught and reach the caller.
    fun parseJson(jsonString: String, clazz: Class<*>, onSuccess: (Any) -> Unit, onFailure: (Exception) -> Unit) {
        if (jsonString.isEmpty()) {
            onFailure(Exception())
            return
        }

        try {
            (gson.fromJson(jsonString, clazz)
                    ?.let {
                        // The object is handed over as Any, so the caller has to cast it to the
                        // class it passed in.
                        onSuccess(it)
                    }
                    ?: let {
                        onFailure(Exception())
                    })
        } catch (ex: JsonSyntaxException) {
            onFailure(ex)
        }

    }

    // Serialization uses the same adapters as parseJson, so the output has the wire format that
    // parseJson reads. Exceptions thrown while serializing are not caught here.
    fun toJsonString(any: Any, onSuccess: (String) -> Unit, onFailure: (Exception) -> Unit) {
        gson.toJson(any)
                ?.let {
                    onSuccess(it)
                }
                ?: let {
                    onFailure(Exception())
                }
    }

    // Maps WordClass to its wordClass string and back. A null value is written as an empty string.
    internal class WordClassTypeAdapter : JsonSerializer<WordClass?>, JsonDeserializer<WordClass?> {
        override fun serialize(wc: WordClass?, type: Type?, context: JsonSerializationContext?): JsonElement {
            return when (wc) {
                null -> JsonPrimitive("")
                else -> JsonPrimitive(wc.wordClass)
            }
        }

        override fun deserialize(element: JsonElement?, type: Type?, context: JsonDeserializationContext?): WordClass? {
            return when (element) {
                null -> {
                    null
                }
                else -> {
                    // Matching is exact on the wordClass text, and a string that matches no
                    // constant yields null instead of failing.
                    WordClass.values().firstOrNull { it.wordClass == element.asString }
                }
            }
        }

    }

    // Uses single-letter codes. A null gender is written as an empty string and an empty string
    // reads back as null, so null survives a round trip. A missing element reads as OTHER, and any
    // unknown code, for example "x", also becomes OTHER, which is then written back as "o".
    internal class GenderTypeAdapter : JsonSerializer<Gender?>, JsonDeserializer<Gender?> {
        override fun serialize(gender: Gender?, type: Type?, context: JsonSerializationContext?): JsonElement {
            return when (gender) {
                null -> JsonPrimitive("")
                Gender.FEMALE -> JsonPrimitive("f")
                Gender.MALE -> JsonPrimitive("m")
                Gender.NEUTER -> JsonPrimitive("n")
                Gender.OTHER -> JsonPrimitive("o")
                else -> JsonPrimitive("")
            }
        }

        override fun deserialize(element: JsonElement?, type: Type?, context: JsonDeserializationContext?): Gender? {
            return when (element) {
                null -> Gender.OTHER
                else -> {
                    return when (element.asString) {
                        "f" -> Gender.FEMALE
                        "m" -> Gender.MALE
                        "n" -> Gender.NEUTER
                        "" -> null
                        else -> Gender.OTHER
                    }
                }
            }
        }
    }

    // A dialect is written as the plain value of its key, or as an empty object when it has no
    // key. Reading passes the string to the DialectProvider, so whatever findDialect returns for
    // an unknown key, including null, is the result.
    internal class DialectTypeAdapter(private val dialectProvider: DialectProvider) : JsonSerializer<Dialect>, JsonDeserializer<Dialect> {
        override fun serialize(src: Dialect, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
            return src.key?.let {
                JsonPrimitive(it.value)
            }
                    ?: JsonObject()
        }

        override fun deserialize(element: JsonElement?, type: Type?, context: JsonDeserializationContext?): Dialect? {
            return element?.let {
                dialectProvider.findDialect(it.asString)
            }
        }
    }

    // Reads one flat JSON object twice: the whole object as a Verb and its ranges_in_text array as
    // a list of VerbContext. Serialization writes the same flat layout back.
    internal class VerbContextsTypeAdapter(private val dialectProvider: DialectProvider) : JsonDeserializer<VerbContexts?>, JsonSerializer<VerbContexts?> {
        override fun deserialize(element: JsonElement?, type: Type?, context: JsonDeserializationContext?): VerbContexts? {
            return element?.asJsonObject
                    ?.let { jsonObject ->
                        val gson = createGson(dialectProvider)
                        val verb = gson.fromJson(jsonObject.toString(), Verb::class.java)
                        // Array entries that are not objects are dropped, and contexts whose
                        // deserializer returns null are dropped by mapNotNull.
                        val verbContexts = jsonObject.getJsonArrayNotEmptyOrNull("ranges_in_text")
                                ?.filterIsInstance<JsonObject>()
                                ?.mapNotNull {
                                    gson.fromJson<VerbContext?>(it, VerbContext::class.java)
                                }
                                ?: emptyList()
                        // If no valid context remains, the whole VerbContexts is null even when
                        // the verb itself parsed.
                        if (verbContexts.isNotEmpty()) {
                            VerbContexts(verb, verbContexts)
                        } else {
                            null
                        }
                    }
        }

        /**
         * Builds the verb object first and then adds ranges_in_text to it, so the verb fields and
         * the ranges share one object, as deserialize expects.
         */
        override fun serialize(src: VerbContexts?, type: Type?, context: JsonSerializationContext?): JsonElement {
            return src?.let {
                val gson = createGson(dialectProvider)
                val parser = JsonParser()
                // Each part is serialized to text and parsed back so that it can be changed as a
                // JsonObject.
                val verb = parser.parse(gson.toJson(src.getVerb())).asJsonObject
                val ranges = src.getContexts()
                        .map {
                            parser.parse(gson.toJson(it)).asJsonObject
                        }
                        .let { jsonElements ->
                            JsonArray().also { jsonArray ->
                                jsonElements.forEach { jsonElement ->
                                    jsonArray.add(jsonElement)
                                }
                            }
                        }
                verb.add("ranges_in_text", ranges)
                verb
            }
                    ?: JsonObject()
        }
    }

    // The JSON end offset is exclusive. Deserialization turns start 3 and end 7 into the range 3
    // until 7, which is 3..6, and serialization writes endInclusive 6 plus 1, so end 7 again.
    internal class VerbContextTypeAdapter : JsonDeserializer<VerbContext?>, JsonSerializer<VerbContext?> {
        override fun deserialize(element: JsonElement?, type: Type?, context: JsonDeserializationContext?): VerbContext? {
            return element?.asJsonObject
                    ?.let { jsonObject ->
                        val start = jsonObject.getJsonElementOrNull("start")?.asInt
                        val end = jsonObject.getJsonElementOrNull("end")?.asInt
                        val contextString = jsonObject.getStringNotEmptyOrNull("context")

                        // All three fields are required and the range must not be empty or
                        // reversed. For example, start 5 with end 5 yields null, and the
                        // VerbContexts adapter then drops that entry.
                        if (contextString != null && start != null && end != null && start < end) {
                            VerbContext((start until end), contextString)
                        } else {
                            null
                        }
                    }
        }

        override fun serialize(verbContext: VerbContext?, type: Type?, context: JsonSerializationContext?): JsonElement {
            return verbContext?.let {
                JsonObject().apply {
                    add("start", JsonPrimitive(it.getRange().start))
                    add("end", JsonPrimitive(it.getRange().endInclusive + 1))
                    addProperty("context", it.getContext())
                }
            }
                    ?: JsonObject()
        }
    }

    // A missing element and any string that matches no provider both give Provider.NONE, so
    // deserialization never yields null.
    internal class ProviderTypeAdapter : JsonSerializer<Provider?>, JsonDeserializer<Provider?> {
        override fun serialize(provider: Provider?, type: Type?, context: JsonSerializationContext?): JsonElement {
            return when (provider) {
                null -> JsonPrimitive("")
                else -> JsonPrimitive(provider.provider)
            }
        }

        override fun deserialize(element: JsonElement?, type: Type?, context: JsonDeserializationContext?): Provider {
            when (element) {
                null -> {
                    return Provider.NONE
                }
                else -> {
                    Provider.values().forEach {
                        if (it.provider == element.asString) {
                            return it
                        }
                    }
                }
            }

            return Provider.NONE
        }
    }

    // Only the footer type is stored. NONE and RATING are both written with a JSON null type, so
    // RATING cannot be told apart from NONE in the output.
    internal class FooterTypeAdapter : JsonSerializer<FooterWrapper?>, JsonDeserializer<FooterWrapper?> {
        override fun serialize(footer: FooterWrapper?, type: Type?, context: JsonSerializationContext?): JsonElement {
            return when (footer) {
                null -> JsonNull.INSTANCE
                else -> {
                    val jsonObject = JsonObject()
                    when (footer.getType()) {
                        FooterType.NONE, FooterType.RATING -> {
                            jsonObject.add(Attributes.TYPE.key, JsonNull.INSTANCE)
                        }
                        else -> {
                            jsonObject.addProperty(Attributes.TYPE.key, footer.getType().type)
                        }
                    }

                    jsonObject
                }
            }
        }

        override fun deserialize(element: JsonElement?, type: Type?, context: JsonDeserializationContext?): FooterWrapper {
            // asJsonObject throws for a value that is not an object, so the NONE branch is reached
            // only when the element is null. A missing or unrecognised type string also falls back
            // to NONE.
            return when {
                element?.asJsonObject != null -> {
                    val typeString = element.asJsonObject.getJsonElementOrNull(Attributes.TYPE.key)?.asString
                    FooterWrapper(FooterType.findByType(typeString) ?: FooterType.NONE)
                }
                else -> FooterWrapper(FooterType.NONE)
            }
        }

        /**
         * Holds the key name so that serialize and deserialize use the same property.
         */
        internal enum class Attributes(val key: String) {
            TYPE("type");
        }
    }

    // A Verb is built only when it has an infinitive, a dialect that resolves, and a forms object
    // whose tenses include one named by present_tense_name. Missing participles are allowed.
    internal class VerbTypeAdapter(private val dialectProvider: DialectProvider) : JsonDeserializer<Verb?>, JsonSerializer<Verb?> {
        override fun deserialize(element: JsonElement?, type: Type?, context: JsonDeserializationContext?): Verb? {
            return element
                    ?.asJsonObject
                    ?.let { jsonObject ->
                        val gson = createGson(dialectProvider)
                        val infinitive = jsonObject.getStringNotEmptyOrNull("infinitive")
                        // The dialect text is parsed by the factory Gson as a JSON value, which
                        // routes it to DialectTypeAdapter and so to findDialect. An unknown key
                        // leaves dialect null and therefore the verb null.
                        val dialect = if (jsonObject.getJsonElementOrNull("dialect") != null) {
                            jsonObject
                                    .getJsonElementOrNull("dialect")
                                    ?.asString
                                    ?.let {
                                        gson.fromJson<Dialect>(it, Dialect::class.java)
                                    }
                        } else {
                            null
                        }
                        val participle1 = jsonObject.getStringNotEmptyOrNull("participle_1")
                        val participle2 = jsonObject.getStringNotEmptyOrNull("participle_2")
                        // The result pairs all tenses with the present tense form. For example,
                        // tenses named "present" and "past" with present_tense_name "present" give
                        // (both forms, the "present" form), but a present_tense_name of "future"
                        // with no such tense makes forms null, and the verb is rejected.
                        val forms = (jsonObject["forms"] as? JsonObject)
                                ?.let { formsObject ->
                                    val presentTenseName = formsObject["present_tense_name"]?.asString
                                    // Entries of tenses that are not objects are skipped before
                                    // each one is read as a VerbForm.
                                    formsObject.getJsonArrayNotEmptyOrNull("tenses")
                                            ?.filterIsInstance<JsonObject>()
                                            ?.map {
                                                gson.fromJson(it, VerbForm::class.java)
                                            }
                                            ?.let { verbForms ->
                                                verbForms.find { form ->
                                                    form.name == presentTenseName
                                                }
                                                        ?.let { presentTenseForm ->
                                                            Pair(verbForms, presentTenseForm)
                                                        }
                                            }
                                }
                        if (infinitive != null && dialect != null && forms != null) {
                            Verb(
                                    infinitive = infinitive,
                                    dialect = dialect,
                                    participle1 = participle1,
                                    participle2 = participle2,
                                    presentTenseForm = forms.second,
                                    forms = forms.first
                            )
                        } else {
                            null
                        }
                    }
        }

        /**
         * Writes the layout that deserialize reads. The present tense is stored only by name, and
         * on reading it is found again among tenses by that name.
         */
        override fun serialize(verb: Verb?, type: Type?, context: JsonSerializationContext?): JsonElement {
            return verb?.let {
                val gson = createGson(dialectProvider)
                val parser = JsonParser()
                JsonObject().apply {
                    // The dialect goes through the context and so through DialectTypeAdapter,
                    // which yields the key string stored here.
                    addProperty("dialect", context?.serialize(verb.dialect)?.asString)
                    addProperty("infinitive", verb.infinitive)
                    // Null participles are written as empty strings instead of being left out.
                    addProperty("participle_1", verb.participle1 ?: "")
                    addProperty("participle_2", verb.participle2 ?: "")
                    val forms = JsonObject().apply {
                        addProperty("present_tense_name", verb.presentTenseForm.name)
                        // The tense list is serialized with a factory Gson so that each form uses
                        // the registered adapters.
                        add("tenses", parser.parse(gson.toJson(verb.forms)).asJsonArray)
                    }
                    add("forms", forms)
                }
            }
                    ?: JsonObject()
        }
    }

    // The text is required, while pronoun_range is optional. An absent or invalid range, for
    // example start 4 with end 2, is dropped, but the conjugation is still kept.
    internal class VerbConjugationTypeAdapter : JsonDeserializer<VerbConjugation?>, JsonSerializer<VerbConjugation?> {
        override fun deserialize(element: JsonElement?, type: Type?, context: JsonDeserializationContext?): VerbConjugation? {
            return element?.asJsonObject
                    ?.let {
                        val text = it.getStringNotEmptyOrNull("text")
                        val pronounRangeObject = it.getJsonElementOrNull("pronoun_range") as? JsonObject
                        val start = pronounRangeObject?.getJsonElementOrNull("start")?.asInt
                        val end = pronounRangeObject?.getJsonElementOrNull("end")?.asInt
                        val pronounRange = if (start != null && end != null && start < end) {
                            (start until end)
                        } else {
                            null
                        }
                        text?.let { conjugation ->
                            VerbConjugation(conjugation, pronounRange)
                        }
                    }
        }

        /**
         * The range end is written exclusive, so 0..2 becomes start 0 and end 3. A missing range
         * is written as an empty object, which deserialize reads back as no range because start
         * and end are absent.
         */
        override fun serialize(verbConjugation: VerbConjugation?, type: Type?, context: JsonSerializationContext?): JsonElement {
            return verbConjugation?.let {
                val jsonObject = JsonObject().apply {
                    addProperty("text", it.text)
                }
                it.pronounRange
                        ?.let {
                            jsonObject.add("pronoun_range", JsonObject().apply {
                                add("start", JsonPrimitive(it.start))
                                add("end", JsonPrimitive(it.endInclusive + 1))
                            })
                        }
                        ?: let {
                            jsonObject.add("pronoun_range", JsonObject())
                        }
                jsonObject
            }
                    ?: JsonObject()
        }
    }

    // Every call builds a new Gson, and the dialect, verb and verb-context adapters keep the given
    // provider. Adapters are registered for exact classes, and the reader is lenient.
    companion object GsonFactory {
        fun createGson(dialectProvider: DialectProvider): Gson {
            return GsonBuilder()
                    .excludeFieldsWithoutExposeAnnotation()
                    .registerTypeAdapter(Provider::class.java, ProviderTypeAdapter())
                    .registerTypeAdapter(FooterWrapper::class.java, FooterTypeAdapter())
                    .registerTypeAdapter(WordClass::class.java, WordClassTypeAdapter())
                    .registerTypeAdapter(Gender::class.java, GenderTypeAdapter())
                    .registerTypeAdapter(Dialect::class.java, DialectTypeAdapter(dialectProvider))
                    .registerTypeAdapter(VerbContexts::class.java, VerbContextsTypeAdapter(dialectProvider))
                    .registerTypeAdapter(VerbContext::class.java, VerbContextTypeAdapter())
                    .registerTypeAdapter(Verb::class.java, VerbTypeAdapter(dialectProvider))
                    .registerTypeAdapter(VerbConjugation::class.java, VerbConjugationTypeAdapter())
                    .registerTypeAdapterFactory(ValidatingTypeAdapterFactory())
                    .setLenient()
                    .create()
        }
    }

    // Resolves a dialect from its key string. A null result is passed on unchanged by
    // DialectTypeAdapter and makes VerbTypeAdapter reject the verb.
    interface DialectProvider {
        fun findDialect(key: String): Dialect?
    }
}
