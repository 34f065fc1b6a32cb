/*
 * Onboarding panel that steps through education screens in one ConstraintLayout. The constructor
 * fills an EnumMap with a record for VOICE_RECOGNITION and one for COPY_TO_TRANSLATE. Setting
 * currentScreen triggers showScreen. The first screen is bound at once; any other slides out, is
 * rebound when that animation ends, then slides in. bindScreen copies the record into the title,
 * description, icon and button views, which it finds through a per-view id cache. It also rewires
 * the button: NEXT advances to the screen whose id is one higher, and DONE is forwarded to
 * actionListener.
 */
package com.cynolor.keyboardkit.view.education;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynolor.keyboardkit.KeyboardStrings;
import com.cynolor.keyboardkit.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import java.util.EnumMap;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class EducationView extends ConstraintLayout {
    /**
     * May stay null. A DONE click is then dropped.
     */
    private ActionListener actionListener;
    /**
     * While this is null, bindScreen does nothing.
     */
    private EducationScreen currentScreen;
    /**
     * UNKNOWN has no entry here, so selecting it leaves the views as they were.
     */
    private final EnumMap<EducationScreen, EducationScreenData> screensData;

    public EducationView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        this.screensData = new EnumMap<>(EducationScreen.class);
        EnumMap<EducationScreen, EducationScreenData> enumMap = this.screensData;
        EnumMap<EducationScreen, EducationScreenData> enumMap2 = enumMap;
        EducationScreen educationScreen = EducationScreen.VOICE_RECOGNITION;
        int titleRes = KeyboardStrings.dictation;
        int descriptionRes = KeyboardStrings.press_the_microphone_icon_to_start_dictation;
        int iconRes = R.drawable.ic_mic;
        int iconTintRes = R.color.main_color;
        int buttonText = KeyboardStrings.next;
        BottomAction bottomAction = BottomAction.NEXT;
        enumMap2.put(educationScreen, new EducationScreenData(titleRes, descriptionRes, iconRes, iconTintRes, buttonText, bottomAction));
        enumMap.put(EducationScreen.COPY_TO_TRANSLATE, new EducationScreenData(KeyboardStrings.copy_to_translate, KeyboardStrings.copy_any_text_to_translate_it_automatically, R.drawable.ic_chat_bubble_outline, R.color.tint_primary, KeyboardStrings.got_it, BottomAction.DONE));
    }

    /**
     * Static entry used by the slide-out listener to rebind the views once the old content is off
     * screen.
     */
    public static final void refreshScreen(EducationView educationView) {
        educationView.bindScreen();
    }

    /**
     * Returns without touching any view when no screen is set or the screen has no record.
     */
    private final void bindScreen() {
        EducationScreen educationScreen = this.currentScreen;
        if (educationScreen != null) {
            EducationScreenData educationScreenData = this.screensData.get(educationScreen);
            if (educationScreenData != null) {
                Intrinsics.checkNotNullExpressionValue(educationScreenData, "screensData[currentScreen] ?: return");
                ((TextView) findCachedView(R.id.education_title)).setText(educationScreenData.getTitleRes());
                ((TextView) findCachedView(R.id.education_description)).setText(educationScreenData.getDescriptionRes());
                ImageView imageView = (ImageView) findCachedView(R.id.education_icon);
                imageView.setImageResource(educationScreenData.getIconRes());
                Context context = imageView.getContext();
                // The tint is a color resource, resolved to an ARGB value with the icon's context
                // before it is applied as a color filter.
                imageView.setColorFilter(ContextCompat.getColor(context, educationScreenData.getIconTintRes()));
                Button button = (Button) findCachedView(R.id.education_navigation_button);
                button.setText(educationScreenData.getButtonText());
                // A new listener replaces the old one on every bind. It captures this bind's
                // screen and record.
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        BottomAction bottomAction = educationScreenData.getBottomAction();
                        switch (bottomAction) {
                            case NEXT:
                                EducationScreen currentScreen = EducationView.this.getCurrentScreen();
                                // Advances only if the view still shows the screen this listener
                                // was bound for. Example: on VOICE_RECOGNITION (id 1), fromId(2)
                                // selects COPY_TO_TRANSLATE.
                                if (currentScreen == educationScreen) {
                                    EducationView.this.setCurrentScreen(EducationScreen.Companion.fromId(currentScreen.getId() + 1));
                                    return;
                                }
                                return;
                            case DONE:
                                ActionListener actionListener = EducationView.this.getActionListener();
                                if (actionListener != null) {
                                    // Reports DONE. Nothing here changes currentScreen.
                                    actionListener.onAction(educationScreenData.getBottomAction());
                                    return;
                                }
                                return;
                        }
                    }
                });
            }
        }
    }

    private final void slideToNextScreen() {
        // The content swap waits for the slide-out to end, so the old screen is what slides away.
        Animation loadAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_left);
        loadAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                EducationView.refreshScreen(EducationView.this);
                // The slide-in starts only after the rebind, so the new content enters from the
                // right.
                EducationView.this.startAnimation(AnimationUtils.loadAnimation(EducationView.this.getContext(), R.anim.slide_in_right));
            }
        });
        startAnimation(loadAnimation);
    }

    private final void showScreen() {
        // Only VOICE_RECOGNITION binds without animation. Every other screen, UNKNOWN included,
        // goes through the slide.
        if (this.currentScreen == EducationScreen.VOICE_RECOGNITION) {
            bindScreen();
        } else {
            slideToNextScreen();
        }
    }

    public final ActionListener getActionListener() {
        return this.actionListener;
    }

    public final EducationScreen getCurrentScreen() {
        return this.currentScreen;
    }

    public final void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public final void setCurrentScreen(EducationScreen educationScreen) {
        this.currentScreen = educationScreen;
        // Setting null clears the field but leaves the current views and button listener in place.
        if (this.currentScreen != null) {
            showScreen();
        }
    }

    // Looks up a child view by id and caches the result
    public View findCachedView(int id) {
        // The map is created on first use. If findViewById returns null, that null is stored but
        // reads back as a miss, so the lookup is repeated on later calls.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    /**
     * Maps a view id to its child view. Filled lazily by findCachedView.
     */
    private HashMap viewCache;
}
