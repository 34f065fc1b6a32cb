/*
 * Checks that PreferencesHelper writes booleans and longs into a named SharedPreferences file, and
 * throws UnsupportedOperationException when given a double.
 */
package com.cynolor.appkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferencesHelperTest {

    @Test
    public void storesSupportedTypesAndRefusesOthers() {
        SharedPreferences prefs = PreferencesHelper.instance.getPreferences(
                RuntimeEnvironment.getApplication(), "UserSettings");
        PreferencesHelper.instance.putValue(prefs, "launchedBefore", true);
        PreferencesHelper.instance.putValue(prefs, "lastProConversionAtStart", 42L);
        assertEquals(true, prefs.getBoolean("launchedBefore", false));
        assertEquals(42L, prefs.getLong("lastProConversionAtStart", 0));
        // A double is not among the types putValue accepts, so the call throws.
        assertThrows(UnsupportedOperationException.class,
                () -> PreferencesHelper.instance.putValue(prefs, "ratio", 1.5d));
    }
}
