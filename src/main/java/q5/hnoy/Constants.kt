/*
 * Holds top-level string constants: keys for maps or bundles, class and method names, message
 * texts and format patterns. Nothing here reads or combines them, so each value stands on its own.
 * As plain vals rather than const vals, they are read through property access instead of being
 * copied into callers.
 */
package q5.hnoy

val emptyString: String = ""
val seekPositionKey: String = "seekPosition"
val elapsedKey: String = "elapsed"
val endTimestampKey: String = "end_ts"
val dataKey: String = "data"
/**
 * The backslash escapes the dollar sign, so the stored text is a literal dollar sign followed by
 * bundle, not a string template.
 */
val bundleKey: String = "\$bundle"

val codeKey: String = "code"
val nameKey: String = "name"
val valueParametersKey: String = "valueParameters"

val accessTokenKey: String = "\$accessToken"
val referralUrlKey: String = "com.android.vending.referral_url"
val installedSourceKey: String = "installed_source"

val opportunityIdKey: String = "opportunityId"

val coppaKey: String = "coppa"

val menuKey: String = "menu"

val newline: String = "\n"

val dash: String = "-"
/**
 * Read as java.text.SimpleDateFormat letters, this is the abbreviated weekday, abbreviated month,
 * unpadded day, four-digit year, 24-hour time and zone name.
 */
val dateFormatPattern: String = "EEE MMM d yyyy HH:mm:ss z"

val googleApiClientImplName: String = "GoogleApiClientImpl"

val isFriendlyObstructionForName: String = "isFriendlyObstructionFor"

val onReceivedSslErrorName: String = "onReceivedSslError"
val composeViewClassName: String = "androidx.compose.ui.platform.ComposeView"
val isPatternMatchedMethodName: String = "NonagonUtil.isPatternMatched"
val codedOutputStreamClassName: String = "com.google.protobuf.CodedOutputStream"

val measurementServiceMissingMessage: String =
    "Unable to use remote or local measurement implementation. Please register the AppMeasurementService service in the app manifest"
val eventQueueFullMessage: String =
    "The queue for app events is full, dropping the new event."

val bigTemplateStatusCheckMessage: String =
    "Is not check big template download status"
val adExpiredMessage: String =
    "ad is expired, clearing"
val bannerShowFailedMessage: String =
    "banner show failed because campain is exception"
val bannerAdScreenDismissedError: String =
    "BannerAdUnit.onAdScreenDismissed threw unexpected error: "

val htmlAdTrackerTag: String = "HtmlAdTracker"
val fullscreenInterstitialAdType: String = "fullscreen_interstitial_ad"

/**
 * Each separator opens with a comma and space and ends with an equals sign, so a value appended
 * right after it forms a name=value pair.
 */
val categorySeparator: String =", category="
val closeAngleBracket: String =">"
val toolbarTintColorSeparator: String =", toolbarTintColor="
val jsSdkLoadTimeOutKey: String =  "JSSDKLoadTimeOut"

val keyHandleKey: String ="keyHandle"


/**
 * The %d slot takes an integer, and formatting it with a non-integer argument throws
 * IllegalFormatConversionException.
 */
val safIdNotFoundFormat: String = "SAF id %d not found."

val protocolErrorPaddingMessage: String = "PROTOCOL_ERROR padding "
val eventPayloadPrefix: String = "EventPayload(eventIDs="
val cacheDirNullMessage: String = "cacheDir == null"

val remoteCallFailedMessage: String = "#007 Could not call remote method."
val readOnlyCollectionMessage: String = "Operation is not supported for read-only collection"
val nullToCharCastMessage: String = "null cannot be cast to non-null type kotlin.Char"

val childAtomSizeError: String = "childAtomSize must be positive"
val setMaxLifecycleOp: String = "OP_SET_MAX_LIFECYCLE"
val unknownEnumValueMessage: String = "Can't get the number of an unknown enum value."
val unableToPurchaseMessage: String = "Unable to purchase product "
val compositionLocalMapKey: String = "compositionLocalMap"
val encodedConstant: String = "/UZ99NhZDGBVc8wZVXmC2wC/MG54XdFcRWhDAwHbwWE="
