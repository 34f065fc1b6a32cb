package com.cynolor.keyboard

import android.content.SharedPreferences
import com.cynolor.subscriptionkit.purchase.ProductRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Restores purchases once after the application has been installed.
 */
class PurchaseRestorer(
    private val purchaseCoordinator: ProductRepository,
    private val appDefaultScope: CoroutineScope,
    private val preferenceFile: SharedPreferences,
) {

    private val restoredOnInstallKey = "restoredOnInstall"

    /**
     * Restores purchases only on the first call; a flag in the preference file marks that it
     * has already been attempted.
     */
    fun restoreOnInstall() {
        // Defaults to false, so a fresh preference file triggers the restore.
        var restored = preferenceFile.getBoolean(restoredOnInstallKey, false)
        // The flag is written before the restore runs and whatever its outcome, so a failed
        // restore is never retried by a later call.
        preferenceFile.edit().putBoolean(restoredOnInstallKey, true).apply()

        if (!restored) {
            appDefaultScope.launch {
                try {
                    purchaseCoordinator.restorePurchases()
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }
    }
}
