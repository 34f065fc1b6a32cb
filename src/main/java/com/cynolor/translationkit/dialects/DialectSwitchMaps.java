/*
 * Holds lookup arrays that turn an enum constant's ordinal into a fixed case number, so a switch
 * keeps its cases if the constants are reordered. Each array is sized to its enum's constant
 * count, and an entry left unassigned stays 0, which matches no case.
 */
package com.cynolor.translationkit.dialects;

import com.cynolor.translationkit.translation.Translation;

/**
 * Ordinal tables for switches over PopularityRule and Translation$Position.
 */
public final class DialectSwitchMaps {
	public static final int[] $SwitchMap$com$itranslate$translationkit$dialects$PopularityRule = new int[PopularityRule.values().length];
	/**
	 * The two Position tables are filled identically in the static block below, with SOURCE set to
	 * 1 and TARGET to 2.
	 */
	public static final int[] $SwitchMap$com$itranslate$translationkit$translation$Translation$Position;
	public static final int[] $SwitchMap$com$itranslate$translationkit$translation$Translation$Position$;

	static {
		// PopularityRule numbers follow declaration order, so SOURCE_FIRST is 1 and
		// SOURCE_FOLLOWED_BY_TARGET is 4.
		$SwitchMap$com$itranslate$translationkit$dialects$PopularityRule[PopularityRule.SOURCE_FIRST.ordinal()] = 1;
		$SwitchMap$com$itranslate$translationkit$dialects$PopularityRule[PopularityRule.TARGET_FIRST.ordinal()] = 2;
		$SwitchMap$com$itranslate$translationkit$dialects$PopularityRule[PopularityRule.TARGET_FOLLOWED_BY_SOURCE.ordinal()] = 3;
		$SwitchMap$com$itranslate$translationkit$dialects$PopularityRule[PopularityRule.SOURCE_FOLLOWED_BY_TARGET.ordinal()] = 4;
		$SwitchMap$com$itranslate$translationkit$translation$Translation$Position = new int[Translation.Position.values().length];
		$SwitchMap$com$itranslate$translationkit$translation$Translation$Position[Translation.Position.SOURCE.ordinal()] = 1;
		$SwitchMap$com$itranslate$translationkit$translation$Translation$Position[Translation.Position.TARGET.ordinal()] = 2;
		$SwitchMap$com$itranslate$translationkit$translation$Translation$Position$ = new int[Translation.Position.values().length];
		$SwitchMap$com$itranslate$translationkit$translation$Translation$Position$[Translation.Position.SOURCE.ordinal()] = 1;
		$SwitchMap$com$itranslate$translationkit$translation$Translation$Position$[Translation.Position.TARGET.ordinal()] = 2;
	}
}
