/*
 * Runs timed ground warnings that detonate a spell at a target position once a countdown ends.
 * spawnTelegraph builds an ActiveTelegraph with a fresh id, adds it to one shared list, broadcasts
 * it to clients, plays a sound and returns the id. tickServer, called once per tick for each
 * world, counts down that world's entries, plays rising warning beeps and, at zero, removes the
 * entry and hands it to SynthesizedSpellItem.executeDelayedDetonation. cancelTelegraph removes an
 * entry by id before it fires, and every access to the list is synchronized on the list itself.
 */
package net.dalsavik.spelltesting.telegraph;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import net.dalsavik.core.magic.MagicElement;
import net.dalsavik.spelltesting.item.SynthesizedSpellItem;
import net.dalsavik.spelltesting.network.SpellTelegraphNetwork;
import net.dalsavik.spelltesting.synthesis.SpellSynthesisResult;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class SpellTelegraphManager {
    /**
     * Starts at 1 and is incremented atomically, so ids within one run of the program are never
     * reused and 0 is never issued.
     */
    private static final AtomicLong ID_GENERATOR = new AtomicLong(1);
    public static class ActiveTelegraph {
        public final long id;
        public final class_3218 world;
        public final class_1657 caster;
        public final class_243 targetPos;
        public final float radius;
        public final int maxTicks;
        /**
         * The only mutable field, lowered by one on each tickServer call for its world; the entry
         * fires once it reaches 0.
         */
        public int ticksRemaining;
        public final int color;
        public final SpellSynthesisResult spell;
        public final float mult;
        public final class_1799 stack;

        public ActiveTelegraph(long id, class_3218 world, class_1657 caster, class_243 targetPos, float radius, int maxTicks, int color, SpellSynthesisResult spell, float mult, class_1799 stack) {
            this.id = id;
            this.world = world;
            this.caster = caster;
            this.targetPos = targetPos;
            this.radius = radius;
            this.maxTicks = maxTicks;
            this.ticksRemaining = maxTicks;
            this.color = color;
            this.spell = spell;
            this.mult = mult;
            this.stack = stack;
        }
    }
    /**
     * One list serves all worlds, and tickServer filters entries by world reference.
     */
    private static final List<ActiveTelegraph> ACTIVE_TELEGRAPHS = new ArrayList<>();
    public static long spawnTelegraph(class_3218 world, class_1657 caster, class_243 targetPos, float radius, int durationTicks, SpellSynthesisResult spell, float mult, class_1799 stack) {
        long id = ID_GENERATOR.getAndIncrement();
        // Cyan translucent warning color
        int color = 0x4400E5FF;
        // A customDyeColor of 0 counts as having no custom color and keeps the cyan default.
        if (spell != null && spell.customDyeColor != 0) {
            // Apply translucent alpha to custom spell colors
            color = 0x55000000 | (spell.customDyeColor & 0x00FFFFFF);
        }
        ActiveTelegraph telegraph = new ActiveTelegraph(id, world, caster, targetPos, radius, durationTicks, color, spell, mult, stack);
        synchronized (ACTIVE_TELEGRAPHS) {
            ACTIVE_TELEGRAPHS.add(telegraph);
        }
        // Broadcast spawn packet to clients
        SpellTelegraphNetwork.broadcastTelegraphSpawn(world, id, targetPos.field_1352, targetPos.field_1351, targetPos.field_1350, radius, durationTicks, color, spell != null ? spell.spellName : "Telegraphed Spell");
        // Play warning sound at the target
        world.method_43128(null, targetPos.field_1352, targetPos.field_1351, targetPos.field_1350, class_3417.field_23116, class_3419.field_15248, 1.2f, 1.4f);
        // The id is returned so that callers can later pass it to cancelTelegraph.
        return id;
    }
    public static void tickServer(class_3218 serverWorld) {
        synchronized (ACTIVE_TELEGRAPHS) {
            Iterator<ActiveTelegraph> iterator = ACTIVE_TELEGRAPHS.iterator();
            while (iterator.hasNext()) {
                ActiveTelegraph tele = iterator.next();
                // Entries from other worlds are skipped so that they are ticked only when their
                // own world calls this method.
                if (tele.world != serverWorld) continue;
                // The counter drops before anything else runs, so a duration of 0 or less
                // detonates on the first tick that is processed.
                tele.ticksRemaining--;
                // For maxTicks 40, the first tick leaves 39 remaining and a progress of 0.025, and
                // 20 remaining gives 0.5.
                double progress = 1.0 - ((double) tele.ticksRemaining / tele.maxTicks); // 0.0 (start) to 1.0 (end)
                // At least 12 points are used; a radius of 1 gives 8, raised to 12, while a radius
                // of 3 gives 24.
                int particlesCount = Math.max(12, (int)(tele.radius * 8));
                MagicElement elem = tele.spell != null && tele.spell.primaryElement != null ? MagicElement.byName(tele.spell.primaryElement.name()) : MagicElement.ARCANE;
                // Points on a rotating ring around the edge
                for (int i = 0; i < particlesCount; i++) {
                    double angle = (i * 2.0 * Math.PI) / particlesCount + (serverWorld.method_8510() * 0.12);
                    double px = tele.targetPos.field_1352 + Math.cos(angle) * tele.radius;
                    double pz = tele.targetPos.field_1350 + Math.sin(angle) * tele.radius;
                    double py = tele.targetPos.field_1351 + 0.15; // hover slightly above floor
                    if (i % 3 == 0) {
                    }
                }
                // Random point inside the circle
                if (tele.ticksRemaining % 3 == 0) {
                    double r = tele.radius * Math.sqrt(Math.random());
                    double th = Math.random() * 2.0 * Math.PI;
                    double rx = tele.targetPos.field_1352 + r * Math.cos(th);
                    double d = tele.targetPos.field_1350 + r * Math.sin(th);
                }
                // Warning audio cues
                if (tele.ticksRemaining % 6 == 0 && tele.ticksRemaining > 0) {
                    // The pitch rises linearly from 1.2 toward 1.8; at a progress of 0.5 it is
                    // 1.5.
                    float pitch = (float)(1.2f + progress * 0.6f);
                    serverWorld.method_43128(null, tele.targetPos.field_1352, tele.targetPos.field_1351, tele.targetPos.field_1350, class_3417.field_26980, class_3419.field_15248, 0.9f, pitch);
                }
                // Detonate when reaching 0 ticks
                if (tele.ticksRemaining <= 0) {
                    // Removing the entry through the iterator avoids a
                    // ConcurrentModificationException and ensures it fires only once. The
                    // detonation that follows still runs while the lock on the list is held.
                    iterator.remove();
                    SynthesizedSpellItem.executeDelayedDetonation(tele.world, tele.caster, tele.targetPos, tele.spell, tele.mult, tele.stack);
                }
            }
        }
    }
    /**
     * An unknown id removes nothing, yet the cancel packet is still broadcast. The world argument
     * is used only for that broadcast, not to choose which entry to remove.
     */
    public static void cancelTelegraph(class_3218 world, long id) {
        synchronized (ACTIVE_TELEGRAPHS) {
            ACTIVE_TELEGRAPHS.removeIf(t -> t.id == id);
        }
        // Broadcast cancel packet to clients
        SpellTelegraphNetwork.broadcastTelegraphCancel(world, id);
    }
}
