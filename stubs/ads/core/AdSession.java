// Stand-in for the Flurry Ads SDK's ad session: its handlers and the ad logs by ad space, kept in adLogStore; no server is reached.
package ads.core;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdSession {
    public static int MODE;
    public AdEventHandler eventHandler;
    public ActionHandler actionHandler;
    public AdStreamInfoManager adStreamInfoManager;
    public BannerAdViewCreator bannerAdViewCreator;
    public TakeoverAdLauncherCreator takeoverAdLauncherCreator;
    public String defaultUserAgent;
    public File adLogFile;
    public DataStore<List<AdLog>> adLogStore;
    public long lastEventTime;
    public final Map<String, AdLog> adLogs = new HashMap<>();

    public synchronized AdLog getAdLog(String adSpace) {
        AdLog log = adLogs.get(adSpace);
        if (log == null) {
            log = new AdLog(adSpace);
            adLogs.put(adSpace, log);
        }
        return log;
    }

    public static void finish(AdSession session) {
    }

    public static class Task implements Runnable {
        public Task(AdSession session) {
        }

        @Override
        public void run() {
        }
    }

    public static final class ForegroundStartTask extends Task {
        public ForegroundStartTask(AdSession session) {
            super(session);
        }
    }

    public static final class ForegroundSyncTask extends Task {
        public ForegroundSyncTask(AdSession session) {
            super(session);
        }
    }

    public static final class BackgroundStartTask extends Task {
        public BackgroundStartTask(AdSession session) {
            super(session);
        }
    }

    public static final class BackgroundSyncTask extends Task {
        public BackgroundSyncTask(AdSession session) {
            super(session);
        }
    }

    public static final class BackgroundPersistTask extends Task {
        public BackgroundPersistTask(AdSession session) {
            super(session);
        }
    }

    public static final class BackgroundCleanupTask extends Task {
        public BackgroundCleanupTask(AdSession session) {
            super(session);
        }
    }

    public static final class BackgroundSendTask extends Task {
        public BackgroundSendTask(AdSession session) {
            super(session);
        }
    }

    public static final class MainInitTask extends Task {
        public MainInitTask(AdSession session) {
            super(session);
        }
    }

    public static final class InitLoadTask extends Task {
        public InitLoadTask(AdSession session) {
            super(session);
        }
    }

    public static final class InitSendTask extends Task {
        public InitSendTask(AdSession session) {
            super(session);
        }
    }

    public static final class AdLogSerializerFactory implements ResponseFactory<List<AdLog>> {
        public AdLogSerializerFactory(AdSession session) {
        }

        @Override
        public Serializer<List<AdLog>> create(int version) {
            return new ListSerializer(new AdLog.LogEventSerializer(new AdLogEntry.EntrySerializer()));
        }
    }
}
