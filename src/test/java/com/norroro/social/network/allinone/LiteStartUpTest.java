package com.norroro.social.network.allinone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import b.k.d.e0.n.f_2;

import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.FirebaseDatabase;
import com.mopub.common.MoPub;
import com.norroro.social.network.allinone.models.LiteData;
import com.norroro.social.network.allinone.models.ModelApp;
import com.norroro.social.network.allinone.utils.ItemType;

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

        assertTrue(MoPub.isSdkInitialized());
        assertTrue(Lite.billingClient.isReady());
        assertNotNull(Lite.appOpenManager);
        // Persistence was switched on before any use, so a later switch is refused.
        FirebaseDatabase.getInstance().getReference("snapMessengerVersion");
        try {
            FirebaseDatabase.getInstance().setPersistenceEnabled(true);
            throw new AssertionError("persistence could still be changed");
        } catch (DatabaseException expected) {
        }
        // The database opens, with its Item table, and main-thread queries are allowed.
        assertTrue(Lite.database.itemDao().getTopItems().isEmpty());

        LiteData data = Lite.loadLiteData();
        assertEquals(3, data.getVersion());
        int launchers = 0, games = 0, others = 0;
        for (ModelApp item : data.getItems()) {
            if (item.getItemType() == ItemType.LAUNCHER) launchers++;
            if (item.getItemType() == ItemType.GAME) games++;
            if (item.getItemType() == ItemType.OTHERS) others++;
        }
        assertTrue(launchers > 0 && games > 0 && others > 0);
        assertEquals(2, data.getBanners().size());
        assertEquals("lifetime_pack", data.getPremiumInfoSocial().getLifeTimePackInfo().getSkuId());
        // The asset text is stored, so the next load takes the stored copy.
        assertTrue(f_2.u(app, app.getString(R.string.data_file_name)).contains("\"Chatter\""));
    }

    @Test
    public void storedCopyOlderThanDataVersionIsReplacedByTheAsset() throws Exception {
        Lite app = (Lite) RuntimeEnvironment.getApplication();
        String name = app.getString(R.string.data_file_name);

        f_2.d0(app, "{\"version\": 3, \"items\": [{\"id\": 99, \"appName\": \"Stored\", \"itemType\": \"GAME\"}]}", name);
        assertEquals("Stored", Lite.loadLiteData().getItems().get(0).getAppName());

        f_2.d0(app, "{\"version\": 2, \"items\": [{\"id\": 99, \"appName\": \"Stored\", \"itemType\": \"GAME\"}]}", name);
        LiteData data = Lite.loadLiteData();
        assertEquals(3, data.getVersion());
        assertEquals(10, data.getItems().size());
        assertTrue(f_2.u(app, name).contains("\"Chatter\""));

        // A stored copy that does not parse also gives way to the asset.
        f_2.d0(app, "not json", name);
        assertEquals(10, Lite.loadLiteData().getItems().size());
    }
}
