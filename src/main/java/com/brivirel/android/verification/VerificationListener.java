/*
 * Callback interface through which a VerificationResult is delivered to interested code.
 */
package com.brivirel.android.verification;

import com.brivirel.android.verification.data.VerificationResult;

public interface VerificationListener {
    void onVerificationResult(VerificationResult verificationResult);
}
