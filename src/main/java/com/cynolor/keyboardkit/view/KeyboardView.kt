/*
 * Runs an on-screen keyboard built from the Key children of a ConstraintLayout. On the first draw
 * it collects the keys, becomes their touch and long-click listener, loads the alphabet layout
 * from resource arrays and sizes every key from the keyboard width. Touch events go from onTouch
 * to the KeyboardListener and to onKeyDown/onKeyUp, which drive caps state, layout switches and
 * the hint popups. Long presses open the input method picker or a popup of variants from
 * hintChars, and sliding the finger picks a variant that the next release sends. A separate
 * copy-translate popup is opened and closed through copyTranslateState and dismissCopyPopup.
 */
package com.cynolor.keyboardkit.view

import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.os.Handler
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.doOnNextLayout
import com.airbnb.lottie.LottieAnimationView
import com.cynolor.keyboardkit.KeyboardResourceIds
import com.cynolor.keyboardkit.KeyboardStrings
import com.cynolor.keyboardkit.R.color as ResColor
import com.cynolor.keyboardkit.R.dimen as ResDimen
import com.cynolor.keyboardkit.R.drawable as ResDrawable
import com.cynolor.keyboardkit.R.layout as ResLayout
import com.cynolor.keyboardkit.R.style as ResStyle
import com.cynolor.keyboardkit.R.id as ViewIds
import com.cynolor.keyboardkit.view.copytranslate.CopyTranslateData
import com.cynolor.keyboardkit.view.copytranslate.CopyTranslateState
import java.util.Locale
import kotlin.math.roundToInt
import timber.log.Timber

/**
 * Depends on the order of its Key children: keys follows child order, rows must be grouped in that
 * order, and the last key is treated as the action key.
 */
class KeyboardView : ConstraintLayout, View.OnTouchListener, View.OnLongClickListener {

    /**
     * onKeyPressed fires on touch down with the key's code, and onKeyText fires on touch up with
     * either the selected popup character or the key's own text.
     */
    interface KeyboardListener {
        fun onKeyText(code: KeyCode, text: CharSequence)
        fun onKeyPressed(code: KeyCode)
    }

    /**
     * CAPS_ONE_ON lasts until one non-caps key is released, while CAPS_ON stays until the caps key
     * is tapped again.
     */
    enum class CapsState {
        CAPS_OFF,
        CAPS_ON,
        CAPS_ONE_ON
    }

    /**
     * Each value selects its own set of resource arrays in setKeyboardLayout.
     */
    enum class KeyboardLayout {
        EN_ALPHABET,
        EN_NUMBERS,
        EN_PUNCTUATION
    }

    /**
     * A write acts only on a change, so assigning the same state again does not rewrite the key
     * labels.
     */
    private var capsState: CapsState = CapsState.CAPS_OFF
        set(state) {
            if (field != state) {
                field = state
                applyCapsState(state)
            }
        }

    /**
     * Holds the popup character that the next key release sends instead of the key's text.
     * Assigning a view restores the old view's colours before it highlights the new one, and
     * assigning null only restores.
     */
    private var selectedChar: TextView? = null
        set(view) {
            if (field != view) {
                // reset last selected charecter
                field?.setBackgroundColor(ContextCompat.getColor(context,
                    android.R.color.transparent))
                field?.setTextColor(ContextCompat.getColor(context,
                    ResColor.text_key_color))

                field = view

                // set the new seleted character's background
                field?.setBackgroundResource(ResDrawable.key_hint_char_background_selected)
                field?.setTextColor(ContextCompat.getColor(context,
                    ResColor.text_on_dark_selected))
            }
        }

    /**
     * Read only by isNoEnterAction, which checks a single flag bit.
     */
    var inputType: Int = 0

    /**
     * With no keys yet, a write only stores the id. setKeyboardLayout reapplies the icon once keys
     * are loaded.
     */
    var mainActionId: Int = 0
        set(actionId) {
            field = actionId
            updateActionIcon()
        }

    var keyboardListener: KeyboardListener? = null

    /**
     * Only stored here. showCopyPopup reads its language names and translated text when it builds
     * the FILLED popup.
     */
    var copyTranslateData: CopyTranslateData? = null
        set(data) {
            field = data
        }

    /**
     * FILLED and CLIPBOARD_EMPTY open the popup, and the popup sets the state back to DEFAULT, so
     * those two states normally last only for that call.
     */
    var copyTranslateState: CopyTranslateState = CopyTranslateState.DEFAULT
        set(state) {
            if (field != state) {
                field = state
                updateCopyTranslateView(state)
            }
        }

    /**
     * Both popups are created in the constructor, and setUpHintLayouts later gives them their
     * content views.
     */
    private lateinit var umlautsPopup: PopupWindow
    private lateinit var hintPopup: PopupWindow

    /**
     * Clipping is turned off so the popups may extend past the screen edges above the keyboard.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        hintPopup = PopupWindow(context).apply {
            setBackgroundDrawable(ContextCompat.getDrawable(context, ResDrawable.key_hint_background))
            elevation = resources.getDimension(ResDimen.key_elevation)
            isClippingEnabled = false
        }

        umlautsPopup = PopupWindow(context).apply {
            setBackgroundDrawable(null)
            elevation = resources.getDimension(ResDimen.key_elevation)
            isClippingEnabled = false
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        // Collects any Key children already attached. The keys property declared below is
        // initialised before this body runs, because Kotlin runs property initialisers ahead of a
        // secondary constructor body.
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is Key) {
                keys.add(child)
            }
        }
    }

    /**
     * Time of the last caps release, used to detect a second tap within 300 ms.
     */
    private var lastCapsTapTime = 0L
    private val keys = ArrayList<Key>()
    /**
     * Non-null only while a popup created by showCopyPopup may be showing.
     */
    private var copyPopup: PopupWindow? = null

    /**
     * A null configuration falls back to the current orientation. The keys are sized once the view
     * has been laid out at its new width.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        val orientation = newConfig?.orientation ?: resources.configuration.orientation
        doOnNextLayout { layoutKeys(orientation) }
    }

    override fun onDraw(canvas: Canvas?) {
        // initKeys only does work while the key list is empty, so later draws cost a single check.
        initKeys()
        super.onDraw(canvas)
    }

    /**
     * Closes both hint popups and clears the selection, so the next release sends the key's own
     * text.
     */
    private fun dismissHintPopups() {
        hintPopup.dismiss()
        umlautsPopup.dismiss()

        selectedChar?.setBackgroundColor(ContextCompat.getColor(context,
            android.R.color.transparent))

        selectedChar?.setTextColor(ContextCompat.getColor(context,
            ResColor.text_key_color))

        selectedChar = null
    }

    /**
     * Only hint keys react on touch down, by showing the single-character preview above the key.
     */
    private fun onKeyDown(key: Key) {
        when (key.code) {
            KeyCode.HINT -> {
                showHintPopup(key)
            }
            else -> {}
        }
    }

    /**
     * Runs after onKeyText has already sent the key, so a one-shot caps state still applies to the
     * character just typed before it is cleared at the end.
     */
    private fun onKeyUp(key: Key) {
        when (key.code) {
            KeyCode.CAPS -> {
                // Example: from CAPS_OFF a tap gives CAPS_ONE_ON, and a second tap 200 ms later is
                // under 300 and gives CAPS_ON. A tap more than 300 ms after the last one, from
                // CAPS_ON or CAPS_ONE_ON, gives CAPS_OFF.
                val newCapsState = if (System.currentTimeMillis() - lastCapsTapTime < 300) {
                    CapsState.CAPS_ON
                } else if (capsState == CapsState.CAPS_OFF) {
                    CapsState.CAPS_ONE_ON
                } else {
                    CapsState.CAPS_OFF
                }
                capsState = newCapsState
                lastCapsTapTime = System.currentTimeMillis()
            }

            KeyCode.SWITCH_NUMBER -> setKeyboardLayout(KeyboardLayout.EN_NUMBERS)

            KeyCode.SWITCH_ALPHABET -> setKeyboardLayout(KeyboardLayout.EN_ALPHABET)

            KeyCode.SWITCH_PUNCTUATE -> setKeyboardLayout(KeyboardLayout.EN_PUNCTUATION)

            // Releasing a hint key closes the preview and variant popups and clears selectedChar.
            KeyCode.HINT -> dismissHintPopups()
            else -> {}
        }

        // The release of any other key ends the one-shot state, including the layout switch keys.
        if (capsState == CapsState.CAPS_ONE_ON) {
            if (key.code != KeyCode.CAPS) {
                capsState = CapsState.CAPS_OFF
            }
        }
    }

    /**
     * Case is changed on the current label text with the default locale, and only HINT keys
     * change. The caps key gets a label string for each state.
     */
    private fun applyCapsState(state: CapsState) {
        val locale = Locale.getDefault()
        val hints = keys.filter { it.code == KeyCode.HINT }
        val capsKey = keys.firstOrNull { it.code == KeyCode.CAPS }

        when (state) {
            CapsState.CAPS_OFF -> {
                hints.forEach {
                    it.text = it.text.toString().lowercase(locale)
                }
                capsKey?.text = resources.getString(KeyboardStrings.caps_off)
            }

            CapsState.CAPS_ON -> {
                hints.forEach {
                    it.text = it.text.toString().uppercase(locale)
                }
                capsKey?.text = resources.getString(KeyboardStrings.caps_on)
            }

            CapsState.CAPS_ONE_ON -> {
                hints.forEach {
                    it.text = it.text.toString().uppercase(locale)
                }
                capsKey?.text = resources.getString(KeyboardStrings.caps_one_time)
            }
        }
    }

    /**
     * DEFAULT and TRANSLATING only relabel the copy key, and DEFAULT also schedules its resize.
     */
    private fun updateCopyTranslateView(state: CopyTranslateState) {
        val copyTranslateKey = keys.firstOrNull { it.code == KeyCode.COPY_TRANSLATE }

        when (state) {
            CopyTranslateState.DEFAULT -> {
                copyTranslateKey?.text = CopyTranslateState.DEFAULT.animationDescription
                animateCopyKey()
            }

            CopyTranslateState.TRANSLATING -> {
                copyTranslateKey?.text = CopyTranslateState.TRANSLATING.animationDescription
            }

            // show filled or education tip popup
            CopyTranslateState.FILLED, CopyTranslateState.CLIPBOARD_EMPTY -> {
                // A missing copy key still opens the popup, with the animated icon sized to zero.
                showCopyPopup(copyTranslateKey, state)
            }
        }
    }

    /**
     * Assumes the action key is the last Key child.
     */
    private fun updateActionIcon() {
        if (keys.size > 0) {
            keys.last().text = getActionIcon()
        }
    }

    private fun initKeys() {
        if (keys.isEmpty()) {
            val keyCount = childCount
            for (i in 0 until keyCount) {
                val child = getChildAt(i)
                if (child is Key) {
                    child.setOnTouchListener(this)
                    child.setOnLongClickListener(this)
                    keys.add(child)
                }
            }
            // Loading the alphabet before layoutKeys means labels and codes exist when the keys
            // are sized and the hint popups are built.
            setKeyboardLayout(KeyboardLayout.EN_ALPHABET)
            layoutKeys()
        }
    }

    // bit flag for Enter key
    private fun isNoEnterAction() = inputType and 0xfff000 and 0x20000 == 0x20000

    /**
     * Key width is base times keySize. Height is base times a multiplier that starts at 1.55 in
     * portrait or 0.64 otherwise and is multiplied by rowSize at each new row, so row factors
     * compound. Example: 1080 px wide, no padding and ten row-1 keys give a base of 108, and a
     * portrait key with rowSize 1 and keySize 1 becomes 108 by round(167.4) = 167.
     */
    private fun layoutKeys(orientation: Int = resources.configuration.orientation) {
        // for correct sizing within orientation
        val base = keys.filter { it.rowNumber == 1 }.let {
            // With no row-1 keys the base is 0 and every key is sized to zero.
            if (!it.isNullOrEmpty()) {
                (width - paddingStart - paddingEnd) / it.size
            } else {
                0
            }
        }
        var multiplier = if (orientation == Configuration.ORIENTATION_PORTRAIT) 1.55 else 0.64

        // create e.g. row heights based on the first row height
        var rowNumber = -1
        keys.forEach {
            // A row is detected by a change in rowNumber while walking child order, so a row whose
            // keys are not adjacent gets its factor applied again.
            if (it.rowNumber != rowNumber) {
                rowNumber = it.rowNumber
                multiplier *= it.rowSize
            }

            it.customWidth = (base * it.keySize).roundToInt()
            it.customHeight = (base * multiplier).roundToInt()
        }

        if (keys.size > 0) {
            // Hint popups are sized from the first key, so they follow that key's width and
            // height.
            setUpHintLayouts(keys[0])
        }
    }

    /**
     * The task runs after the delay on the calling thread's looper. The state is checked when it
     * runs, so a state change in between skips the resize.
     */
    fun animateCopyKey(delayMillis: Long = 10L) {
        Handler().postDelayed({
            keys.forEach { key ->
                if (key.code == KeyCode.COPY_TRANSLATE &&
                    copyTranslateState == CopyTranslateState.DEFAULT) {
                    key.forceResize = true
                    key.applyCustomSize()
                }
            }
        }, delayMillis)
    }

    /**
     * Called on every move. It changes selectedChar only when the variants popup is showing and a
     * visible slot lies under the finger.
     */
    private fun updateHintSelection(key: Key, motionEvent: MotionEvent) {
        val container = umlautsPopup.contentView?.
            findViewById<ConstraintLayout>(ViewIds.umlauts_layout)

        // select the visible character under the touch point
        if (umlautsPopup.isShowing && container != null) {
            val padX = resources.getDimensionPixelSize(ResDimen.hint_container_size)
            val w = key.customWidth
            val keyPosition = IntArray(2)

            key.getLocationOnScreen(keyPosition)

            val touchedX = motionEvent.rawX
            val touchedY = motionEvent.rawY

            val first = container.findViewById<TextView>(ViewIds.special_hint1)

            // Doubles the vertical allowance when special_hint1 is visible.
            var multi = 1.0
            if (first.visibility == View.VISIBLE) {
                multi = 2.0
            }

            // Starts at childCount, where getChildAt returns null and the check skips it. The walk
            // goes from the last child down, and the first visible match wins.
            for (i in container.childCount downTo 0) {
                val child = container.getChildAt(i)

                if (child is TextView) {
                    val charPosition = IntArray(2)
                    child.getLocationOnScreen(charPosition)

                    // The touch must be right of the char's left edge, within one key width of it,
                    // and below its top. The first alternative also needs the touch above the top
                    // plus padX*multi. The second reduces to the touch being below the top while
                    // the char's top lies less than 2*padX above the key's top, so the row nearest
                    // the key stays selectable as the finger slides down.
                    if ((charPosition[1] + padX * multi > touchedY ||
                        (touchedY > keyPosition[1] - (keyPosition[1] - charPosition[1]) &&
                            keyPosition[1] - padX < charPosition[1] + padX))
                        && charPosition[0] < touchedX
                        && charPosition[1] < touchedY
                        && charPosition[0] + w > touchedX) {
                        // Hidden slots never become selected, and if nothing matches, the previous
                        // selection stays.
                        if (child.visibility == View.VISIBLE) {
                            selectedChar = child
                            return
                        }
                    }
                }
            }
        }
    }

    /**
     * All four lengths must equal both size and the number of keys. Otherwise an error is logged
     * and no key changes, so the previous layout stays in place.
     */
    private fun setKeys(keyTexts: Array<String>, keyCodes: IntArray, longActions: IntArray, size: Int = 35) {
        if (keys.size != size ||
            keyTexts.size != size ||
            keyCodes.size != size ||
            longActions.size != size) {
            Timber.e(IllegalArgumentException("Wrong keyboard size or number of keys was send during setting keys text"))
            return
        }
        (0 until size).forEach {
            keys[it].text = keyTexts[it]
            keys[it].code = KeyCode.fromValue(keyCodes[it])
            keys[it].longAction = LongAction.fromValue(longActions[it])
        }
    }

    /**
     * Does nothing until the view is attached, because showing a popup needs the window token.
     */
    private fun showCopyPopup(keyView: Key?, state: CopyTranslateState) {
        if (windowToken == null) return

        // Only one copy popup exists at a time.
        dismissCopyPopup()

        val position = IntArray(2)
        keyView?.getLocationInWindow(position)
        val view: View
        val animatedIconView: LottieAnimationView

        if (state == CopyTranslateState.CLIPBOARD_EMPTY) {
            view = View.inflate(context, ResLayout.popup_copy_education, null)
            animatedIconView = view.findViewById(ViewIds.education_copy_icon)

        } else {
            view = View.inflate(context, ResLayout.popup_copy_translate, null)
            val inputLanguage = view.findViewById<TextView>(ViewIds.input_language)
            inputLanguage.text = copyTranslateData?.inputLanguageName
            val outputLanguage = view.findViewById<TextView>(ViewIds.output_language)
            outputLanguage.text = copyTranslateData?.outputLanguageName
            val outputText = view.findViewById<TextView>(ViewIds.output_text)
            outputText.text = copyTranslateData?.translatedText
            animatedIconView = view.findViewById(ViewIds.open_icon)
        }

        // The Lottie icon is sized like the key and set to a fixed frame.
        animatedIconView.apply {
            layoutParams.height = keyView?.height ?: 0
            layoutParams.width = keyView?.width ?: 0
            setFrame(210)
        }

        val wndPosition = IntArray(2)
        getLocationInWindow(wndPosition)

        // The popup covers the keyboard exactly, placed at the keyboard's position in its window.
        copyPopup = PopupWindow(view).apply {
            height = this@KeyboardView.height
            width = this@KeyboardView.width
            animationStyle = ResStyle.PopupAnimationKeyboard
            showAtLocation(this@KeyboardView, Gravity.NO_GRAVITY, wndPosition[0], wndPosition[1])
        }

        // Resetting to DEFAULT runs updateCopyTranslateView again, which relabels the copy key and
        // schedules its resize while the popup stays open.
        copyTranslateState = CopyTranslateState.DEFAULT

        // dismiss on click
        view.setOnClickListener { dismissCopyPopup() }
    }

    /**
     * The popup is the first key's height plus hint_container_size tall, so y lines up the popup's
     * bottom with the key's bottom. With a 167 px key and a 207 px popup, y is the key's top minus
     * 40.
     */
    private fun showHintPopup(key: Key) {
        (hintPopup.contentView as? TextView)?.text = key.text

        val position = IntArray(2)
        key.getLocationInWindow(position)

        val x = position[0]
        val y = position[1] - (hintPopup.height - key.customHeight)

        // Pressing another hint key while the preview is up moves the same popup instead of
        // showing it again.
        if (hintPopup.isShowing) {
            hintPopup.update(x, y, hintPopup.width, hintPopup.height)
        } else {
            hintPopup.showAtLocation(this, Gravity.NO_GRAVITY, x, y)
        }
    }

    /**
     * Texts are matched to keys by index, and a null array gives every key an empty top text.
     */
    private fun setTopRowTexts(topTexts: Array<String>?) {
        (0 until keys.size).forEach {
            keys[it].showTopText(this, topTexts?.get(it) ?: "")
        }
    }

    /**
     * Variants are looked up by the key's current text, so capitalised labels find the uppercase
     * entries. Keys missing from hintChars, or with an empty list, open nothing.
     */
    private fun showSpecialCharPopup(key: Key) {
        val chars = hintChars[key.text.toString()]
        val container = umlautsPopup.contentView?.
            findViewById<ConstraintLayout>(ViewIds.umlauts_layout)

        if (chars.isNullOrEmpty() || container == null || key.longAction == LongAction.NONE) {
            return
        }

        //set up the view from the skeleton labels
        for (i in 0 until container.childCount) {
            val current = container.getChildAt(i)
            if (current is TextView) {
                // i counts every child, so a child that is not a TextView still uses up one
                // character index.
                if (i < chars.size) {
                    current.text = chars[i]
                    current.visibility = View.VISIBLE
                } else {
                    current.visibility = View.GONE
                }
            }
        }

        val position = IntArray(2)
        key.getLocationInWindow(position)

        //offset the rows if the there are 6 or more characters
        val offsetRows = if (chars.size > 5) 2 else 1

        //adjust the height to show the keys on the top of its' list
        //this is also offsetting the rows if there are more than 5 characters
        val heightAdjustment = keys[0].customHeight - key.customHeight +
            (resources.getDimensionPixelSize(ResDimen.hint_container_size) * offsetRows)

        // The popup column that will sit over the pressed key.
        val startFromKey = computeHintColumn(chars.size, position[0], key.customWidth)

        // Shifting left by that many key widths, and giving base_character the same start margin,
        // keeps the base character over the pressed key. Example: column 2 with 108 px keys moves
        // the popup 216 px left.
        val x = position[0] - (startFromKey * key.customWidth)
        val y = position[1] - heightAdjustment

        val parentMarginStart = umlautsPopup
            .contentView.findViewById<View>(ViewIds.base_character)

        val params = parentMarginStart.layoutParams
            as ConstraintLayout.LayoutParams

        params.marginStart = startFromKey * key.customWidth

        umlautsPopup
            .contentView.findViewById<View>(ViewIds.base_character).layoutParams = params

        // The single-character preview closes before the variants appear, so the two are never
        // shown together.
        hintPopup.dismiss()

        umlautsPopup.showAtLocation(this, Gravity.NO_GRAVITY, x, y)

        // Preselects a slot by child index. Below column 5 the index equals the column. From 5 on,
        // children 2c and 2c+1 both match and the later one is kept, so column 5 selects child 11
        // when that child is a TextView.
        for (i in 0 until container.childCount) {
            val current = container.getChildAt(i)
            if (current is TextView) {

                //translate even or uneven number of hints to selection
                if (startFromKey < 5 && i == startFromKey) {
                    selectedChar = current
                } else if (startFromKey >= 5 && i / 2 == startFromKey) {
                    selectedChar = current
                }
            }
        }
    }

    /**
     * Returns a marker string for each editor action. The no-enter flag overrides the action, and
     * unlisted actions fall back to the none marker.
     */
    private fun getActionIcon(): String =
        if (isNoEnterAction()) {
            "[src=ic_keyboard_none]"
        } else {
            when (mainActionId) {
                EditorInfo.IME_ACTION_GO -> "[src=ic_keyboard_go]"
                EditorInfo.IME_ACTION_SEARCH -> "[src=ic_search]"
                EditorInfo.IME_ACTION_SEND -> "[src=ic_send]"
                EditorInfo.IME_ACTION_NEXT -> "[src=ic_keyboard_next]"
                EditorInfo.IME_ACTION_DONE -> "[src=ic_done]"
                EditorInfo.IME_ACTION_PREVIOUS -> "[src=ic_keyboard_previous]"
                else -> "[src=ic_keyboard_none]"
            }
        }

    /**
     * Rebuilds both popups' content on every layoutKeys call. The preview is one key wide and
     * hint_container_size taller than the key, and every variant slot and the base character are
     * one key wide.
     */
    private fun setUpHintLayouts(keyView: Key) {
        val keyHeight = keyView.customHeight
        val height = keyHeight + resources.getDimensionPixelSize(ResDimen.hint_container_size)

        val content = TextView(ContextThemeWrapper(context, ResStyle.KeyStyleNoBackground)).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
            // Bottom padding equal to the key height keeps the preview text in the strip above the
            // key.
            setPadding(0, 0, 0, keyView.customHeight)
        }

        hintPopup.setContentView(content)
        hintPopup.height = height
        hintPopup.width = keyView.customWidth

        val layoutInflater = LayoutInflater.from(context)

        // create the special chars popup
        val specialCharView = layoutInflater.inflate(
            ResLayout.popup_special_characters, null)

        val charContainer = specialCharView.findViewById<ConstraintLayout>(ViewIds.umlauts_layout)

        (0 until charContainer.childCount).forEach {
            val textView = specialCharView
                .findViewById<ConstraintLayout>(ViewIds.umlauts_layout).getChildAt(it)

            if (textView is TextView) {
                textView.layoutParams.width = keyView.customWidth
            }
        }

        specialCharView.findViewById<View>(ViewIds.base_character).layoutParams.apply {
            width = keyView.customWidth
            this.height =
                keyView.customHeight + resources.getDimensionPixelSize(ResDimen.radius_hint)
        }

        // Replacing the content discards the earlier slots, so showSpecialCharPopup and
        // updateHintSelection always work on this newly inflated view.
        umlautsPopup.contentView = specialCharView
    }

    /**
     * Above five characters the column is n/4 for even n and (n+1)/4 for odd n, otherwise (n-1)/2.
     * For example 10 gives 2, 11 gives 3, 4 gives 1 and 1 gives 0.
     */
    private fun computeHintColumn(charCount: Int, startingX: Int, keyWidth: Int): Int {
        var keyPosition = charCount
        //position if the hint is in the center of the screen
        keyPosition = if (keyPosition > 5) {
            if ((keyPosition % 2 == 0)) {
                keyPosition / 4
            } else {
                (keyPosition + 1) / 4
            }
        } else {
            (keyPosition - 1) / 2
        }

        val wndPosition = IntArray(2)
        this.getLocationInWindow(wndPosition)

        // Even counts under five widen the right-edge check to two key widths.
        var multiplier =
            if (charCount < 5) {
                if (charCount % 2 == 0) { //special characters are containing an empty space aswell
                    2
                } else {
                    1
                }
            } else {
                1
            }

        //check if the popup layout would exceed the left or right border of the keyboard and adjust position if yes
        if ((startingX - (keyPosition * keyWidth)) < wndPosition[0]) {
            // Column 0 puts the first slot over the key, so the popup grows only to the right.
            return 0
        }

        // On right overflow the column moves to the far end: charCount-1 for up to five, 4 for six
        // to ten, otherwise (n-1)/2. The 16 variants of "." give column 4 normally and 7 here.
        return if ((startingX + (keyWidth * multiplier) + (keyPosition * keyWidth))
            > wndPosition[0] + this.width) {
            //adjust last key position for even / uneven char count
            if (charCount in 0..5) {
                charCount - 1
            } else if (charCount in 6..10) {
                4
            } else {
                (charCount - 1) / 2
            }
        } else {
            keyPosition
        }
    }

    /**
     * Does nothing when no popup exists, and runs on every touch down.
     */
    fun dismissCopyPopup() {
        copyPopup?.dismiss()
        copyPopup = null
    }

    /**
     * Returns early until initKeys has collected the keys. key20 is hidden for letters and shown
     * for numbers and punctuation. The alphabet has its own long-action array, while the other two
     * share one.
     */
    fun setKeyboardLayout(keyboard: KeyboardLayout) {
        if (keys.isEmpty()) return

        val key20 = keys.firstOrNull { it.id == ViewIds.key20 }

        when (keyboard) {
            KeyboardLayout.EN_ALPHABET -> {
                key20?.visibility = View.GONE

                val themeKeys = resources.getStringArray(KeyboardResourceIds.en_alphabet)
                val themeCodes = resources.getIntArray(KeyboardResourceIds.en_alphabet_codes)
                val longActions = resources.getIntArray(KeyboardResourceIds.long_click_actions_alphabet)

                setKeys(themeKeys, themeCodes, longActions)
                setTopRowTexts(resources.getStringArray(KeyboardResourceIds.en_alphabet_top))
            }

            KeyboardLayout.EN_NUMBERS -> {
                key20?.visibility = View.VISIBLE

                val themeKeys = resources.getStringArray(KeyboardResourceIds.en_numbers)
                val themeCodes = resources.getIntArray(KeyboardResourceIds.en_numbers_codes)
                val longActions = resources.getIntArray(KeyboardResourceIds.long_click_actions)

                setKeys(themeKeys, themeCodes, longActions)
                setTopRowTexts(resources.getStringArray(KeyboardResourceIds.en_top))
            }

            KeyboardLayout.EN_PUNCTUATION -> {
                key20?.visibility = View.VISIBLE

                val themeKeys = resources.getStringArray(KeyboardResourceIds.en_punctuation)
                val themeCodes = resources.getIntArray(KeyboardResourceIds.en_punctuation_codes)
                val longActions = resources.getIntArray(KeyboardResourceIds.long_click_actions)

                setKeys(themeKeys, themeCodes, longActions)
                setTopRowTexts(resources.getStringArray(KeyboardResourceIds.en_top))
            }
        }
        // setKeys wrote the layout's empty last text over the action key; its icon goes back on.
        updateActionIcon()
    }

    /**
     * Returning false lets the key's own touch handling run as well, and that handling is what
     * detects the long presses sent to onLongClick.
     */
    override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
        if (view !is Key) return false

        when (motionEvent?.action) {
            MotionEvent.ACTION_DOWN -> {
                // Any key press closes the copy popup.
                dismissCopyPopup()
                keyboardListener?.onKeyPressed(view.code)
                onKeyDown(view)
                // Pressed and focused states are set by hand here and cleared on release.
                view.background?.state = intArrayOf(android.R.attr.state_pressed,
                    android.R.attr.state_focused)
            }
            MotionEvent.ACTION_UP -> {
                // The text is read before onKeyUp, because releasing a hint key clears
                // selectedChar.
                val text = selectedChar?.text ?: view.text
                keyboardListener?.onKeyText(view.code, text)
                onKeyUp(view)
                view.background?.state = intArrayOf()
                view.performClick()
            }
            MotionEvent.ACTION_MOVE -> {
                updateHintSelection(view, motionEvent!!)
            }
        }
        return false
    }

    /**
     * Returning true consumes the long press, for non-Key views as well.
     */
    override fun onLongClick(view: View?): Boolean {
        if (view !is Key) return true

        when (view.longAction) {
            LongAction.AVAILABLE_KEYBOARDS -> {
                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).apply {
                    showInputMethodPicker()
                }
            }
            // Only UNKNOWN opens the variants popup, and the remaining long actions do nothing
            // here.
            LongAction.UNKNOWN -> {
                showSpecialCharPopup(view)
            }
            else -> {}
        }

        return true
    }

    companion object {
        /**
         * Keyed by the exact key text, in both cases. Empty lists and absent keys mean no popup,
         * and the order of each list sets the order of the slots in the popup.
         */
        private val hintChars: Map<String, List<String>> = mapOf(

            Pair("q", listOf("1")),
            Pair("w", listOf("2", "ŵ")),
            Pair("e", listOf("ë", "è", "3", "é", "ê", "ē", "ĕ", "ė", "ę", "ě")),
            Pair("r", listOf("ŕ", "4", "ř", "ŗ")),
            Pair("t", listOf("ť", "5", "ţ", "ŧ")),
            Pair("y", listOf("ý", "6", "ÿ", "ŷ")),
            Pair("u", listOf("ü", "ù", "7", "ú", "û", "ũ", "ū", "ů", "ű", "ų")),
            Pair("i", listOf("ï", "î", "8", "í", "ì", "ĩ", "ĭ", "į", "ī", "ı")),
            Pair("o", listOf("ö", "õ", "ô", "ó", "ò", "ō", "ŏ", "ő", "ø", "œ", "9", "º")),
            Pair("p", listOf("0")),

            Pair("a", listOf("ä", "à", "á", "â", "ã", "å", "ā", "ă", "ą", "æ", "ª")),
            Pair("s", listOf("š", "ś", "ŝ", "ş", "ß")),
            Pair("d", listOf("ď", "đ")),
            Pair("f", listOf()),
            Pair("g", listOf("ĝ", "ğ", "ġ", "ģ")),
            Pair("h", listOf("ĥ", "ħ")),
            Pair("j", listOf("ĵ")),
            Pair("k", listOf("ķ")),
            Pair("l", listOf("ĺ", "ļ", "ľ", "ŀ", "ł")),

            Pair("z", listOf("ź", "ż", "ž")),
            Pair("x", listOf()),
            Pair("c", listOf("ć", "ĉ", "ċ", "č", "ç")),
            Pair("v", listOf()),
            Pair("b", listOf()),
            Pair("n", listOf("ń", "ņ", "ň", "ŋ", "ñ")),
            Pair("m", listOf()),

            Pair("Q", listOf("1")),
            Pair("W", listOf("2", "Ŵ")),
            Pair("E", listOf("Ë", "È", "3", "É", "Ê", "Ē", "Ĕ", "Ė", "Ę", "Ě")),
            Pair("R", listOf("Ŕ", "4", "Ř", "Ŗ")),
            Pair("T", listOf("Ť", "5", "Ţ", "Ŧ")),
            Pair("Y", listOf("Ý", "6", "Ÿ", "Ŷ")),
            Pair("U", listOf("Ü", "Ù", "7", "Ú", "Û", "Ũ", "Ū", "Ů", "Ű", "Ų")),
            Pair("I", listOf("Ï", "Î", "8", "Í", "Ì", "Ĩ", "Ĭ", "Į", "Ī", "I")),
            Pair("O", listOf("Ö", "Õ", "Ô", "Ó", "Ò", "Ō", "Ŏ", "Ő", "Ø", "Œ", "9", "º")),
            Pair("P", listOf("0")),

            Pair("A", listOf("Ä", "À", "Á", "Â", "Ã", "Å", "Ā", "Ă", "Ą", "Æ", "ª")),
            Pair("S", listOf("Š", "Ś", "Ŝ", "Ş", "ß")),
            Pair("D", listOf("Ď", "Đ")),
            Pair("F", listOf()),
            Pair("G", listOf("Ĝ", "Ğ", "Ġ", "Ģ")),
            Pair("H", listOf("Ĥ", "Ħ")),
            Pair("J", listOf("Ĵ")),
            Pair("K", listOf("Ķ")),
            Pair("L", listOf("Ĺ", "Ļ", "Ľ", "Ŀ", "Ł")),

            Pair("Z", listOf("Ź", "Ż", "Ž")),
            Pair("X", listOf()),
            Pair("C", listOf("Ć", "Ĉ", "Ċ", "Č", "Ç")),
            Pair("V", listOf()),
            Pair("B", listOf()),
            Pair("N", listOf("Ń", "Ņ", "Ň", "Ŋ", "Ñ")),
            Pair("M", listOf()),

            Pair(".", listOf(";", "/", "(", ")", "#", "!", ",", "?", "&", "%", "'", "\"", "-", ":", "+", "@"))
        )
    }
}
