/*
 * Holds shared string literals on one object, used as message prefixes, keys and fallback values.
 * MISSING_VIEW_MESSAGE begins the error thrown when a layer wrapper child is missing, and EMPTY is
 * the quality saved when none is set.
 */
package app.strings

object StringConstants {
    /**
     * Every entry is a var, so any caller may reassign it, and all later readers, Kotlin or Java,
     * see the new value.
     */
    @JvmField var THIS_RECEIVER = "<this>"
    @JvmField var INVALID_GUARDS_MESSAGE = "Invalid start/end guards: "
    @JvmField var ARRAY_SIZE_MESSAGE = "array.size - arrayStart must be greater or equal than (endOffset - startOffset) * 4"
    @JvmField var STRING_ELEMENT_SIZE_MESSAGE = "String element size: "
    @JvmField var KEY_SIZE_MESSAGE = "Key size is not set"
    @JvmField var READ_MODE = "r"
    @JvmField var OUT = "out"
    @JvmField var CAPACITY_MESSAGE = "capacity must be non-negative."
    @JvmField var NEXT_NULL_MESSAGE = "next is null"
    @JvmField var TOKEN_DETAILS_GETTER = "getTokenWithDetails"
    @JvmField var ALLOWED = "ALLOWED"
    @JvmField var DIRTY = "DIRTY"
    @JvmField var CONTENT_TYPE_HEADER = "Content-Type"
    @JvmField var GET_TYPE = "getType"
    @JvmField var TAG = "TAG"
    @JvmField var SET = "set"
    /**
     * enhanceQualityCall saves this in place of a null quality.
     */
    @JvmField var EMPTY = ""
    @JvmField var AND_SEPARATOR = " and "
    @JvmField var PLAYER_COUNT_KEY = "playerCount"
    @JvmField var CONTEXT_KEY = "context"
    @JvmField var ANALYTICS_CONSENT_DENIED_MESSAGE = "Analytics storage consent denied; will not get session id"
    @JvmField var ZERO_PARAMETER_MESSAGE = "Parameter a or g is zero, the transfer function is constant"
    @JvmField var REQUEST_PARAMS_NULL_MESSAGE = "requestParams is null"
    @JvmField var OOM_MESSAGE = "Encountered OOM"
    @JvmField var FRAGMENT_MANAGER_GETTER = "getSupportFragmentManager(...)"
    @JvmField var PENDING_PAUSE_MESSAGE = "hasPendingPauseCommand:"
    @JvmField var VIDEO_WITHOUT_WIFI_TIPS = "tt_video_without_wifi_tips"
    @JvmField var SKIP_COUNTDOWN_VIDEO_COUNTDOWN = "skip-with-countdowns-video-countdown"
    @JvmField var WATERMARK = "watermark"
    @JvmField var ID3_MIME_TYPE = "application/id3"
    @JvmField var GA_ID_KEY = "ga_id"
    @JvmField var EMPTY_ADS_MESSAGE = "ads in frame is empty"

    @JvmField var EXPORT_IMAGE_QUALITY = "ExportImage(quality="
    @JvmField var INSTAGRAM = "instagram"
    /**
     * The two literals are joined into one message when the object initializes.
     */
    @JvmField var ASYNC_LIST_DIFFER_MESSAGE =
        "Failed to hijack update handler in AsyncPagedListDiffer." +
                "You can only build models on the main thread"
    @JvmField var RESUME_BEFORE_INVOKE_MESSAGE = "call to 'resume' before 'invoke' with coroutine"
    /**
     * LayerWrapperView's init appends the missing child's full resource name to this.
     */
    @JvmField var MISSING_VIEW_MESSAGE = "Missing required view with ID: "
    @JvmField var REALTIME = "realtime"
    @JvmField var NAME_KEY = "name"
    @JvmField var SDK_VERSION = "1.4.8-google_20230803"
    @JvmField var APM_LIBRARY_NAME = "libapminsightb.so"
    @JvmField var INIT_METHOD = "<init>"
    @JvmField var DEVICE_API = "device_api"

    @JvmField var LAYOUT = "layout"
    @JvmField var TEST_VALUE = "test"

}
