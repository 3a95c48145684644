package com.norroro.social.network.allinone.utils;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.data.ItemDao;
import app.data.PinRecordDao;

/**
 * The app's Room database "lite-db", version 4; Room finds its implementation AppDatabase_Impl by
 * name.
 */
public abstract class AppDatabase extends RoomDatabase {
    /*
     * The upgrade steps from versions 1, 2 and 3 change nothing; Room checks the schema after them.
     */
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
        }
    };

    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
        }
    };

    public static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
        }
    };

    public abstract ItemDao itemDao();

    public abstract PinRecordDao pinToListDao();
}
