/*
 * Holds the single boolean option, which is on by default, and the list of options that the file
 * handler and the config screen both read and write.
 */
package com.Cydevan.easyplacewind.config;

import com.google.common.collect.ImmutableList;

import fi.dy.masa.malilib.config.IConfigBase;
import fi.dy.masa.malilib.config.options.ConfigBoolean;

public class Config {

    public static final ConfigBoolean ALLOW_WIND_CHARGE = new ConfigBoolean("Allow Wind Charges in EasyPlace", true, "easyplacewind.config.allow_wind_charge.comment");
    public static final ImmutableList<IConfigBase> OPTIONS = ImmutableList.of(
            ALLOW_WIND_CHARGE
    );

    static {
        // The callback writes the file on each value change.
        ALLOW_WIND_CHARGE.setValueChangeCallback((con) -> ConfigHandler.save());
    }
}
