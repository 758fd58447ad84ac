/*
 * Wraps the UMP consent information and reads the IAB TCF strings stored in default shared
 * preferences. canShowPersonalizedAds checks purpose and vendor positions in those strings.
 * canRequestAds combines a remote GDPR switch, UMP's answer and a fallback flag that
 * ConsentCallback sets when the consent update fails.
 */
package ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.media.editor.RemoveObjectConfigs;

import com.google.android.ump.UserMessagingPlatform;
import com.google.android.ump.ConsentInformation;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class ConsentManager {
    public final Context context;

    public final ConsentInformation consentInformation;

    /**
     * Once ConsentCallback sets this to true, canRequestAds returns true whatever UMP reports.
     */
    public boolean consentFallback;

    public ConsentManager(Context context) {
        this.context = context;
        ConsentInformation information = UserMessagingPlatform.getConsentInformation(context);
        this.consentInformation = information;
    }

    // TCF strings hold one '0'/'1' character per id, counting from 1
    public static boolean isPurposeAllowed(int purposeId, String consentValue) {
        // Example: id 3 with "1101" has length 4, which is at least 3, and charAt(2) is '0', so
        // the result is false. An empty string gives false for any id of 1 or more. Ids must be at
        // least 1, because 0 would reach charAt(-1).
        return consentValue.length() >= purposeId && consentValue.charAt(purposeId - 1) == '1';
    }

    public final boolean canShowPersonalizedAds() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);

        String purposeConsent = sharedPref.getString("IABTCF_PurposeConsents", "");
        // A null value is replaced with an empty string, so the checks below return false instead
        // of throwing.
        if (purposeConsent == null) {
            purposeConsent = "";
        }

        String vendorConsent = sharedPref.getString("IABTCF_VendorConsents", "");
        if (vendorConsent == null) vendorConsent = "";

        String vendorLegit = sharedPref.getString("IABTCF_VendorLegitimateInterests", "");
        if (vendorLegit == null) vendorLegit = "";

        String purposeLegit = sharedPref.getString("IABTCF_PurposeLegitimateInterests", "");
        if (purposeLegit == null) purposeLegit = "";

        // Vendor 755 is read from the vendor consent string and from the vendor
        // legitimate-interest string.
        boolean googleVendorConsent = isPurposeAllowed(755, vendorConsent);
        boolean googleVendorLegit = isPurposeAllowed(755, vendorLegit);

        // Purpose 1 passes only with explicit purpose consent; legitimate interest is not accepted
        // for it.
        int[] requiredPurposes = {1};
        for (int purpose : requiredPurposes) {
            if (!isPurposeAllowed(purpose, purposeConsent)) {
                return false;
            }
        }
        // Without consent for vendor 755, the result is false even when that vendor's legitimate
        // interest is set.
        if (googleVendorConsent) {
            int[] otherPurposes = {2, 7, 9, 10};
            for (int purpose : otherPurposes) {
                // A purpose passes through either legitimate interest (purpose and vendor) or
                // consent (purpose and vendor). Example: with both vendor bits set, purposeConsent
                // "1" and purposeLegit "0100001011", purposes 2, 7, 9 and 10 all pass through
                // legitimate interest, so the method returns true.
                if ((isPurposeAllowed(purpose, purposeLegit) && googleVendorLegit) || (isPurposeAllowed(purpose, purposeConsent) && googleVendorConsent)) {
                } else {
                    return false;
                }
            }
        } else {
            return false;
        }
        return true;
    }

    public final boolean canRequestAds() {
        RemoveObjectConfigs configs = RemoveObjectConfigs.INSTANCE;
        // When the remote IS_GDPR_ENABLED flag is false, ads are allowed without asking UMP.
        // Otherwise UMP's canRequestAds or the fallback flag decides.
        return !FirebaseRemoteConfig.getInstance().getBoolean("IS_GDPR_ENABLED") || this.consentInformation.canRequestAds() || consentFallback;
    }
}
