// Stand-in for Minecraft's LocalPlayer: what it holds in each hand.
package net.minecraft.client.player;

import net.minecraft.world.item.ItemStack;

public record LocalPlayer(ItemStack getMainHandItem, ItemStack getOffhandItem) {
}
