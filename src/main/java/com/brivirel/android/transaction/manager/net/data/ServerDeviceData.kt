/*
 * Holds a description of one device and app as plain values: advertising and other identifiers,
 * app build, OS, hardware, locale, environment and custom properties. Nullable fields may be
 * absent, and the other fields must always be set.
 */
package com.brivirel.android.transaction.manager.net.data

import androidx.annotation.Keep

@Keep
data class ServerDeviceData(
    val gpsAdid: String?,
    val fbId: String?,
    // Tracking enabled on the app
    val trackingEnabled: Int,
    val bundleId: String,
    val appVersion: String?,
    val appVersionShort: String?,
    val deviceType: String?,
    val deviceName: String,
    val osName: String,
    val osVersion: String,
    val language: String?,
    val country: String?,
    val hardwareName: String,
    val cpuType: String?,
    val appToken: String?,
    val environment: String,
    val androidUuid: String?,
    val adjustClientSdk: String?,
    val adjustSubscriptionVersion: String,
    val ldTrackId: String?,
    val adjustId: String?,
    val customProperties: Map<String, String>?
)
