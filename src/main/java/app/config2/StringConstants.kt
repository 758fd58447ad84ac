/*
 * Keys, labels, prefixes and message texts kept as mutable static fields, so Java code reads them
 * without a getter and any assignment changes the value for every later reader.
 */
package app.config2

object StringConstants {
    @JvmField
    var OPAQUE_BLOB_TEXT: String = "h7KsLkfPW+xUhoPBD+QqJk2MWrfXYN=="

    @JvmField
    var SEPARATOR: String = ", "

    @JvmField
    var HEIGHT_KEY: String = "height"

    @JvmField
    var BUTTON_TEXT_KEY: String = "button_text"

    @JvmField
    var CLICK_SOUND_SWITCH_KEY: String = "click_sound_switch"

    /**
     * Starts with a comma and a space so it can follow an earlier value directly in built text.
     */
    @JvmField
    var SCALE_SEPARATOR: String = ", scale="

    @JvmField
    var LABEL_OPTIONAL: String = "LABEL_OPTIONAL"

    @JvmField
    var DATA_COLLECTION_ERROR: String = "Error with data collection. Data lost."

    /**
     * String.format pattern whose single %s takes one argument.
     */
    @JvmField
    var HEADER_WRITE_ERROR_FORMAT: String = "Failed to write header for %s"

    @JvmField
    var ID_TOKEN_KEY: String = "idToken"

    @JvmField
    var PARENT_VIEW: String = "PARENT_VIEW"

    @JvmField
    var INVALID_AD_SIZE: String = "INVALID_AD_SIZE"

    @JvmField
    var CPU_COUNT_KEY: String = "cpu_count"

    @JvmField
    var PUBLISH_MEDIA_EVENT: String = "publishMediaEvent"

    @JvmField
    var ST_NET_KEY: String = "st_net"

    @JvmField
    var KEY_WORD_KEY: String = "key_word"

    @JvmField
    var FILL_TYPE_KEY: String = "fillType"

    /**
     * Ends in @, so an identifier appended to it follows without a space.
     */
    @JvmField
    var PROXY_PREFIX: String = "Proxy@"

    @JvmField
    var SINGLE_TAP_ERROR: String = "Exception in onSingleTapConfirmed"

    @JvmField
    var SP_FILE_NAME_KEY: String = "sp_file_name"

    @JvmField
    var VIDEO_VIEW_REPORT: String = "VideoViewReport"

    /**
     * Opens a parenthesis that it does not close, so it serves as a prefix for the text that
     * follows.
     */
    @JvmField
    var BID_PAYLOAD_PREFIX: String = "BidPayload(version="

    @JvmField
    var GET_PREFIX: String = "get"

    /**
     * The doubled backslash makes this six literal characters, a backslash, u and 2029, not the
     * paragraph separator character itself.
     */
    @JvmField
    var PARAGRAPH_SEPARATOR: String = "\\u2029"

    @JvmField
    var DEFINED_BY_JS_KEY: String = "definedByJavaScript"

    @JvmField
    var HEVC_MIME_TYPE: String = "video/hevc"

    @JvmField
    var EXTRAS_KEY: String = "extras"

    @JvmField
    var LAST_BATCH_PROCESS_KEY: String = "_last_batch_process"

    @JvmField
    var SINK_KEY: String = "sink"

    @JvmField
    var UPLOAD_VIDEO_UUID_KEY: String = "upload_video_uuid"

    @JvmField
    var RESUME_BEFORE_INVOKE_ERROR: String = "call to 'resume' before 'invoke' with coroutine"

    @JvmField
    var OPEN_BRACE: String = "{"
}
