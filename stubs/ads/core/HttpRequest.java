// Stand-in for the Flurry Ads SDK's HTTP request; no server is reached, so a request ends unsuccessful in its callback.
package ads.core;

import java.util.HashMap;
import java.util.Map;

public class HttpRequest<Q, R> extends HttpTypes {
    public interface RequestCallback<Q, R> {
        void onResponse(HttpRequest<Q, R> request, R data);
    }

    public String url;
    public HttpMethod method;
    public int timeout;
    public final Map<String, String> headers = new HashMap<>();
    public Serializer<R> decoder;
    public RequestCallback<Q, R> callback;
    public int responseCode;

    public boolean isSuccessful() {
        return responseCode >= 200 && responseCode < 300;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onResponse(this, null);
        }
    }
}
