/*
 * Contract for reporting whether attribution is ready, via one boolean query.
 */
package com.brivirel.android.attribution;

public interface AttributionReadiness {

    boolean isReady();

}
