/*
 * OkHttp event listener that writes a debug log line for each call, connection, DNS, proxy, cache,
 * header and body event, and logs connection failures together with their exception. For callStart
 * and responseBodyStart it also reads a RequestTag attached to the request. When the tag is
 * present, it reports the matching phase to the tag's tracking monitor, so tagged requests get a
 * call-start marker and a response-body-start marker. Some handlers first delegate to the base
 * EventListener, whose methods OkHttp defines as empty.
 */
package app.di.viewmodel;

import com.mbridge.msdk.mbsignalcommon.b.ldqH.jQxgFofbz;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import timber.log.Timber;

import network.RequestPhase;
import network.RequestTag;

import kotlin.jvm.internal.Intrinsics;

import tracking.RequestTracking;
import tracking.TrackingTag;

public final class RequestEventLogger extends EventListener {
  @Override  // EventListener
  public void satisfactionFailure(Call call, Response cachedResponse) {
    Intrinsics.checkNotNullParameter(call, "call");
    Timber.Forest.d("Request satisfactionFailure");
  }

  @Override  // EventListener
  public void secureConnectEnd(Call call, Handshake handshake) {
    Intrinsics.checkNotNullParameter(call, "call");
    Timber.Forest.d("Request secureConnectEnd");
  }

  @Override  // EventListener
  public void secureConnectStart(Call call) {
    Intrinsics.checkNotNullParameter(call, "call");
    Timber.Forest.d("Request secureConnectStart");
  }

  @Override  // EventListener
  public void cacheConditionalHit(Call call, Response cachedResponse) {
    Intrinsics.checkNotNullParameter(call, "call");
    Timber.Forest.d("Request cacheConditionalHit");
  }

  @Override  // EventListener
  public void cacheHit(Call call, Response response) {
    Intrinsics.checkNotNullParameter(call, jQxgFofbz.dJRC);
    Timber.Forest.d("Request cacheHit");
  }

  @Override  // EventListener
  public void cacheMiss(Call call) {
    Intrinsics.checkNotNullParameter(call, "call");
    Timber.Forest.d("Request cacheMiss");
  }

  @Override  // EventListener
  public void callEnd(Call call) {
    Intrinsics.checkNotNullParameter(call, "call");
    Timber.Forest.d("Request callEnd");
  }

  @Override  // EventListener
  public void callFailed(Call call, IOException ioe) {
    Intrinsics.checkNotNullParameter(call, "call");
    Timber.Forest.d("Request callFailed");
  }

  @Override  // EventListener
  public void callStart(Call call) {
    Intrinsics.checkNotNullParameter(call, "call");
    // Class.cast passes null through, so an untagged request skips reporting.
    RequestTag tag = RequestTag.class.cast(
        call.request().tag(RequestTag.class));
    if(tag != null) {
      // The cast requires the tag to be a TrackingTag, otherwise a ClassCastException leaves the
      // listener. CALL_STARTED is reported once per callStart event.
      RequestTracking.report(((TrackingTag)tag).monitor, RequestPhase.CALL_STARTED);
    }

    Timber.Forest.d("Request callStart");
  }

  @Override  // EventListener
  public void canceled(Call call) {
    Intrinsics.checkNotNullParameter(call, "call");
    Timber.Forest.d("Request canceled");
  }

  @Override  // EventListener
  public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
    Intrinsics.checkNotNullParameter(call, "call");
    Intrinsics.checkNotNullParameter(inetSocketAddress, "inetSocketAddress");
    Intrinsics.checkNotNullParameter(proxy, "proxy");
    // The base call comes before the log line. protocol may be null in this callback, so only
    // call, address and proxy are checked.
    super.connectEnd(call, inetSocketAddress, proxy, protocol);
    Timber.Forest.d("Request connectEnd");
  }

  @Override  // EventListener
  public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
    Intrinsics.checkNotNullParameter(call, "call");
    Intrinsics.checkNotNullParameter(inetSocketAddress, "inetSocketAddress");
    Intrinsics.checkNotNullParameter(proxy, "proxy");
    // This is the only handler that logs at error level. It passes the exception itself, so its
    // stack trace is recorded, and OkHttp may still try another route afterwards.
    super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
    Timber.Forest.e(ioe);
  }

  @Override  // EventListener
  public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
    Intrinsics.checkNotNullParameter(call, "call");
    Intrinsics.checkNotNullParameter(inetSocketAddress, "inetSocketAddress");
    super.connectStart(call, inetSocketAddress, proxy);
    Timber.Forest.d("Request connectStart");
  }

  @Override  // EventListener
  public void connectionAcquired(Call call, Connection connection) {
    Intrinsics.checkNotNullParameter(call, "call");
    // Acquired and released come in pairs for each use of a connection, so these two log lines
    // bracket each exchange on it.
    Timber.Forest.d("Request connectionAcquired");
  }

  @Override  // EventListener
  public void connectionReleased(Call call, Connection connection) {
    Intrinsics.checkNotNullParameter(call, "call");
    Timber.Forest.d("Request connectionReleased");
  }

  @Override  // EventListener
  public void dnsEnd(Call call, String domainName, List inetAddressList) {
    Intrinsics.checkNotNullParameter(call, "call");
    Timber.Tree tree = Timber.Forest;
    Object[] objArr = new Object[0];
    // An empty argument array is passed explicitly. The resolved host name and address list are
    // not logged.
    tree.d("Request dnsEnd", objArr);
  }

  @Override  // EventListener
  public void dnsStart(Call call, String domainName) {
    Intrinsics.checkNotNullParameter(call, "call");
    Timber.Forest.d("Request dnsStart");
  }

  @Override  // EventListener
  public void proxySelectEnd(Call call, HttpUrl url, List proxies) {
    Intrinsics.checkNotNullParameter(call, "call");
    Intrinsics.checkNotNullParameter(url, "url");
    // proxies goes unchecked and is handed straight to the base implementation before the log
    // line.
    super.proxySelectEnd(call, url, proxies);
    Timber.Forest.d("Request proxySelectEnd");
  }

  @Override  // EventListener
  public void proxySelectStart(Call call, HttpUrl url) {
    Intrinsics.checkNotNullParameter(call, "call");
    Intrinsics.checkNotNullParameter(url, "url");
    super.proxySelectStart(call, url);
    Timber.Forest.d("Request proxySelectStart");
  }

  @Override  // EventListener
  public void requestBodyEnd(Call call, long byteCount) {
    Intrinsics.checkNotNullParameter(call, "call");
    // byteCount is dropped, and only the event name is logged.
    Timber.Forest.d("Request requestBodyEnd");
  }

  @Override  // EventListener
  public void requestBodyStart(Call call) {
    Intrinsics.checkNotNullParameter(call, "call");
    Timber.Forest.d("Request requestBodyStart");
  }

  @Override  // EventListener
  public void requestFailed(Call call, IOException ioe) {
    Intrinsics.checkNotNullParameter(call, "call");
    Intrinsics.checkNotNullParameter(ioe, "ioe");
    // Here both the call and the exception must be non-null. The exception is dropped after the
    // base call.
    super.requestFailed(call, ioe);
    Timber.Forest.d("Request requestFailed");
  }

  @Override  // EventListener
  public void requestHeadersEnd(Call call, Request request) {
    Intrinsics.checkNotNullParameter(call, "call");
    Timber.Forest.d("Request requestHeadersEnd");
  }

  @Override  // EventListener
  public void requestHeadersStart(Call call) {
    Intrinsics.checkNotNullParameter(call, "call");
    Timber.Forest.d("Request requestHeadersStart");
  }

  @Override  // EventListener
  public void responseBodyEnd(Call call, long byteCount) {
    Intrinsics.checkNotNullParameter(call, "call");
    Timber.Forest.d("Request responseBodyEnd");
  }

  @Override  // EventListener
  public void responseBodyStart(Call call) {
    Intrinsics.checkNotNullParameter(call, "call");
    // An untagged request again skips reporting.
    RequestTag tag = RequestTag.class.cast(
        call.request().tag(RequestTag.class));
    if(tag != null) {
      // RESPONSE_STARTED is reported when the response body starts to be read, after the response
      // headers have ended. It uses the same TrackingTag cast as callStart.
      RequestTracking.report(((TrackingTag)tag).monitor, RequestPhase.RESPONSE_STARTED);
    }

    Timber.Forest.d("Request responseBodyStart");
  }

  @Override  // EventListener
  public void responseFailed(Call call, IOException ioe) {
    Intrinsics.checkNotNullParameter(call, "call");
    Intrinsics.checkNotNullParameter(ioe, "ioe");
    // This follows the same pattern as requestFailed: both arguments are checked, the base is
    // called, and only the event name is logged.
    super.responseFailed(call, ioe);
    Timber.Forest.d("Request responseFailed");
  }

  @Override  // EventListener
  public void responseHeadersEnd(Call call, Response response) {
    Intrinsics.checkNotNullParameter(call, "call");
    Timber.Forest.d("Request responseHeadersEnd");
  }

  @Override  // EventListener
  public void responseHeadersStart(Call call) {
    Intrinsics.checkNotNullParameter(call, "call");
    Timber.Forest.d("Request responseHeadersStart");
  }
}
