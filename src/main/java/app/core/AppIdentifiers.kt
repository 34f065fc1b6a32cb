/*
 * Declares the identity values other code reads. settings, adjustId and advertisingId may be null,
 * while installId is always non-null.
 */
package app.core

/**
 * The app's identity values (store, type, package, version, user agent and the install, backend,
 * Adjust and advertising IDs). com.cynolor.keyboard.identifiers.KeyboardAppIdentifiers implements it.
 */
interface AppIdentifiers {
    val settings: AppStore?
    val appType: AppType
    val packageName: String
    val versionName: String
    val apiKey: String
    val userAgent: String
    /**
     * The only writable member, and it is nullable.
     */
    var backendInstallId: String?
    val adjustId: String?
    val advertisingId: String?
    val installId: String

    /** Label of the clips the app puts on the clipboard. */
    fun clipboardLabel(): String
}
