/*
 * Collects public static String fields used as keys, labels, format patterns, charset and class
 * names, and message fragments; the class has no methods, so other code reads or concatenates the
 * fields itself. The fields are not final and are set during class initialization, so a
 * reassignment affects every later reader. Several values are fragments meant to be joined with
 * runtime values, which is why some begin with punctuation or whitespace.
 */
package com.unity3d.ads.gl.constants;

public class GlStrings {

    /**
     * Begins with a period and a line break, so when appended to a sentence it ends that sentence
     * and puts the list of missing names on a new line.
     */
    public static String missingArgumentsMessage = ".\nFollowing required arguments are missing: ";
    public static String negativeByteCountMessage = "byteCount < 0: ";
    public static String pingModeKey = "ping_mode";
    public static String viewPagerClassName = "androidx.viewpager.widget.ViewPager";
    /**
     * The leading comma and trailing equals sign suit a key=value listing: ", premium=" + true
     * gives ", premium=true".
     */
    public static String premiumLabel = ", premium=";
    public static String hashCollisionMessage = " slots -- suspect a DoS attack based on hash collisions. You can disable the check via `JsonFactory.Feature.FAIL_ON_SYMBOL_HASH_OVERFLOW`";
    public static String keysJsonPrefix = "{\"keys\":[";
    public static String l90Token = "L90";
    public static String unzipEntryNullMessage = "unzip zipEntry is null";
    public static String enhanceImageKey = "enhance_image";
    public static String emptyLiteral = "";
    public static String zzdLabel = "zzd";
    public static String a2Label = "a2";
    public static String viewVisibleKey = "view_visible";
    public static String getpropCommandPrefix = "getprop ";
    public static String hbsHrvKey = "hbs-hrv";
    public static String cndSettingFetchMessage = "fetch CNDSettingHost success, content = ";
    public static String upTimeKey = "up_time";
    public static String networkStrPrefix = "network_str=";
    /**
     * thisParamName and thisReceiverName hold identical text; as string literals they are
     * interned, so they compare equal with equals and, until one is reassigned, with == as well.
     */
    public static String thisParamName = "<this>";
    public static String thisReceiverName = "<this>";
    public static String iso885910Charset = "ISO-8859-10";
    public static String tjCode = "TJ";
    public static String activityKey = "activity";
    public static String idKey = "id";
    public static String pngExtension = ".png";
    public static String readAction = "READ";
    public static String cancelKey = "cancel";
    public static String lineItemIdKey = "lineItemId";
    public static String pidKey = "pid";
    public static String dbKey = "db";
    public static String onProgressNotifyPrefix = "onProgressNotify:";
    public static String allEnabledLabel = "[all enabled]";
    /**
     * Takes three %d arguments in the order pos, limit, len. String.format(posLimitLenFormat, 3,
     * 10, 4) gives "Pos: 3, limit: 10, len: 4". Passing a non-integer such as a String makes
     * String.format throw IllegalFormatConversionException.
     */
    public static String posLimitLenFormat = "Pos: %d, limit: %d, len: %d";
    public static String whiteHex = "#ffffff";
    public static String videoHdAppInstallKey = "VIDEO_HD_9_16_39S_APP_INSTALL";
    public static String rstStreamErrorMessage = "TYPE_RST_STREAM unexpected error code: ";
    public static String creativeTypeKey = "creativeType";
    public static String viewGoneKey = "viewGone";
    public static String commonReportName = "CommonReport";
    public static String fallbackEndcardClickKey = "fallback_endcard_click";
    public static String stayPageKey = "stay_page";
    public static String cloudProjectNumberInvalidCode = "CLOUD_PROJECT_NUMBER_IS_INVALID";
    public static String darkOrangeColor = "darkorange";
    public static String popFolkLabel = "Pop-Folk";
}
