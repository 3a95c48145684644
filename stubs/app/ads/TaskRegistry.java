// Stand-in for the Chartboost SDK's registry of loaders by location.
package app.ads;

import app.ads.impl.AdLoader;
import java.util.HashMap;
import java.util.Map;

public class TaskRegistry {
    public final Map<String, AdLoader> loaders = new HashMap<>();
}
