package app;

import android.util.Log;

import b.k.d.e0.n.f_2;

import com.google.gson.Gson;
import com.norroro.social.network.allinone.Lite;
import com.norroro.social.network.allinone.models.NewsTopHeadlinesApiResponse;

import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Stores the fetched headlines under the requested file name and stamps last_news_fetch_date, which
 * the splash reads to fetch at most every 20 minutes.
 */
public class NewsCallback implements Callback<NewsTopHeadlinesApiResponse> {
    @Override
    public void onResponse(Call<NewsTopHeadlinesApiResponse> call, Response<NewsTopHeadlinesApiResponse> response) {
        if (response.isSuccessful() && response.body() != null) {
            List<String> path = call.request().url().pathSegments();
            f_2.d0(Lite.appContext, new Gson().toJson(response.body()), path.get(path.size() - 1));
            f_2.k0(Lite.appContext, "last_news_fetch_date", new Date().getTime());
        }
    }

    @Override
    public void onFailure(Call<NewsTopHeadlinesApiResponse> call, Throwable t) {
        Log.w("NewsCallback", "News fetch failed", t);
    }
}
