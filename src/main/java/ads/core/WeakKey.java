/*
 * Weak reference meant for use as a map key. Equality and hash follow the referent while it is
 * alive and fall back to the reference's own identity once it is cleared.
 */
package ads.core;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

// Weak reference that compares and hashes by its referent
public final class WeakKey<T> extends WeakReference<T> {

    public WeakKey(T reference) {
        super(reference);
    }

    @Override
    public boolean equals(Object obj) {
        Object referent = this.get();
        if (referent == null) {
            // A cleared key equals only itself, so no other key can match it.
            return this == obj;
        }
        if (obj instanceof Reference<?>) {
            // Compares with another reference's referent, or directly with a plain object, so a
            // live WeakKey of x equals x.
            return referent.equals(((Reference) obj).get());
        } else {
            return referent.equals(obj);
        }
    }

    @Override
    public int hashCode() {
        Object referent = this.get();
        if (referent == null) {
            // Once the referent is cleared, the hash switches from the referent's hash to the
            // reference's identity hash.
            return super.hashCode();
        } else {
            return referent.hashCode();
        }
    }
}
