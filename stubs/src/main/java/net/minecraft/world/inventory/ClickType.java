// Stand-in for Minecraft's ClickType, which cannot be had here; only the members this mod calls.
package net.minecraft.world.inventory;

public enum ClickType { PICKUP, QUICK_MOVE, THROW, PICKUP_ALL, SWAP }
