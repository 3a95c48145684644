/*
 * Holds an ordered list of handlers, seeded with AdValidator followed by PackageCheck; the static
 * instance starts as null.
 */
package ads.core;

import java.util.LinkedList;

public final class PipelineManager {
    public static PipelineManager instance = null;
    public LinkedList<PipelineHandler> handlers;
    public PipelineManager() {
        handlers = new LinkedList();
        handlers.add(new AdValidator());
        handlers.add(new PackageCheck());
    }
}
