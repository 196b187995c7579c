/*
 * Stand-in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform),
 * which is not served here. Consent is required once; the consent form "shows" and is answered at
 * once with the answer a test chose through UserMessagingPlatform.setFormAnswer (by default the
 * user consents). Only the members the app calls.
 */
package com.google.android.ump;

public class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    @Override
    public String toString() {
        return "FormError(" + errorCode + ", " + message + ")";
    }
}
