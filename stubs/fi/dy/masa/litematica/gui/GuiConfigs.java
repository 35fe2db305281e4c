// Stand-in for Litematica's GuiConfigs; GENERIC, and so ALL, holds every option.
package fi.dy.masa.litematica.gui;

import fi.dy.masa.malilib.config.options.ConfigBoolean;
import fi.dy.masa.malilib.gui.GuiConfigsBase;
import fi.dy.masa.malilib.gui.button.ButtonGeneric;

import java.util.List;

public class GuiConfigs extends GuiConfigsBase {
    public static final ConfigBoolean EASY_PLACE_MODE = new ConfigBoolean("easyPlaceMode", true, "");

    public enum ConfigGuiTab { GENERIC, ALL }

    private ConfigGuiTab tab = ConfigGuiTab.GENERIC;

    public GuiConfigs() {
        super(10, 50, "litematica", null, "");
    }

    @Override
    public void initGui() {
        super.initGui();
        int x = 10;
        for (ConfigGuiTab t : ConfigGuiTab.values()) {
            ButtonGeneric button = new ButtonGeneric(x, 26, -1, 20, t.name());
            button.setEnabled(t != tab);
            addButton(button, (btn, mouseButton) -> {
                tab = t;
                initGui();
            });
            x += button.getWidth() + 2;
        }
    }

    @Override
    public List<ConfigOptionWrapper> getConfigs() {
        // Ignores the selected tab and lists only this option, unlike Litematica, whose list
        // follows the tab.
        return ConfigOptionWrapper.createFor(List.of(EASY_PLACE_MODE));
    }
}
