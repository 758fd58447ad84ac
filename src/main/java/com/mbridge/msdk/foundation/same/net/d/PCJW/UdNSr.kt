/*
 * Declares String constants in a singleton object with no logic, so each value matters only as
 * text that its readers compare, format or concatenate.
 */
package com.mbridge.msdk.foundation.same.net.d.PCJW

object UdNSr {
    const val AsSs = "LINE_START"
    /**
     * The value ends inside an open call and an open quoted argument, so a reader must append the
     * argument plus the closing quote and parenthesis for the script to parse.
     */
    const val BflFQsdNr = "(window.AFMA_ReceiveMessage || function() {})('"
    const val NJLaR = "TAG"
    const val CLpkto = "://"
    const val EzPvCI = "aud"
    const val FStnoJOQGmKTv = "call to 'resume' before 'invoke' with coroutine"
    const val GjQqe = "8"
    const val GvzRUMTRydd = "com.google.android.gms.ads"
    const val IerVR = "The model was changed during the bind call."
    const val IxSVXQRidWQ = "pc_check"
    const val JDjEaRwvWyuc = "allowedEvents_"
    const val KqKs = "com.google.android.gms.auth.api.internal.IAuthCallbacks"
    const val LZlejPZpqSeHJEk = "InteractionType is null"
    const val OCiQjZVcUJRUAIN = "VideoFeedsPlayer"
    const val NuWfyz = "onRequestFocus"
    const val PdEghMVpAF = "decoder"
    const val QfoNNCZvFZPOdb = "reportUrls"
    const val UZKeMBmUoX = ""
    const val VzmnNLbD = "NR"
    const val WBMJMG = "marginTop"
    const val WduQif = "SSLv3"
    const val XfdxhdgRmxa = "other"
    const val XvKZ = "FULLSCREEN"
    /**
     * Ends with a space after the colon, ready for the limit value to be appended.
     */
    const val ZFYFMZZIl = "Timeout reached. Limit: "
    const val ZTRYCNYs = "mbridgeDetached"
    const val aofqzVY = "activity"
    const val cqffZTpLMOp = "DynamiteLoaderV2 was not cached."
    const val eCzlIOJjFcKs = "Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection"
    const val hiqmBtZcxVs = "true"
    const val hwGULhRilRcVfP = "BOTTOM_CENTER"
    const val iumsiMsmLQ = "gads:service_signal_timeout:millis"
    const val nkyQgnjG = "webview spider start error"
    /**
     * (?i) makes the pattern case-insensitive under java.util.regex; for example, find on "Create
     * Account" matches through (create|apply).*(profile|account), and "Join now" matches through
     * join.*now.
     */
    const val nmUs = "(?i)(sign.*(up|now)|registration|register|(create|apply).*(profile|account)|open.*account|account.*(open|creation|application)|enroll|join.*now)"
    const val pnwlsfEbChdwz = "null cannot be cast to non-null type T of androidx.compose.runtime.collection.IdentityArraySet"
    const val qkJZH = "handleVolumeSettingsChange(Lcom/unity3d/ads/core/data/datasource/VolumeSettingsChange;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;"
    const val tkQAzwPJWn = "openssl"
    const val waQvFvNCLBs = "get BT wraper.getTag = "
    /**
     * Identical to IerVR, so either name yields an equal string.
     */
    const val zkVEvkXpRDxJYI = "The model was changed during the bind call."
}
