/*
 * Retrofit interface that fetches three files, news headlines, lite data and a video list, by file
 * name relative to the configured base URL. Each call puts the file name in as the request path
 * and adds the ts value as a query parameter, and returns a Call that sends nothing until it is
 * executed or enqueued.
 */
package app.network.api;

import com.norroro.social.network.allinone.models.LiteData;
import com.norroro.social.network.allinone.models.NewsTopHeadlinesApiResponse;
import com.norroro.social.network.allinone.models.yvideos.YVideos;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface FileApi {
    @GET("{newsFileName}")
    Call<NewsTopHeadlinesApiResponse> getNews(@Path("newsFileName") String newsFileName, @Query("ts") String ts);

    @GET("{liteDataFileName}")
    Call<LiteData> getLiteData(@Path("liteDataFileName") String liteDataFileName, @Query("ts") String ts);

    @GET("{videosFileName}")
    Call<List<YVideos>> getVideos(@Path("videosFileName") String videosFileName, @Query("ts") String ts);
}
