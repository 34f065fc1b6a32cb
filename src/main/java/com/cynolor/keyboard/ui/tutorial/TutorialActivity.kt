/*
 * Runs a guided tutorial whose progress lives in the view model's step LiveData, moving from
 * COPY_TRANSLATE to TEXT_TRANSLATE to DONE. Each step change is observed here and turned into
 * prompt text sent to the view model. The step moves forward either through the tutorial menu item
 * or through keyboard actions from the shared EventBus. Those actions arrive only between onStart
 * and onStop. The menu title is worked out from the current step, so paths that reach DONE must
 * refresh or retitle the menu.
 */
package com.cynolor.keyboard.ui.tutorial

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.cynolor.keyboard.KeyboardViewIds
import com.cynolor.keyboard.binding.ChatBaseBinding
import com.cynolor.keyboard.translator.android.R
import com.cynolor.keyboard.ui.oboarding.TryActivity
import com.cynolor.keyboard.ui.tutorial.TutorialStep.COPY_TRANSLATE
import com.cynolor.keyboard.ui.tutorial.TutorialStep.DONE
import com.cynolor.keyboard.ui.tutorial.TutorialStep.TEXT_TRANSLATE
import com.cynolor.keyboardkit.events.EventBus
import app.core.AppIdentifiers
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject

class TutorialActivity : DaggerAppCompatActivity(), EventBus.EventListener {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var keyboardActions: EventBus

    @Inject
    lateinit var appIdentifiers: AppIdentifiers

    private lateinit var binding: ChatBaseBinding

    /**
     * Lazy so the lookup waits until the injected factory is set; reading it earlier would throw
     * because viewModelFactory is lateinit.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[TutorialViewModel::class.java]
    }

    /**
     * Keeps the last copy toast so a repeated long press cancels it instead of stacking toasts.
     */
    private var toast: Toast? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tutorial)
        // Lets bound LiveData in the layout update views while this activity is active.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        setSupportActionBar(findViewById(KeyboardViewIds.toolbar))

        // COPY_TRANSLATE sends a prompt with an empty second value, while TEXT_TRANSLATE also
        // supplies a reply string; DONE and a null step submit nothing.
        viewModel.step.observe(this, Observer<TutorialStep> {
            when (it) {
                COPY_TRANSLATE -> {
                    viewModel.submitInput(
                        getString(R.string.tap_and_hold_the_message_to_copy_it_the_copied_message_gets_translated_automatically),
                        ""
                    )
                }
                TEXT_TRANSLATE -> {
                    viewModel.submitInput(
                        getString(R.string.tap_the_translation_button_on_the_right_to_translate_the_message_to_spanish),
                        getString(R.string.that_sounds_great)
                    )
                }
                else -> {}
            }
        })

        // Returns true in every case, so the long press is consumed even when the view is not a
        // TextView and nothing is copied.
        binding.chatTopText.setOnLongClickListener { view ->
            if (view is TextView) {
                val clipboard =
                    getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText(appIdentifiers.clipboardLabel(), view.text)
                clipboard.setPrimaryClip(clip)
                toast?.cancel()
                toast = Toast.makeText(this, R.string.copied, Toast.LENGTH_SHORT)
                toast?.show()
            }
            true
        }

        binding.chatMessage.requestFocus()
    }

    /**
     * This runs whenever the menu is rebuilt, so invalidateOptionsMenu in onEvent is what turns
     * the title into done after a keyboard action.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_tutorial, menu)

        // Finding the skip/done menu item by looking for the item at index 0.
        menu?.getItem(0)?.title = if (viewModel.step.value == DONE) {
            getString(R.string.done)
        } else {
            getString(R.string.skip)
        }
        return true
    }

    /**
     * One press per step: COPY_TRANSLATE goes to TEXT_TRANSLATE, the next press goes to DONE, and
     * a third starts TryActivity; a null step is ignored but the press still counts as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.item_tutorial -> {
                when (viewModel.step.value) {
                    COPY_TRANSLATE -> {
                        viewModel.step.value = TEXT_TRANSLATE
                    }
                    TEXT_TRANSLATE -> {
                        viewModel.step.value = DONE
                        // Sets the title directly because this path does not call
                        // invalidateOptionsMenu.
                        item.setTitle(R.string.done)
                    }
                    DONE -> {
                        startActivity(Intent(this, TryActivity::class.java))
                    }
                    else -> {}
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onStart() {
        super.onStart()
        // Registered only while started and removed in onStop, so actions sent while stopped do
        // not change the step.
        keyboardActions.addListener(this)
    }

    override fun onStop() {
        keyboardActions.removeListener(this)
        super.onStop()
    }

    /**
     * Sets the step no matter what the current one is, so a COPY_TRANSLATE action can move DONE
     * back to TEXT_TRANSLATE; only TEXT_TRANSLATE rebuilds the menu.
     */
    override fun onEvent(event: EventBus.KeyboardAction) {
        when (event) {
            EventBus.KeyboardAction.COPY_TRANSLATE -> viewModel.step.value = TEXT_TRANSLATE
            EventBus.KeyboardAction.TEXT_TRANSLATE -> {
                viewModel.step.value = DONE
                invalidateOptionsMenu()
            }
            else -> {}
        }
    }
}
