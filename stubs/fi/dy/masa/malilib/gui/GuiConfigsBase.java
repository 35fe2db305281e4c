// Stand-in for MaLiLib's GuiConfigsBase.
package fi.dy.masa.malilib.gui;

import fi.dy.masa.malilib.config.IConfigBase;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;

public abstract class GuiConfigsBase extends GuiBase {
    /**
     * Ignores every argument, whereas MaLiLib's screen keeps the list position, mod id, parent and
     * title.
     */
    public GuiConfigsBase(int listX, int listY, String modId, Screen parent, String titleKey, Object... args) {
    }

    public abstract List<ConfigOptionWrapper> getConfigs();

    public record ConfigOptionWrapper(IConfigBase config) {
        public static List<ConfigOptionWrapper> createFor(List<? extends IConfigBase> configs) {
            return configs.stream().map(ConfigOptionWrapper::new).toList();
        }
    }
}
