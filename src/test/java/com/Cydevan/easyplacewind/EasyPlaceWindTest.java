package com.Cydevan.easyplacewind;

import static com.Cydevan.easyplacewind.config.Config.ALLOW_WIND_CHARGE;
import static fi.dy.masa.litematica.gui.GuiConfigs.EASY_PLACE_MODE;
import static org.junit.jupiter.api.Assertions.*;

import fi.dy.masa.litematica.gui.GuiConfigs;
import fi.dy.masa.malilib.config.options.ConfigBoolean;
import fi.dy.masa.malilib.gui.button.ButtonBase;

import java.awt.Robot;
import java.nio.file.*;
import java.util.List;

import net.fabricmc.loader.Loader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.*;

import org.junit.jupiter.api.*;
import org.lwjgl.glfw.GLFW;

class EasyPlaceWindTest {
    /**
     * Building the client runs the mod's entrypoints once and opens the window that rightButton
     * targets; readWith replaces its player on every call.
     */
    static final Minecraft CLIENT = new Minecraft();
    static final Path FILE = Path.of("config/easyplacewind.json");
    static final String OFF = "{\"EasyPlaceWind\":{\"Allow Wind Charges in EasyPlace\":false}}";

    @BeforeEach
    void reset() throws Exception {
        // The toggle is set before the delete because switching it back on can save the file, and
        // the delete afterwards removes that file too, so each test starts with none.
        ALLOW_WIND_CHARGE.setBooleanValue(true);
        Files.createDirectories(FILE.getParent());
        Files.deleteIfExists(FILE);
    }

    @Test
    void loadsStoredToggleAtStart() throws Exception {
        Loader.runClientEntrypoints();
        assertTrue(ALLOW_WIND_CHARGE.getBooleanValue() && !Files.exists(FILE));
        // Neither a JSON array nor unparseable text may change the toggle or get the file
        // rewritten; OFF goes last because it leaves the toggle off, which would break the true
        // expected for the others.
        for (String text : List.of("[1]", "{broken", OFF)) {
            Files.writeString(FILE, text);
            Loader.runClientEntrypoints();
            // Identity comparison is enough here, as only the OFF element is that very string
            // object.
            assertEquals(text != OFF, ALLOW_WIND_CHARGE.getBooleanValue());
            assertEquals(text, Files.readString(FILE));
        }
    }

    @Test
    void savesOnChangeOnly() throws Exception {
        ALLOW_WIND_CHARGE.setBooleanValue(false);
        assertEquals(OFF, Files.readString(FILE));
        Files.delete(FILE);
        // Setting the same value again is no change, so nothing may be written.
        ALLOW_WIND_CHARGE.setBooleanValue(false);
        assertFalse(Files.exists(FILE));
    }

    @Test
    void easyPlaceGivesWayToWindCharge() throws Exception {
        ItemStack wind = new ItemStack(Items.WIND_CHARGE), other = new ItemStack(new Item());
        rightButton(true);
        // With the right button held and the toggle on, a wind charge in the main hand or offhand
        // makes easyPlaceMode read false; with one in neither hand it reads true.
        assertEquals(List.of(false, false, true), List.of(readWith(wind, other), readWith(other, wind), readWith(other, other)));
        assertTrue(new ConfigBoolean("other", true, "").getBooleanValue());
        ALLOW_WIND_CHARGE.setBooleanValue(false);
        assertTrue(readWith(wind, wind));
        ALLOW_WIND_CHARGE.setBooleanValue(true);
        // With no player the option must still read true rather than fail.
        CLIENT.player = null;
        assertTrue(EASY_PLACE_MODE.getBooleanValue());
        rightButton(false);
        assertTrue(readWith(wind, wind));
    }

    @Test
    void ownTab() {
        GuiConfigs screen = open(854);
        ButtonBase all = screen.buttons.get(1), tab = screen.buttons.get(2);
        // At 6 px per letter plus 10, GENERIC spans 10 to 61 and ALL spans 64 to 91, so the tab is
        // expected at x 94, 88 wide, ending at 181; a click at x 100 hits it.
        assertEquals(List.of("EasyPlaceWind", all.getX() + all.getWidth() + 2, 26, true), List.of(tab.getDisplayString(), tab.getX(), tab.getY(), tab.isEnabled()));
        assertEquals(List.of(ALLOW_WIND_CHARGE), clickAndList(screen, 100));
        assertEquals(List.of(true, true, false), screen.buttons.stream().map(ButtonBase::isEnabled).toList());
        screen.init(900, 500);
        assertEquals(List.of(ALLOW_WIND_CHARGE), clickAndList(screen, 0));
        assertEquals(List.of(EASY_PLACE_MODE), clickAndList(screen, 20));
        tab = open(170).buttons.get(2);
        // Placed after ALL, the tab would end at 182 on a 170-wide screen, and the test expects it
        // at x 10, y 50 instead.
        assertEquals(List.of(10, 50), List.of(tab.getX(), tab.getY()));
    }

    @Test
    void allTabEndsWithModOptions() {
        GuiConfigs screen = open(854);
        assertEquals(List.of(EASY_PLACE_MODE), clickAndList(screen, 0));
        // x 70 lands on ALL, which spans 64 to 91.
        assertEquals(List.of(EASY_PLACE_MODE, ALLOW_WIND_CHARGE), clickAndList(screen, 70));
    }

    static boolean readWith(ItemStack main, ItemStack off) {
        CLIENT.player = new LocalPlayer(main, off);
        return EASY_PLACE_MODE.getBooleanValue();
    }

    static void rightButton(boolean down) throws Exception {
        long window = CLIENT.getWindow().getWindow();
        int[] x = {0}, y = {0};
        GLFW.glfwGetWindowPos(window, x, y);
        Robot robot = new Robot();
        robot.mouseMove(x[0] + 9, y[0] + 9);
        if (down) robot.mousePress(4096); else robot.mouseRelease(4096); // the right button
        // GLFW updates button state only while polling, so this waits up to 99 rounds of 20 ms,
        // about two seconds, for the Robot's press or release to show, and returns either way.
        for (int i = 0; i < 99 && (GLFW.glfwGetMouseButton(window, GLFW.GLFW_MOUSE_BUTTON_RIGHT) == GLFW.GLFW_PRESS) != down; i++) {
            GLFW.glfwPollEvents();
            Thread.sleep(20);
        }
    }

    static GuiConfigs open(int width) {
        GuiConfigs screen = new GuiConfigs();
        screen.init(width, 480);
        return screen;
    }

    /** Clicks at that x on the tab row (0: nowhere), then lists the options. */
    static List<Object> clickAndList(GuiConfigs screen, int x) {
        // y 30 lies inside the tab row, which spans 26 to 45.
        screen.mouseClicked(x, 30, 0);
        return screen.getConfigs().stream().map(option -> (Object) option.config()).toList();
    }
}
