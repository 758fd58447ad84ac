/*
 * Holds string literals in public static fields so other code can read them by name instead of
 * repeating the literal; the class has no methods and no instance state. The fields are not final,
 * so an assignment anywhere changes the value every later reader sees.
 */
package com.bykv.vk.openvk.component.video.core.util.text;

public class TextConstants {
    /**
     * Starts with a space and ends with an opening backtick, so a caller appends a name and its
     * own closing backtick.
     */
    public static String onClause = " ON `";
    public static String encoder = "encoder";
    public static String materialVideoSceneShow = "mnpl_material_video_scene_show";
    public static String toFilter = "toFilter";
    public static String sbCode = "SB";
    public static String annotationDeclaredMethods = "annotationType.declaredMethods";
    public static String billingClientName = "BillingClient";
    public static String index = "index";
    public static String itKeyword = "it";
    public static String sink = "sink";
    public static String lifetimeCount = "lifetime_count";
    /**
     * Holds only the closing characters; the caller supplies the matching opening parenthesis and
     * bracket.
     */
    public static String closingBracketSuffix = ")]";
    public static String originalGetterName = "getOriginal";
    public static String utf8Charset = "UTF-8";
    public static String pvidKey = "pvid";
    public static String blockingStateSignalsMessage = "isBlockingStateForGetSignals ";
    public static String adUnit = "adUnit";
    /**
     * The leading comma-space and trailing equals sign fit between entries of a "name=value"
     * listing, as does the line height separator below.
     */
    public static String cropperLabelTextColorSeparator = ", cropperLabelTextColor=";
    public static String options = "options";
    public static String interactionType = "interactionType";
    public static String closeAdFailedMessage = "closeAd failed: unitId or instanceId not exist unitId = ";
    public static String defaultJsCommon = "DefaultJSCommon";
    public static String jpegInterchangeFormat = "JPEGInterchangeFormat";
    public static String getterSuffix = "_getter()";
    public static String emptyLabel = "EMPTY";
    public static String onboardWalkthroughClickNext = "ONBOARD_WALKTHROUGH_CLICK_NEXT";
    public static String dns = "dns";
    /**
     * Opens a parenthesis that this string leaves unclosed.
     */
    public static String keyFontPrefix = "Key(font=";
    public static String focusableReasons = "focusable-reasons";
    public static String domain = "domain";
    public static String unexpectedAspectRatioMessage = "Unexpected aspect_ratio_idc value: ";
    public static String googleRawDecoderName = "OMX.google.raw.decoder";
    public static String commaSeparator = ", ";
    public static String playCloseButtonTag = "playclosebtn_tm";
    public static String andSeparator = " and ";
    /**
     * Ends in a newline so that appended text begins on its own line.
     */
    public static String workSpecMismatchMessage = "WorkSpec(androidx.work.impl.model.WorkSpec).\n Expected:\n";
    public static String passportHomeCountryClickNext = "PASSPORT_MAKER_HOME_COUNTRY_CLICK_NEXT";
    public static String lineHeightSeparator = ", lineHeight=";
    /**
     * Uses slashes and a dollar sign, the JVM internal form of a nested class name, rather than
     * the dotted source form.
     */
    public static String throwableWrapperClassName = "kotlin/reflect/jvm/internal/impl/utils/WrappedValues$ThrowableWrapper";
    /**
     * Opens a double quote that the caller closes after the URL.
     */
    public static String preloadFailedUrlMessage = "Preload failed for URL \"";
    public static String crashlyticsInstallationId = "crashlytics.installation.id";
    /**
     * The four-character text, not a null reference.
     */
    public static String nullLiteral = "null";
    public static String emptyString = "";
    public static String openAction = "open";
    public static String view = "view";
    public static String encodedValue = "ddq`";
    public static String browserView = "BrowserView";
    public static String letterX = "X";
}
