/*
 * Holds one RxJava BehaviorSubject of SimpleAttribution, so each subscriber gets the latest
 * attribution and every later one.
 */
package com.brivirel.android.attribution;

import com.brivirel.android.houston.SimpleAttribution;

import io.reactivex.subjects.BehaviorSubject;

public final class AttributionSubject {

    private final BehaviorSubject<SimpleAttribution> subject;

    public AttributionSubject() {
        // Created empty, so subscribers receive nothing until a first value is pushed.
        this.subject = BehaviorSubject.create();
    }

    public final BehaviorSubject<SimpleAttribution> getSubject() {
        return this.subject;
    }


}
