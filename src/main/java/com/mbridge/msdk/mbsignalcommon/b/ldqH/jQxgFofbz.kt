/*
 * Keeps a flat list of String constants in a singleton object with no methods or mutable state, so
 * using it needs no setup or call order.
 */
package com.mbridge.msdk.mbsignalcommon.b.ldqH

object jQxgFofbz {
    const val CeYUiqwznSM = "call to 'resume' before 'invoke' with coroutine"
    const val CfNycJmrnLxCeW = ""
    const val EGSaKvhJVPzdQDL = ","
    const val FhS = "TEXT"
    const val HuhTcErhduBFpcj = "RCT6513W87DK5e"
    const val IHrknJZkMA = "auto"
    const val JFECoNxxZDdPH = "_2"
    const val MBxSTpGuLadD = "crash_lib_uuid"
    const val Piif = "free_space_in"
    const val QEftRuLWPtRwI = "id"
    const val RDuc = "gmob-apps"
    const val SFu = ", but "
    const val SNqgFP = "DATA_PROCESSING_OPTIONS_COUNTRY_KEY"
    const val SlpLklE = "hidden_bar"
    /**
     * Ends with a slash, so a name appended directly after it completes the id reference.
     */
    const val TIxlTgrTUzEVZ = "@+id/"
    const val TriUlc = "&cid="
    const val VTtJIZXDDytaFA = "eventSender"
    const val VhvfYFe = "mediumaquamarine"
    const val VpbWIRkZ = "android.intent.action.VIEW"
    const val WItt = "VideoNativePlayer"
    const val XXdGtt = "roas"
    const val ZmInXyWdiM = "oc_time"
    const val bLkXSqoy = "app"
    /**
     * Starts and ends with a space, so it can sit between two concatenated pieces without joining
     * them.
     */
    const val bRZDo = " not supported by key manager of type "
    const val cvEEaRcZ = "mof_template_url"
    const val dJRC = "call"
    const val dURGS = "watchedMillis"
    const val lHKifB = "radio"
    const val mAnoUfB = "ge"
    const val nPCcRh = "tt_sdk_event_net_trail"
    const val nVyhJkNyJEzX = "data"
    const val oaIZndR = "3009"
    const val ohkN = "gads:scar_v2:prior_click_count:enabled"
    /**
     * Plain text that resembles a call; nothing is invoked.
     */
    const val pDM = "copyOf(this, newSize)"
    const val pDgcLlddHuWA = "proxyDetector not set"
    const val psKQVqbZI = "reference"
    const val qCYDlUV = "IMAGE"
    const val qbHKV = "filters"
    const val qyAxnOZzYSmcEpG = "TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA"
    const val sQA = "application_build"
    const val sSUH = "asset"
    const val stzwAnExwo = "INT"
    const val tHbFyFFwK = "target_os_version"
    const val wAvzyehrM = ""
    const val yuMLMMi = "request"
    const val zIzPgX = "UTF-8"
    /**
     * Same text as XfdxhdgRmxa in UdNSr, but it is a separate constant, so editing one leaves the
     * other unchanged.
     */
    const val zcIaObYNK = "other"
}
