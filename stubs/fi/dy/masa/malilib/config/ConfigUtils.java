// Stand-in for MaLiLib's ConfigUtils.
package fi.dy.masa.malilib.config;

import com.google.gson.JsonObject;

import java.util.List;

public class ConfigUtils {
    public static void readConfigBase(JsonObject root, String category, List<? extends IConfigBase> options) {
        if (root.get(category) instanceof JsonObject obj) {
            options.stream().filter(o -> obj.has(o.getName())).forEach(o -> o.setValueFromJsonElement(obj.get(o.getName())));
        }
    }

    public static void writeConfigBase(JsonObject root, String category, List<? extends IConfigBase> options) {
        JsonObject obj = new JsonObject();
        options.forEach(o -> obj.add(o.getName(), o.getAsJsonElement()));
        root.add(category, obj);
    }
}
