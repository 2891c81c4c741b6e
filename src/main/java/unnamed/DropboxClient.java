/*
 * Sends Dropbox API requests and decodes their answers. rpcCall serializes the argument once, then
 * loops: each attempt opens a fresh connection with headers built by headers, writes the body, and
 * either backs off and retries or hands the response to readResponse. readResponse maps the status
 * code to a result or an exception and closes the body. beginUpload only prepares a connection,
 * leaving the writing and executing to its caller. All requests go through the config's requestor,
 * which must be a StandardHttpRequestor.
 */
package unnamed;

import com.dropbox.core.stone.StoneSerializer;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Calls Dropbox API v2 routes for one account over the config's StandardHttpRequestor: RPC routes
 * (JSON in, JSON out) and upload routes (argument in the Dropbox-API-Arg header, file bytes as the
 * body). HTTP 409 is a route error (RequestException2), 401 a refused credential (TaggedEntry),
 * anything else not 200 a BaseRequest. RPC calls are retried on 429 and 5xx up to
 * config.maxRetries times.
 */
public class DropboxClient {

    /**
     * Where the API lives: scheme plus the host names of the RPC and content routes.
     */
    public static final class Hosts {
        public static final Hosts DEFAULT = new Hosts("https", "api.dropboxapi.com", "content.dropboxapi.com");

        public final String scheme;
        public final String api;
        public final String content;

        public Hosts(String scheme, String api, String content) {
            this.scheme = scheme;
            this.api = api;
            this.content = content;
        }
    }

    /**
     * One shared factory, used only to create parsers for 401 error bodies in readErrorTag.
     */
    private static final JsonFactory JSON = new JsonFactory();

    /**
     * The config supplies the User-Agent value (clientId), the retry limit (maxRetries) and the
     * requestor.
     */
    public final RetryingClientConfig config;
    public final DropboxCredential credential;
    public final Hosts hosts;
    /** The account id, sent nowhere; kept for the exceptions of uploads. */
    public final String userId;

    public DropboxClient(RetryingClientConfig config, DropboxCredential credential, Hosts hosts, String userId) {
        this.config = config;
        this.credential = credential;
        this.hosts = hosts;
        this.userId = userId;
    }

    /**
     * The cast throws ClassCastException when the config holds another requestor type, because
     * openConnection2 and Uploader are only used through StandardHttpRequestor.
     */
    private StandardHttpRequestor requestor() {
        return (StandardHttpRequestor) config.httpRequestor;
    }

    private String url(String host, String route) {
        return hosts.scheme + "://" + host + "/" + route;
    }

    private List<HttpClientBase.Header> headers(boolean noAuth, String contentType) {
        // A new mutable list on each call, so beginUpload can append its argument header. The
        // access token is read from the credential every time headers are built, including on each
        // retry.
        final List<HttpClientBase.Header> headers = new ArrayList<>();
        headers.add(new HttpClientBase.Header("User-Agent", config.clientId));
        if (!noAuth) {
            headers.add(new HttpClientBase.Header("Authorization", "Bearer " + credential.getAccessToken()));
        }
        headers.add(new HttpClientBase.Header("Content-Type", contentType));
        return headers;
    }

    /**
     * Opens a POST to an upload route; the caller writes the file bytes into the returned
     * connection's body, then executes it.
     */
    public <A> HttpClientBase.Connection beginUpload(String host, String route, A arg, boolean noAuth,
                                                     StoneSerializer<A> argSerializer) throws BaseRequest {
        final List<HttpClientBase.Header> headers = headers(noAuth, "application/octet-stream");
        // The JSON argument travels as a header value, hence the escaping to ASCII.
        headers.add(new HttpClientBase.Header("Dropbox-API-Arg", headerSafeJson(argSerializer.serialize(arg))));
        try {
            final HttpURLConnection connection = requestor().openConnection2(url(host, route), headers, true);
            connection.setRequestMethod("POST");
            return requestor().new Uploader(connection);
        } catch (IOException e) {
            // Failing to open the connection becomes a BaseRequest with no request id; uploads are
            // not retried here.
            throw new BaseRequest(null, "Could not reach " + host + ": " + e.getMessage(), e);
        }
    }

    /**
     * Calls an RPC route and reads its result.
     */
    public <A, R, E> R rpcCall(String host, String route, A arg, boolean noAuth,
                               StoneSerializer<A> argSerializer, StoneSerializer<R> resultSerializer,
                               ValueSerializer<E> errorSerializer) throws RequestException2, BaseRequest {
        // Serialized once: every retry resends these same bytes.
        final byte[] body = argSerializer.serialize(arg).getBytes(StandardCharsets.UTF_8);
        // attempt counts retries made so far: with maxRetries 3, at most four requests are sent,
        // and the post-increments hand backOff 1, 2, 3.
        int attempt = 0;
        while (true) {
            final HttpClientBase.Response response;
            try {
                final HttpURLConnection connection = requestor().openConnection2(url(host, route),
                        headers(noAuth, "application/json; charset=utf-8"), false);
                connection.setRequestMethod("POST");
                final StandardHttpRequestor.Uploader uploader = requestor().new Uploader(connection);
                try {
                    uploader.requestBody.write(body);
                    response = uploader.execute();
                } finally {
                    uploader.disconnect();
                }
            } catch (IOException e) {
                // A network failure is retried like a 429 or 5xx, but with no Retry-After hint;
                // after the last retry it is rethrown as a BaseRequest.
                if (attempt++ < config.maxRetries) {
                    backOff(attempt, null);
                    continue;
                }
                throw new BaseRequest(null, "Network error calling " + route + ": " + e.getMessage(), e);
            }
            // Only 429 and 5xx are retried, and the unused body is closed before sleeping. Once
            // retries are spent, such a response falls through to readResponse, whose default case
            // throws a BaseRequest.
            if ((response.statusCode == 429 || response.statusCode >= 500) && attempt++ < config.maxRetries) {
                closeQuietly(response.body);
                backOff(attempt, RequestUtil.getFirstHeader(response, "Retry-After"));
                continue;
            }
            return readResponse(response, resultSerializer, errorSerializer, userId);
        }
    }

    /**
     * Turns a response into the route's result, or throws what it reports.
     */
    public static <R, E> R readResponse(HttpClientBase.Response response, StoneSerializer<R> resultSerializer,
                                        ValueSerializer<E> errorSerializer, String userId)
            throws RequestException2, BaseRequest {
        final String requestId = RequestUtil.getFirstHeader(response, "X-Dropbox-Request-Id");
        try {
            switch (response.statusCode) {
                case 200:
                    try {
                        return resultSerializer.deserialize(response.body);
                    } catch (IOException e) {
                        throw new ResponseParseException(requestId, "Bad JSON in response: " + e.getMessage(), e);
                    }
                case 409:
                    throw RequestException2.fromResponse(errorSerializer, response, userId);
                case 401: {
                    // The body is read into text once, so it can go into the message and also be
                    // parsed for the error tag from a fresh stream.
                    final String text = readText(response.body);
                    throw new TaggedEntry(requestId, "Credential refused: " + text,
                            new EntryValue(readErrorTag(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)))));
                }
                default:
                    throw new BaseRequest(requestId, "Unexpected response code " + response.statusCode
                            + ": " + readText(response.body));
            }
        } finally {
            // Runs on every path, so the body is closed even after a successful parse.
            closeQuietly(response.body);
        }
    }

    /**
     * Attempt 1 waits 1000 ms plus 0 to 249 ms of jitter, attempt 3 waits 3000 ms plus jitter, and
     * from attempt 8 the base stays at 8000 ms. A numeric Retry-After, in seconds, replaces this:
     * "2" gives exactly 2000 ms; a non-numeric value keeps the computed delay.
     */
    private static void backOff(int attempt, String retryAfter) {
        long delay = Math.min(1000L * attempt, 8000L) + RequestUtil.random.nextInt(250);
        if (retryAfter != null) {
            try {
                delay = Long.parseLong(retryAfter.trim()) * 1000L;
            } catch (NumberFormatException e) {
                // Keep the computed delay.
            }
        }
        try {
            Thread.sleep(delay);
        } catch (InterruptedException e) {
            // An interrupt cuts the sleep short; the flag is set again so callers can still see
            // it, and the retry goes ahead.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * The Dropbox-API-Arg header must be ASCII: other characters become \\uXXXX escapes.
     */
    static String headerSafeJson(String json) {
        final StringBuilder sb = new StringBuilder(json.length());
        for (int i = 0; i < json.length(); i++) {
            final char c = json.charAt(i);
            if (c >= 0x20 && c < 0x7f) {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    private static String readText(InputStream in) {
        // A null stream or a read failure gives "", dropping anything already read.
        if (in == null) {
            return "";
        }
        try {
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            final byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * The ".tag" of the "error" of a JSON error body, or null.
     */
    private static String readErrorTag(InputStream in) {
        // For {"error_summary": "...", "error": {".tag": "some_tag"}} this skips error_summary and
        // returns whatever readUnionTag reads from the "error" value, here "some_tag".
        final String text = readText(in);
        try (JsonParser p = JSON.createParser(text)) {
            // Empty text or a body that is not a JSON object gives null.
            if (p.nextToken() != JsonToken.START_OBJECT) {
                return null;
            }
            p.nextToken();
            // The loop relies on skip leaving the parser on the token after the skipped value: the
            // next field name or the closing brace.
            while (p.currentToken() == JsonToken.FIELD_NAME) {
                final String field = p.getCurrentName();
                p.nextToken();
                if ("error".equals(field)) {
                    return ValueSerializer.readUnionTag(p);
                }
                ValueSerializer.skip(p);
            }
        } catch (IOException e) {
            // Not JSON: no tag.
        }
        return null;
    }

    private static void closeQuietly(InputStream in) {
        if (in != null) {
            try {
                // A failed close is ignored; the response has already been handled.
                in.close();
            } catch (IOException e) {
                // Nothing to do.
            }
        }
    }
}
