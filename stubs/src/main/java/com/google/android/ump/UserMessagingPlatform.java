/*
 * Stand-in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform),
 * which is not served here. Consent is required once; the consent form "shows" and is answered at
 * once with the answer a test chose through UserMessagingPlatform.setFormAnswer (by default the
 * user consents). Only the members the app calls.
 */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {

    private static final Store STORE = new Store();
    private static boolean formAnswer = true;

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return STORE;
    }

    /** For tests: the answer the user gives when the consent form shows (true: consent). */
    public static void setFormAnswer(boolean consent) {
        formAnswer = consent;
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity,
                                                        final ConsentForm.OnConsentFormDismissedListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                if (STORE.status == ConsentInformation.ConsentStatus.REQUIRED) {
                    STORE.status = formAnswer ? ConsentInformation.ConsentStatus.OBTAINED
                            : ConsentInformation.ConsentStatus.REQUIRED;
                }
                listener.onConsentFormDismissed(null);
            }
        });
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    static final class Store implements ConsentInformation {
        int status = ConsentStatus.UNKNOWN;

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                             final OnConsentInfoUpdateSuccessListener successListener,
                                             OnConsentInfoUpdateFailureListener failureListener) {
            // This stub never reaches NOT_REQUIRED and never calls the failure listener; the real
            // update asks Google's servers and can end in either.
            if (status == ConsentStatus.UNKNOWN) {
                status = ConsentStatus.REQUIRED;
            }
            post(new Runnable() {
                @Override
                public void run() {
                    successListener.onConsentInfoUpdateSuccess();
                }
            });
        }

        @Override
        public boolean canRequestAds() {
            return status == ConsentStatus.OBTAINED || status == ConsentStatus.NOT_REQUIRED;
        }

        @Override
        public void reset() {
            status = ConsentStatus.UNKNOWN;
        }
    }
}
