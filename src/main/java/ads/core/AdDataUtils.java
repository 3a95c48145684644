package ads.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.text.TextUtils;

import ads.AdSettingsHolder;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import sdk.ads.internal.core.AdManagerApp;

public class AdDataUtils {
  public static final AtomicInteger sequenceCounter = new AtomicInteger(0);

  /**
   * Gets the action list to execute based on the triggered event. Also replaces {@link ResultAction#params}
   * with those specified in {@link TriggerEvent#eventParams}
   *
   * @param adAsset
   *          The ad asset.
   * @param triggeredEvent
   *          The event that was just triggered.
   * @return A list of actions associated with the triggered event. If no actions are found the returned list will be an
   *         empty {@link ArrayList}.
   */
  public static List<Command> getTriggeredActions(AdAsset adAsset, TriggerEvent triggeredEvent) {
    List<Command> result = new ArrayList<>();
    if (adAsset != null && adAsset.triggerGroups != null) {
      // triggeredEvent must not be null; its type key selects the trigger group.
      EventCallback eventCallback = adAsset.triggerGroups.get(triggeredEvent.type.eventName);
      if (eventCallback != null && eventCallback.actions != null) {
        // The asset's own list is returned, not a copy, and its commands are changed in place, so
        // each call overwrites triggeringEvent from the latest event. Substitution happens once
        // per params map because the macro key is removed, so later events leave params as they
        // are.
        result = eventCallback.actions;
        for (Command cmd : result) {
          cmd.action.triggeringEvent = triggeredEvent;
          substituteEventParams(cmd.action.params, triggeredEvent.eventParams);
          if (cmd instanceof SwitchCommand) {
            Collection<List<ResultAction>> collection = ((SwitchCommand) cmd).resultActions.values();
            for (List<ResultAction> list : collection) {
              for (ResultAction action : list) {
                substituteEventParams(action.params, triggeredEvent.eventParams);
                action.triggeringEvent = triggeredEvent;
              }
            }
          }
        }
      }
    }
    return result;
  }

  /**
   * Runs only when params holds the macro key. Event params overwrite existing entries with the
   * same name. The macro key is removed even when eventParamsMap is null.
   */
  private static void substituteEventParams(Map<String, String> params, Map<String, String> eventParamsMap) {
    if (params != null && params.containsKey("EVENT_PARAMS_MACRO")) {
      if (eventParamsMap != null) {
        params.putAll(eventParamsMap);
      }
      params.remove("EVENT_PARAMS_MACRO");
    }
  }

  /**
   * Converts a list of {@link AdLog} into DTO objects.
   *
   * @param logEvents
   *          Log events to convert into DTO objects.
   * @return DTO log events.
   */
  public static List<AdLogSession> convertToSessionLogs(List<AdLog> logEvents) {
    // Each event becomes one session with sessionId taken from its timestamp, and a null name
    // becomes "". An empty input gives an empty list.
    List<AdLogSession> aggregatedLogs = new ArrayList<>();

    // Aggregate all the log events.
    for (AdLog log : logEvents) {
      AdLogSession session = new AdLogSession();
      session.sessionId = log.timestamp;
      session.adLogGuid = log.name != null ? log.name : "";
      List<FeedbackEntry> metricEvents = new ArrayList<>();

      // Change individual entries into metric events.
      synchronized (log) {
        // Entries are read under the log's monitor; code that changes entries must hold the same
        // lock, or this loop can fail with ConcurrentModificationException.
        for (AdLogEntry entry : log.entries) {
          // Add entries that are marked reportable.
          if (entry.reportable) {
            FeedbackEntry metricEvent = new FeedbackEntry();
            metricEvent.type = entry.type;
            metricEvent.timeOffset = entry.timeOffset;
            // The params are copied, so later changes to the entry do not reach the DTO.
            metricEvent.params = new HashMap<>(entry.params);
            metricEvents.add(metricEvent);
          }
        }
      }

      // Save the metric events and add aggregate.
      session.sdkAdEvents = metricEvents;
      // Sessions with no reportable entries are dropped.
      if (metricEvents.size() > 0) {
        aggregatedLogs.add(session);
      }
    }

    return aggregatedLogs;
  }

  /**
   * Find the Location information.
   *
   * @return {@link LocationInfo}
   */
  @SuppressLint("NewApi")
  public static LocationInfo buildLocationInfo() {
    LocationInfo retInfo = new LocationInfo();

    // Location Information
    LocationProvider provider = LocationProvider.getInstance();
    Location location = provider.presetLocation;
    if (location == null && provider.enabled) {
      Context context = AdManagerApp.getInstance().getApplicationContext();
      // Only look up a location with the fine or coarse location permission.
      if (LocationProvider.hasFineLocationPermission(context)
          || context.checkCallingOrSelfPermission("android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
        // A location is only read with the fine permission. With only the coarse permission the
        // name is null, no location is read, and all fields stay zero.
        String providerName = LocationProvider.hasFineLocationPermission(context) ? "passive" : null;
        if (providerName != null) {
          Location lastKnown = null;
          if (!TextUtils.isEmpty(providerName)) {
            lastKnown = provider.locationManager.getLastKnownLocation(providerName);
          }
          if (lastKnown != null) {
            // A null last-known location keeps the previously cached lastLocation.
            provider.lastLocation = lastKnown;
          }
          location = provider.lastLocation;
        }
      }
    }
    // With no location, nothing is assigned and retInfo is returned as constructed.
    double lat = 0.0;
    double lon = 0.0;
    float horizontalAccuracy = 0.0f;
    long timestamp = 0;
    double altitude = 0.0;
    float verticalAccuracy = 0.0f;
    float bearing = 0.0f;
    float speed = 0.0f;
    boolean bearingAndSpeedAccuracyAvailable = false;
    float bearingAccuracy = 0.0f;
    float speedAccuracy = 0.0f;

    if (location != null) {
      lat = location.getLatitude();
      lon = location.getLongitude();
      horizontalAccuracy = location.getAccuracy();
      timestamp = location.getTime();
      altitude = location.getAltitude();
      bearing = location.getBearing();
      speed = location.getSpeed();

      // Android O Features
      if (SdkVersions.isAtLeast(Build.VERSION_CODES.O)) {
        // These accuracy getters exist only from API 26 (O). Below that they stay 0 and the
        // availability flag stays false.
        bearingAndSpeedAccuracyAvailable = location.hasBearingAccuracy() && location.hasSpeedAccuracy();
        verticalAccuracy = location.getVerticalAccuracyMeters();
        bearingAccuracy = location.getBearingAccuracyDegrees();
        speedAccuracy = location.getSpeedAccuracyMetersPerSecond();
      }

      // Round and assign the values.
      retInfo.latitude = Util.round(lat, -1);
      retInfo.longitude = Util.round(lon, -1);
      retInfo.horizontalAccuracy = (float) Util.round(horizontalAccuracy, -1);
      retInfo.timeStamp = timestamp;
      retInfo.altitude = Util.round(altitude, -1);
      retInfo.verticalAccuracy = (float) Util.round(verticalAccuracy, -1);
      retInfo.bearing = (float) Util.round(bearing, -1);
      retInfo.speed = (float) Util.round(speed, -1);
      retInfo.bearingAndSpeedAccuracyAvailable = bearingAndSpeedAccuracyAvailable;
      retInfo.bearingAccuracy = (float) Util.round(bearingAccuracy, -1);
      retInfo.speedAccuracy = (float) Util.round(speedAccuracy, -1);
    }

    return retInfo;
  }

  /**
   *
   * @return List of cached keys
   */
  public static List<String> getCachedKeys() {
    // Iterates a copy, so changes to the settings map during the loop do not affect it. Key order
    // follows HashMap and is unspecified.
    List<String> cachedKeys = new ArrayList<>();

    // Grab any cached keys
    Map<String, String> copiedKeys = new HashMap<>(AdSettingsHolder.getInstance().settings.cachedKeys);

    // If cached keys are available
    if (!copiedKeys.isEmpty()) {
      // Add all cached keys.
      for (String key : copiedKeys.keySet()) {
        cachedKeys.add(key);
      }
    }

    return cachedKeys;
  }

  /**
   *
   * @return List of stored entries and their values
   */
  public static List<CacheEntry> getStoredEntries() {
    List<CacheEntry> storedEntries = new ArrayList<>();

    // Grab any stored entries
    Map<Integer, byte[]> entries = StoredValues.getAll();
    for (Map.Entry<Integer, byte[]> entry : entries.entrySet()) {
      CacheEntry localEntry = new CacheEntry();
      localEntry.key = entry.getKey();
      byte[] value = entry.getValue();
      String decodedValue = null;
      if (value != null) {
        try {
          // ISO-8859-1 maps every byte to exactly one char, so any byte array decodes without
          // loss. Java guarantees this charset, so the catch is not reached in practice. A null
          // value yields an entry whose value is null.
          decodedValue = new String(value, "ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
          // The value stays null.
        }
      }
      localEntry.value = decodedValue;
      storedEntries.add(localEntry);
    }

    return storedEntries;
  }

  /**
   *
   * @return List of freqcap records
   */
  public static List<FreqCapEntry> getFreqCapRecords() {
    // Copies each frequency-cap record field by field into a DTO; duration comes from
    // getDuration().
    List<FreqCapEntry> freqCapRecords = new ArrayList<>();

    AdManagerApp.getInstance().getFreqCapManager().size();
    // Grab freqcap records
    List<FreqCapRecord> records = AdManagerApp.getInstance().getFreqCapManager().getRecords();
    for (FreqCapRecord record : records) {
      FreqCapEntry localEntry = new FreqCapEntry();
      // Copy freqcap record to DTO
      localEntry.id = record.id;
      localEntry.name = record.name;
      localEntry.startTime = record.startTime;
      localEntry.count = record.count;
      localEntry.endTime = record.endTime;
      localEntry.limit = record.limit;
      localEntry.duration = record.getDuration();
      localEntry.priority = record.priority;
      localEntry.weight = record.weight;
      localEntry.scope = record.scope;
      freqCapRecords.add(localEntry);
    }

    return freqCapRecords;
  }

  /**
   *
   * @return List of adstream records
   */
  public static List<AdStreamEntry> getAdStreamRecords() {
    List<AdStreamEntry> adStreamRecords = new ArrayList<>();

    // With no manager, an empty list is returned.
    if (AdManagerApp.getInstance().getAdStreamInfoManager() == null) {
      return adStreamRecords;
    }

    // Remove expired adstream records
    AdStreamInfoManager adStreamInfoManager = AdManagerApp.getInstance().getAdStreamInfoManager();
    synchronized (adStreamInfoManager) {
      for (AdStreamRecord record : adStreamInfoManager.getRecords()) {
        // A record expires once the current time passes timestamp + timeToLive. For example,
        // timestamp 1000 and timeToLive 500 expire after 1500. Records are fetched again after
        // this pruning, so expired ones are not returned.
        if (System.currentTimeMillis() > record.timestamp + record.timeToLive) {
          adStreamInfoManager.recordsById.remove(record.id);
        }
      }
    }
    // Grab adstream records
    List<AdStreamRecord> records = AdManagerApp.getInstance().getAdStreamInfoManager().getRecords();
    for (AdStreamRecord record : records) {
      AdStreamEntry localEntry = new AdStreamEntry();
      // Copy adstream record to DTO
      localEntry.id = record.id;
      localEntry.payload = record.payload;
      localEntry.type = record.type;
      adStreamRecords.add(localEntry);
    }

    return adStreamRecords;
  }
}
