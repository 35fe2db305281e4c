/*
 * Reads and writes the option list as one JSON object in a file in the config directory, under the
 * same category key both ways so that a saved file loads back.
 */
package com.Cydevan.easyplacewind.config;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import fi.dy.masa.malilib.config.ConfigUtils;
import fi.dy.masa.malilib.util.FileUtils;
import fi.dy.masa.malilib.util.data.json.JsonUtils;

import java.nio.file.Files;
import java.nio.file.Path;

public class ConfigHandler {
    private static final String FILE_NAME = "easyplacewind.json";

    public static void load() {
        Path file = FileUtils.getConfigDirectory().resolve(FILE_NAME);

        // If the file is missing, is a directory, or does not hold a JSON object, every option
        // keeps its current value.
        if (Files.exists(file) && Files.isRegularFile(file)) {
            JsonElement el = JsonUtils.parseJsonFile(file);
            if (el != null && el.isJsonObject()) {
                ConfigUtils.readConfigBase(el.getAsJsonObject(), "EasyPlaceWind", Config.OPTIONS);
            }
        }
    }

    public static void save() {
        Path file = FileUtils.getConfigDirectory().resolve(FILE_NAME);
        JsonObject json = new JsonObject();
        ConfigUtils.writeConfigBase(json, "EasyPlaceWind", Config.OPTIONS);
        JsonUtils.writeJsonToFile(json, file);
    }
}
