package app.network.api;

import com.norroro.social.network.allinone.models.LiteData;
import com.norroro.social.network.allinone.models.NewsTopHeadlinesApiResponse;
import com.norroro.social.network.allinone.models.yvideos.YVideos;

import java.util.List;

import l.b0.f_2;
import l.b0.s;
import l.b0.t;
import l.d_2;

/**
 * Each call takes a file name for its path placeholder and a ts value.
 */
public interface FileApi {
    @f_2("{newsFileName}")
    d_2<NewsTopHeadlinesApiResponse> getNews(@s("newsFileName") String newsFileName, @t("ts") String ts);

    @f_2("{liteDataFileName}")
    d_2<LiteData> getLiteData(@s("liteDataFileName") String liteDataFileName, @t("ts") String ts);

    @f_2("{videosFileName}")
    d_2<List<YVideos>> getVideos(@s("videosFileName") String videosFileName, @t("ts") String ts);
}
