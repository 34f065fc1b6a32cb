/*
 * Account screen bound to an AccountViewModel obtained through the injected factory. onCreate
 * forces the lazy binding, attaches the view model and swaps the avatar image whenever its
 * LiveData changes. Layout click handlers either open the profile screen or log out through
 * UserManager and close the screen.
 */
package com.cynolor.accountsuikit.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.account.viewmodel.AccountViewModel
import app.accounts.R
import app.accounts.databinding.ProfileBinding
import com.cynolor.appkit.di.ViewModelFactory
import com.cynolor.appkit.settings.BaseToolbarActivity
import com.cynolor.subscriptionkit.user.UserManager
import javax.inject.Inject

/**
 * The signed-in account: greeting, avatar, Pro badge and "valid until" from AccountViewModel,
 * manage subscriptions, your profile (YourProfileActivity) and log out.
 */
class AccountActivity : BaseToolbarActivity() {

    @Inject
    lateinit var userRepository: UserManager

    @Inject
    lateinit var secondaryHelper: ViewModelFactory

    /**
     * The first access calls setContentView, so reading binding anywhere inflates the layout and
     * makes it the content view.
     */
    val binding: ProfileBinding by lazy {
        DataBindingUtil.setContentView<ProfileBinding>(this, R.layout.activity_account)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is set before super.onCreate, which looks up the toolbar in it.
        binding
        super.onCreate(savedInstanceState)

        val viewModel = ViewModelProvider(this, secondaryHelper).get(AccountViewModel::class.java)
        // Setting a lifecycle owner lets layout expressions observe the view model's LiveData and
        // refresh themselves.
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        // No avatar (or one that can't be decoded) shows the default picture.
        viewModel.avatar.observe(this) { bitmap ->
            if (bitmap != null) binding.avatarImageView.setImageBitmap(bitmap)
            else binding.avatarImageView.setImageResource(R.drawable.avatar)
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun onClickYourProfile(view: View) {
        // This screen stays on the back stack beneath the profile screen, whereas log out finishes
        // it.
        startActivity(Intent(this, YourProfileActivity::class.java))
    }

    /**
     * Logs out here (the stored user, its avatar and the session are removed) and leaves the screen.
     */
    @Suppress("UNUSED_PARAMETER")
    fun onClickLogOut(view: View) {
        userRepository.logOut()
        finish()
    }
}
