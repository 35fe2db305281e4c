/*
 * Adds an extra tab button to Litematica's config screen; while that tab is active the option list
 * shows only this mod's options, and on the native tab whose enum name is ALL they are appended.
 * Each initGui first decides the active state from a click flag and whether the screen size
 * changed, then places the button after the existing tab row. getConfigs reads that state to
 * choose the list.
 */
package com.Cydevan.easyplacewind.mixin;

import com.Cydevan.easyplacewind.config.Config;

import fi.dy.masa.litematica.gui.GuiConfigs;
import fi.dy.masa.malilib.gui.GuiBase;
import fi.dy.masa.malilib.gui.GuiConfigsBase;
import fi.dy.masa.malilib.gui.button.ButtonBase;
import fi.dy.masa.malilib.gui.button.ButtonGeneric;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.screens.Screen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@SuppressWarnings("DataFlowIssue")
@Mixin(value = GuiConfigs.class, remap = false)
public abstract class MixinGuiConfigs extends GuiConfigsBase {

    public MixinGuiConfigs(int listX, int listY, String modId, Screen parent, String titleKey) {
        super(listX, listY, modId, parent, titleKey);
    }

    @Unique private boolean epw$isOurTabActive = false;
    @Unique private boolean epw$justClickedOurTab = false;
    @Unique private int epw$lastWidth = -1;
    @Unique private int epw$lastHeight = -1;

    @Unique
    private Enum<?> epw$getNativeTab(GuiConfigs gui) {
        // Walks from the runtime class up through its superclasses and returns the value of the
        // first readable enum-typed field, which is taken as the current native tab, or null if
        // there is none.
        for (Class<?> clazz = gui.getClass(); clazz != null && clazz != Object.class; clazz = clazz.getSuperclass()) {
            for (Field f : clazz.getDeclaredFields()) {
                if (f.getType().isEnum()) {
                    try { f.setAccessible(true); return (Enum<?>) f.get(gui); } catch (Exception ignored) {}
                }
            }
        }
        return null;
    }

    @Inject(method = "initGui", at = @At("HEAD"))
    private void epw$onInitGuiHead(CallbackInfo ci) {
        GuiConfigs gui = (GuiConfigs) (Object) this;

        // Проверяем, был ли это ресайз окна
        boolean isResize = (this.epw$lastWidth != gui.width || this.epw$lastHeight != gui.height);
        // Storing the size lets the next initGui tell a resize, such as 800x600 becoming 1024x768,
        // which keeps the tab state, apart from a plain rebuild, which clears it.
        this.epw$lastWidth = gui.width;
        this.epw$lastHeight = gui.height;

        // Если таб только что был нажат - делаем его активным
        if (this.epw$justClickedOurTab) {
            this.epw$isOurTabActive = true;
            this.epw$justClickedOurTab = false;
        }
        // Если это не ресайз, значит игрок переключился на другой таб Litematica
        else if (!isResize) {
            this.epw$isOurTabActive = false;
        }
    }

    @Inject(method = "initGui", at = @At("TAIL"))
    private void epw$addNativeTab(CallbackInfo ci) {
        GuiConfigs gui = (GuiConfigs) (Object) this;

        int x = 10;
        int y = 26;
        int maxX = gui.width - 120;

        List<ButtonBase> currentButtons = new ArrayList<>();
        try {
            // Collects buttons from every List field declared in GuiBase and its superclasses;
            // lists holding other element types are read but add nothing.
            for (Class<?> clazz = GuiBase.class; clazz != null && clazz != Object.class; clazz = clazz.getSuperclass()) {
                for (Field field : clazz.getDeclaredFields()) {
                    if (List.class.isAssignableFrom(field.getType())) {
                        field.setAccessible(true);
                        List<?> list = (List<?>) field.get(gui);
                        if (list != null) {
                            for (Object obj : list) {
                                if (obj instanceof ButtonBase button) currentButtons.add(button);
                            }
                        }
                    }
                }
            }
        } catch (Exception ignored) {}

        for (ButtonBase b : currentButtons) {
            // Buttons with y between 20 and 40 and x left of width minus 150 count as the tab row.
            // The new button goes 2 pixels right of the last button on the lowest such row; for
            // example, a button at x 10 with width 60 at y 26 moves x to 72.
            if (b.getY() >= 20 && b.getY() <= 40 && b.getX() < gui.width - 150) {
                if (b.getY() == y) {
                    x = Math.max(x, b.getX() + b.getWidth() + 2);
                } else if (b.getY() > y) {
                    y = b.getY();
                    x = Math.max(10, b.getX() + b.getWidth() + 2);
                }
            }
        }

        // When the button would start past width minus 120, it wraps to a new row 24 pixels lower;
        // on a 400-wide screen, for example, an x of 300 triggers the wrap.
        if (x > maxX) { x = 10; y += 24; }

        // ЕСЛИ НАШ ТАБ АКТИВЕН - заставляем рабочие кнопки Litematica разблокироваться!
        if (this.epw$isOurTabActive) {
            for (ButtonBase b : currentButtons) {
                if (b.getY() >= 20 && b.getY() <= 40 && b.getX() < gui.width - 150) {
                    b.setEnabled(true);
                }
            }
        }

        ButtonGeneric tabButton = new ButtonGeneric(x, y, -1, 20, "EasyPlaceWind");
        // Наша кнопка серая, если наш таб открыт. И обратно - разблокируется сама при переключении!
        tabButton.setEnabled(!this.epw$isOurTabActive);

        // The click only sets a flag and rebuilds the screen. The HEAD hook of that initGui turns
        // the flag into the active state; setting the active flag directly here would be cleared,
        // because a rebuild without a resize clears it.
        gui.addButton(tabButton, (btn, mouseBtn) -> {
            if (this.epw$isOurTabActive) return;
            this.epw$justClickedOurTab = true;
            gui.initGui();
        });
    }

    @Inject(method = "getConfigs", at = @At("RETURN"), cancellable = true)
    private void epw$injectOurConfigs(CallbackInfoReturnable<List<ConfigOptionWrapper>> cir) {
        if (this.epw$isOurTabActive) {
            // While our tab is active, the native list is discarded entirely.
            cir.setReturnValue(ConfigOptionWrapper.createFor(Config.OPTIONS));
        } else {
            GuiConfigs gui = (GuiConfigs) (Object) this;
            Enum<?> currentNativeTab = epw$getNativeTab(gui);
            if (currentNativeTab != null && currentNativeTab.name().equalsIgnoreCase("ALL")) {
                List<ConfigOptionWrapper> combined = new ArrayList<>(cir.getReturnValue());
                combined.addAll(ConfigOptionWrapper.createFor(Config.OPTIONS));
                cir.setReturnValue(combined);
            }
        }
    }
}
