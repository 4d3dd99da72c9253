/*
 * Joins path parts with java.io.File and skips empty ones, so join("a", "", "b") gives "a/b" on
 * Unix.
 */
package util;

import java.io.File;

/** Joins path parts with the file separator. */
public final class PathJoiner {
    private PathJoiner() {
    }

    public static String join(String first, String... more) {
        File file = new File(first);
        for (String part : more) {
            // An empty first part resolves the next part against the root: join("", "b") gives
            // "/b" on Unix.
            if (!part.isEmpty()) file = new File(file, part);
        }
        return file.getPath();
    }
}
