package androidx.documentfile.provider;

import com.google.firebase.OooO0O0_2;

/** Builds a message from a hidden prefix and a value. */
public final class OooO00o_2 {
    private OooO00o_2() {
    }

    /**
     * Appends to the caller's builder, so its earlier contents stay in front; a null value appends
     * as "null".
     */
    public static String OooOOOO(byte[] data, byte[] key, StringBuilder builder, Object value) {
        return builder.append(OooO0O0_2.OooOOO0(data, key)).append(value).toString();
    }
}
