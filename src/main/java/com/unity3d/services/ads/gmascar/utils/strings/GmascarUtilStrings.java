/*
 * Holds a flat set of public static String fields: preference and map keys, Android intent
 * actions, Tink key type URLs, format patterns and message fragments. Nothing here runs logic;
 * callers read a field and use it as a key, a format pattern or part of a message. Because the
 * fields are not final, they are initialized once when the class loads and can be reassigned by
 * any code. Some pairs hold the same text under different names.
 */
package com.unity3d.services.ads.gmascar.utils.strings;

public class GmascarUtilStrings {

    public static String videoSizeKey = "video_size";
    public static String nativeVideoTimeoutKey = "gads:native_video_load_timeout";
    public static String pauseAction = "PAUSE";
    public static String mutatingImmutableMessage = "Mutating immutable message: ";
    public static String emptyValue = "";
    public static String rfpvKey = "rfpv";
    public static String missingArgumentsSuffix = ". Not all arguments were provided. Missing ";
    public static String apiLabel = "API";
    public static String fromIndexLabel = " fromIndex=";
    public static String objKey = "obj";
    /**
     * This is the Android broadcast action for a wired headset being plugged in or removed; an
     * IntentFilter built with this exact text receives that broadcast.
     */
    public static String headsetPlugAction = "android.intent.action.HEADSET_PLUG";
    public static String outerInstanceName = "this$0";
    public static String tsKey = "ts";
    public static String coresSuffix = " cores";
    public static String modelChangedMessage = "The model was changed during the bind call.";
    public static String invalidFinishMessage = "invalid finish";
    public static String getKindMethod = "getKind";
    /**
     * kindFilterKey and kindFilterName hold the same text and compare equal, but they are separate
     * fields, so reassigning one without the other makes code that reads each of them disagree.
     */
    public static String kindFilterKey = "kindFilter";
    public static String protocolTooLargeMessage = "Protocol message was too large.  May be malicious.  Use CodedInputStream.setSizeLimit() to increase the size limit.";
    public static String landingLoadingRightKey = "tt_ad_landing_loading_three_right";
    public static String loadingDialogFragmentName = "LoadingDialogFragment";
    public static String jsonClosePrefix = "\"}";
    public static String cloudUserIdKey = "unity.cloud_userid";
    public static String uiModeKey = "uimode";
    /**
     * A Tink type URL, made of the type.googleapis.com/ prefix followed by the fully qualified key
     * proto name. Key types are matched on this text exactly, so any change in spelling or case
     * stops it matching.
     */
    public static String tinkXChaChaKeyType = "type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key";
    public static String sharedPrefInitFailMessage = "Fail to initialize AdSharedPreferenceManager.";
    public static String expectedEndObjectMessage = "Expected END_OBJECT but was ";
    public static String closeParen = ")";
    public static String prefixLabel = "Prefix";
    public static String embeddedAdKey = "embeded_ad";
    public static String code1007 = "1007";
    public static String integerLiteralScopeMessage = "Scope for integer literal type";
    /**
     * Has a space on both sides so it can join two values: "f" + returnedLabel + 5 gives "f
     * returned 5".
     */
    public static String returnedLabel = " returned ";
    public static String nativeTokenLatencyKey = "native_token_resolution_request_latency";
    public static String webvttCodecId = "S_TEXT/WEBVTT";
    public static String mKey = "m";
    public static String sdkControllerName = "SDKController";
    public static String onResumeKey = "on_resume";
    public static String blackHex = "#000000";
    public static String mraidTwoPieceMessage = "Injecting MRAID javascript for two piece creatives.";
    public static String renderSuccessKey = "render_success";
    public static String visitAncestorsMessage = "visitAncestors called on an unattached node";
    public static String mpKey = "mp";
    public static String omxSecureDecoderName = "OMX.Nvidia.h264.decode.secure";
    public static String videoFileManagerName = "VideoFileManager";
    public static String code3001 = "3001";
    public static String extensionTypeMessage = "Only one extension per type may be added";
    public static String paddingLabel = ", padding_Padding=";
    public static String emptyText = "";
    public static String logKey = "log";
    public static String deviceCategoryKey = "deviceCategory";
    public static String durationKey = "duration";
    public static String monitoredResourcesPrefix = "monitoredResources_";
    public static String exceptionKey = "exception";
    public static String invalidAtRuleMessage = "Invalid '@' rule";
    public static String opaqueIdentifier = "NdvBtlOjxe";
    public static String nullReturnMessageFormat = "@NotNull method %s.%s must not return null";
    public static String noPrefixIdRequirementMessage = "For given Variant NO_PREFIX the value of idRequirement must be null";
    public static String kindFilterName = "kindFilter";
}
