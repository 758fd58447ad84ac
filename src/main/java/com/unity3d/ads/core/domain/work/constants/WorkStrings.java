/*
 * Gathers unrelated text values as public static String fields: map keys, log labels, action
 * names, HTTP names and message fragments. No method is declared, so callers read the fields
 * directly and decide how each value is combined or matched. None of the fields is final. Each is
 * an ordinary static field set when the class initializes, and callers read it from the field
 * rather than having it inlined into their own code. An assignment anywhere changes the value that
 * every later reader sees.
 */
package com.unity3d.ads.core.domain.work.constants;

public class WorkStrings {

    public static String opaqueToken = "d`vb";
    public static String notchEndcardPrefix = "NOTCH H5ENDCARD ";
    public static String holderKey = "holder";
    public static String getMaxSizeMethod = "getMaxSize";
    public static String mediaPlayerVolumeKey = "mediaPlayerVolume";
    public static String secondsUnit = "sec";
    public static String npaSuffix = "_npa";
    public static String vendorKeyName = "vendorKey";
    public static String activityErrorListenerName = "ActivityErrorListener";
    /**
     * Starts with a comma and space and ends with a space, so it can sit between earlier text and
     * a value. For example, "x" + remainingTimestampDeltaLabel + 3 yields "x,
     * remainingTimestampDeltaChanges 3".
     */
    public static String remainingTimestampDeltaLabel = ", remainingTimestampDeltaChanges ";
    public static String closeBracket = "]";
    public static String oneValue = "1";
    public static String contentsKey = "contents";
    public static String titleKey = "title";
    public static String constructorParamTypesPath = "constructor.parameterTypes";
    public static String readyRateKey = "ready_rate";
    public static String contextKey = "context";
    public static String downloaderDownloadedAction = "DOWNLOADER_DOWNLOADED";
    public static String audioKey = "audio";
    public static String predicateKey = "predicate";
    public static String triggerNameKey = "triggerName";
    public static String connectivityChangeAction = "SYSTEM_CONNECTIVITY_CHANGE";
    public static String mStoppedLabel = " mStopped=";
    public static String serviceSuspendedMessage = "Service connection suspended";
    public static String operatorKey = "operator";
    public static String batteryStateKey = "battery_state";
    public static String emptyEncodeArgumentMessage = "String argument to encode cannot be null or empty.";
    public static String buildModelsMisuseMessage = "You cannot call `buildModels` directly. Call `setData` instead to trigger a model refresh with new data.";
    public static String lightCoralColor = "lightcoral";
    public static String renderViewFailedLabel = "handleRenderViewSignaledAdFailed ";
    public static String notSecretKeyMessage = " is not a SecretKey.";
    /**
     * As a Java regular expression this matches a run of one or more whitespace characters, so
     * splitting "a  b\tc" on it yields a, b and c with no empty pieces between the doubled spaces.
     */
    public static String whitespaceRegex = "\\s+";
    public static String callbacksKey = "callbacks";
    public static String maxAgeDirective = "max-age";
    /**
     * The two question marks are positional SQL parameters, so a statement built with this needs
     * two bound values in order, log_source first and reason second. The leading space keeps the
     * clause apart from the text it is appended to.
     */
    public static String logSourceWhereClause = " WHERE log_source = ? AND reason = ?";
    public static String statusKey = "status";
    public static String storageLockMessage = "Storage lock already acquired";
    public static String userAgentHeader = "User-Agent";
    public static String substringExpression = "(this as java.lang.String).substring(startIndex)";
    public static String emptyString = "";
    public static String optionsMethod = "OPTIONS";
    public static String versionTag = "pr-SAND-10.6.2-20231110";
    public static String ranOffEndMessage = "Ran off end of other: 0, ";
    public static String tagKey = "TAG";
    public static String fontColorKey = "font_color";
    public static String urlParseErrorMessage = "request url parse error.";
}
