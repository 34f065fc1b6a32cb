/*
 * Holds the regular expressions that SpanParser searches for. In both, group 1 is the resource
 * name, and the Lottie pattern adds frame, animate flag, max, min and repeat as groups 2 to 6.
 */
package com.cynolor.keyboardkit.spans;

public enum PatternType {

    IMAGE("\\[src=([a-zA-Z0-9_]+?)]"),
    LOTTIE_ANIMATION(
            "\\[lottie=([a-zA-Z0-9_]+?), " +
                    "frame=([0-9]+?), " +
                    "animate=(n|y), " +
                    "max=([-0-9]+?), " +
                    "min=([-0-9]+?), " +
                    "repeat=([-0-9]+?)]"
    );

    private final String pattern;

    PatternType(String pattern) {
        this.pattern = pattern;
    }

    public final String getPattern() {
        return pattern;
    }

}
