/*
 * Holds a named log record with a sequence number, a creation time and a list of entries, and
 * writes it to or reads it from a binary stream. The named constructor takes the next number from
 * a shared static counter and stamps the current time. The serializer's read path instead fills a
 * blank instance field by field. LogEventSerializer writes the number, time, name and entry count,
 * then hands each entry to an AdLogEntry.EntrySerializer, so read must follow that exact order.
 */
package ads.core;

import android.text.TextUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class AdLog {
    /**
     * Starts at 1 and goes up by one each time the named constructor runs.
     */
    public static int nextId = 1;
    public int sequenceNumber;
    public long timestamp;
    public String name;
    public List<AdLogEntry> entries;
    public AdLog(String name) {
        sequenceNumber = nextId++;
        timestamp = SdkUtils.currentTimeMillis();
        this.name = name;
        entries = new ArrayList();
    }
    public AdLog() {
    }
    public AdLog(byte ignored) {
    }
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdLog)) {
            return false;
        }
        AdLog other = (AdLog) obj;
        // Entry lists compare by reference first, then by list equality, so two null lists count
        // as equal.
        return sequenceNumber == other.sequenceNumber && timestamp == other.timestamp && TextUtils.equals(name, other.name) && (entries == other.entries || (entries != null && entries.equals(other.entries)));
    }
    @Override
    public final int hashCode() {
        // Number and time are combined with XOR; the int cast keeps only the low 32 bits of the
        // long result.
        int hashCode = (int) (sequenceNumber ^ 0x11 ^ timestamp);
        if (name != null) {
            hashCode ^= name.hashCode();
        }
        return entries != null ? hashCode ^ entries.hashCode() : hashCode;
    }
    public static final class LogEventSerializer implements Serializer {
        public final AdLogEntry.EntrySerializer entrySerializer;
        public LogEventSerializer(AdLogEntry.EntrySerializer entrySerializer) {
            this.entrySerializer = entrySerializer;
        }

        @Override
        public final void write(OutputStream outputStream, Object obj) throws IOException {
            AdLog adLog = (AdLog) obj;
            if (outputStream != null && adLog != null && entrySerializer != null) {
                // This wrapper's close does nothing, so flushing here leaves the caller's stream
                // open for further writes.
                DataOutputStream loggingSerializer = new NonClosingOutputStream(outputStream);
                loggingSerializer.writeInt(adLog.sequenceNumber);
                loggingSerializer.writeLong(adLog.timestamp);
                // A null name is written as an empty string, and read maps an empty string back to
                // null, so an empty name comes back as null.
                loggingSerializer.writeUTF(adLog.name != null ? adLog.name : "");
                loggingSerializer.writeShort(adLog.entries.size());
                for (AdLogEntry entry : adLog.entries) {
                    entrySerializer.writeEntry(loggingSerializer, entry);
                }
                loggingSerializer.flush();
            }
        }

        @Override
        public final Object read(InputStream inputStream) throws IOException {
            if (inputStream == null || entrySerializer == null) {
                return null;
            }
            DataInputStream loggingDeserializer = new NonClosingInputStream(inputStream);
            // The byte constructor skips the counter and the clock, so reading a log does not use
            // up a sequence number.
            AdLog adLog = new AdLog((byte) 0);
            adLog.sequenceNumber = loggingDeserializer.readInt();
            adLog.timestamp = loggingDeserializer.readLong();
            String storedName = loggingDeserializer.readUTF();
            adLog.name = !storedName.equals("") ? storedName : null;
            adLog.entries = new ArrayList();
            int entryCount = loggingDeserializer.readShort();
            for (int i = 0; i < entryCount; i++) {
                adLog.entries.add(this.entrySerializer.readEntry(loggingDeserializer));
            }
            return adLog;
        }
    }
}
