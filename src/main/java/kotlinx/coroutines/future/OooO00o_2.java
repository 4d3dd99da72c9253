package kotlinx.coroutines.future;

import android.os.LocaleList;

import java.util.Locale;

/** Locale list helpers for the app's language set-up. */
public final class OooO00o_2 {
    private OooO00o_2() {
    }

    /** Clears the cached default locale list, so that the next read follows the current default. */
    public static void OooOOO0() {
        LocaleList.setDefault(new LocaleList(Locale.getDefault()));
    }

    public static LocaleList OooO0O0(Locale[] locales) {
        return new LocaleList(locales);
    }
}
