// Stand-in for Google's User Messaging Platform (user-messaging-platform isn't served here).
// There is no consent server: the consent status comes from the IAB TCF values that a consent
// form stores in the default shared preferences (IABTCF_gdprApplies, IABTCF_PurposeConsents).
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class UserMessagingPlatform {
    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return new TcfConsentInformation(context.getApplicationContext());
    }

    private static final class TcfConsentInformation implements ConsentInformation {
        private final Context context;

        TcfConsentInformation(Context context) {
            this.context = context;
        }

        @Override
        public int getConsentStatus() {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            if (prefs.getInt("IABTCF_gdprApplies", 0) != 1) {
                return CONSENT_STATUS_NOT_REQUIRED;
            }
            String purposes = prefs.getString("IABTCF_PurposeConsents", "");
            return purposes != null && !purposes.isEmpty() ? CONSENT_STATUS_OBTAINED : CONSENT_STATUS_REQUIRED;
        }

        @Override
        public boolean canRequestAds() {
            int status = getConsentStatus();
            return status == CONSENT_STATUS_NOT_REQUIRED || status == CONSENT_STATUS_OBTAINED;
        }

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
            onSuccess.onConsentInfoUpdateSuccess();
        }
    }
}
