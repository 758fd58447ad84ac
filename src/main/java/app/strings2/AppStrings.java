/*
 * Shared table of public static strings: messages, preference and bundle keys, tags, names and
 * text fragments. None of the fields is final, so any code can reassign one, and every later
 * reader then sees the new value.
 */
package app.strings2;

public class AppStrings {
    /**
     * The trailing space lets an index be appended, as in "Unexpected index 3".
     */
    public static String unexpectedIndexMessage = "Unexpected index ";
    public static String encodedText = "rnvbp`Yhzmoy";
    public static String connectivityStatusPrefix = "ADCNetwork.getConnectivityStatus(): ";
    public static String readPrimitiveErrorMessage = "readPrimitiveField() cannot handle embedded messages.";
    public static String mcsName = "mcs";
    public static String keyTask = "KEY_TASK";
    /**
     * A query fragment ending in '&' so that another parameter can follow it directly.
     */
    public static String adApiKeyParam = "key=YOUR_APP_KEY&";
    public static String mediaPackageName = "AndroidXMedia3";
    public static String valueKey = "value";
    public static String computationKey = "computation";
    public static String deviceModel = "RCT6A03W13";
    /**
     * Holds the same text as toStringPlaceholder, but the two are separate fields, so reassigning
     * one leaves the other unchanged.
     */
    public static String toStringLabel = "toString(...)";
    public static String symbolKey = "SYMBOL";
    public static String viewUtilsTag = "ViewUtils";
    public static String heroDeviceName = "heroqlte";
    public static String encodedWord = "gdvUkisjm";
    public static String ifKeyword = "if";
    /**
     * A single quote followed by a period, for closing a quoted value at the end of a message.
     */
    public static String quoteDotSuffix = "\'.";
    public static String emptyValue = "";
    public static String blanchedAlmondColor = "blanchedalmond";
    /**
     * A regular-expression character class that matches one dot or one underscore. For example,
     * splitting "a.b_c" on it gives a, b and c.
     */
    public static String separatorPattern = "[._]";
    public static String emptyText = "";
    public static String readWriteMode = "rw";
    public static String closeParen = ")";
    public static String toStringPlaceholder = "toString(...)";
    public static String placementsKey = "placements";
    public static String trackerKey = "tracker";
    public static String isUserInputKey = "is_user_input";
    public static String acapellaGenre = "A capella";
    public static String companionKey = "Companion";
    public static String lessThanSign = "<";
    public static String backgroundKey = "background";
    public static String zeroString = "0";
    /**
     * Spaced on both sides so it can sit between two joined values.
     */
    public static String fromSeparator = " from ";
    /**
     * Opens a brace that the caller has to close after appending its fields.
     */
    public static String fragmentStatePrefix = "FragmentState{";
    public static String signInModeNoneKey = "SIGN_IN_MODE_NONE";
    public static String gaErrorLengthKey = "ga_error_length";
    public static String mediaPlayerVolumeKey = "mediaPlayerVolume";
    public static String linkedDeviceIdKey = "linkedDeviceId";
    public static String blueColor = "blue";
    public static String sharedElementTargetNamesKey = "lastIn.fragment.sharedElementTargetNames";
    public static String viewKey = "view";
    public static String asanLabel = "ASAN";
    /**
     * Ends in '=' so the reference id can be appended directly.
     */
    public static String placementAdUnitPrefix = "PlacementAdUnit(placementReferenceId=";
    public static String keyParam = "key";
    public static String rewardCommunicationTag = "JS-Reward-Communication";
    public static String fileErrorPrefix = "File - ";
    public static String outKey = "out";
    public static String adUnitIdError = "Ad unit id must be a non-empty string";
    public static String audio3gppMimeType = "audio/3gpp";
    public static String utf8Charset = "utf-8";
    /**
     * Ends in a space so that a view ID can be appended.
     */
    public static String missingViewIdMessage = "Missing required view with ID: ";
    public static String widthKey = "width";
}
