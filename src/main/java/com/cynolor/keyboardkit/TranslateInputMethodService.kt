/*
 * Implements an Android input method that types into the focused editor while keeping a running
 * copy of the typed text in a view model, which translates it and returns results through LiveData
 * observers. Four screens (education, keyboard, language picker, voice recognition) are inflated
 * on demand, cached in the views map and swapped in with setInputView. Key events from
 * KeyboardView, text from TextSender and clipboard changes all pass through this service into the
 * view model. Observers registered while building the keyboard and voice screens push translated
 * text, loading state, flags and voice state back into whichever cached views exist. onCreate must
 * build the view model before any screen is created, and onDestroy detaches the observers and the
 * clipboard listener.
 */
package com.cynolor.keyboardkit

import android.Manifest
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Handler
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.view.inputmethod.EditorInfo
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Space
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.cynolor.keyboardkit.TranslateInputMethodService.ViewKey.EDUCATION
import com.cynolor.keyboardkit.TranslateInputMethodService.ViewKey.KEYBOARD
import com.cynolor.keyboardkit.TranslateInputMethodService.ViewKey.PICKER
import com.cynolor.keyboardkit.TranslateInputMethodService.ViewKey.VOICE_RECOGNITION
import com.cynolor.keyboardkit.events.EventBus
import com.cynolor.keyboardkit.events.EventBus.KeyboardAction
import com.cynolor.keyboardkit.events.TextListener
import com.cynolor.keyboardkit.events.TextSender
import com.cynolor.keyboardkit.haptics.VibrationHelper
import com.cynolor.keyboardkit.haptics.VibrationType
import com.cynolor.keyboardkit.injection.InjectingInputMethodService
import com.cynolor.keyboardkit.preferences.PreferenceStore
import com.cynolor.keyboardkit.view.CopyMode.COPY_TRANSLATE
import com.cynolor.keyboardkit.view.CopyMode.PLAIN_TEXT
import com.cynolor.keyboardkit.view.KeyCode
import com.cynolor.keyboardkit.view.KeyboardView
import com.cynolor.keyboardkit.view.LanguagePicker
import com.cynolor.keyboardkit.view.copytranslate.CopyTranslateState
import com.cynolor.keyboardkit.view.education.ActionListener
import com.cynolor.keyboardkit.view.education.BottomAction
import com.cynolor.keyboardkit.view.education.EducationScreen
import com.cynolor.keyboardkit.view.education.EducationView
import com.cynolor.keyboardkit.view.textscroll.AutoScrollTextWatcher
import com.cynolor.keyboardkit.view.voicerecognition.PermissionActivity
import com.cynolor.keyboardkit.view.voicerecognition.RecognitionState
import com.cynolor.keyboardkit.view.voicerecognition.VoiceRecognitionAnimation
import com.cynolor.subscriptionkit.user.UserManager
import com.cynolor.translationkit.dialects.Dialect
import com.cynolor.translationkit.dialects.DialectKey.*
import com.cynolor.translationkit.dialects.DialectManager
import java.util.EnumMap
import javax.inject.Inject

/**
 * Default translation keyboard.
 *
 * The translation keyboard has multiple views, all of which are implemented in this class.
 * The views are organized in the ViewKey enum.
 *
 * Each view has its own setup logic, implemented in the create...() methods.
 */
class TranslateInputMethodService : InjectingInputMethodService(),
        KeyboardView.KeyboardListener,
        TextListener {

    /**
     * Enum contains a list of all the keyboard form factor views currently supported.
     */
    enum class ViewKey {
        KEYBOARD, PICKER, VOICE_RECOGNITION, EDUCATION
    }

    companion object {
        // Dialect lists handed to the input and output language pickers.
        private val inputDialects = arrayListOf(AUTO, HY, AR_AE, AR_EG, AR_SA, BE,
                BG, KA, EL, GU, HA, IW, HI, HMN, JA, JW, KN, KK, KO, LO,
                MK, ML, MR, MN, NE, PA, FA, SI, SU, TA, TE, TG, TH, UK, UR,
                VI, YI, RU, ZH_TW, ZH_CN, ZH_HK)
        /**
         * outputDialects holds only AUTO, while inputDialects holds AUTO plus specific dialects;
         * createPickerView passes both lists to LanguagePicker.setupLanguages unchanged.
         */
        private val outputDialects = arrayListOf(AUTO)
    }

    // Dependency injection
    @Inject
    lateinit var dialectDataSource: DialectManager
    /**
     * viewModelFactory is read in onCreate right after super.onCreate(), so injection has to be
     * complete by that point.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var keyboardActions: EventBus
    @Inject
    lateinit var hapticFeedback: VibrationHelper
    @Inject
    lateinit var keyboardPreferences: PreferenceStore
    @Inject
    lateinit var userRepository: UserManager
    @Inject
    lateinit var inputServiceActions: TextSender

    /**
     * Set true when DELETE goes down and false on any key lift; scheduleRepeatDelete keeps
     * deleting only while it stays true.
     */
    private var continuedPressActive = false
    /**
     * Serves as a token for the repeat-delete chain: each chain captures this value and stops once
     * a newer press replaces it or a key lift resets it to 0.
     */
    private var lastKeyPressTime = 0L
    /**
     * Keeps the last toast so swapLanguages can cancel it before showing another, which stops
     * messages from queuing up.
     */
    private var toast : Toast? = null

    /**
     * Cache of inflated screens by ViewKey. It is null until the first onCreateInputView and is
     * replaced by an empty map on every call, so each create method inflates anew after that;
     * lookups use ?. and do nothing while it is null.
     */
    private var views: EnumMap<ViewKey, View>? = null
    /**
     * Assigned in onCreate; every create method and observer reads it, so none of them may run
     * before onCreate.
     */
    private lateinit var translationModel: KeyboardViewModel

    /**
     * Returns the cached education screen, or inflates it and stores it before wiring it so repeat
     * calls reuse it. Choosing DONE switches to the keyboard and saves SHOW_EDUCATION as false, so
     * later input views skip this screen. Any other BottomAction is ignored.
     */
    private fun createEducationView(): View? {
        return if (views?.get(EDUCATION) != null) {
            views?.get(EDUCATION)
        } else {
            val educationView = layoutInflater.inflate(R.layout.view_education_screen, null)
            views?.put(EDUCATION, educationView)
            val educationLayout = educationView.findViewById<EducationView>(R.id.education_layout)
            educationLayout.setCurrentScreen(EducationScreen.VOICE_RECOGNITION)
            educationLayout.setActionListener(object : ActionListener {
                override fun onAction(action: BottomAction) {
                    when (action) {
                        BottomAction.DONE -> {
                            this@TranslateInputMethodService.setInputView(createKeyboardView())
                            keyboardPreferences.putBoolean(PreferenceStore.PreferenceKey.SHOW_EDUCATION, false)

                            // The copy key animation runs on the keyboard that was just set as the
                            // input view, with a 100 ms delay.
                            views?.get(KEYBOARD)?.findViewById<KeyboardView>(R.id.main_keyboard)?.animateCopyKey(delayMillis = 100)
                        }
                        else -> {}
                    }
                }
            })
            // Building the keyboard early means views[KEYBOARD] already exists when DONE is
            // tapped. Its observers and default dialects are then also ready while education
            // shows.
            createKeyboardView()
            educationView
        }
    }

    /**
     * Returns the cached keyboard, or inflates it, makes this service its KeyboardListener and
     * registers five observers with observeForever. Those observers are not tied to any lifecycle
     * owner, which is why onDestroy has to call removeObservers. It then loads the default
     * dialects and clears translatedText, so the translate button starts as a microphone.
     */
    private fun createKeyboardView(): View? {
        return if (views?.get(KEYBOARD) != null) {
            views?.get(KEYBOARD)
        } else {
            val keyboardView = layoutInflater.inflate(R.layout.view_text_keyboard, null)
            views?.put(KEYBOARD, keyboardView)

            val keyboard = keyboardView.findViewById<KeyboardView>(R.id.main_keyboard)
            // If findViewById finds no KeyboardView, the is check fails and the listener, input
            // type and action setup are skipped.
            if (keyboard is KeyboardView) {
                keyboard.keyboardListener = this
                // inputType and mainActionId come from the current editor; on later sessions
                // onStartInputView refreshes them through updateEditorInfo.
                keyboard.inputType = this.currentInputEditorInfo.inputType
                keyboard.mainActionId = translationModel.getImeAction(this.currentInputEditorInfo)
            }

            // Open language picker when flags bar is tapped
            keyboardView.findViewById<View>(R.id.flags_container).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    keyboard.dismissCopyPopup()
                    setInputView(createPickerView())
                }
            })

            // Translate button starts voice recognition if output is empty and translates if not empty
            keyboardView.findViewById<ImageView>(R.id.translate_button).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    keyboard.dismissCopyPopup()
                    val outputText = translationModel.translatedText.value
                    // translatedText holds the running copy of what was typed, kept in step by
                    // insertText, onText, deleteLastCharacter and performEnterAction, so blank
                    // means nothing has been typed yet. PLAIN_TEXT mode makes
                    // translatedTextObserver commit the result in place of the typed text.
                    if (outputText.isNullOrBlank()) {
                        startVoiceInput()
                    } else {
                        translationModel.inputMode = PLAIN_TEXT
                        translationModel.translate(outputText)
                    }
                }
            })

            // The observers attach before loadDefaultDialects and the reset to "", so the flag
            // observers and translatedTextObserver receive those values and draw the flags, the
            // hint and the mic button.
            translationModel.translatedText.observeForever(translatedTextObserver)
            translationModel.copiedText.observeForever(copyTranslateObserver)
            translationModel.loading.observeForever(translatingObserver)
            translationModel.sourceDialect.observeForever(inputFlagObserver)
            translationModel.targetDialect.observeForever(outputFlagObserver)
            translationModel.loadDefaultDialects()
            translationModel.translatedText.value = ""

            // One AutoScrollTextWatcher serves as both the movement method and the text watcher
            // for output_text.
            val scrollWatcher = AutoScrollTextWatcher(keyboardView.findViewById(R.id.output_text))
            keyboardView.findViewById<TextView>(R.id.output_text).movementMethod = scrollWatcher
            keyboardView.findViewById<TextView>(R.id.output_text).addTextChangedListener(scrollWatcher)

            return keyboardView
        }
    }

    /**
     * Returns the cached picker or inflates it. The back button reads both picker selections,
     * passes them to updateDialects and returns to the keyboard, so new choices take effect only
     * when the user leaves the picker.
     */
    private fun createPickerView(): View? =
            if (views?.get(PICKER) != null) {
                views?.get(PICKER)
            } else {
                val languagePickerView = layoutInflater.inflate(R.layout.view_language_picker, null)
                views?.put(PICKER, languagePickerView)

                languagePickerView.findViewById<ImageView>(R.id.back_button).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        val inputLanguage: Dialect? = languagePickerView.findViewById<LanguagePicker>(R.id.picker_input_language)?.currentDialect
                        val outputLanguage: Dialect? = languagePickerView.findViewById<LanguagePicker>(R.id.picker_output_language)?.currentDialect
                        translationModel.updateDialects(inputLanguage, outputLanguage)
                        setInputView(createKeyboardView())
                    }
                })

                // The pickers are seeded from the model only at inflation. Because the view is
                // cached, later visits show each picker's own last state rather than re-reading
                // the model.
                languagePickerView.findViewById<LanguagePicker>(R.id.picker_input_language).setupLanguages(dialectDataSource, translationModel.sourceDialect.value, inputDialects)
                languagePickerView.findViewById<LanguagePicker>(R.id.picker_output_language).setupLanguages(dialectDataSource, translationModel.targetDialect.value, outputDialects)

                languagePickerView.findViewById<ImageView>(R.id.switch_language).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        swapLanguages(languagePickerView, v)
                    }
                })

                languagePickerView.findViewById<ImageView>(R.id.settings_button).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Settings are not opened here; the action is published on the EventBus
                        // for a subscriber to handle.
                        keyboardActions.publish(KeyboardAction.SETTINGS)
                    }
                })
                languagePickerView
            }

    /**
     * On reuse, it clears statusMessage and rewrites the prompt with the current source language,
     * which may have changed in the picker. On first inflation, it wires the cancel, done and
     * speak buttons and registers the two voice observers.
     */
    private fun createVoiceRecognitionView(): View? =
            if (views?.get(VOICE_RECOGNITION) != null) {
                views?.get(VOICE_RECOGNITION)?.apply {
                    translationModel.statusMessage.value = ""
                    findViewById<TextView>(R.id.language_description).text = this@TranslateInputMethodService.resources.getString(R.string.speak_in_xyz, translationModel.sourceDialect.value?.localizedLanguageName)
                }
            } else {
                layoutInflater.inflate(R.layout.view_voice_recognition, null).apply {
                    views?.put(VOICE_RECOGNITION, this)

                    findViewById<TextView>(R.id.language_description).text = this@TranslateInputMethodService.resources.getString(R.string.speak_in_xyz, translationModel.sourceDialect.value?.localizedLanguageName)

                    findViewById<ImageButton>(R.id.cancel_button).setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View) {
                            translationModel.voiceState.value = RecognitionState.IDLE
                            setInputView(createKeyboardView())
                        }
                    })

                    findViewById<ImageButton>(R.id.done_button).setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View) {
                            // If a status message exists, copyStatusToTranslation runs first and
                            // the message is then committed into the editor. Cancel and done both
                            // reset voiceState to IDLE, so voiceStateObserver shows the speak
                            // button again before the keyboard returns.
                            if (translationModel.statusMessage.value != null) {
                                translationModel.copyStatusToTranslation()
                                currentInputConnection.commitText(translationModel.statusMessage.value, 1)
                            }
                            translationModel.voiceState.value = RecognitionState.IDLE
                            setInputView(createKeyboardView())
                        }
                    })

                    findViewById<ImageButton>(R.id.speak_button).setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View) {
                            translationModel.startVoiceRecognition()
                        }
                    })

                    findViewById<TextView>(R.id.output_text).movementMethod = ScrollingMovementMethod()

                    translationModel.statusMessage.observeForever(voiceTextObserver)
                    translationModel.voiceState.observeForever(voiceStateObserver)
                    // Set after the observers attach, so voiceTextObserver clears the output view
                    // at once.
                    translationModel.statusMessage.value = ""
                }
            }

    /**
     * Makes sure text is an actual phrase that can be translated
     * @param text
     * @return true if text is a translatable. false if text contains a URL or only numbers/symbols
     */
    private fun isTranslatableText(text: String): Boolean =
            !text.contains("http")
                    && !"^[1-9=+,./<>?:;'§±!@#$%^&*()_{}|\\[\\]\"`~\\-€£]+$".toRegex().matches(text)

    /**
     * Reattaches the keyboard only when it is missing or not on screen, which avoids a redundant
     * setInputView. It then resets the layout to the alphabet and clears translatedText, so each
     * session starts with an empty running copy and a mic button.
     */
    private fun showKeyboard() {
        val keyboardView = views?.get(KEYBOARD)
        if (keyboardView == null || keyboardView.isShown === false) {
            setInputView(createKeyboardView())
        }
        views?.get(KEYBOARD)?.findViewById<KeyboardView>(R.id.main_keyboard)?.setKeyboardLayout(KeyboardView.KeyboardLayout.EN_ALPHABET)
        translationModel.translatedText.value = ""
    }

    /**
     * The clipboard listener is attached before any views exist; clipboardListener checks views
     * for null, so clip changes that arrive earlier are ignored.
     */
    override fun onCreate() {
        super.onCreate()

        // Listen for clipboard changes
        val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboardManager.addPrimaryClipChangedListener(clipboardListener)

        // ViewModelProvider(this, …) requires the service to be a ViewModelStoreOwner, and get
        // returns the same KeyboardViewModel from that store on repeat calls.
        translationModel = ViewModelProvider(this, viewModelFactory).get(KeyboardViewModel::class.java)

        inputServiceActions.setListener(this)
    }

    /**
     * Resets the view cache whenever the system asks for a new input view. It then shows education
     * while SHOW_EDUCATION is true (true when unset) and the keyboard otherwise.
     */
    override fun onCreateInputView(): View? {
        views = EnumMap(ViewKey::class.java)
        return if (keyboardPreferences.preferences.getBoolean(PreferenceStore.PreferenceKey.SHOW_EDUCATION.key, true)) {
            createEducationView()
        } else {
            createKeyboardView()
        }
    }

    /**
     * Observers registered with observeForever would keep this service referenced from the view
     * model, so they are removed first. The clipboard listener is removed before super.onDestroy
     * for the same reason.
     */
    override fun onDestroy() {
        removeObservers()

        val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboardManager.removePrimaryClipChangedListener(clipboardListener)

        super.onDestroy()
    }

    /**
     * While education is still pending, the keyboard is left alone so the education screen stays
     * visible; otherwise the keyboard is reshown and its editor settings are refreshed. Resetting
     * isVoiceActive lets startVoiceInput publish BUY_PRO again in the new session.
     */
    override fun onStartInputView(info: EditorInfo?, restarting: Boolean) {
        super.onStartInputView(info, restarting)
        if (!keyboardPreferences.preferences.getBoolean(PreferenceStore.PreferenceKey.SHOW_EDUCATION.key, true)) {
            showKeyboard()
            updateEditorInfo()
        }
        translationModel.updateInputType(this.currentInputEditorInfo)
        translationModel.isVoiceActive = false
    }

    override fun onWindowShown() {
        super.onWindowShown()
        // The copy key animates each time the window appears, but only if the keyboard has been
        // built.
        views?.get(KEYBOARD)?.findViewById<KeyboardView>(R.id.main_keyboard)?.animateCopyKey()
    }

    /**
     * Call when any text needs to be used as input in the service
     * @param text string with text to be treated as text input
     */
    override fun onText(text: String) {
        // Unlike insertText, this replaces translatedText with the given text instead of appending
        // it.
        val inputConnection = this.currentInputConnection
        inputConnection.commitText(text, 1)
        translationModel.translatedText.value = text
    }

    /**
     * Call when the user taps a key on the keyboard view.
     * Note that this can have two different outcomes:
     * - use keyCode to execute an action
     * - use keyLabel to commit text
     */
    override fun onKeyText(keyCode: KeyCode, keyLabel: CharSequence) {
        // Any key lift ends a repeat-delete chain, because clearing continuedPressActive and
        // zeroing lastKeyPressTime make the pending runnable's checks fail. HINT and NOT_ACTION
        // both insert the label, and codes such as COPY_TRANSLATE act on press rather than on
        // lift.
        hapticFeedback.vibrate(VibrationType.KEY_LIFT_UP)
        continuedPressActive = false
        lastKeyPressTime = 0

        when (keyCode) {
            KeyCode.DONE -> performEnterAction()
            KeyCode.HINT ->  insertText(keyLabel)
            KeyCode.DELETE -> deleteLastCharacter()
            KeyCode.NOT_ACTION -> insertText(keyLabel)
            else -> {}
        }
    }

    /**
     * Every press stamps lastKeyPressTime. For DELETE, the first repeat deletion fires after 300
     * ms and then every 50 ms, and the lift adds one deletion through onKeyText. For example, a
     * hold of 420 ms deletes at 300, 350 and 400 ms and once on lift, four characters in all.
     */
    override fun onKeyPressed(keyCode: KeyCode) {
        hapticFeedback.vibrate(VibrationType.KEY_PRESS)
        lastKeyPressTime = System.currentTimeMillis()
        when (keyCode) {
            KeyCode.COPY_TRANSLATE -> translateClipboard()
            KeyCode.DELETE -> {
                continuedPressActive = true
                scheduleRepeatDelete(Handler(), 300, lastKeyPressTime)
            }
            else -> {}
        }
    }

    /**
     * Each run deletes one character and reschedules itself 50 ms later with the same pressTime,
     * which removes about 20 characters per second while the key is held. The chain stops on a key
     * lift, on a newer press, or when nothing precedes the cursor; in that last case an error
     * vibration plays instead of a deletion.
     */
    private fun scheduleRepeatDelete(handler: Handler, delay: Long, pressTime: Long) {
        handler.postDelayed(object : Runnable {
            override fun run() {
                if (continuedPressActive && pressTime == lastKeyPressTime) {
                    val charsBeforeCursor = currentInputConnection.getTextBeforeCursor(1, 0)
                    if (charsBeforeCursor == null || charsBeforeCursor.isEmpty()) {
                        hapticFeedback.vibrate(VibrationType.ERROR_BUMP)
                    } else {
                        hapticFeedback.vibrate(VibrationType.KEY_CONTINUED_PRESS)
                        deleteLastCharacter()
                        scheduleRepeatDelete(handler, 50, pressTime)
                    }
                }
            }
        }, delay)
    }

    /**
     * Deletes translationModel.textLength characters before the cursor and commits the translation
     * in their place.
     */
    private fun commitTranslation(translatedText: String) {
        val inputConnection = this.currentInputConnection
        inputConnection.deleteSurroundingText(translationModel.textLength, 0)
        inputConnection.commitText(translatedText, 1)
    }

    /**
     * With no selection, or only whitespace selected, it deletes one character before the cursor
     * and trims the last character of translatedText ("hello" becomes "hell"); an empty
     * translatedText is left unchanged. With a selection, committing "" replaces the selection and
     * translatedText is left as it is.
     */
    private fun deleteLastCharacter() {
        val selectedText = currentInputConnection.getSelectedText(0)
        if (selectedText.isNullOrBlank()) {
            currentInputConnection.deleteSurroundingText(1, 0)
            val translatedText = translationModel.translatedText.value ?: ""
            if (translatedText.isNotEmpty()) {
                val adjustedTranslatedText = translatedText.substring(0, translatedText.length - 1)
                translationModel.translatedText.value = adjustedTranslatedText
            }
        } else {
            currentInputConnection.commitText("", 1)
        }

    }

    /**
     * Blank text shows the tinted mic with no background and no padding. Other text shows the
     * tinted translate icon with a background and grid_space_small padding on every side. The tag
     * comparisons against 0 and 1 decide whether each branch redraws.
     */
    private fun updateTranslateButtonFor(translatedText: String) {
        val translateButton: ImageView? = views?.get(KEYBOARD)?.findViewById(R.id.translate_button)
        val buttonType = translateButton?.tag
        if (translatedText.isBlank() && buttonType != 0) {
            translateButton?.background = null // Reset background
            val micImage = ContextCompat.getDrawable(this, R.drawable.ic_mic)
            tintDrawable(micImage, R.color.main_color)
            translateButton?.setImageDrawable(micImage)
            translateButton?.setPadding(0,0,0,0)
        } else if (buttonType != 1) {
            val backgroundImage = ContextCompat.getDrawable(this, R.drawable.translate_button_background)
            translateButton?.background = backgroundImage
            val translateImage = ContextCompat.getDrawable(this, R.drawable.ic_caps_filled)
            tintDrawable(translateImage, (R.color.tint_on_main))
            translateButton?.setImageDrawable(translateImage)
            val spacing = resources.getDimensionPixelSize(R.dimen.grid_space_small)
            translateButton?.setPadding(spacing, spacing, spacing, spacing)
        }
    }

    /**
     * Tints through DrawableCompat and returns the reference it was given; a null drawable passes
     * through untouched.
     */
    private fun tintDrawable(source: Drawable?, @ColorRes colorRes: Int): Drawable? {
        source?.let {
            DrawableCompat.setTint(it, ContextCompat.getColor(this, colorRes))
        }
        return source
    }

    /**
     * Fires on every primary clip change. It auto-translates only once views exist, and passes
     * suppressActivation so that text containing "http" or only listed digits and symbols is
     * skipped.
     */
    private val clipboardListener = ClipboardManager.OnPrimaryClipChangedListener {
        if (views != null) {
            translateClipboard(true)
        }
    }

    /**
     * A pro user without RECORD_AUDIO is sent to the permission activity; with it, the voice
     * screen is shown. For other users BUY_PRO is published once, and isVoiceActive then blocks
     * repeats until onStartInputView resets it.
     */
    private fun startVoiceInput() {
        if (userRepository.isPro) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                startActivity(PermissionActivity.Companion.createIntent(this))
            } else {
                setInputView(createVoiceRecognitionView())
            }
        } else if (!translationModel.isVoiceActive) {
            keyboardActions.publish(KeyboardAction.BUY_PRO)
            translationModel.isVoiceActive = true
        }
    }

    /**
     * Removes all seven observers, including the voice ones when the voice screen was never built;
     * LiveData ignores the removal of an observer it does not hold.
     */
    private fun removeObservers() {
        translationModel.translatedText.removeObserver(translatedTextObserver)
        translationModel.copiedText.removeObserver(copyTranslateObserver)
        translationModel.loading.removeObserver(translatingObserver)
        translationModel.sourceDialect.removeObserver(inputFlagObserver)
        translationModel.targetDialect.removeObserver(outputFlagObserver)
        translationModel.statusMessage.removeObserver(voiceTextObserver)
        translationModel.voiceState.removeObserver(voiceStateObserver)
    }

    /**
     * Translates the first clip item in COPY_TRANSLATE mode and marks the copy key TRANSLATING
     * until copyTranslateObserver sets it to FILLED. An empty clipboard marks CLIPBOARD_EMPTY
     * instead. Manual presses translate any text, while automatic calls filter it through
     * isTranslatableText first.
     */
    private fun translateClipboard(suppressActivation: Boolean = false) {
        val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        if (clipboardManager.hasPrimaryClip()) {
            val item = clipboardManager.primaryClip?.getItemAt(0)
            val copiedText = item?.text.toString()

            if (suppressActivation && !isTranslatableText(copiedText)) {
                // If we are doing automatic copy check if it's actually worth translating the text
                return
            }

            val mainKeyboardView = views?.get(KEYBOARD)?.findViewById<KeyboardView>(R.id.main_keyboard)
            mainKeyboardView?.copyTranslateState = CopyTranslateState.TRANSLATING

            translationModel.inputMode = COPY_TRANSLATE
            translationModel.translate(copiedText)
        } else {
            views?.get(KEYBOARD)?.findViewById<KeyboardView>(R.id.main_keyboard)?.copyTranslateState = CopyTranslateState.CLIPBOARD_EMPTY
        }
    }

    /**
     * Commits the characters and appends them to translatedText so the running copy mirrors the
     * editor; for example, "hel" plus "l" gives "hell".
     */
    private fun insertText(charSequence: CharSequence) {
        currentInputConnection.commitText(charSequence, 1)
        translationModel.translatedText.value = translationModel.translatedText.value + charSequence
    }

    /**
     * Looks up each picker's current language name in the other picker. Only when both are found
     * (neither index is -1) does it swap them and spin the switch icon 180° about its centre over
     * 150 ms; otherwise it shows a short unsupported-language toast. Only the pickers change here,
     * and the model is updated when the back button is pressed.
     */
    private fun swapLanguages(parentView: View, rotateTarget: View) {
        val inputLanguage = parentView.findViewById<LanguagePicker>(R.id.picker_input_language)?.languageName

        val newIndexInput = parentView.findViewById<LanguagePicker>(R.id.picker_input_language)?.indexOfLanguageName(parentView.findViewById<LanguagePicker>(R.id.picker_output_language)?.languageName) ?: -1
        val newIndexOutput = parentView.findViewById<LanguagePicker>(R.id.picker_output_language)?.indexOfLanguageName(inputLanguage) ?: -1
        if (newIndexInput != -1 && newIndexOutput != -1) {
            parentView.findViewById<LanguagePicker>(R.id.picker_input_language).setValue(newIndexInput)
            parentView.findViewById<LanguagePicker>(R.id.picker_output_language).setValue(newIndexOutput)

            val rotateAnimation = RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            rotateAnimation.duration = 150
            rotateAnimation.interpolator = AccelerateDecelerateInterpolator()
            rotateTarget.startAnimation(rotateAnimation)
        } else {
            toast?.cancel()
            toast = Toast.makeText(this, R.string.language_not_supported, Toast.LENGTH_SHORT)
            toast?.show()
        }
    }

    /**
     * Runs on every translatedText change, including each keystroke. Only a PLAIN_TEXT result that
     * arrives while loading is true gets committed to the editor. It then clears loading and sets
     * translatedText to "". LiveData delivers that "" to this observer after the current call
     * returns, which leaves the output empty and the button showing the mic.
     */
    private val translatedTextObserver = object : Observer<String> {
        override fun onChanged(translatedText: String) {
            if (translationModel.loading.value == true && translationModel.inputMode == PLAIN_TEXT) {
                translationModel.loading.value = false
                commitTranslation(translatedText)
                translationModel.translatedText.value = ""
            }
            // Password fields (text, numeric and web variations) never show the output text
            if (!(translationModel.inputType == 129
                            || translationModel.inputType == 18
                            || translationModel.inputType == 225)) {
                views?.get(KEYBOARD)?.findViewById<TextView>(R.id.output_text)?.text = translatedText
            }
            updateTranslateButtonFor(translatedText)
        }
    }

    /**
     * Any copiedText change ends loading and puts the model's languageLabels on the copy key in
     * the FILLED state; the emitted value itself is not read.
     */
    private val copyTranslateObserver = object : Observer<String?> {
        override fun onChanged(copyTranslateOutputText: String?) {
            translationModel.loading.value = false
            val keyboardView = views?.get(KEYBOARD)
            val mainKeyboardView = if (views != null && keyboardView != null) {
                keyboardView.findViewById<KeyboardView>(R.id.main_keyboard)
            } else {
                null
            }
            mainKeyboardView?.copyTranslateData = translationModel.languageLabels
            mainKeyboardView?.copyTranslateState = CopyTranslateState.FILLED
        }
    }

    private val translatingObserver = object : Observer<Boolean> {
        override fun onChanged(translating: Boolean) {
            // The spinner replaces the translate button only for PLAIN_TEXT translations; during
            // copy-translate, progress appears on the copy key through its TRANSLATING state
            // instead.
            if (translating && translationModel.inputMode == PLAIN_TEXT) {
                views?.get(KEYBOARD)?.findViewById<ImageView>(R.id.translate_button)?.visibility = View.GONE
                views?.get(KEYBOARD)?.findViewById<ProgressBar>(R.id.translate_progress)?.visibility = View.VISIBLE
            } else {
                views?.get(KEYBOARD)?.findViewById<ImageView>(R.id.translate_button)?.visibility = View.VISIBLE
                views?.get(KEYBOARD)?.findViewById<ProgressBar>(R.id.translate_progress)?.visibility = View.GONE
            }
        }
    }

    private val inputFlagObserver = object : Observer<Dialect> {
        override fun onChanged(dialect: Dialect) {
            // The flag image comes from getFlagResourceId, keyed by the dialect key's value.
            views?.get(KEYBOARD)?.findViewById<ImageView>(R.id.input_flag)?.setImageResource(translationModel.getFlagResourceId(dialect.key.value))
        }
    }

    private val outputFlagObserver = object : Observer<Dialect> {
        override fun onChanged(dialect: Dialect) {
            views?.get(KEYBOARD)?.findViewById<ImageView>(R.id.output_flag)?.setImageResource(translationModel.getFlagResourceId(dialect.key.value))
            // The hint names the target language, or uses an empty name when targetDialect is
            // null.
            views?.get(KEYBOARD)?.findViewById<TextView>(R.id.output_text)?.hint = resources.getString(R.string.translate_to_xyz, translationModel.targetDialect.value?.localizedLanguageName ?: "")
        }
    }

    private val voiceTextObserver = object : Observer<String?> {
        override fun onChanged(outputText: String?) {
            // Shows the recognized text, and restarts the speaking animation whenever non-blank
            // text arrives.
            views?.get(VOICE_RECOGNITION)?.findViewById<TextView>(R.id.output_text)?.text = outputText
            if (!outputText.isNullOrBlank()) views?.get(VOICE_RECOGNITION)?.findViewById<VoiceRecognitionAnimation>(R.id.speak_animation)?.startAnimations()
        }
    }

    private val voiceStateObserver = object : Observer<RecognitionState?> {
        override fun onChanged(recognitionState: RecognitionState?) {
            // LOADING hides the speak button and its spacer and shows the animation as inactive.
            // TRANSLATING makes the animation active. IDLE, null or any other state brings the
            // button back and hides the animation.
            when (recognitionState) {
                RecognitionState.LOADING -> {
                    views?.get(VOICE_RECOGNITION)?.findViewById<ImageButton>(R.id.speak_button)?.visibility = View.GONE
                    views?.get(VOICE_RECOGNITION)?.findViewById<Space>(R.id.voice_button_space)?.visibility = View.GONE
                    views?.get(VOICE_RECOGNITION)?.findViewById<VoiceRecognitionAnimation>(R.id.speak_animation)?.apply { visibility = View.VISIBLE; setActive(false) }
                }
                RecognitionState.TRANSLATING -> views?.get(VOICE_RECOGNITION)?.findViewById<VoiceRecognitionAnimation>(R.id.speak_animation)?.setActive(true)
                else -> {
                    views?.get(VOICE_RECOGNITION)?.findViewById<ImageButton>(R.id.speak_button)?.visibility = View.VISIBLE
                    views?.get(VOICE_RECOGNITION)?.findViewById<Space>(R.id.voice_button_space)?.visibility = View.VISIBLE
                    views?.get(VOICE_RECOGNITION)?.findViewById<VoiceRecognitionAnimation>(R.id.speak_animation)?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Does nothing until the keyboard view exists. inputType always comes from
     * currentInputEditorInfo, while the action id uses info when it is given; the only caller here
     * passes none.
     */
    private fun updateEditorInfo(info: EditorInfo? = null) {
        val keyboard = views?.get(KEYBOARD)?.findViewById<KeyboardView>(R.id.main_keyboard) ?: return
        if (currentInputEditorInfo != null) {
            keyboard.inputType = currentInputEditorInfo.inputType
            val editorInfo = info ?: currentInputEditorInfo
            keyboard.mainActionId = translationModel.getImeAction(editorInfo)
        }
    }

    /**
     * IME_ACTION_NONE types a newline and appends it to translatedText. Any other action is sent
     * to the editor, and the running copy is left unchanged.
     */
    private fun performEnterAction() {
        val action: Int = translationModel.getImeAction(currentInputEditorInfo)
        if (action == EditorInfo.IME_ACTION_NONE) {
            currentInputConnection.commitText("\n", 1)
            translationModel.translatedText.value = translationModel.translatedText.value + "\n"
        } else {
            currentInputConnection.performEditorAction(action)
        }
    }
}
