// Stand-in for MaLiLib's FileUtils: the working directory is the game's.
package fi.dy.masa.malilib.util;

import java.nio.file.Path;

public class FileUtils {
    public static Path getConfigDirectory() {
        return Path.of("config");
    }
}
