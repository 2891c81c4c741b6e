package unnamed;

import com.tappx.a.d0;
import com.tappx.a.e0;
import com.tappx.a.g0;
import com.tappx.a.h0;

import java.util.Map;
import java.util.TreeMap;

/**
 * This class represents an HTTP GET operation.
 */
public class UrlGetRequest extends e0<Void> {

    public final String url;

    /**
     * Create a new HTTP GET request.
     *
     * @param url the resource URL.
     */
    public UrlGetRequest(String url, g0.b<Void> listener, g0.a errorListener) {
        super(url, errorListener);
        this.url = url;
        // Setup timeout.
        a(new h0(10000, 0, 0.0f).a(false));
        // Low priority.
        a(e0.b.LOW);
    }

    @Override
    public byte[] a() {
        // A GET sends no body, so the body is always empty.
        return new byte[0];
    }

    @Override
    public Map<String, String> c() {
        // Header names ignore case; the map starts empty, so no extra headers are added.
        return new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
    }

    @Override
    public e0.a d() {
        return e0.a.GET;
    }

    @Override
    public String g() {
        return url;
    }

    @Override
    public g0<Void> a(d0 response) {
        // The response content is never read; the result always carries null.
        return g0.a((Void) null);
    }
}
