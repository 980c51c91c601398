/*
 * Tracks whether a consent notice should be shown and stores that state in gs60_gdpr.sav. A notice
 * is due while version differs from savedVersion and neither prompted nor saving is set.
 * showPrompt displays the notice once, and takePendingPrompt claims a pending prompt instead by
 * setting saving. reset records the current version as handled and then saves. save writes the
 * fields to a temp file in the cache directory and renames it over the real file only when every
 * step succeeded.
 */
package app.leaderboard;

import com.renririo.freecell.solitaire.GS60_Android_Application;
import com.renririo.freecell.solitaire.GS60_Android_Main;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class GdprConsent {
    /**
     * While this differs from savedVersion, showPrompt and takePendingPrompt may act.
     */
    public int version;
    public int savedVersion;
    public boolean saving;
    /**
     * Set by showPrompt, so the notice appears at most once until reset clears it.
     */
    public boolean prompted;
    /**
     * Chooses the "Agree" message over the "Got it!" one, and save stores it inverted.
     */
    public boolean pendingPrompt;

    /**
     * Once savedVersion equals version, showPrompt and takePendingPrompt both return early until
     * version changes again.
     */
    public void reset() {
        prompted = false;
        saving = false;
        savedVersion = version;
        save();
    }

    public void showPrompt() {
        if (prompted || saving || version == savedVersion) {
            return;
        }
        prompted = true;
        // The flag is used up here, so the next prompt uses the "Got it!" text unless the flag is
        // set again.
        if (pendingPrompt) {
            pendingPrompt = false;
            // With no main instance, nothing is shown but prompted stays set.
            if (GS60_Android_Main.instance != null) {
                String message = "By tapping \"Agree\" you indicate your acceptance and acknowledgement (respectively) of Acme's {push c=109,141,230;cf=186,202,248;menu=-33;hs=999}Terms of Service{pop} and {push c=109,141,230;cf=186,202,248;menu=-34;hs=998}Privacy Policy{pop}.";
                GS60_Android_Main.showGameMessages(null, message, "Agree", 0, -0x20, null, 0, 0, null, 0);
            }
        } else if (GS60_Android_Main.instance != null) {
            String message = "Please read our updated {push c=109,141,230;cf=186,202,248;menu=-33;hs=999}Terms of Service{pop} and {push c=109,141,230;cf=186,202,248;menu=-34;hs=998}Privacy Policy{pop}. By clicking the \"Got it!\" button below, you agree to the Terms of Service and acknowledge that the Privacy Policy applies.";
            GS60_Android_Main.showGameMessages(null, message, "Got it!", 0, -0x20, null, 0, 0, null, 0);
        }
    }

    public void save() {
        BufferedOutputStream stream = null;
        File temp = null;
        try {
            File cache = GS60_Android_Main.instance.getCacheDir();
            try {
                temp = File.createTempFile("gs60_loadsave__", ".tmp", cache);
            } catch (IOException ex) {
                GS60_Android_Application.logError("Failed create temp file gs60_loadsave__****.sav for: " + "gs60_gdpr.sav");
            }
            if (temp != null) {
                BufferedOutputStream opened = new BufferedOutputStream(new FileOutputStream(temp));
                // A leading byte 1 comes first, then a format int 1, savedVersion, version and the
                // inverted pendingPrompt.
                GS60_Android_Main.gameState.writeByte(opened, 1);
                stream = opened;
            }
        } catch (Exception ex) {
            EventFactory.logException(ex, new StringBuilder("Exception save opening: gs60_gdpr.sav exception: "));
        }
        boolean failed = false;
        try {
            GS60_Android_Main.gameState.writeInt(stream, 1);
            GS60_Android_Main.gameState.writeInt(stream, savedVersion);
            GS60_Android_Main.gameState.writeInt(stream, version);
            GS60_Android_Main.gameState.writeBoolean(stream, !pendingPrompt);
        } catch (Exception ex) {
            failed = true;
            EventFactory.logException(ex, new StringBuilder("Exception save writing: gs60_gdpr.sav exception: "));
        }
        if (stream != null && temp != null) {
            try {
                stream.flush();
            } catch (Exception ex) {
                failed = true;
                EventFactory.logException(ex, new StringBuilder("Exception flush: gs60_gdpr.sav exception: "));
            }
            try {
                stream.close();
            } catch (Exception ex) {
                failed = true;
                EventFactory.logException(ex, new StringBuilder("Exception close: gs60_gdpr.sav exception: "));
            }
            File dest = GS60_Android_Main.instance.getFileStreamPath("gs60_gdpr.sav");
            boolean existedBefore = dest.exists();
            // The rename runs only if writing, flushing and closing all succeeded, so a partial
            // file never replaces gs60_gdpr.sav.
            if (!failed && !temp.renameTo(dest)) {
                GS60_Android_Application.logError("Failed rename save temp file: " + temp.getPath() + " to: " + dest + " exist: " + existedBefore);
            }
            temp.delete();
        }
    }

    /**
     * Has the same guard as showPrompt plus pendingPrompt. It clears the flag and sets saving,
     * which blocks showPrompt until reset, and returns whether it claimed the prompt.
     */
    public boolean takePendingPrompt() {
        if (prompted || saving || version == savedVersion || !pendingPrompt) {
            return false;
        }
        pendingPrompt = false;
        saving = true;
        return true;
    }
}
