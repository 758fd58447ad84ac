/*
 * Holds shared string literals as static fields of one class, to be read by name as
 * StringConstants.field: message text, map and preference keys, SQL text, MIME and type names, and
 * a JVM method descriptor. The class has no methods and no instance state.
 */
package app.config;

public class StringConstants {

    public static String openBrace = "{";
    /**
     * Several fields, such as this one and stateSeparator, are text fragments rather than whole
     * messages, meant to be joined with other values.
     */
    public static String closeParen = ")";
    public static String zeroString = "0";
    public static String targetOsVersionKey = "target_os_version";
    public static String admobChannelName = "c_admob";
    public static String stateSeparator = ").state:";
    public static String downloadZipFailedMessage = "downloadzip failed";
    public static String y1Separator = ", y1=";
    public static String closeParenHashSeparator = ") #";
    public static String channelCountKey = "channel-count";
    /**
     * The one ? placeholder takes the work_spec_id value when the statement runs, so exactly one
     * bind argument is needed.
     */
    public static String deleteWorkTagQuery = "DELETE FROM worktag WHERE work_spec_id=?";
    public static String noDecisionValue = "NO_DECISION";
    /**
     * Holds the four-letter text "null", not a null reference.
     */
    public static String nullString = "null";
    public static String ignoreMaxRetryTimesKey = "ignore_max_retry_times";
    public static String textPlainMimeType = "text/plain";
    public static String sfixed32Type = "SFIXED32";
    public static String logTag = "TAG";
    /**
     * The leading space lets this follow a request target directly to finish an HTTP/1.1 request
     * line.
     */
    public static String httpVersionSuffix = " HTTP/1.1";
    public static String callFinishedErrorPrefix = "call finished with error, ";
    public static String showRewardActivityFinishingError = "showRewardVideoAd error1: activity is finishing";
    public static String zeroHexKey = "0000000000000000000000000000000000000000000000000000000000000000";
    /**
     * JVM method descriptor for getSelectedFont taking no parameters and returning
     * java.lang.Integer.
     */
    public static String getSelectedFontSignature = "getSelectedFont()Ljava/lang/Integer;";
    public static String italyCountryCode = "IT";
    public static String decoderName = "decoder";
    public static String literalTypeConstructorName = "literalTypeConstructor";
    public static String mBridgeSdkLabel = "MBridge SDK M";
    /**
     * Ends in a space so a table name can be appended straight after it.
     */
    public static String selectFromPrefix = "SELECT * FROM ";
    public static String codedInputNegativeSizeError = "CodedInputStream encountered an embedded string or message which claimed to have negative size.";
    public static String streamCacheMissingLengthMessage = "Stream cache aborted, missing content-length header at ";
    public static String keyFromOnboarding = "KEY_FROM_ONBOARDING";
    public static String endSeparator = ", end: ";
    /**
     * The trailing dot makes a startsWith test match only javax.xml and its subpackages, not a
     * name like javax.xmlx.
     */
    public static String javaxXmlPackagePrefix = "javax.xml.";
    public static String openLabel = "Open";
    public static String pubCallbackParamClickGmsgEnabledKey = "gads:read_pub_callback_param_click_gmsg:enabled";
    public static String emptyString = "";
    public static String statusKey = "status";
    public static String viewPositionKey = "viewPosition";
    public static String httpPrefix = "HTTP ";
    public static String errorKey = "error";
    public static String userInfoStoreName = "user_info_store";
    public static String chooseOneAdRealShowKey = "choose_one_ad_real_show";
    public static String pathSeparator = "/";
    /**
     * Format string with one %d; for example, String.format with 20 gives "Invalid key size 20;
     * only 16-byte, 24-byte and 32-byte AES keys are supported".
     */
    public static String invalidAesKeySizeMessage = "Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported";
    public static String getMapMethodName = "getMap";
    public static String osVersionKey = "os_version";
    public static String reflectedFieldName = "zzf";
    public static String currentTimeKey = "current_time";
    public static String urlKey = "url";
    public static String deviceInfoName = "device_info";
    public static String viewStatusKey = "viewStatus";
    public static String isRewardedKey = "isRewarded";
}
