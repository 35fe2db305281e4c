// Stand-in for MaLiLib's JsonUtils.
package fi.dy.masa.malilib.util.data.json;

import com.google.gson.*;

import java.nio.file.*;

public class JsonUtils {
    public static JsonElement parseJsonFile(Path file) {
        try {
            return JsonParser.parseString(Files.readString(file));
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean writeJsonToFile(JsonObject root, Path file) {
        try {
            Files.createDirectories(file.getParent());
            // Writes compact JSON through toString, unlike MaLiLib, which pretty-prints.
            Files.writeString(file, root.toString());
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
