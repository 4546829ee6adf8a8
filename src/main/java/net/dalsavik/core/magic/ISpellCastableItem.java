package net.dalsavik.core.magic;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

/**
 * An item that can be cast straight from a spell slot or hotkey, without being used from the hand.
 */
public interface ISpellCastableItem {
    /** Casts the spell held in the stack for the player; slot is the spell slot (0-3). True when it was cast. */
    boolean castSpellDirect(class_1657 player, class_1799 stack, int slot);
}
