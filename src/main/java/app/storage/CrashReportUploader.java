/*
 * Implements many interfaces, mostly with fixed answers: empty strings, null files, no-op
 * listeners, GRANTED consent and MOBILE device type. Codec count and info come straight from
 * MediaCodecList. isFeatureSupported is true only for the secure-playback and video/avc pair.
 * sendCrashReports is the only method with real logic. It lists files from f.b(), parses each with
 * h1.k_2.q, keeps those whose a() is true, sorts them, and hands up to five to f.f under the key
 * crash_reports.
 */
package app.storage;

import N3.i;

import V.g;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import com.facebook.internal.O;

import io.bidmachine.ads.networks.gam.r_2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import n2.p_2;

import org.json.JSONArray;
import org.slf4j.ILoggerFactory;

import q1.f;

import r0.j;
import r0.k_2;

public final class CrashReportUploader implements FileLocator, p_2, p0.a_2, r0.a_2, k_2, u0.a_2, ILoggerFactory {
    public static CrashReportUploader instance;

    // Reads the stored crash reports, keeps the valid ones, sorts them and sends at most five.
    public static void sendCrashReports() {
        // When O.A() is true, nothing is read or sent.
        if (O.A()) {
            return;
        }
        File reportDir = f.b();
        File[] reportFiles;
        // A missing directory becomes an empty array, so the steps below run with no reports and
        // f.f still gets an empty JSON array.
        if (reportDir == null) {
            reportFiles = new File[0];
        } else {
            reportFiles = reportDir.listFiles(new i(5));
            // File.listFiles returns null when the path is not a directory or cannot be read, and
            // this too becomes an empty array.
            if (reportFiles == null) {
                reportFiles = new File[0];
            }
        }
        // One parsed entry per file, so the capacity is set to the file count.
        ArrayList reports = new ArrayList<>(reportFiles.length);
        for (File reportFile : reportFiles) {
            reports.add(h1.k_2.q(reportFile));
        }
        ArrayList validReports = new ArrayList<>();
        for (Object report : reports) {
            if (((q1.e) report).a()) {
                validReports.add(report);
            }
        }
        // The sort decides which reports fall inside the first five sent.
        List sortedReports = z7.p_2.n0(new r_2(23), validReports);
        JSONArray reportsJson = new JSONArray();
        // The range runs from 0 to min(size, 5), exclusive: eight valid reports send indices 0 to
        // 4, two send 0 and 1, and none sends nothing.
        S7.f indices = d1.d_2.A(0, Math.min(sortedReports.size(), 5)).iterator();
        while (indices.f) {
            reportsJson.put(sortedReports.get(indices.nextInt()));
        }
        // r1.b_2 gets the whole sorted list, not only the five placed in reportsJson.
        f.f("crash_reports", reportsJson, new r1.b_2(sortedReports, 1));
    }

    @Override
    public void a(Context context) {}

    @Override
    public String b() {
        return "";
    }

    @Override
    public String c() {
        return "";
    }

    @Override
    public g d() {
        return new g();
    }

    @Override
    public boolean e(String name, MediaCodecInfo.CodecCapabilities capabilities) {
        return false;
    }

    @Override
    public j f() {
        return new j();
    }

    @Override
    public String g() {
        return "";
    }

    @Override
    public int getCodecCount() {
        // Passes straight to the platform list, so valid indices for getCodecInfoAt run from 0 to
        // this count minus one.
        return MediaCodecList.getCodecCount();
    }

    @Override
    public MediaCodecInfo getCodecInfoAt(int index) {
        return MediaCodecList.getCodecInfoAt(index);
    }

    @Override
    public K0.a_2 getConsent() {
        return K0.a_2.GRANTED;
    }

    @Override
    public String getDeviceBrand() {
        return "";
    }

    @Override
    public String getDeviceModel() {
        return "";
    }

    @Override
    public String getDeviceName() {
        return "";
    }

    @Override
    public V.c_2 getDeviceType() {
        return V.c_2.MOBILE;
    }

    @Override
    public String getOsVersion() {
        return "";
    }

    @Override
    public String h() {
        return "";
    }

    @Override
    public void i(m0.b_2 listener) {}

    @Override
    public boolean isFeatureSupported(String feature, String mimeType, MediaCodecInfo.CodecCapabilities capabilities) {
        // The literals are the receivers of equals, so a null feature or mime type gives false
        // instead of throwing. The pair secure-playback and video/avc gives true; secure-playback
        // with video/hevc gives false.
        return "secure-playback".equals(feature) && "video/avc".equals(mimeType);
    }

    @Override
    public void j() {}

    @Override
    public File resolve(File file) {
        return null;
    }

    @Override
    public File getDirectory(boolean flag) {
        return null;
    }

    @Override
    public v8.a_2 m(String name) {
        return x8.b_2.b;
    }

    @Override
    public void n() {}

    @Override
    public File getStorageDir() {
        return null;
    }

    @Override
    public void p(m0.b_2 listener) {}

    @Override
    public void q(g value) {}

    @Override
    public boolean secureDecodersExplicit() {
        return false;
    }
}
