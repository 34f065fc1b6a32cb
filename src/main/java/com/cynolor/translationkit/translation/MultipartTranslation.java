/*
 * Holds one side of a multipart translation: a map of keyed texts and the dialect they are in.
 * Gson fills both @Expose fields when a MultipartTranslationResult is parsed. valid accepts the
 * object once a dialect is set, whatever the map holds. equals and hashCode compare the dialect
 * and the map.
 */
package com.cynolor.translationkit.translation;

import com.google.gson.annotations.Expose;
import com.cynolor.foundationkit.http.Validatable;
import com.cynolor.translationkit.dialects.Dialect;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class MultipartTranslation implements Validatable {
    @Expose
    private Map<String, String> data;
    @Expose
    private Dialect dialect;

    public final Map<String, String> getData() {
        return this.data;
    }

    public final void setData(Map<String, String> map) {
        Intrinsics.checkParameterIsNotNull(map, "<set-?>");
        this.data = map;
    }

    public boolean valid(Object obj) {
        Intrinsics.checkParameterIsNotNull(obj, "any");
        // Only the dialect is checked, so a null or empty data map still passes.
        return this.dialect != null;
    }

    public String toString() {
        return "MultipartTranslation(dialect=" + this.dialect + ", data=" + this.data + ")";
    }

    public int hashCode() {
        Dialect dialect2 = this.dialect;
        // A null field counts as 0. For example, a null dialect with an empty map (whose hash is
        // 0) gives 0*31 + 0 = 0.
        int hashCode = (dialect2 != null ? dialect2.hashCode() : 0) * 31;
        Map<String, String> map = this.data;
        return hashCode + (map != null ? map.hashCode() : 0);
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof MultipartTranslation) {
                MultipartTranslation multipartTranslation = (MultipartTranslation) obj;
                if (Intrinsics.areEqual(this.dialect, multipartTranslation.dialect) && Intrinsics.areEqual(this.data, multipartTranslation.data)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
