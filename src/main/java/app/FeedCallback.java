package app;

import android.util.Log;

import com.norroro.social.network.allinone.utils.AppUtils;

import com.google.gson.Gson;
import com.norroro.social.network.allinone.Lite;

import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Stores the fetched feed under the requested file name and stamps its fetch date key, which the
 * splash reads to fetch at most every 20 minutes.
 */
public class FeedCallback<T> implements Callback<T> {
    public final String fetchDateKey;

    public FeedCallback(String fetchDateKey) {
        this.fetchDateKey = fetchDateKey;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful() && response.body() != null) {
            List<String> path = call.request().url().pathSegments();
            AppUtils.writeFile(Lite.appContext, new Gson().toJson(response.body()), path.get(path.size() - 1));
            AppUtils.putLongPref(Lite.appContext, fetchDateKey, new Date().getTime());
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        Log.w(getClass().getSimpleName(), "Feed fetch failed", t);
    }
}
