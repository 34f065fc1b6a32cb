package com.brivirel.android.transaction.manager.client;

import com.brivirel.android.verification.data.VerificationResult;

import h.a.g_2;

import kotlin.v.d.p;

/**
 * Single shared channel for verification results
 */
public final class VerificationResultBus {
    public static final VerificationResultBus INSTANCE = new VerificationResultBus();
    private static final h.a.z.b<VerificationResult> subject;

    static {
        h.a.z.b<VerificationResult> created = h.a.z.b.C();
        p.b(created, "PublishSubject.create<VerificationResult>()");
        subject = created;
    }

    private VerificationResultBus() {
    }

    /**
     * Returns the same stream every time
     */
    public final g_2<VerificationResult> getVerificationResults() {
        return subject;
    }

    /**
     * Every published result goes to that shared stream
     */
    public final void publish(VerificationResult verificationResult) {
        p.c(verificationResult, "verificationResult");
        subject.c(verificationResult);
    }
}
