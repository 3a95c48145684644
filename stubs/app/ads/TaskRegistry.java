package app.ads;

import app.ads.impl.AdLoader;
import java.util.HashMap;
import java.util.Map;

/** Stand-in for the Chartboost SDK's its registry of loaders by location. */
public class TaskRegistry {
    public final Map<String, AdLoader> loaders = new HashMap<>();
}
