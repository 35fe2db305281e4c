// Stand-in for Minecraft's client; main starts it, opens Litematica's config screen and prints it.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import fi.dy.masa.litematica.gui.GuiConfigs;

import net.fabricmc.loader.Loader;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static Minecraft instance;
    private final Window window = new Window();
    public LocalPlayer player;

    public Minecraft() {
        instance = this;
        Loader.runClientEntrypoints();
    }

    public static Minecraft getInstance() { return instance; }
    public Window getWindow() { return window; }

    public static void main(String[] args) {
        new Minecraft();
        GuiConfigs screen = new GuiConfigs();
        screen.init(854, 480);
        for (var b : screen.buttons) {
            System.out.printf("tab %s x=%d y=%d enabled=%b%n", b.getDisplayString(), b.getX(), b.getY(), b.isEnabled());
        }
        screen.getConfigs().forEach(o -> System.out.println("option " + o.config().getName() + " = " + o.config().getAsJsonElement()));
        System.out.println("easyPlaceMode reads " + GuiConfigs.EASY_PLACE_MODE.getBooleanValue());
    }
}
