// Stand-in for a crash reporting SDK's report files (renamed persistence.ReportStore): the finished reports in a folder.
package persistence;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.reporting.SettingsSource;
import display.MetricsProvider;

public class ReportStore {
    /** The folder the finished reports lie in; none until set. */
    public File dir;

    public ReportStore(UserDataStore store, MetricsProvider metrics, SettingsSource settings) {
    }

    /** The report files, sorted by name. */
    public List<File> reportFiles() {
        File[] files = dir == null ? null : dir.listFiles(File::isFile);
        List<File> list = new ArrayList<>();
        if (files != null) {
            Arrays.sort(files);
            list.addAll(Arrays.asList(files));
        }
        return list;
    }

    public static String readText(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
