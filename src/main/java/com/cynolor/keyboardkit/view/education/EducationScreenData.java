/*
 * Immutable record of the resources shown on one education screen: title, description, icon, icon
 * tint and button label, plus the action the button performs. EducationView builds one per screen
 * and reads these getters when binding its child views. Equality and hashing cover all six fields.
 */
package com.cynolor.keyboardkit.view.education;

import kotlin.jvm.internal.Intrinsics;

// Holds data for one education screen
public final class EducationScreenData {
    private final BottomAction bottomAction;
    /**
     * A string resource id, like the other int fields. EducationView passes it straight to
     * Button.setText.
     */
    private final int buttonText;
    private final int descriptionRes;
    private final int iconRes;
    private final int iconTintRes;
    private final int titleRes;

    /**
     * Only bottomAction is null-checked. The int resource ids are stored without any validation,
     * and a zero id is accepted.
     */
    public EducationScreenData(int titleRes, int descriptionRes, int iconRes, int iconTintRes, int buttonText, BottomAction bottomAction) {
        Intrinsics.checkNotNullParameter(bottomAction, "bottomAction");
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
        this.iconRes = iconRes;
        this.iconTintRes = iconTintRes;
        this.buttonText = buttonText;
        this.bottomAction = bottomAction;
    }

    public final BottomAction getBottomAction() {
        return this.bottomAction;
    }

    public final int getButtonText() {
        return this.buttonText;
    }

    public final int getDescriptionRes() {
        return this.descriptionRes;
    }

    public final int getIconRes() {
        return this.iconRes;
    }

    public final int getIconTintRes() {
        return this.iconTintRes;
    }

    public final int getTitleRes() {
        return this.titleRes;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof EducationScreenData) {
                EducationScreenData educationScreenData = (EducationScreenData) obj;
                // Each of the five ids and the action must match. Enum constants compare by
                // identity.
                if (this.titleRes != educationScreenData.titleRes || this.descriptionRes != educationScreenData.descriptionRes || this.iconRes != educationScreenData.iconRes || this.iconTintRes != educationScreenData.iconTintRes || this.buttonText != educationScreenData.buttonText || !Intrinsics.areEqual(this.bottomAction, educationScreenData.bottomAction)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Worked example: with every id equal to 1, the chain goes 31, 32, 992, 993, 30783, 30784,
        // 954304, 954305, then times 31 gives 29583455, before the action's hash is added. Larger
        // ids wrap silently on int overflow.
        int result = ((((((((this.titleRes * 31) + this.descriptionRes) * 31) + this.iconRes) * 31) + this.iconTintRes) * 31) + this.buttonText) * 31;
        BottomAction bottomAction = this.bottomAction;
        return result + (bottomAction != null ? bottomAction.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("EducationScreenData(titleRes=");
        sb.append(this.titleRes);
        sb.append(", descriptionRes=");
        sb.append(this.descriptionRes);
        sb.append(", iconRes=");
        sb.append(this.iconRes);
        sb.append(", iconTintRes=");
        sb.append(this.iconTintRes);
        sb.append(", buttonText=");
        sb.append(this.buttonText);
        sb.append(", bottomAction=");
        sb.append(this.bottomAction);
        sb.append(")");
        return sb.toString();
    }
}
