/*
 * Declares storage operations for pinned link records: insert, delete by record or by link, read
 * all, and look one up by its link string.
 */
package app.data;

import com.norroro.social.network.allinone.models.PinToListRecord;

import java.util.List;

public interface PinRecordDao {
    void insertRecord(PinToListRecord pinToListRecord);

    void deleteRecord(PinToListRecord pinToListRecord);

    List<PinToListRecord> getAllRecords();

    PinToListRecord getRecordByLink(String link);

    void deleteRecordByLink(String link);
}
