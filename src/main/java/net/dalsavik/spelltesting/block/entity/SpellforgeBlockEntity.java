/*
 * Stores the forge's item slots and its tier, exposes them through the inventory interface, and
 * keeps a cached SpellSynthesisResult in step with the contents. Slot changes call method_5431,
 * which re-runs SpellSynthesizer.analyzeGrid and, on the server, pushes a block update. The update
 * packet and the initial chunk data both carry the NBT written by method_11007. Loading from NBT
 * also rebuilds the cache, and a counter advances once per tick.
 */
package net.dalsavik.spelltesting.block.entity;

import net.dalsavik.spelltesting.block.SpellforgeTier;
import net.dalsavik.spelltesting.item.ModItems;
import net.dalsavik.spelltesting.synthesis.SpellSynthesisResult;
import net.dalsavik.spelltesting.synthesis.SpellSynthesizer;
import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;

import org.jetbrains.annotations.Nullable;

public class SpellforgeBlockEntity extends class_2586 implements class_1263 {
    /**
     * The list always has 25 slots whatever the tier, which matches the largest totalSlots in
     * SpellforgeTier.
     */
    private final class_2371<class_1799> items = class_2371.method_10213(25, class_1799.field_8037);
    private SpellforgeTier tier = SpellforgeTier.APPRENTICE;
    /**
     * Null until first needed: getCachedSynthesis fills it lazily, and method_5431 and
     * method_11014 overwrite it.
     */
    private SpellSynthesisResult cachedSynthesis;
    /**
     * This counter is not written to NBT, so it restarts at 0 whenever the entity is recreated or
     * reloaded.
     */
    private int ticks = 0;

    public SpellforgeBlockEntity(class_2338 pos, class_2680 state) {
        super(ModItems.SPELLFORGE_BLOCK_ENTITY, pos, state);
    }

    public SpellforgeBlockEntity(class_2338 pos, class_2680 state, SpellforgeTier tier) {
        super(ModItems.SPELLFORGE_BLOCK_ENTITY, pos, state);
        this.tier = tier;
    }

    public void setTier(SpellforgeTier tier) {
        this.tier = tier;
        method_5431();
    }

    public SpellforgeTier getTier() {
        return tier;
    }

    public int getTicks() {
        return ticks;
    }

    public static void tick(class_1937 world, class_2338 pos, class_2680 state, SpellforgeBlockEntity blockEntity) {
        blockEntity.ticks++;
    }

    public SpellSynthesisResult getCachedSynthesis() {
        if (cachedSynthesis == null) {
            cachedSynthesis = SpellSynthesizer.analyzeGrid(this, tier, class_1799.field_8037, field_11863, field_11867);
        }
        return cachedSynthesis;
    }

    public SpellSynthesisResult getCachedSynthesis(class_1657 player) {
        if (player != null) {
            // With a player, the grid is analysed afresh on each call and the result is not
            // stored; only the player-less path reads and fills the cache.
            return SpellSynthesizer.analyzeGrid(this, tier, class_1799.field_8037, field_11863, field_11867, player);
        }
        return getCachedSynthesis();
    }

    @Override
    public void method_5431() {
        super.method_5431();
        // Re-analysing on every mark keeps the cache from lagging behind the slots; the flag-3
        // block update that follows makes the server send this entity's update packet to clients.
        this.cachedSynthesis = SpellSynthesizer.analyzeGrid(this, tier, class_1799.field_8037, field_11863, field_11867);
        if (field_11863 != null && !field_11863.field_9236) {
            field_11863.method_8413(field_11867, method_11010(), method_11010(), 3);
        }
    }

    @Override
    public int method_5439() {
        return 25;
    }

    @Override
    public boolean method_5442() {
        for (class_1799 stack : items) {
            if (!stack.method_7960()) return false;
        }
        return true;
    }

    @Override
    public class_1799 method_5438(int slot) {
        // Out-of-range slots read as the empty stack instead of throwing.
        return slot >= 0 && slot < items.size() ? items.get(slot) : class_1799.field_8037;
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        class_1799 result = class_1262.method_5430(items, slot, amount);
        // Only a real removal marks the entity dirty; taking from an empty slot returns the empty
        // stack and skips the re-analysis.
        if (!result.method_7960()) {
            method_5431();
        }
        return result;
    }

    @Override
    public class_1799 method_5441(int slot) {
        class_1799 result = class_1262.method_5428(items, slot);
        if (!result.method_7960()) {
            method_5431();
        }
        return result;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        // Writes to an out-of-range slot are ignored without any error.
        if (slot >= 0 && slot < items.size()) {
            items.set(slot, stack);
            method_5431();
        }
    }

    @Override
    public boolean method_5443(class_1657 player) {
        return class_1263.method_49105(this, player);
    }

    @Override
    public void method_5448() {
        items.clear();
        method_5431();
    }

    @Override
    public void method_11014(class_2487 nbt) {
        super.method_11014(nbt);
        // Clearing first means slots absent from the NBT end up empty instead of keeping their old
        // stacks.
        items.clear();
        class_1262.method_5429(nbt, items);
        // Without a Tier key the current tier is kept, and an unknown name falls back to
        // APPRENTICE. Names come from tier.name() in method_11007, so renaming a constant would
        // reset saved forges.
        if (nbt.method_10545("Tier")) {
            try {
                tier = SpellforgeTier.valueOf(nbt.method_10558("Tier"));
            } catch (Exception e) {
                tier = SpellforgeTier.APPRENTICE;
            }
        }
        cachedSynthesis = SpellSynthesizer.analyzeGrid(this, tier, class_1799.field_8037, field_11863, field_11867);
    }

    @Override
    protected void method_11007(class_2487 nbt) {
        super.method_11007(nbt);
        class_1262.method_5426(nbt, items);
        nbt.method_10582("Tier", tier.name());
    }

    @Nullable
    @Override
    public class_2596<class_2602> method_38235() {
        // Together with method_16887 below, the update packet carries the full saved NBT, items
        // and tier included.
        return class_2622.method_38585(this);
    }

    @Override
    public class_2487 method_16887() {
        return method_38244();
    }
}
