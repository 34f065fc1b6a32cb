package com.brivirel.android.attribution;

import com.brivirel.android.houston.SimpleAttribution;

public final class AttributionSubject {

    private final h.a.z.a<SimpleAttribution> subject;

    public AttributionSubject() {
        // One subject per instance, created here and never replaced.
        this.subject = h.a.z.a.C();
    }

    public final h.a.z.a<SimpleAttribution> getSubject() {
        return this.subject;
    }


}
