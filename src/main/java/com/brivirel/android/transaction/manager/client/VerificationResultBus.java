/*
 * Process-wide relay of VerificationResult objects built on one static RxJava PublishSubject.
 * publish pushes a result to whoever is subscribed at that moment, and nothing is buffered or
 * replayed for later subscribers.
 */
package com.brivirel.android.transaction.manager.client;

import com.brivirel.android.verification.data.VerificationResult;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import kotlin.jvm.internal.Intrinsics;

public final class VerificationResultBus {
    public static final VerificationResultBus INSTANCE = new VerificationResultBus();
    private static final PublishSubject<VerificationResult> subject;

    static {
        PublishSubject<VerificationResult> created = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(created, "PublishSubject.create<VerificationResult>()");
        subject = created;
    }

    private VerificationResultBus() {
    }

    /**
     * Returns the subject itself typed as an Observable, so callers can subscribe but are not
     * handed onNext.
     */
    public static final Observable<VerificationResult> getVerificationResults() {
        return subject;
    }

    public static final void publish(VerificationResult verificationResult) {
        Intrinsics.checkParameterIsNotNull(verificationResult, "verificationResult");
        // Delivered synchronously on the publishing thread to current subscribers.
        subject.onNext(verificationResult);
    }
}
