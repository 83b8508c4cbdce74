package com.eltetec.offerwall.core;

import android.os.SystemClock;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

/** A network performing Eltetec requests over an {@link HttpStack}. */
public class BasicNetwork implements Network {

  private static final int DEFAULT_POOL_SIZE = 4096;

  private final HttpStack httpStack;

  protected final ByteArrayPool byteArrayPool;

  /**
   * Creates a new network with the specified HTTP stack.
   *
   * @param httpStack HTTP stack to be used
   */
  public BasicNetwork(HttpStack httpStack) {
    this(httpStack, new ByteArrayPool(DEFAULT_POOL_SIZE));
  }

  /**
   * @param httpStack HTTP stack to be used
   * @param pool a buffer pool that improves GC performance in copy operations
   */
  public BasicNetwork(HttpStack httpStack, ByteArrayPool pool) {
    this.httpStack = httpStack;
    this.byteArrayPool = pool;
  }

  @Override
  public NetworkResponse performRequest(Request<?> request) throws OfferwallException {
    // The start time is taken once, outside the loop, so every reported duration includes the time
    // spent on earlier retried attempts.
    long requestStart = SystemClock.elapsedRealtime();
    // Each pass ends either by returning a response or in the IOException handler. The loop stops
    // only when HttpHelper.retryOrThrow throws; if it returns normally, the request is sent again.
    while (true) {
      HttpResponse httpResponse = null;
      // Both are reset on each pass, so an error from a later attempt never reports the previous
      // attempt's response or body.
      byte[] entityBytes = null;
      try {
        // Gather headers.
        Map<String, String> headers = CacheHeaderUtil.getCacheHeaders(request.getCacheEntry());
        httpResponse = httpStack.performRequest(request, headers);
        int statusCode = httpResponse.getStatusCode();

        List<Header> responseHeaders = httpResponse.getHeaders();

        // A 304 returns before the body is read, so no entityBytes are built for it.
        if (statusCode == 304) {
          return HttpHelper.getNotModifiedResponse(request,
              SystemClock.elapsedRealtime() - requestStart, responseHeaders);
        }

        // Some responses such as 204s do not have content.  We must check.
        InputStream inputStream = httpResponse.getContent();
        if (inputStream != null) {
          entityBytes =
              HttpHelper.readStream(inputStream, httpResponse.getContentLength(), byteArrayPool);
        } else {
          // Add 0 byte response as a way of honestly representing a
          // no-content request.
          entityBytes = new byte[0];
        }

        HttpHelper.logResponse(SystemClock.elapsedRealtime() - requestStart, request, entityBytes, statusCode);

        // Non-2xx statuses take the same IOException path as transport failures. This happens
        // after the body is read and logged, so buildError receives both the response and its
        // bytes.
        if (statusCode < 200 || statusCode > 299) {
          throw new IOException();
        }
        return new NetworkResponse(statusCode, entityBytes, false,
            SystemClock.elapsedRealtime() - requestStart, responseHeaders);
      } catch (IOException e) {
        HttpHelper.retryOrThrow(request,
            HttpHelper.buildError(request, e, requestStart, httpResponse, entityBytes));
      }
    }
  }
}
