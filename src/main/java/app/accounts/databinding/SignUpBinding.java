/*
 * Exposes typed references to a sign-up screen: a social login button with a loading button beside
 * it, register and login buttons, a skip link, a legal text view, and the scroll view that is the
 * layout's root. Unlike the other account screens here, it has no included toolbar, so nothing is
 * attached as a contained binding. The constructor's other six arguments are not stored: the close
 * button, container, two images and two title texts.
 */
package app.accounts.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dx.dxloadingbutton.lib.LoadingButton;
import com.facebook.login.widget.LoginButton;

abstract public class SignUpBinding extends ViewDataBinding {

    public final LoginButton facebookLoginButton;
    public final LoadingButton facebookLoginLoadingbutton;
    public final TextView legalDescriptionTextview;
    public final Button loginButton;
    public final ScrollView scrollView;
    public final Button registerButton;
    public final TextView skipThisStepTextview;

    /**
     * Argument order must match the casts in the subclass's constructor, and the scroll view
     * argument is the root view itself.
     */
    protected SignUpBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton accountsCloseButton, ConstraintLayout buttonsContainer, LoginButton facebookLoginButton, LoadingButton facebookLoginLoadingButton, ImageView imageView, ImageView logoImageView, TextView joinMillionsOfPeopleTextView, TextView legalDescriptionTextView, Button loginButton, ScrollView scrollView, Button registerButton, TextView signUpTitleTextView, TextView skipThisStepTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.facebookLoginButton = facebookLoginButton;
        this.facebookLoginLoadingbutton = facebookLoginLoadingButton;
        this.legalDescriptionTextview = legalDescriptionTextView;
        this.loginButton = loginButton;
        this.scrollView = scrollView;
        this.registerButton = registerButton;
        this.skipThisStepTextview = skipThisStepTextView;
    }
}
