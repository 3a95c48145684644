/*
 * Turns ad-server JSON into model objects: ad units with their frames, callback commands,
 * frequency caps, viewability rules and native assets; standalone frequency cap lists; and an
 * optional ad configuration. parseAdUnits walks each unit and its nested arrays in order, reading
 * most fields with throwing getters so that one missing required key aborts the whole call.
 * Enum-valued strings fall back to defaults, and malformed callback commands are dropped. Action
 * strings inside commands go through parseAction, which splits an action name from its query
 * parameters. The methods share no state; each builds fresh objects from its argument.
 */
package ads.core;

import android.text.TextUtils;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdResponseParser {

    /**
     * Returns one ParsedAdUnit per "adUnits" entry, in array order. One unit lacking a required
     * field fails the entire parse, not just that unit.
     */
    public static List<ParsedAdUnit> parseAdUnits(JSONObject json) throws JSONException {
        List<JSONObject> adUnitObjects = SdkUtils.toObjectList(json.getJSONArray("adUnits"));
        List<ParsedAdUnit> adUnits = new ArrayList<ParsedAdUnit>();
        for (JSONObject object: adUnitObjects) {
            ParsedAdUnit unit = new ParsedAdUnit();

            // adViewType must be present, because getString throws otherwise, but an empty value
            // or one that names no AdPlacement constant leaves BANNER; valueOf matches the
            // constant name exactly, including case.
            String displayType = object.getString("adViewType");
            AdPlacement type = AdPlacement.BANNER;
            try {
                if (!TextUtils.isEmpty(displayType)) {
                    type = AdPlacement.valueOf(AdPlacement.class, displayType);
                }
            } catch (Exception e) { }
            unit.adViewType = type;

            // adSpace and adUnitSection are optional and default to empty strings.
            unit.adSpace = object.optString("adSpace", "");

            unit.adUnitSection = object.optString("adUnitSection", "");

            unit.expiration = object.getLong("expiration");

            // interactionType defaults to "cpc" when the key is absent.
            unit.interactionType = object.optString("interactionType", "cpc");

            unit.groupId = object.getString("groupId");

            // Captured so each frame in the loop below can decide whether to read cachingEnum.
            final String adUnitSection = unit.adUnitSection;

            // Each adFrames entry becomes one AdSpace, in array order; binding, display, content,
            // the adSpaceLayout object with its five fields, callbacks, adGuid, the expiration
            // timestamp and both asset lists are all required.
            List<JSONObject> adSpaceObjects = SdkUtils.toObjectList(object.getJSONArray("adFrames"));
            List<AdSpace> adSpaces = new ArrayList<>();
            for (JSONObject adSpace: adSpaceObjects) {
                AdSpace space = new AdSpace();

                space.binding = adSpace.getInt("binding");

                space.display = adSpace.getString("display");

                space.content = adSpace.getString("content");

                // Ad space layout.
                JSONObject spaceLayoutObject = adSpace.getJSONObject("adSpaceLayout");
                AdSpaceLayout layout = null;
                if (spaceLayoutObject != null) {
                    layout = new AdSpaceLayout();
                    layout.adWidth = spaceLayoutObject.getInt("adWidth");
                    layout.adHeight = spaceLayoutObject.getInt("adHeight");
                    layout.fix = spaceLayoutObject.getString("fix");
                    layout.format = spaceLayoutObject.getString("format");
                    layout.alignment = spaceLayoutObject.getString("alignment");
                }
                space.adSpaceLayout = layout;

                // Callbacks are kept in a map keyed by event name, so when two entries share an
                // event the later group replaces the earlier one.
                List<JSONObject> commandsObjects = SdkUtils.toObjectList(adSpace.getJSONArray("callbacks"));
                Map<String, EventCallback> callbacks = new HashMap<>();
                for (JSONObject callback: commandsObjects) {
                    EventCallback group = new EventCallback();
                    group.event = callback.getString("event");
                    JSONArray cmds = callback.getJSONArray("commands");
                    List<Command> actionList = new ArrayList<>();
                    if (cmds != null) {
                        for (int i = 0; i < cmds.length(); i++) {
                            // Each command has its own try, so a malformed entry or an unknown
                            // command name, for which valueOf throws IllegalArgumentException, is
                            // dropped while the rest of the list and the parse continue.
                            try {
                                JSONObject cmdObj = cmds.getJSONObject(i);
                                // The name is upper-cased before lookup, so "legacy" and "Legacy"
                                // both resolve to LEGACY.
                                CommandType cmdType = CommandType.valueOf(cmdObj.getString("command").toUpperCase());

                                // Only LEGACY and CONDITION add entries; any other recognised
                                // command type reaches default and contributes nothing.
                                switch (cmdType) {
                                    case LEGACY:

                                        ResultAction actionPayload = parseAction(cmdObj.getString("action"));

                                        actionList.add(new ActionCommand(actionPayload));
                                        break;
                                    case CONDITION:

                                        JSONObject conditionObject = cmdObj.getJSONObject("condition");
                                        CommandType conditionType = CommandType.valueOf(conditionObject.getString("command").toUpperCase());
                                        // Only a LEGACY condition produces a SwitchCommand. Any
                                        // other condition type adds nothing to the action list.
                                        if (CommandType.LEGACY.equals(conditionType)) {
                                            Map<String, List<ResultAction>> conditionMap = new HashMap<>();
                                            ResultAction payload = parseAction(conditionObject.getString("action"));
                                            // Each case maps its name to the actions parsed from
                                            // its commands, in order; a repeated case name keeps
                                            // only its last list. For example, a case "a" with two
                                            // commands gives {"a": [first action, second action]}.
                                            JSONArray cases = cmdObj.getJSONArray("cases");
                                            for (int j = 0; j < cases.length(); ++j) {
                                                JSONObject caseObject = cases.getJSONObject(j);
                                                String caseName = caseObject.getString("case");
                                                List<ResultAction> caseList = new ArrayList<>();
                                                JSONArray commandsArray = caseObject.getJSONArray("commands");
                                                for (int k = 0; k < commandsArray.length(); ++k) {
                                                    ResultAction actionPayloadInsideCase = parseAction(commandsArray.getJSONObject(k).getString("action"));
                                                    caseList.add(actionPayloadInsideCase);
                                                }
                                                conditionMap.put(caseName, caseList);
                                            }
                                            // The condition's own action and the case map together
                                            // form one SwitchCommand.
                                            actionList.add(new SwitchCommand(payload, conditionMap));
                                        } else {
                                            "only LEGACY type commands are supported for conditions ".concat(String.valueOf(conditionObject));
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            } catch (JSONException | IllegalArgumentException e) {
                                // Malformed or unsupported commands are skipped.
                            }
                        }
                    }
                    group.actions = actionList;
                    // The event name is read again as the map key, so the key always equals
                    // group.event.
                    callbacks.put(callback.getString("event"), group);
                }
                space.callbacks = callbacks;

                space.adGuid = adSpace.getString("adGuid");

                // cachingEnum is read, and then required, only when the unit has no adUnitSection;
                // units with a section get 0 without the key being looked at.
                space.cachingEnum = TextUtils.isEmpty(adUnitSection) ? adSpace.getInt("cachingEnum") : 0;

                space.assetExpirationTimestampUTCMillis = adSpace.getLong("assetExpirationTimestampUTCMillis");

                space.cacheWhitelistedAssets = SdkUtils.toStringList(adSpace.getJSONArray("cacheWhitelistedAssets"));

                space.cacheBlacklistedAssets = SdkUtils.toStringList(adSpace.getJSONArray("cacheBlacklistedAssets"));

                adSpaces.add(space);
            }
            unit.adFrames = adSpaces;

            // frequencyCapResponseInfoList is required; null elements are skipped, an empty or
            // unknown capType falls back to ADSPACE, and every other cap field is required.
            List<JSONObject> freqCapObjects = SdkUtils.toObjectList(object.getJSONArray("frequencyCapResponseInfoList"));
            List<FrequencyCap> frequencyCaps = new ArrayList<>();
            for (JSONObject caps: freqCapObjects) {
                if (caps != null) {
                    FrequencyCap cap = new FrequencyCap();

                    String capType = caps.getString("capType");
                    CapType parsedCapType = CapType.ADSPACE;
                    try {
                        if (!TextUtils.isEmpty(capType)) {
                            parsedCapType = CapType.valueOf(CapType.class, capType);
                        }
                    } catch (Exception e) { }
                    cap.capType = parsedCapType;

                    cap.id = caps.getString("id");

                    cap.serveTime = caps.getLong("serveTime");

                    cap.expirationTime = caps.getLong("expirationTime");

                    cap.streamCapDurationMillis = caps.getLong("streamCapDurationMillis");

                    cap.capRemaining = caps.getInt("capRemaining");

                    cap.totalCap = caps.getInt("totalCap");

                    cap.capDurationType = caps.getInt("capDurationType");

                    frequencyCaps.add(cap);
                }
            }
            unit.frequencyCaps = frequencyCaps;

            // A missing key or a value of the wrong type in any of the scalar reads below throws
            // JSONException and aborts the whole parse.
            unit.combinable = object.getInt("combinable");

            unit.price = object.getLong("price");

            unit.adomain = object.getString("adomain");

            unit.closableTimeMillis15SecOrLess = object.getLong("closableTimeMillis15SecOrLess");

            unit.closableTimeMillisLongerThan15Sec = object.getLong("closableTimeMillisLongerThan15Sec");

            unit.viewabilityDurationMillis = object.getLong("viewabilityDurationMillis");

            unit.viewabilityPercentVisible = object.getInt("viewabilityPercentVisible");

            // These flags record whether the response already supplied a viewType 0 definition for
            // video (format 0) or for banner (any other format), which decides the defaults
            // appended below.
            boolean hasBannerViewWatchDefinition = false;
            boolean hasVideoViewWatchDefinition = false;

            List<ViewabilityDefinition> viewabilities = new ArrayList<>();
            if (object.has("viewabilityDefinitions")) {
                List<JSONObject> viewabilityObjects = SdkUtils.toObjectList(object.getJSONArray("viewabilityDefinitions"));
                for (JSONObject defs: viewabilityObjects) {
                    // A definition lacking any of these four keys is skipped without failing the
                    // parse; consecutiveFlag and audioFlag are optional and count as true for any
                    // non-zero value.
                    if (defs.has("viewType") && defs.has("duration") &&
                            defs.has("viewPercentage") && defs.has("format")) {

                        int viewType = defs.getInt("viewType");
                        if (viewType == 0) {
                            int format = defs.getInt("format");
                            if (format == 0) {
                                hasVideoViewWatchDefinition = true;
                            } else {
                                hasBannerViewWatchDefinition = true;
                            }
                        }

                        boolean consecutive = defs.has("consecutiveFlag") && defs.getInt("consecutiveFlag") != 0;
                        boolean audio = defs.has("audioFlag") && defs.getInt("audioFlag") != 0;

                        // Duration arrives in seconds and is stored in milliseconds, so a duration
                        // of 5 becomes 5000.
                        viewabilities.add(new ViewabilityDefinition(viewType,
                                defs.getInt("duration") * 1000L,
                                defs.getInt("viewPercentage"),
                                consecutive, audio, defs.getInt("format")));
                    }
                }
            }

            // viewabilityDurationMillis was already read as a required field above, so this
            // condition holds whenever no banner definition was given, and a banner fallback is
            // then appended.
            if (!hasBannerViewWatchDefinition &&
                    (object.has("viewabilityDurationMillis") || object.has("videoTimeMillisForViewBeacon") ||
                            object.has("viewabilityPercentVisible"))) {
                long viewabilityDuration = object.has("viewabilityDurationMillis") ? object.getLong("viewabilityDurationMillis") : 0L;
                long duration = object.has("videoTimeMillisForViewBeacon") ? object.getLong("videoTimeMillisForViewBeacon") : 0L;
                int percent = object.has("viewabilityPercentVisible") ? object.getInt("viewabilityPercentVisible") : 50;
                // The fallback duration is the larger of the two millisecond values, or 3000 when
                // both are 0: 1000 and 2000 give 2000, while 0 and 0 give 3000.
                if (viewabilityDuration > duration) {
                    duration = viewabilityDuration;
                }
                if (duration == 0) {
                    duration = 3000L;
                }
                // The fallback is a banner definition: viewType 0, format 1, not consecutive, no
                // audio.
                viewabilities.add(new ViewabilityDefinition(0, duration, percent, false, false, 1));
            }

            if (!hasVideoViewWatchDefinition) {
                // Without a video definition from the server, a default is appended: viewType 0,
                // 1000 ms, 50 percent, consecutive, no audio, format 0.
                viewabilities.add(new ViewabilityDefinition(0, 1000, 50, true, false, 0));
            }

            unit.viewabilityDefinitions = viewabilities;

            unit.rewardable = object.getBoolean("rewardable");

            unit.preRenderTimeoutMillis = object.getLong("preRenderTimeoutMillis");

            unit.preCacheAdSkippableTimeLimitMillis = object.getInt("preCacheAdSkippableTimeLimitMillis");

            unit.videoAutoPlay = object.getBoolean("videoAutoPlay");

            unit.supportMRAID = object.getBoolean("supportMRAID");

            unit.preRender = object.getBoolean("preRender");

            unit.renderTime = object.getBoolean("renderTime");

            // clientSideRtbPayload must be a JSON object; a missing key throws.
            unit.clientSideRtbPayload = SdkUtils.toStringMap(object.getJSONObject("clientSideRtbPayload"));

            // screenOrientation is required, but an empty or unknown value falls back to PORTRAIT.
            String orientationName = object.getString("screenOrientation");
            ScreenOrientation orientation = ScreenOrientation.PORTRAIT;
            try {
                if (!TextUtils.isEmpty(orientationName)) {
                    orientation = ScreenOrientation.valueOf(ScreenOrientation.class, orientationName);
                }
            } catch (Exception e) { }
            unit.screenOrientation = orientation;

            // nativeAdInfo is required, and so are style, template and assets inside it, while
            // feedbackDomain, carasoulgroup, appInfo and uiParams are read with optString and
            // become empty strings when absent.
            JSONObject infoJObj = object.getJSONObject("nativeAdInfo");
            NativeAdInfo nativeAdInfo = new NativeAdInfo();
            if (infoJObj != null) {
                nativeAdInfo.style = infoJObj.getInt("style");

                nativeAdInfo.feedbackDomain = infoJObj.optString("feedbackDomain");

                nativeAdInfo.carasoulgroup = infoJObj.optString("carasoulgroup");

                nativeAdInfo.appInfo = infoJObj.optString("appInfo");

                nativeAdInfo.uiParams = infoJObj.optString("uiParams");

                nativeAdInfo.template = infoJObj.getString("template");

                // Every asset needs name, value, width, height, type, embeddedLandingUrls and
                // params; an empty or unknown type falls back to IMAGE.
                List<JSONObject> infoJArr = SdkUtils.toObjectList(infoJObj.getJSONArray("assets"));
                List<NativeAsset> assets = new ArrayList<>();
                for (JSONObject asset: infoJArr) {
                    NativeAsset nativeAsset = new NativeAsset();

                    nativeAsset.name = asset.getString("name");

                    nativeAsset.value = asset.getString("value");

                    nativeAsset.width = asset.getInt("width");

                    nativeAsset.height = asset.getInt("height");

                    String typeName = asset.getString("type");
                    ContentType contentType = ContentType.IMAGE;
                    try {
                        if (!TextUtils.isEmpty(typeName)) {
                            contentType = ContentType.valueOf(ContentType.class, typeName);
                        }
                    } catch (Exception e) { }
                    nativeAsset.type = contentType;

                    nativeAsset.embeddedLandingUrls = SdkUtils.toObjectList(asset.getJSONArray("embeddedLandingUrls"));

                    nativeAsset.params = SdkUtils.toStringMap(asset.getJSONObject("params"));

                    assets.add(nativeAsset);
                }
                nativeAdInfo.assets = assets;
            }
            unit.nativeAdInfo = nativeAdInfo;

            unit.videoPctCompletionForMoreInfo = object.getInt("videoPctCompletionForMoreInfo");

            unit.videoPctCompletionForReward = object.getInt("videoPctCompletionForReward");

            unit.videoTimeMillisForViewBeacon = object.getInt("videoTimeMillisForViewBeacon");

            // A unit is added only after all of its fields have parsed, so the returned list never
            // holds a partly filled unit.
            adUnits.add(unit);
        }
        return adUnits;
    }

    // Splits "name?query" into the matching action type and the query parameters.
    public static ResultAction parseAction(String action) {
        // The macro flag is stored before the query values are added, so a query key with the same
        // name would overwrite it.
        Map<String, String> values = new HashMap<String, String>();
        if (action != null) {
            // Only the first '?' splits the string; any later '?' stays in the trail passed to
            // Util.parseQuery. For example, "open?url=x" gives the trail "url=x".
            final int firstSplitIndex = action.indexOf('?');
            if (firstSplitIndex != -1) {
                String actionTrail = action.substring(firstSplitIndex + 1);
                // An unexpanded event params macro is removed and flagged instead.
                String corruptedMacro = "%{eventParams}";
                // For example, the trail "a=1%{eventParams}" becomes "a=1", and values gains
                // EVENT_PARAMS_MACRO mapped to an empty string.
                if (actionTrail.contains(corruptedMacro)) {
                    actionTrail = actionTrail.replace(corruptedMacro, "");
                    values.put("EVENT_PARAMS_MACRO", "");
                }
                values.putAll(Util.parseQuery(actionTrail));
            }
        }
        // Without a '?', the whole string is used as the name: "close" looks up "close", and
        // "open?url=x" looks up "open".
        String shortActionForType = action;
        if (action != null) {
            final int firstSplitIndex = action.indexOf('?');
            if (firstSplitIndex != -1) {
                shortActionForType = action.substring(0, firstSplitIndex);
            }
        }

        ActionType actionType = ActionType.AC_UNKNOWN;
        int nameLength = ActionType.values().length;
        // Constants are tried in declaration order and the first whose actionName equals the name
        // wins; when nothing matches, the result is AC_UNKNOWN with the parsed values still
        // attached.
        for (int j = 0; j < nameLength; ++j) {
            ActionType candidate = ActionType.values()[j];
            if (candidate.actionName.equals(shortActionForType)) {
                actionType = candidate;
                break;
            }
        }

        return new ResultAction(actionType, values);
    }

    /**
     * Reads a top-level frequencyCapResponseInfoList with the same field rules as the caps nested
     * in ad units, but without skipping null elements.
     */
    public static List<FrequencyCap> parseFrequencyCaps(JSONObject json) throws JSONException {
        List<JSONObject> adUnitObjects = SdkUtils.toObjectList(json.getJSONArray("frequencyCapResponseInfoList"));
        List<FrequencyCap> frequencyCaps = new ArrayList<>();
        for (JSONObject caps: adUnitObjects) {
            FrequencyCap cap = new FrequencyCap();

            // An empty or unknown capType falls back to ADSPACE; every other field is required.
            String capType = caps.getString("capType");
            CapType type = CapType.ADSPACE;
            try {
                if (!TextUtils.isEmpty(capType)) {
                    type = CapType.valueOf(CapType.class, capType);
                }
            } catch (Exception e) { }
            cap.capType = type;

            cap.id = caps.getString("id");

            cap.serveTime = caps.getLong("serveTime");

            cap.expirationTime = caps.getLong("expirationTime");

            cap.streamCapDurationMillis = caps.getLong("streamCapDurationMillis");

            cap.capRemaining = caps.getInt("capRemaining");

            cap.totalCap = caps.getInt("totalCap");

            cap.capDurationType = caps.getInt("capDurationType");

            frequencyCaps.add(cap);
        }
        return frequencyCaps;
    }

    /**
     * The returned configuration stays unset unless "configuration" and its nested Configuration
     * key are both present and non-null; isNull treats an absent key and a JSON null alike.
     */
    public static ConfigurationResponse parseConfiguration(JSONObject json) throws JSONException {
        ConfigurationResponse response = new ConfigurationResponse();

        if (!json.isNull("configuration")) {
            JSONObject body = json.getJSONObject("configuration");
            if (!body.isNull("com.flurry.adServer.networking.protocol.v19.Configuration")) {
                JSONObject config =
                        body.getJSONObject("com.flurry.adServer.networking.protocol.v19.Configuration");

                // Once the nested object exists, all four fields are required, and a missing one
                // throws JSONException.
                AdConfiguration configuration = new AdConfiguration();

                configuration.sdkAssetUrl = config.getString("sdkAssetUrl");
                configuration.cacheSizeMb = config.getInt("cacheSizeMb");
                configuration.maxAssetSizeKb = config.getInt("maxAssetSizeKb");
                configuration.maxBitRateKbps = config.getInt("maxBitRateKbps");

                response.configuration = configuration;
            }
        }

        return response;
    }
}
