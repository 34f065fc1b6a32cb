/*
 * Exposes typed references to a profile screen's views and the AccountViewModel they display. The
 * views are the avatar, name and subtitle text, a pro badge, a logout button, a subscriptions row
 * and an included toolbar. The protected constructor takes every view of the layout in a fixed
 * order and keeps only those listed as fields; it accepts the rest and does not store them.
 * setViewModel is left to the subclass, which stores the model in viewModel and schedules a
 * rebind.
 */
package app.accounts.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.account.viewmodel.AccountViewModel;
import com.dx.dxloadingbutton.lib.LoadingButton;

import de.hdodenhof.circleimageview.CircleImageView;

abstract public class ProfileBinding extends ViewDataBinding {

    public final CircleImageView avatarImageView;
    public final TextView nameTextView;
    public final ImageView proBadgeImageView;
    public final LoadingButton logoutButton;
    public final LinearLayout manageSubscriptionsLayout;
    public final com.cynolor.appkit.binding.ToolbarBinding toolbar;
    public final TextView subtitleTextView;
    /**
     * Read once at the start of each binding pass; it may be null, and the pass then shows empty
     * text with the badge and subscriptions row hidden.
     */
    protected AccountViewModel viewModel;

    protected ProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout avatarFrameLayout, de.hdodenhof.circleimageview.CircleImageView avatarImageView, TextView nameTextView, ImageView proBadgeImageView, LoadingButton logoutButton, LinearLayout mainLinearLayout, ScrollView mainScrollView, ImageView manageSubscriptionsImageView, LinearLayout manageSubscriptionsLayout, TextView manageSubscriptionsTextView, CardView profileCardView, LinearLayout profileLinearLayout, com.cynolor.appkit.binding.ToolbarBinding toolbar, View topSpacingView, TextView subtitleTextView, ImageView yourProfileImageView, LinearLayout yourProfileLinearLayout, TextView yourProfileTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImageView = avatarImageView;
        this.nameTextView = nameTextView;
        this.proBadgeImageView = proBadgeImageView;
        this.logoutButton = logoutButton;
        this.manageSubscriptionsLayout = manageSubscriptionsLayout;
        this.toolbar = toolbar;
        setContainedBinding(this.toolbar);
        this.subtitleTextView = subtitleTextView;
    }
    public abstract void setViewModel(AccountViewModel viewModel);
}
