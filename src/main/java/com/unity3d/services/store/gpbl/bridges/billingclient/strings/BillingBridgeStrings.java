/*
 * Keeps a flat collection of public static String fields: charset names, map and preference keys,
 * Tink type URLs, Android resource syntax, format patterns and message fragments. With no methods,
 * the class only supplies values for other code to read, compare or format. The fields are not
 * final, so each is assigned at class initialization and stays open to reassignment by any caller.
 * A few fields repeat another field's text under a different name.
 */
package com.unity3d.services.store.gpbl.bridges.billingclient.strings;

public class BillingBridgeStrings {

    public static String thisReceiverLabel = "<this>";
    /**
     * utf8Charset and utf8CharsetName hold the same charset name, and contextName and
     * contextParamKey hold the same text. Either field of a pair works with Charset.forName or as
     * a key. They are separate fields, though, so reassigning one lets the pair drift apart.
     */
    public static String utf8Charset = "UTF-8";
    public static String emptyContent = "";
    public static String creativeTypeKey = "creativeType";
    public static String timeoutSetMessage = "Timeout set to: ";
    public static String placementIdKey = "placement_id";
    public static String amazonName = "Amazon";
    public static String getMaxDeviceVolumeMessage = "getMaxDeviceVolume called";
    public static String bytesSuffix = " bytes";
    public static String weakPasswordCode = "WEAK_PASSWORD";
    public static String iftsKey = "ifts";
    public static String utf8CharsetName = "UTF-8";
    public static String notThrowableMessage = "Actually not, but can't throw other exceptions due to RS";
    public static String texParameteriName = "texParameteri";
    public static String progressLoadingLabel = ", progressLoading=";
    public static String whiteHexUpper = "#FFFFFF";
    public static String zziLabel = "zzi";
    public static String setOrientationPropertiesName = "MRAID setOrientationProperties";
    public static String wcdmaNetworkType = "WCDMA";
    /**
     * Starts with a line break and a tab, so when appended to a longer message it begins a new,
     * indented line.
     */
    public static String poolDoesNotExistMessage = "\n\tPool does not exist: ";
    public static String contextName = "context";
    public static String muteWrapperKey = "tt_mute_wrapper";
    public static String accessibilityActionLabel = "AccessibilityAction(label=";
    public static String upperBoundsPath = "argument.upperBounds";
    public static String idTokenKey = "idToken";
    public static String kotlinTypeRefinerName = "kotlinTypeRefiner";
    public static String bidKeywordKey = "bidKeyword";
    /**
     * A Tink type URL for AES-CMAC keys. Key types are matched on this exact text, so it must keep
     * its spelling and case.
     */
    public static String tinkAesCmacKeyType = "type.googleapis.com/google.crypto.tink.AesCmacKey";
    public static String cbufSuffix = "), cbuf[";
    public static String sourceExhaustedMessage = "source exhausted prematurely";
    public static String geOperator = "ge";
    public static String playableUrlKey = "playable_url";
    public static String removeFromSuperViewMessage = "removeFromSuperView instanceId = ";
    /**
     * @+id/ is Android's resource syntax for declaring a new id, so prefixing a name builds a
     * reference such as @+id/close.
     */
    public static String idResourcePrefix = "@+id/";
    public static String currentSessionCountKey = "current_session_count";
    public static String onItemSelectedName = "$onItemSelected";
    public static String itunesGaplessAtom = "ITUNESGAPLESS";
    public static String pngMimeType = "image/png";
    public static String stringKey = "string";
    public static String defaultInstanceImmutableMessage = "Default instance must be immutable.";
    public static String commaSeparator = ",";
    public static String jacksonDatabindName = "jackson-databind";
    public static String fieldNamePath = "field.name";
    public static String obfuscatedLabel = "dhqomnc";
    public static String toggleCloseBtnMessage = "toggleCloseBtn: ";
    public static String infinixDeviceModel = "Infinix-X572";
    public static String classNameKey = "class_name";
    public static String contextParamKey = "context";
    /**
     * Takes one %s argument: String.format(pingLengthMessage, 5) gives "TYPE_PING length != 8: 5".
     */
    public static String pingLengthMessage = "TYPE_PING length != 8: %s";
    public static String unverifiedEmailCode = "UNVERIFIED_EMAIL";
    /**
     * Takes one %s argument, so String.format(installationIdTimeoutMessage, 30) gives "Task to
     * retrieve Installation Id is timed out: 30".
     */
    public static String installationIdTimeoutMessage = "Task to retrieve Installation Id is timed out: %s";
    public static String signedOutDisconnectMessage = " disconnecting because it was signed out.";
    public static String messageKey = "message";
}
