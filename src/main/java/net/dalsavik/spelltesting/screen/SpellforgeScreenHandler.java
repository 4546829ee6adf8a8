/*
 * Builds a crafting screen with a square rune grid, a read-only output slot and a dye slot above
 * the player's inventory, and keeps the output slot holding the current synthesis result. Every
 * grid or dye change, every name change and every forced resource type change calls
 * updateSynthesis, which re-analyzes the grid and rewrites the output slot. Taking the output, by
 * click or shift-click, removes one item from each non-empty grid slot and then re-analyzes. The
 * grid belongs either to a block entity or to the handler itself, and that ownership decides what
 * happens to its items on close.
 */
package net.dalsavik.spelltesting.screen;

import net.dalsavik.spelltesting.block.SpellforgeTier;
import net.dalsavik.spelltesting.item.SynthesizedSpellItem;
import net.dalsavik.spelltesting.mastery.SpellMasteryManager;
import net.dalsavik.spelltesting.synthesis.SpellSynthesisResult;
import net.dalsavik.spelltesting.synthesis.SpellSynthesizer;
import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1731;
import net.minecraft.class_1735;
import net.minecraft.class_1769;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3917;

public class SpellforgeScreenHandler extends class_1703 {
    /**
     * Every constructor passes this to the super call, so it needs its value before the first
     * handler is created.
     */
    public static class_3917<SpellforgeScreenHandler> TYPE;

    public final SpellforgeTier tier;
    private final class_1263 gridInventory;
    private final class_1731 resultInventory = new class_1731();
    private final class_1263 dyeInventory = new class_1277(1);
    private final boolean isBlockEntity;
    private final class_1937 world;
    private final class_2338 pos;
    private final class_1657 player;
    private SpellSynthesisResult currentSynthesis;

    public SpellforgeScreenHandler(int syncId, class_1661 playerInventory) {
        // Without a block inventory the grid is handler-owned, and world and pos are taken from
        // the player; this overload also fixes the tier at APPRENTICE.
        this(syncId, playerInventory, SpellforgeTier.APPRENTICE, null, playerInventory.field_7546.method_37908(), playerInventory.field_7546.method_24515());
    }

    public SpellforgeScreenHandler(int syncId, class_1661 playerInventory, SpellforgeTier tier) {
        this(syncId, playerInventory, tier, null, playerInventory.field_7546.method_37908(), playerInventory.field_7546.method_24515());
    }

    // Constructor with Block Entity bindings
    public SpellforgeScreenHandler(int syncId, class_1661 playerInventory, SpellforgeTier tier, class_1263 blockEntityInv, class_1937 world, class_2338 pos) {
        super(TYPE, syncId);
        // A null tier falls back to APPRENTICE, so tier is never null after this.
        this.tier = tier != null ? tier : SpellforgeTier.APPRENTICE;
        this.world = world;
        this.pos = pos;
        this.player = playerInventory.field_7546;
        // Recorded so that method_7595 knows whether the grid items belong to the handler.
        this.isBlockEntity = blockEntityInv != null;

        if (blockEntityInv != null) {
            this.gridInventory = blockEntityInv;
        } else {
            this.gridInventory = new class_1277(this.tier.totalSlots);
        }

        int gridSize = this.tier.gridSize;
        int matrixSpan = gridSize * 18;
        
        // Centers the grid in a 90-pixel square that starts at (12, 20): gridSize 3 spans 54, so
        // startX = 12 + 18 = 30 and startY = 38, while gridSize 5 spans the full 90 and starts at
        // the corner.
        int startX = 12 + (90 - matrixSpan) / 2;
        int startY = 20 + (90 - matrixSpan) / 2;

        // --- Grid Inventory Slots ---
        for (int row = 0; row < gridSize; row++) {
            for (int col = 0; col < gridSize; col++) {
                // Row-major order makes grid slot k also handler slot k; method_7601 expects the
                // result slot right after the grid at index tier.totalSlots, so totalSlots has to
                // equal gridSize squared.
                int index = col + row * gridSize;
                int slotX = startX + 1 + col * 18;
                int slotY = startY + 1 + row * 18;
                this.method_7621(new class_1735(gridInventory, index, slotX, slotY) {
                    @Override
                    public void method_7668() {
                        super.method_7668();
                        // Any change to a grid slot re-analyzes the grid and refreshes the output
                        // slot.
                        updateSynthesis();
                    }
                });
            }
        }

        // --- Spell Output Slot (Right) ---
        this.method_7621(new class_1735(resultInventory, 0, 166, 78) {
            @Override
            public boolean method_7680(class_1799 stack) {
                // Nothing can be placed into the output; only updateSynthesis fills it.
                return false;
            }

            @Override
            public void method_7667(class_1657 player, class_1799 stack) {
                // Consume items
                for (int i = 0; i < gridInventory.method_5439(); i++) {
                    class_1799 gridStack = gridInventory.method_5438(i);
                    if (!gridStack.method_7960()) {
                        // Exactly one item per occupied slot is used, whatever the stack size; the
                        // dye slot is left untouched.
                        gridStack.method_7934(1);
                        if (gridStack.method_7960()) {
                            gridInventory.method_5447(i, class_1799.field_8037);
                        }
                    }
                }
                // Re-analysis runs after consumption, so the output shows what the remaining items
                // make, or becomes empty.
                updateSynthesis();
                super.method_7667(player, stack);
            }
        });

        // --- Aesthetic Custom Dye Slot ---
        boolean hasDyeSlot = true;
        int dyeSlotX = 124;
        int dyeSlotY = 78;
        this.method_7621(new class_1735(dyeInventory, 0, dyeSlotX, dyeSlotY) {
            @Override
            public boolean method_7680(class_1799 stack) {
                // Accepts class_1769 items and any stack that SpellMasteryManager maps to an
                // aesthetic.
                return stack.method_7909() instanceof class_1769 || SpellMasteryManager.getAestheticForDye(stack) != null;
            }
            @Override
            public void method_7668() {
                super.method_7668();
                updateSynthesis();
            }
        });

        // --- Player Inventory (Bottom) ---
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Inventory indices 9-35 are the three main rows, and the hotbar slots 0-8 are
                // added after them, giving 36 player slots in handler order.
                this.method_7621(new class_1735(playerInventory, col + row * 9 + 9, 30 + col * 18, 125 + row * 18));
            }
        }

        // --- Player Hotbar (Bottom) ---
        for (int col = 0; col < 9; col++) {
            this.method_7621(new class_1735(playerInventory, col, 30 + col * 18, 187));
        }

        // Fills the output slot at open, so items already in a block entity's grid show their
        // result at once.
        updateSynthesis();
    }


    private String customSpellName = "";

    public void setCustomSpellName(String name) {
        // Null is stored as an empty string, and the new name is copied into the next analysis.
        this.customSpellName = name != null ? name : "";
        updateSynthesis();
    }
    public String getCustomSpellName() { return customSpellName; }


    // Spell Architecture Editors
    private SpellSynthesisResult.SpellResourceType forcedResourceType = null;

    /**
     * Null means no forced type; every change re-runs the analysis with the new value.
     */
    public void setForcedResourceType(SpellSynthesisResult.SpellResourceType type) {
        this.forcedResourceType = type;
        updateSynthesis();
    }

    public SpellSynthesisResult.SpellResourceType getForcedResourceType() {
        return this.forcedResourceType;
    }



    public void updateSynthesis() {
        // The dye stack and forcedResourceType are both passed in, so a change to either one can
        // change the result.
        this.currentSynthesis = SpellSynthesizer.analyzeGrid(gridInventory, tier, dyeInventory.method_5438(0), world, pos, player, forcedResourceType);
        if (currentSynthesis != null) {
            // The name is set before the item is built, so createFromSynthesis sees it.
            currentSynthesis.customSpellName = customSpellName;
            class_1799 resultStack = SynthesizedSpellItem.createFromSynthesis(currentSynthesis);
            resultInventory.method_5447(0, resultStack);
        } else {
            // A null analysis clears the output, so nothing can be taken.
            resultInventory.method_5447(0, class_1799.field_8037);
        }
        this.method_7623();
    }


    public SpellSynthesisResult getCurrentSynthesis() {
        // Re-analyzes only when the stored result is null and, unlike updateSynthesis, leaves the
        // output slot as it is; while the grid yields null, each call analyzes again.
        if (currentSynthesis == null) {
            currentSynthesis = SpellSynthesizer.analyzeGrid(gridInventory, tier, dyeInventory.method_5438(0), world, pos, player, forcedResourceType);
            if (currentSynthesis != null) {
                currentSynthesis.customSpellName = customSpellName;
            }
        }
        return currentSynthesis;
    }

    public int getMatrixSlotCount() {
        return tier.totalSlots;
    }






    @Override
    public class_1799 method_7601(class_1657 player, int invSlot) {
        class_1799 newStack = class_1799.field_8037;
        class_1735 slot = this.field_7761.get(invSlot);
        // Handler order is grid, result, dye, then 36 player slots; with 9 grid slots the result
        // is at 9, the dye at 10, and the player range runs 11 to 46 with 47 as the exclusive end.
        int resultSlotIdx = tier.totalSlots;
        int dyeSlotIdx = resultSlotIdx + 1;
        int playerInvStart = dyeSlotIdx + 1;
        int playerInvEnd = playerInvStart + 36;

        if (slot != null && slot.method_7681()) {
            class_1799 originalStack = slot.method_7677();
            newStack = originalStack.method_7972();

            if (invSlot == resultSlotIdx) {
                // The output can only move into the player range; if none of it fits, nothing is
                // taken.
                if (!this.method_7616(originalStack, playerInvStart, playerInvEnd, true)) {
                    return class_1799.field_8037;
                }
                slot.method_7670(originalStack, newStack);
            } else if (invSlot >= playerInvStart) {
                // Shift click player inventory items into matrix or dye
                if (!this.method_7616(originalStack, 0, resultSlotIdx, false)) {
                    // The dye slot is tried only when no part of the stack went into the grid.
                    if (!this.method_7616(originalStack, dyeSlotIdx, dyeSlotIdx + 1, false)) {
                        return class_1799.field_8037;
                    }
                }
            } else {
                // Shift click grid/dye items back into the player inventory
                if (!this.method_7616(originalStack, playerInvStart, playerInvEnd, false)) {
                    return class_1799.field_8037;
                }
            }

            if (originalStack.method_7960()) {
                slot.method_48931(class_1799.field_8037);
            } else {
                slot.method_7668();
            }

            // An unchanged count means nothing moved, so the click stops here without the take
            // callback.
            if (originalStack.method_7947() == newStack.method_7947()) {
                return class_1799.field_8037;
            }
            // For the output slot this runs the override above, which consumes one item from each
            // grid slot and re-analyzes.
            slot.method_7667(player, originalStack);
        }
        return newStack;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // Whether the screen stays usable is decided by the grid inventory, whichever owner it
        // has.
        return gridInventory.method_5443(player);
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        // Only a handler-owned grid goes to method_7607, while a block entity's grid keeps its
        // items; the dye inventory is always handler-owned, so it always goes through.
        if (!isBlockEntity) {
            this.method_7607(player, gridInventory);
        }
        this.method_7607(player, dyeInventory);
    }
}
