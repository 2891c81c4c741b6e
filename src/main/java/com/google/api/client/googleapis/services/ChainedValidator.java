/*
 * Response interceptor that first passes the response to an optional next interceptor. It then
 * turns an unsuccessful status into an exception built by the request, but only when the request
 * is set to throw on execution errors.
 */
package com.google.api.client.googleapis.services;

import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpResponse;
import com.google.api.client.http.HttpResponseInterceptor;

import java.io.IOException;

public class ChainedValidator implements HttpResponseInterceptor {

  public final AbstractGoogleClientRequest failureFactory;
  public final HttpResponseInterceptor next;
  public final HttpRequest options;

  public ChainedValidator(AbstractGoogleClientRequest failureFactory, HttpResponseInterceptor next, HttpRequest options) {
    this.failureFactory = failureFactory;
    this.next = next;
    this.options = options;
  }

  public void interceptResponse(HttpResponse result)
      throws IOException {
    // The next step runs first and may be any response interceptor.
    if (next != null) {
      next.interceptResponse(result);
    }
    // Either a success status or a request that does not throw on errors lets the response pass
    // through unchanged.
    if (!result.isSuccessStatusCode() && options.getThrowExceptionOnExecuteError()) {
      throw failureFactory.newExceptionOnError(result);
    }
  }
}
