/*
 * Holds the views of the profile layout for data binding. The constructor receives the mapped
 * views and keeps the avatar CircleImageView, the name and email edit texts and the included
 * toolbar binding as public final fields. It then registers itself as the container of the toolbar
 * binding, after that field is assigned.
 */
package app.accounts.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cynolor.appkit.binding.ToolbarBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ProfileBindingBase extends ViewDataBinding {

    public final CircleImageView avatarImageView;

    public final EditText emailEdittext;

    public final EditText nameEdittext;

    public final ToolbarBinding toolbar;

    protected ProfileBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , CircleImageView avatarImageView
        , TextView changeAvatarTextView
        , EditText emailEditText
        , LinearLayout mainLinearLayout
        , ScrollView mainScrollView
        , EditText nameEditText
        , ToolbarBinding toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImageView = avatarImageView;
        this.emailEdittext = emailEditText;
        this.nameEdittext = nameEditText;
        this.toolbar = toolbar;
        setContainedBinding(this.toolbar);
    }

}
