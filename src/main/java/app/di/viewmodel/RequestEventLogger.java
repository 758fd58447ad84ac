package app.di.viewmodel;

import com.mbridge.msdk.mbsignalcommon.b.ldqH.jQxgFofbz;

import http.Call;
import http.EventListener;
import http.HttpUrl;
import http.Protocol;
import http.Request;
import http.Response;

import httpimpl.RealCall;
import httpimpl.RealConnection;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import logging.LogTree;
import logging.Logger;

import network.RequestPhase;
import network.RequestTag;

import pa.IBr.nnecczdwkr;

import runtime.Intrinsics;

import tracking.RequestTracking;
import tracking.TrackingTag;

import y.YmVQ.TUYaNKCg;

/**
 * Logs each HTTP call lifecycle event. callStart and responseBodyStart also report a phase to the
 * request's tracking monitor when the request carries a RequestTag.
 */
public final class RequestEventLogger extends EventListener {
  @Override  // EventListener
  public void satisfactionFailure(RealCall call, Response cachedResponse) {
    Intrinsics.checkNotNullParameter(call, "call");
    Logger.ROOT.log("Request satisfactionFailure");
  }

  @Override  // EventListener
  public void secureConnectEnd(RealCall call) {
    Intrinsics.checkNotNullParameter(call, "call");
    Logger.ROOT.log("Request secureConnectEnd");
  }

  @Override  // EventListener
  public void secureConnectStart(RealCall call) {
    Intrinsics.checkNotNullParameter(call, "call");
    Logger.ROOT.log("Request secureConnectStart");
  }

  @Override  // EventListener
  public void cacheConditionalHit(RealCall call, Response cachedResponse) {
    Intrinsics.checkNotNullParameter(call, "call");
    Logger.ROOT.log("Request cacheConditionalHit");
  }

  @Override  // EventListener
  public void cacheHit(RealCall call, Response response) {
    Intrinsics.checkNotNullParameter(call, jQxgFofbz.dJRC);
    Logger.ROOT.log("Request cacheHit");
  }

  @Override  // EventListener
  public void cacheMiss(RealCall call) {
    Intrinsics.checkNotNullParameter(call, "call");
    Logger.ROOT.log("Request cacheMiss");
  }

  @Override  // EventListener
  public void callEnd(Call call) {
    Intrinsics.checkNotNullParameter(call, "call");
    Logger.ROOT.log("Request callEnd");
  }

  @Override  // EventListener
  public void callFailed(Call call, IOException ioe) {
    Intrinsics.checkNotNullParameter(call, "call");
    Logger.ROOT.log("Request callFailed");
  }

  @Override  // EventListener
  public void callStart(Call call) {
    Intrinsics.checkNotNullParameter(call, "call");
    // Assumes the call is a RealCall, because only its originalRequest exposes the tags; another
    // Call type throws ClassCastException here. Class.cast passes null through, so an untagged
    // request skips reporting.
    RequestTag tag = RequestTag.class.cast(
        ((RealCall)call).originalRequest.tags.get(RequestTag.class));
    if(tag != null) {
      // Every RequestTag found is treated as a TrackingTag to reach its monitor; a different
      // RequestTag type would throw ClassCastException.
      RequestTracking.report(((TrackingTag)tag).monitor, RequestPhase.CALL_STARTED);
    }

    Logger.ROOT.log("Request callStart");
  }

  @Override  // EventListener
  public void canceled(Call call) {
    Intrinsics.checkNotNullParameter(call, "call");
    Logger.ROOT.log("Request canceled");
  }

  @Override  // EventListener
  public void connectEnd(RealCall call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
    Intrinsics.checkNotNullParameter(call, "call");
    Intrinsics.checkNotNullParameter(inetSocketAddress, "inetSocketAddress");
    Intrinsics.checkNotNullParameter(proxy, "proxy");
    super.connectEnd(call, inetSocketAddress, proxy, protocol);
    Logger.ROOT.log("Request connectEnd");
  }

  @Override  // EventListener
  public void connectFailed(RealCall call, InetSocketAddress inetSocketAddress, Proxy proxy, IOException ioe) {
    Intrinsics.checkNotNullParameter(call, "call");
    Intrinsics.checkNotNullParameter(inetSocketAddress, "inetSocketAddress");
    Intrinsics.checkNotNullParameter(proxy, "proxy");
    super.connectFailed(call, inetSocketAddress, proxy, ioe);
    // Logs the exception itself rather than a fixed message, so the failure cause reaches the
    // error log.
    Logger.ROOT.error(ioe);
  }

  @Override  // EventListener
  public void connectStart(RealCall call, InetSocketAddress inetSocketAddress, Proxy proxy) {
    Intrinsics.checkNotNullParameter(call, "call");
    // Only call and address are checked here; proxy is passed through unchecked.
    Intrinsics.checkNotNullParameter(inetSocketAddress, nnecczdwkr.VNFUmX);
    super.connectStart(call, inetSocketAddress, proxy);
    Logger.ROOT.log("Request connectStart");
  }

  @Override  // EventListener
  public void connectionAcquired(RealCall call, RealConnection connection) {
    Intrinsics.checkNotNullParameter(call, "call");
    Logger.ROOT.log("Request connectionAcquired");
  }

  @Override  // EventListener
  public void connectionReleased(Call call, RealConnection connection) {
    Intrinsics.checkNotNullParameter(call, "call");
    Logger.ROOT.log("Request connectionReleased");
  }

  @Override  // EventListener
  public void dnsEnd(Call call, String domainName, List inetAddressList) {
    Intrinsics.checkNotNullParameter(call, "call");
    LogTree tree = Logger.ROOT;
    Object[] objArr = new Object[0];
    // The message is passed with an empty argument array, so no formatting arguments are applied.
    tree.log(TUYaNKCg.cWuuDyLwQWoXle, objArr);
  }

  @Override  // EventListener
  public void dnsStart(Call call, String domainName) {
    Intrinsics.checkNotNullParameter(call, "call");
    Logger.ROOT.log("Request dnsStart");
  }

  @Override  // EventListener
  public void proxySelectEnd(Call call, HttpUrl url, List proxies) {
    Intrinsics.checkNotNullParameter(call, "call");
    Intrinsics.checkNotNullParameter(url, "url");
    super.proxySelectEnd(call, url, proxies);
    Logger.ROOT.log("Request proxySelectEnd");
  }

  @Override  // EventListener
  public void proxySelectStart(Call call, HttpUrl url) {
    Intrinsics.checkNotNullParameter(call, "call");
    Intrinsics.checkNotNullParameter(url, "url");
    super.proxySelectStart(call, url);
    Logger.ROOT.log("Request proxySelectStart");
  }

  @Override  // EventListener
  public void requestBodyEnd(RealCall call) {
    Intrinsics.checkNotNullParameter(call, "call");
    Logger.ROOT.log("Request requestBodyEnd");
  }

  @Override  // EventListener
  public void requestBodyStart(RealCall call) {
    Intrinsics.checkNotNullParameter(call, "call");
    Logger.ROOT.log("Request requestBodyStart");
  }

  @Override  // EventListener
  public void requestFailed(RealCall call, IOException ioe) {
    Intrinsics.checkNotNullParameter(call, "call");
    // These failure callbacks require a non-null ioe, while callFailed accepts ioe without
    // checking it.
    Intrinsics.checkNotNullParameter(ioe, "ioe");
    super.requestFailed(call, ioe);
    Logger.ROOT.log("Request requestFailed");
  }

  @Override  // EventListener
  public void requestHeadersEnd(RealCall call, Request request) {
    Intrinsics.checkNotNullParameter(call, "call");
    Logger.ROOT.log("Request requestHeadersEnd");
  }

  @Override  // EventListener
  public void requestHeadersStart(RealCall call) {
    Intrinsics.checkNotNullParameter(call, "call");
    Logger.ROOT.log("Request requestHeadersStart");
  }

  @Override  // EventListener
  public void responseBodyEnd(RealCall call) {
    Intrinsics.checkNotNullParameter(call, "call");
    Logger.ROOT.log("Request responseBodyEnd");
  }

  @Override  // EventListener
  public void responseBodyStart(RealCall call) {
    Intrinsics.checkNotNullParameter(call, "call");
    // The parameter is already a RealCall, so no cast is needed to reach the tags. An untagged
    // request again skips reporting.
    RequestTag tag = RequestTag.class.cast(
        call.originalRequest.tags.get(RequestTag.class));
    if(tag != null) {
      // This pairs with CALL_STARTED in callStart, so a monitor sees both phases for the same
      // tagged request.
      RequestTracking.report(((TrackingTag)tag).monitor, RequestPhase.RESPONSE_STARTED);
    }

    Logger.ROOT.log("Request responseBodyStart");
  }

  @Override  // EventListener
  public void responseFailed(RealCall call, IOException ioe) {
    Intrinsics.checkNotNullParameter(call, "call");
    Intrinsics.checkNotNullParameter(ioe, "ioe");
    super.responseFailed(call, ioe);
    Logger.ROOT.log("Request responseFailed");
  }

  @Override  // EventListener
  public void responseHeadersEnd(RealCall call, Response response) {
    Intrinsics.checkNotNullParameter(call, "call");
    Logger.ROOT.log("Request responseHeadersEnd");
  }

  @Override  // EventListener
  public void responseHeadersStart(RealCall call) {
    Intrinsics.checkNotNullParameter(call, "call");
    Logger.ROOT.log("Request responseHeadersStart");
  }
}
