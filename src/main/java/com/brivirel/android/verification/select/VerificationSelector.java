/*
 * Strategy for choosing one verification out of a result. DefaultVerificationSelector takes the
 * earliest qualifying subscription and falls back to in-apps.
 */
package com.brivirel.android.verification.select;

import com.brivirel.android.verification.data.Verification;
import com.brivirel.android.verification.data.VerificationResult;

/**
 * This class checks a verification result and chooses one {@link Verification}
 * which would be used as verified.
 */
public interface VerificationSelector {
    /**
     * May return null when nothing in the result qualifies, as the default implementation does.
     */
    Verification select(String productId, VerificationResult verificationResult);
}
