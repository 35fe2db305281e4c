/*
 * Hooks every read of a malilib boolean option so that the option named easyPlaceMode reads as off
 * while this mod's switch is on and the right mouse button is held with a wind charge in either
 * hand. The native window handle needed for the GLFW mouse query is found by reflection and kept
 * in a static field shared by all instances.
 */
package com.Cydevan.easyplacewind.mixin;

import com.Cydevan.easyplacewind.config.Config;

import fi.dy.masa.malilib.config.options.ConfigBoolean;

import java.lang.reflect.Method;

import net.minecraft.client.Minecraft;
import net.minecraft.world.item.Items;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = ConfigBoolean.class, remap = false)
public class MixinConfigBoolean {

    @Unique
    private static long epw$cachedWindowHandle = -1;

    @Unique
    private long epw$getWindowHandle(Object windowObj) {
        // -1 means the handle has not been found yet; a failed lookup returns 0 without caching
        // it, so the search runs again on the next call.
        if (epw$cachedWindowHandle != -1) return epw$cachedWindowHandle;

        String[] possibleNames = { "getWindow", "window", "getHandle", "handle" };
        for (String name : possibleNames) {
            try {
                Method m = windowObj.getClass().getMethod(name);
                // The first name in the list that resolves to a public no-argument method
                // returning primitive long supplies the handle.
                if (m.getReturnType() == long.class) {

                    epw$cachedWindowHandle = (long) m.invoke(windowObj);
                    return epw$cachedWindowHandle;
                }
            } catch (Exception ignored) {}
        }
        return 0L;
    }

    @Inject(method = "getBooleanValue", at = @At("HEAD"), cancellable = true)
    private void epw$bypassEasyPlaceForWind(CallbackInfoReturnable<Boolean> cir) {
        ConfigBoolean config = (ConfigBoolean) (Object) this;
        // Reading ALLOW_WIND_CHARGE also passes through this hook, but its name is different, so
        // the check does not recurse.
        if ("easyPlaceMode".equals(config.getName()) && Config.ALLOW_WIND_CHARGE.getBooleanValue()) {
            Minecraft client = Minecraft.getInstance();
            if (client.player != null && client.getWindow() != null) {

                long windowHandle = epw$getWindowHandle(client.getWindow());
                if(windowHandle == 0) return; // Если не смогли получить

                boolean isRightClicking = GLFW.glfwGetMouseButton(windowHandle, GLFW.GLFW_MOUSE_BUTTON_RIGHT) == GLFW.GLFW_PRESS;

                if (isRightClicking) {
                    boolean hasWind = client.player.getMainHandItem().is(Items.WIND_CHARGE) ||
                            client.player.getOffhandItem().is(Items.WIND_CHARGE);
                    if (hasWind) {
                        cir.setReturnValue(false);
                    }
                }
            }
        }
    }
}
