/*
 * Declares the operations of a keyed cache of CacheEntry records, along with the record type
 * itself. Each entry carries its key, a type code and a state code, a backing file or in-memory
 * stream, three timestamps and a version, plus listeners that are told of some state changes.
 * EntrySerializer writes the metadata fields in a fixed order through a DataOutputStream and reads
 * them back in the same order, mapping the stored type and state indexes back through lookup
 * tables. Equality, ordering and hashing of entries all use the key alone.
 */
package ads.core;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public interface DiskCache {

    CacheEntry getEntry(String key);

    void putEntry(String key, CacheEntry entry);

    void clear();

    boolean contains(String key);

    void flush();

    void evict(String key);

    boolean isInitialized();

    void trimToSize();

    void open();

    /**
     * Called with the entry's key and its new state when setState moves the entry to state 4 or 5.
     */
    interface StateListener {
        void onStateChanged(String key, int state);
    }

    /**
     * Implements the raw Comparable, so compareTo casts its argument; passing anything other than
     * a CacheEntry throws ClassCastException.
     */
    final static class CacheEntry implements Comparable {
        public String key;
        public int type;
        public int state;
        public File file;
        public ByteArrayInputStream data;
        public long createdAt;
        public long lastModified;
        public long expiresAt;
        public int version;
        public List<StateListener> listeners = new ArrayList<>(1);

        public CacheEntry() {
        }

        /**
         * Stores the state first, then notifies listeners only for states 4 and 5. For state 4,
         * each notified listener is removed through the iterator, so it fires at most once. For
         * state 5, listeners stay registered and hear later changes. Null listeners are skipped
         * and left in the list.
         */
        public final void setState(int state) {
            this.state = state;
            if ((state == 4 || state == 5) && this.listeners != null && !this.listeners.isEmpty()) {
                Iterator iterator = this.listeners.iterator();

                while (iterator.hasNext()) {
                    StateListener listener = (StateListener) iterator.next();
                    if (listener != null) {
                        listener.onStateChanged(this.key, state);
                        if (state == 4) {
                            iterator.remove();
                        }
                    }
                }
            }

        }

        /**
         * An expiresAt of 0 or less means the entry never expires; otherwise it expires once the
         * clock passes that time, so with expiresAt 1000 the entry is live at 1000 and expired at
         * 1001.
         */
        public final boolean isExpired() {
            return this.expiresAt > 0L && System.currentTimeMillis() > this.expiresAt;
        }

        public final int compareTo(Object another) {
            String otherKey = ((CacheEntry) another).key;

            return this.key.compareTo(otherKey);
        }

        /**
         * Entries with equal keys are equal whatever their other fields hold; a null key throws
         * NullPointerException here, in compareTo and in hashCode.
         */
        public final boolean equals(Object another) {
            if (!(another instanceof CacheEntry)) {
                return false;
            } else {
                return this.key.equals(((CacheEntry) another).key);
            }
        }

        public final int hashCode() {
            return this.key.hashCode();
        }

        public final static class EntrySerializer implements Serializer {
            @Override
            public final void write(OutputStream output, Object object) throws IOException {
                // If the stream or the entry is null, nothing is written. Type and state are
                // stored minus one, and read uses the stored numbers as indexes into TYPE_IDS and
                // STATE_IDS. The file, the data stream and the listeners are not written.
                CacheEntry value = (CacheEntry) object;
                if (output != null && value != null) {
                    // The stream is flushed but not closed here, so the caller still owns output.
                    DataOutputStream stream = new EntryOutputStream(this, output);
                    stream.writeUTF(value.key);
                    stream.writeInt(value.type - 1);
                    stream.writeLong(value.createdAt);
                    stream.writeLong(value.lastModified);
                    stream.writeLong(value.expiresAt);
                    stream.writeInt(value.version);
                    stream.writeInt(value.state - 1);
                    stream.flush();
                }
            }

            @Override
            public final Object read(InputStream input) throws IOException {
                if (input == null) {
                    return null;
                } else {
                    DataInputStream stream = new EntryInputStream(this, input);
                    CacheEntry entry = new CacheEntry();
                    // Fields are read in exactly the order write stores them; changing the order
                    // on one side would corrupt every later field.
                    entry.key = stream.readUTF();
                    int typeId = stream.readInt();
                    int[] ids = AssetTypeDetector.TYPE_IDS.clone();
                    // A stored index outside the table (-1 for type 0) reads back as 0.
                    entry.type = typeId >= 0 && typeId < ids.length ? ids[typeId] : 0;
                    entry.createdAt = stream.readLong();
                    entry.lastModified = stream.readLong();
                    entry.expiresAt = stream.readLong();
                    entry.version = stream.readInt();
                    int stateId = stream.readInt();
                    ids = StateCodes.STATE_IDS.clone();
                    // The state gets the same bounds check as the type. A read entry has an empty
                    // listener list and no file or data.
                    entry.state = stateId >= 0 && stateId < ids.length ? ids[stateId] : 0;
                    return entry;
                }
            }
        }
    }
}
