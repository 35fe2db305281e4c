// Stand-in for MaLiLib's IConfigBase.
package fi.dy.masa.malilib.config;

import com.google.gson.JsonElement;

public interface IConfigBase {
    String getName();

    void setValueFromJsonElement(JsonElement element);

    JsonElement getAsJsonElement();
}
