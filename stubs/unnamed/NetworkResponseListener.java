// Stand-in for the measurement SDK 17.x (com.google.android.gms:play-services-measurement-impl):
// the internal listener of one network request, under the name the app's copies give it. Analytics
// goes nowhere: no request is ever made.
package unnamed;

import java.util.List;
import java.util.Map;

public interface NetworkResponseListener {
    void onResponse(String url, int status, Throwable error, byte[] body, Map<String, List<String>> headers);
}
