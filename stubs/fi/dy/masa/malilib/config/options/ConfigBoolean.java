// Stand-in for MaLiLib's ConfigBoolean.
package fi.dy.masa.malilib.config.options;

import com.google.gson.*;

import fi.dy.masa.malilib.config.IConfigBase;

import java.util.function.Consumer;

public class ConfigBoolean implements IConfigBase {
    private final String name;
    private boolean value;
    private Consumer<ConfigBoolean> callback = c -> {};

    /**
     * The comment argument is dropped here, whereas MaLiLib's option keeps it as hover text.
     */
    public ConfigBoolean(String name, boolean defaultValue, String comment) {
        this.name = name;
        this.value = defaultValue;
    }

    public String getName() { return name; }
    public boolean getBooleanValue() { return value; }
    public void setValueChangeCallback(Consumer<ConfigBoolean> callback) { this.callback = callback; }
    public JsonElement getAsJsonElement() { return new JsonPrimitive(value); }

    public void setBooleanValue(boolean value) {
        if (this.value == value) return;
        this.value = value;
        callback.accept(this);
    }

    public void setValueFromJsonElement(JsonElement element) {
        if (element.isJsonPrimitive()) value = element.getAsBoolean();
    }
}
