/*
 * Holds a flat table of unrelated text values as public static String fields. It has no methods
 * and no logic, and each value is reached by its field name.
 */
package com.mbridge.msdk.playercommon.exoplayer2.extractor.strings;

/**
 * Every field is static and not final. Assigning one replaces the value for all code that reads it
 * afterward, and no instance is needed to reach any of them.
 */
public class PlayerStrings {
    public static String accountIdKey = "accountid";
    public static String directionBackward = "backward";
    public static String directionUp = "UP";
    public static String valueKey = "value";
    public static String contentTypeHeader = "content-type";
    public static String loadingTextKey = "loading_text";
    public static String bidPayloadClassName = "com.vungle.ads.internal.model.BidPayload";
    public static String secureHevcTunnelDecoder = "OMX.bcm.vdec.hevc.tunnel.secure";
    public static String isVastKey = "is_vast";
    public static String thisLabel = "<this>";
    public static String opKey = "op";
    public static String separator = ",";
    public static String overHttpSuffix = ") over HTTP";
    public static String keyConstant = "aKV";
    public static String gamma = "Gamma";
    public static String writeNumberMessage = "write a number";
    public static String webViewExecuteJs = "WebView.execute_js";
    public static String proxyDetectorKey = "proxyDetector";
    public static String performRestoreError = "You must call performAttach() before calling performRestore(Bundle).";
    public static String callbackDispatchError = "Adding and removing callbacks during dispatch to callbacks is not supported";
    /**
     * Linux sysfs names its per-core directories cpu0, cpu1 and so on, so this path is incomplete
     * until a core index is appended.
     */
    public static String cpuSysPathPrefix = "/sys/devices/system/cpu/cpu";
    /**
     * The text follows the JVM method descriptor form: one object parameter, given as L, the class
     * path and a semicolon, and a void return, shown by the V.
     */
    public static String updateUiSignature = "updateUi(Lsnapedit/app/remove/screen/restore/RestorationUiModel;)V";
    public static String compressionEncryptionError = "Combining encryption and compression is not supported";
    public static String nameFilterKey = "nameFilter";
    public static String fmd5Key = "i_fmd5";
    /**
     * The value starts with a separator and ends with an equals sign, so it sits between a
     * preceding text and the state value written after it.
     */
    public static String stateSeparator = ", state=";
    public static String requiredSuffix = "_required";
    public static String urlKey = "url";
}
