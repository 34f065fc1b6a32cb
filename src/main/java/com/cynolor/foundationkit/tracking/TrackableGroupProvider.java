/*
 * Supplies groups, each given as a pair of a string key and a string-to-string map.
 */
package com.cynolor.foundationkit.tracking;

import java.util.List;
import java.util.Map;

import kotlin.Pair;

public abstract interface TrackableGroupProvider {

    public abstract List<Pair<String, Map<String, String>>> getGroups();
}
