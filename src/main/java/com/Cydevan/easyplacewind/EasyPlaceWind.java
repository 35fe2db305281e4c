/*
 * Client entry point that loads the saved option values from disk when the client starts.
 */
package com.Cydevan.easyplacewind;

import com.Cydevan.easyplacewind.config.ConfigHandler;

import net.fabricmc.api.ClientModInitializer;

public class EasyPlaceWind implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ConfigHandler.load();
    }
}
