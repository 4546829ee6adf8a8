// Stand-in for Minecraft's net.minecraft.entity.player.PlayerAbilities.
package net.minecraft;

/** What the player's game mode allows; only the creative flag is kept (PlayerEntity.setCreative sets it). */
public class class_1656 {
    public boolean field_7477; // creativeMode
}
