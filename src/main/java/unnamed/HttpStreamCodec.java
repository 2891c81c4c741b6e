package unnamed;

import java.io.IOException;
import java.net.ProtocolException;

/**
 * Codec for one HTTP stream: it writes the request and its body, then reads the response headers
 * and body.
 */
public interface HttpStreamCodec {

    void cancel();

	void writeRequest(HttpRequest request) throws IOException;

	HttpResponseBody openResponseBody(HttpResponse response);

	HttpResponse.ResponseBuilder readResponseHeaders(boolean expectContinue) throws ProtocolException, ProtocolViolationException;

	void flushRequest();

	WritableStream createRequestBody(HttpRequest request, long contentLength);
	
}
