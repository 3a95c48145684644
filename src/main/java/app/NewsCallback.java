package app;

import com.norroro.social.network.allinone.models.NewsTopHeadlinesApiResponse;

/**
 * Stores the fetched headlines and stamps last_news_fetch_date.
 */
public class NewsCallback extends FeedCallback<NewsTopHeadlinesApiResponse> {
    public NewsCallback() {
        super("last_news_fetch_date");
    }
}
