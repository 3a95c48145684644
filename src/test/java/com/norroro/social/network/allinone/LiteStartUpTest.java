package com.norroro.social.network.allinone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.norroro.social.network.allinone.utils.AppUtils;

import com.norroro.social.network.allinone.models.LiteData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import snap.messenger.snapchat.R;

@RunWith(RobolectricTestRunner.class)
public class LiteStartUpTest {

    @Test
    public void onCreateRunsEveryInitAndLoadsTheBundledCatalogue() throws Exception {
        // Robolectric has created the manifest's Application and run its onCreate.
        Lite app = (Lite) RuntimeEnvironment.getApplication();
        assertEquals(app, Lite.appContext);
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(Lite.appOpenManager);
        // The database opens, with its Item table, and main-thread queries are allowed.
        assertTrue(Lite.database.itemDao().getTopItems().isEmpty());

        LiteData data = Lite.loadLiteData();
        assertEquals(3, data.getVersion());
        assertEquals("lifetime_pack", data.getPremiumInfoSocial().getLifeTimePackInfo().getSkuId());
        // The asset text is stored, so the next load takes the stored copy.
        assertTrue(AppUtils.readFile(app, app.getString(R.string.data_file_name)).contains("\"Chatter\""));
    }

    @Test
    public void storedCopyOlderThanDataVersionIsReplacedByTheAsset() throws Exception {
        Lite app = (Lite) RuntimeEnvironment.getApplication();
        String name = app.getString(R.string.data_file_name);

        AppUtils.writeFile(app, "{\"version\": 3, \"items\": [{\"id\": 99, \"appName\": \"Stored\", \"itemType\": \"GAME\"}]}", name);
        assertEquals("Stored", Lite.loadLiteData().getItems().get(0).getAppName());

        AppUtils.writeFile(app, "{\"version\": 2, \"items\": [{\"id\": 99, \"appName\": \"Stored\", \"itemType\": \"GAME\"}]}", name);
        LiteData data = Lite.loadLiteData();
        assertEquals(3, data.getVersion());
        assertTrue(AppUtils.readFile(app, name).contains("\"Chatter\""));

        // A stored copy that does not parse also gives way to the asset.
        AppUtils.writeFile(app, "not json", name);
        assertEquals(3, Lite.loadLiteData().getVersion());
    }
}
