/*
 * Serializes values behind a header. write emits a UTF signature and an int version, then lets the
 * serializer the factory creates for the configured version write the body. read checks the
 * signature, reads the stored version and lets that version's serializer decode the rest. Both
 * data streams override close to do nothing, so the caller's stream stays open.
 */
package ads.core;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class VersionedSerializer<T> implements Serializer<T> {
    public final ResponseFactory<T> serializers;
    public final int version;
    public final String signature;

    public VersionedSerializer(String signature, int version, ResponseFactory<T> serializers) {
        this.signature = signature;
        this.version = version;
        this.serializers = serializers;
    }

    @Override
    public final void write(OutputStream out, T value) throws IOException {
        // A null stream or factory writes nothing and raises no error.
        if (out != null && this.serializers != null) {
            DataOutputStream output = new DataOutputStream(out) {
                @Override
                public void close() {
                }
            };
            output.writeUTF(this.signature);
            output.writeInt(this.version);
            this.serializers.create(this.version).write(output, value);
            output.flush();
        }
    }

    @Override
    public final T read(InputStream in) throws IOException {
        // A null stream or factory returns null instead of throwing.
        if (in != null && this.serializers != null) {
            DataInputStream input = new DataInputStream(in) {
                @Override
                public void close() {
                }
            };
            String signature = input.readUTF();
            if (!this.signature.equals(signature)) {
                // A mismatched signature fails before the version is read.
                throw new IOException("Signature: " + signature + " is invalid");
            }
            int version = input.readInt();
            // Uses the version found in the stream, not this.version.
            return this.serializers.create(version).read(input);
        }
        return null;
    }
}
