/*
 * Stores the chosen dialect for each position and app in private shared preferences, and keeps a
 * per-app recent list of at most five dialects, newest first, as a JSON string array. Saving a
 * dialect also passes it to the recent list before writing the position entry. Every write commits
 * synchronously and reports its success as a Boolean.
 */
package com.cynolor.appkit

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.cynolor.translationkit.dialects.DialectKey
import com.cynolor.translationkit.dialects.DialectStorage
import com.cynolor.translationkit.translation.Translation.App
import com.cynolor.translationkit.translation.Translation.Position
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DialectSettings @Inject constructor(
  val context: Context
) : DialectStorage {

  /**
   * Opened lazily, so the preferences are not fetched until the first read or write.
   */
  private val preferences: SharedPreferences by lazy {
    context.getSharedPreferences("iTranslateDialectSettings", Context.MODE_PRIVATE)
  }

  private fun saveString(key: String, value: String?): Boolean {
    return with(preferences.edit()) {
      putString(key, value)
      // commit blocks until written and returns whether it succeeded; callers return this value.
      commit()
    }
  }

  override fun saveDialect(
    dialectKey: DialectKey,
    position: Position,
    app: App
  ): Boolean {
    val key = DialectStorage.Keys.Companion.getPositionKey(position, app)
    addRecentDialect(dialectKey, app)
    // Only this position write decides the result; a failed recent-list write is ignored.
    return saveString(key, dialectKey.value)
  }

  override fun getDialect(position: Position, app: App): DialectKey? {
    val key = DialectStorage.Keys.Companion.getPositionKey(position, app)
    preferences.getString(key, null)
      ?.let { return DialectKey.from(it) }
    return null
  }

  fun addRecentDialect(dialectKey: DialectKey, app: App): Boolean {
    // AUTO is never recorded as recent; the method returns false without writing.
    if (dialectKey == DialectKey.AUTO) return false
    val recentDialects = getRecentDialects(app) as ArrayList<DialectKey>
    // Moving a dialect to the front and trimming keeps entries unique: [A,B,C,D,E] plus C gives
    // [C,A,B,D,E], plus F gives [F,A,B,C,D].
    recentDialects.remove(dialectKey)
    recentDialects.add(0, dialectKey)
    while (recentDialects.size > 5) recentDialects.removeAt(recentDialects.size - 1)
    val key = DialectStorage.Keys.Companion.getRecentKey(app)
    // Raw values are stored as a JSON string array, which getRecentDialects parses back.
    val value = Gson().toJson(recentDialects.flatMap { listOf(it.value) })
    return saveString(key, value)
  }

  fun getRecentDialects(app: App): List<DialectKey> {
    val key = DialectStorage.Keys.Companion.getRecentKey(app)
    preferences.getString(key, null)
      ?.let {
        val dialectRawKeys = Gson().fromJson(it, Array<String>::class.java)
        // Entries that DialectKey.from maps to null are dropped.
        return dialectRawKeys.mapNotNull { rawKey -> DialectKey.from(rawKey) }
      }
    // With nothing stored, addRecentDialect starts from this empty list.
    return mutableListOf()
  }

  companion object {
  }
}
