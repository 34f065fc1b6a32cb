/*
 * Robolectric tests of dictation started from the keyboard's translate button when the buffer is
 * empty. keyboard() attaches the service to an editor, records every KeyboardAction in actions and
 * can buy Pro first through the app graph's purchase coordinator. Free users are sent to the Pro
 * offer, and pro users without RECORD_AUDIO are sent to PermissionActivity. Pro users with the
 * permission dictate either through AsrServer, which dictate() starts, or through the device's
 * SpeechRecognizer. Both paths show the text in output_text and commit it to the editor on done.
 * tearDown stops AsrServer and resets the billing and audio-record test state after each test, and
 * BackendServer runs once for the class.
 */
package com.cynolor.keyboardkit

import android.Manifest
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.cynolor.keyboardkit.events.EventBus
import com.cynolor.keyboardkit.view.LanguagePicker
import com.cynolor.keyboardkit.view.voicerecognition.PermissionActivity
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.os.Bundle
import org.robolectric.shadows.ShadowSpeechRecognizer
import com.android.billingclient.api.BillingClient
import com.cynolor.foundationkit.tracking.DismissTrackable
import com.cynolor.foundationkit.tracking.PurchaseTrackable
import app.subscribe.GoogleSubscribeViewModel
import com.cynolor.subscriptionkit.purchase.GooglePurchaseCoordinator
import com.cynolor.subscriptionkit.purchase.ProductSku
import com.cynolor.subscriptionkit.tracking.PurchaseSource
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import standin.backend.BackendServer
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import standin.asr.AsrServer

/** J9: dictation from the keyboard's translate button (empty buffer). */
@RunWith(RobolectricTestRunner::class)
class KeyboardVoiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val editor = EditText(app)
    /**
     * Collects every KeyboardAction the service emits, filled by the listener keyboard() adds.
     */
    private val actions = mutableListOf<EventBus.KeyboardAction>()

    companion object {
        /** Up before the app: its graph reads the API host setting when it starts, and its start-up work calls the API. */
        @BeforeClass @JvmStatic fun startBackend() { BackendServer.start() }

        @AfterClass @JvmStatic fun stopBackend() = BackendServer.stop()
    }

    @Before
    fun setUp() {
        skipEducation()
    }

    @After
    fun tearDown() {
        AsrServer.stop()
        BillingClient.resetForTest()
        ShadowAudioRecord.clearSource()
    }

    private fun keyboard(pro: Boolean): View {
        val service = startKeyboard(editor)
        service.keyboardActions.addListener { actions.add(it) }
        if (pro) buyPro(service)
        // Checks that the Pro state is the one asked for, so a free-user test fails if the user
        // turns out to be Pro.
        assertEquals(pro, service.userRepository.isPro)
        return inputView(service)
    }

    /** The user buys Pro through the app graph's Google coordinator, paid in the billing stand-in by this test's own call. */
    private fun buyPro(service: TranslateInputMethodService) {
        BillingClient.payNextPurchaseForTest()
        // The coordinator comes from a view model made by the service's own factory, so the
        // purchase goes through the same graph the keyboard reads isPro from.
        val coordinator = service.viewModelFactory.create(GoogleSubscribeViewModel::class.java).purchaseCoordinator
        var outcome: Result<Unit>? = null
        // runBlocking runs the suspending product fetch and billing flow on the test thread before
        // the wait below.
        runBlocking {
            coordinator.fetchProducts()
            // The activity is only created, not set up; it is there as the host the billing flow
            // is launched from.
            coordinator.launchBillingFlow(Robolectric.buildActivity(Activity::class.java).get(), ProductSku.KEYBOARD_PRO_01Y,
                    PurchaseSource(PurchaseTrackable("pro"), DismissTrackable("keyboard"), null, null, emptyList()),
                    object : GooglePurchaseCoordinator.PurchaseCallback {
                        override fun onComplete(result: Result<Unit>) { outcome = result }
                    })
        }
        // Waits for both the callback and isPro, since the callback having arrived alone does not
        // show the repository updated.
        idleUntil { outcome != null && service.userRepository.isPro }
    }

    @Test
    fun aFreeUserIsSentToTheProOfferOncePerInputSession() {
        val input = keyboard(pro = false)
        input.findViewById<View>(R.id.translate_button).performClick()
        // The second click in the same input session must not emit BUY_PRO again, so actions holds
        // exactly one event.
        input.findViewById<View>(R.id.translate_button).performClick()
        assertEquals(listOf(EventBus.KeyboardAction.BUY_PRO), actions)
    }

    @Test
    fun aProUserWithoutTheMicrophonePermissionIsAskedForIt() {
        val input = keyboard(pro = true)
        input.findViewById<View>(R.id.translate_button).performClick()
        // The component!! fails the test if the started intent is implicit.
        assertEquals(PermissionActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    /** A pro user with the microphone permission (who may first pick [source] in the picker) opens dictation and speaks for [toneMillis] ms. */
    private fun dictate(toneMillis: Int, source: String? = null): View {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // AsrServer.start sets the asr.host and asr.port properties and the default TLS context,
        // so it has to come before keyboard() builds the service that connects to it.
        AsrServer.start()
        speak(toneMillis)
        val input = keyboard(pro = true)
        if (source != null) {
            input.findViewById<View>(R.id.flags_container).performClick()
            // Picks the source language by its index in the picker; back_button then returns to
            // the keyboard before the translate button is used.
            input.findViewById<LanguagePicker>(R.id.picker_input_language).run { value = indexOfLanguageName(source) }
            input.findViewById<View>(R.id.back_button).performClick()
        }
        input.findViewById<View>(R.id.translate_button).performClick()
        // The translate button opens dictation and speak_button starts listening.
        input.findViewById<View>(R.id.speak_button).performClick()
        return input
    }

    @Test
    fun dictationFromTheRecognitionServerIsShownAndCommittedOnDone() {
        val input = dictate(1000, source = "German")
        // German picked in the picker is the language the dictation screen announces.
        assertEquals("Speak in German", input.findViewById<TextView>(R.id.language_description).text.toString())
        val output = input.findViewById<TextView>(R.id.output_text)
        // AsrServer echoes the request's dictation language, so "deu-DEU" shows that the German
        // choice reached the server; the wait also needs the speaking animation gone.
        idleUntil { output.isShown && output.text.endsWith("ms of speech in deu-DEU") && !input.findViewById<View>(R.id.speak_animation).isShown }
        val heard = output.text.toString()
        // The millisecond count depends on how much of the audio the server counted as sound, so
        // only the shape of the text is fixed.
        assertTrue(heard, heard.matches(Regex("heard \\d+ ms of speech in deu-DEU")))
        // The request ended as chunked encoding must, so the server sent its final result and this is it.
        assertEquals(heard, AsrServer.lastFinal())
        input.findViewById<View>(R.id.done_button).performClick()

        // Done commits the shown transcript to the editor and brings back the main keyboard.
        assertEquals(heard, editor.text.toString())
        assertTrue(input.findViewById<View>(R.id.main_keyboard).isShown)
    }

    @Test
    fun silenceWithoutSpeechAsksToTryAgain() {
        // With 0 ms of tone the server hears no sound, and the app shows its retry message instead
        // of a transcript.
        val input = dictate(0)
        val output = input.findViewById<TextView>(R.id.output_text)
        idleUntil { output.text.isNotEmpty() }

        assertEquals("I didn't quite get that. Please try again.", output.text.toString())
        // The speak button is shown again so the user can retry.
        assertTrue(input.findViewById<View>(R.id.speak_button).isShown)
    }

    @Test
    fun withTheDevicesSpeechServiceTheDictationComesFromIt() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // A speech service on the device that answers which languages it knows.
        val details = Intent("android.speech.action.GET_LANGUAGE_DETAILS")
        // Makes a device package resolve the language-details intent, which sends dictation to the
        // device's speech service instead of the server; AsrServer is not started in this test.
        shadowOf(app.packageManager).addResolveInfoForIntent(details, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.example.speech"; name = "com.example.speech.Details"
                applicationInfo = ApplicationInfo().apply { packageName = "com.example.speech" } }
        })
        app.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Answers the language-details broadcast through the result extras, giving en-US
                // and de-DE as the supported languages.
                getResultExtras(true).putStringArrayList("android.speech.extra.SUPPORTED_LANGUAGES", arrayListOf("en-US", "de-DE"))
            }
        }, IntentFilter(details.action))
        val input = keyboard(pro = true)
        input.findViewById<View>(R.id.translate_button).performClick()
        input.findViewById<View>(R.id.speak_button).performClick()
        idle()

        val recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        // The recognizer is asked for en-US.
        assertEquals("en-US", recognizer.lastRecognizerIntent.getStringExtra("android.speech.extra.LANGUAGE"))
        recognizer.triggerOnReadyForSpeech(Bundle())
        recognizer.triggerOnPartialResults(Bundle().apply { putStringArrayList("results_recognition", arrayListOf("good")) })
        // The final result replaces the partial "good", so output_text ends with the full phrase.
        recognizer.triggerOnResults(Bundle().apply { putStringArrayList("results_recognition", arrayListOf("good morning")) })
        idle()
        assertEquals("good morning", input.findViewById<TextView>(R.id.output_text).text.toString())
        input.findViewById<View>(R.id.done_button).performClick()
        assertEquals("good morning", editor.text.toString())
    }
}
