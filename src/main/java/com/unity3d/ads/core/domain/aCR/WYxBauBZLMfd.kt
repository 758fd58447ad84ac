/*
 * Collects String constants in a singleton object. As const val, each is inlined at compile time,
 * so callers built against an old value keep it until they are recompiled.
 */
package com.unity3d.ads.core.domain.aCR

object WYxBauBZLMfd {
    const val BtELLGYkqgkVYo = "Send"

    const val DOYZwBMlY = "upstream"

    const val XZpel = ""

    const val GyrLqyxw = "Lounge"

    const val KwjnyLW = "MILLISECONDS"

    const val YOjU = "macros"

    const val TqHOY = "<this>"

    const val erNkhjVm = "gads:sdk_core_constants:experiment_id"

    const val uVLBRqilqVDDuZB = "zze"

    /**
     * Spaces on both sides let it sit between a table name and a condition without extra padding.
     */
    const val HXCu = " WHERE "

    const val pQLPkrvE = "NativeReport"

    const val ORopn = "webviewbridge"

    const val FjgCzElrux = "response"

    const val GqcvS = "post_popup"

    const val cyBNQBEVTnFbK = ")"

    const val eoMEBhanQMtS = "maxBatchIntervalMs_"

    const val Qtzo = "break"

    const val EuLGsDXyANefoc = "setNativeViewHierarchy"

    const val xhKWdMrkqr = "user"

    const val dHbqGwX = "DSA"

    const val EVSEdDYNk = "qiku"

    const val yezafjgEsMSzb = "-"

    const val IayQCLDAoRhUVHB = "dropout_track"

    const val JaPtpfNm = "purchaseToken"

    const val vfSFZdfTOi = "BUTTON_ID"

    const val fCOXmp = "openWithoutTracker"

    const val zaoOfJV = "String test flag value"

    const val vTMmaRzXu = "Array"

    const val yyFaLPwnF = "gads:wire_interstitial_listener_after_request:enabled"

    const val hxYSnJUDSS = "The region must fit inside the matrix"

    const val vMeDd = ""

    const val ZRDEdUkz = "params is null"

    const val QTQmd = "TAG"

    const val rZbi = "Failed to decode certificate #"

    const val UhQ = "javascript:"

    const val wrcLFai = "error"

    /**
     * Ends with an opening quote that a caller must close after appending a method name.
     */
    const val aqIt = "You should use method '"

    const val cLDIVmCmnXaXsu = "VAST Schema Validation Error.Duration tag not found"

    /**
     * Same text as FStnoJOQGmKTv in UdNSr and CeYUiqwznSM in jQxgFofbz; changing one does not
     * change the others.
     */
    const val tuyjIiJmwOSG = "call to 'resume' before 'invoke' with coroutine"

    const val RRQcFe = "}"

    const val hahbt = "userSettingPref"

    const val eOXK = "GracefulSwitchLoadBalancer must switch to a load balancing policy before handling ResolvedAddresses"

    const val nDtYbYa = "com.google.firebase.auth.internal.STATUS"

    /**
     * Only holds the statement text; the table is dropped only if some caller passes this string
     * to a database to execute.
     */
    const val hQFzPxXs = "DROP TABLE transport_contexts"

    const val zNIUxqDW = "?"

    const val qhQkrGNqmJ = "data"

    const val qPWXjKxnQpeq = "onPrecacheEvent"

    const val zxEutrRt = ""

    const val yvni = "INSTANCE"

    const val UGkpbDPYN = "type"

    const val grqcPg = "components"
}
