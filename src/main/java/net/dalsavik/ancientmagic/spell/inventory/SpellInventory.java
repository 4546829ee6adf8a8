/*
 * A four-slot inventory bound to one player, whose change hook saves the slots through
 * PlayerSpellManager unless it is silenced, as it is during loading.
 */
package net.dalsavik.ancientmagic.spell.inventory;

import net.minecraft.class_1277;
import net.minecraft.class_1657;

public class SpellInventory extends class_1277 {
    public static final int SIZE = 4;
    private final class_1657 player;
    private boolean silent = false;

    public SpellInventory(class_1657 player) {
        super(SIZE);
        this.player = player;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public boolean isSilent() {
        return silent;
    }

    public class_1657 getPlayer() {
        return player;
    }

    @Override
    public void method_5431() {
        super.method_5431();
        // Skipped while silent, and for the ownerless inventory built for a null player.
        if (!silent && player != null) {
            PlayerSpellManager.onInventoryChanged(player, this);
        }
    }
}
