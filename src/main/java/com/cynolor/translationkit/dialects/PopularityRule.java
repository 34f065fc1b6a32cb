/*
 * Four ordering rules, numbered 1 to 4 by DialectSwitchMaps.
 */
package com.cynolor.translationkit.dialects;

public enum PopularityRule {
	SOURCE_FIRST, TARGET_FIRST, TARGET_FOLLOWED_BY_SOURCE, SOURCE_FOLLOWED_BY_TARGET
}
