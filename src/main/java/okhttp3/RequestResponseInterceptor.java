package okhttp3;

import okhttp3.Interceptor.Chain;
import okhttp3.internal.Util;
import okhttp3.internal.connection.RealConnection;
import okhttp3.internal.connection.StreamAllocation;
import okhttp3.internal.http.HttpCodec;
import okhttp3.internal.http.RealInterceptorChain;
import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Sink;
import unnamed.AppUtils;
import unnamed.DelegatingSink;

import java.io.IOException;
import java.net.ProtocolException;

/** Last interceptor in the chain: writes the request to the network and reads the response. */
public final class RequestResponseInterceptor implements Interceptor {

    //Whether it's based on WebSocket
    public final boolean forWebSocket;

    //Constructor with whether it's based on WebSocket
    public RequestResponseInterceptor(boolean forWebSocket) {
        this.forWebSocket = forWebSocket;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The chain must be a RealInterceptorChain, since its codec, stream allocation and
        // connection are taken from it.
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        HttpCodec exchangeCodec = realChain.httpStream();
        StreamAllocation streamAllocation = realChain.streamAllocation();
        RealConnection connection = (RealConnection) realChain.connection();
        Request request = realChain.request(); //The current request

        // Taken before the headers are written, so sentRequestAtMillis also covers any wait for a
        // 100-continue reply.
        long sentRequestMillis = System.currentTimeMillis();
        exchangeCodec.writeRequestHeaders(request);

        Response.Builder responseBuilder = null; //Response.Builder, for creating Response
        if (AppUtils.permitsRequestBody(request.method) && request.body != null) {
            // The headers are flushed and a reply is read before any body is sent. A null builder
            // means go on and write the body. A non-null one is already the response, so the body
            // is skipped.
            if ("100-continue".equalsIgnoreCase(request.headers.get("Expect"))) {
                exchangeCodec.flushRequest();
                responseBuilder = exchangeCodec.readResponseHeaders(true);
            }

            if (responseBuilder == null) {
                // Write the whole request body before reading the response.
                Sink requestBodyOut = exchangeCodec.createRequestBody(request, request.body.contentLength());
                BufferedSink bufferedRequestBody = Okio.buffer(new ByteCountingSink(requestBodyOut));
                RequestBody body = request.body;
                body.writeTo(bufferedRequestBody);
                // Closing ends the body: it flushes the buffer through the counting sink into the
                // codec's body sink.
                bufferedRequestBody.close();
            }
            else if (!connection.isMultiplexed()) {
                // If the "Expect: 100-continue" expectation wasn't met, prevent the HTTP/1 connection
                // from being reused. Otherwise we're still obligated to transmit the request body to
                // leave the connection in a consistent state.
                streamAllocation.noNewStreams();
            }
        }

        // Runs on every path, including when the body was skipped.
        exchangeCodec.finishRequest();

        if (responseBuilder == null) {
            responseBuilder = exchangeCodec.readResponseHeaders(false);
        }

        responseBuilder.request = request;
        responseBuilder.handshake = streamAllocation.connection().handshake();
        responseBuilder.sentRequestAtMillis = sentRequestMillis;
        responseBuilder.receivedResponseAtMillis = System.currentTimeMillis();
        Response response = responseBuilder.build();

        int code = response.code;
        // Only one unrequested 100 is skipped; the timestamps are taken again for the second read.
        if (code == 100) {
            // server sent a 100-continue even though we did not request one.
            // try again to read the actual response
            responseBuilder = exchangeCodec.readResponseHeaders(false);
            responseBuilder.request = request;
            responseBuilder.handshake = streamAllocation.connection().handshake();
            responseBuilder.sentRequestAtMillis = sentRequestMillis;
            responseBuilder.receivedResponseAtMillis = System.currentTimeMillis();
            response = responseBuilder.build();
            code = response.code;
        }

        if (forWebSocket && code == 101) {
            // Connection is upgrading, but we need to ensure interceptors see a non-null response body.
            Response.Builder builder = new Response.Builder(response);
            builder.body = Util.EMPTY_RESPONSE;
            response = builder.build();
        }
        else {
            // Every other response gets its body from the codec, including a 101 when forWebSocket
            // is false.
            Response.Builder builder = new Response.Builder(response);
            builder.body = exchangeCodec.openResponseBody(response);
            response = builder.build();
        }

        // A "close" from either side stops new streams on this connection, but this response is
        // still returned normally.
        if ("close".equalsIgnoreCase(response.request.headers.get("Connection"))
                || "close".equalsIgnoreCase(response.headers.get("Connection"))) {
            streamAllocation.noNewStreams();
        }

        // 204 and 205 must not carry a body. Only a positive length fails; a length of zero or
        // below passes.
        if ((code == 204 || code == 205) && response.body.contentLength() > 0) {
            throw new ProtocolException(
                    "HTTP " + code + " had non-zero Content-Length: " + response.body.contentLength());
        }

        return response;
    }

    // Counts the bytes written through it to the delegate sink.
    public static final class ByteCountingSink extends DelegatingSink {
        public long bytesWritten;

        public ByteCountingSink(Sink delegate) {
            super(delegate);
        }

        /**
         * The count grows only after the delegate write returns, so a write that throws is not
         * counted.
         */
        @Override public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            bytesWritten += byteCount;
        }
    }
}
