/*
 * Declares one HTTP exchange over OkHttp types: writing the request and opening its body sink,
 * flushing, reading the response headers and body, and cancelling.
 */
package unnamed;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Sink;

import java.io.IOException;
import java.net.ProtocolException;

public interface HttpStreamCodec {

    void cancel();

	void writeRequest(Request request) throws IOException;

	ResponseBody openResponseBody(Response response);

	Response.Builder readResponseHeaders(boolean expectContinue) throws ProtocolException;

	void flushRequest();

	Sink createRequestBody(Request request, long contentLength);
	
}
