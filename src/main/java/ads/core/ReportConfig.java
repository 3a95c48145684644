/*
 * A data holder grouping request blocks, lists of values, ids and tags, a header, options and an
 * API key.
 */
package ads.core;

import java.util.List;

public final class ReportConfig {

    public List<AdRequestInfo> blocks;

    public List<String> values;

    public List<String> ids;

    public List<String> tags;

    public VastAdType header;

    public ByteHolder options;

    public String apiKey;

    public ReportConfig(byte ignored) {
    }
}
