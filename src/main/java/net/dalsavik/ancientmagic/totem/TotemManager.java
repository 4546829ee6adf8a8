/*
 * Tracks timed totems in one list shared across worlds and drives them from a per-world server
 * tick. spawnTotem converts the type's duration from seconds to ticks and adds an entry.
 * tickServer counts each totem down, emits ambient particles every fifth tick, fires the type's
 * pulse whenever the pulse timer reaches its interval, and removes expired totems after the loop.
 * executeTotemPulse does the type-specific work: a fireball at one hostile, healing non-hostiles,
 * damage plus FROZEN, or damage plus SHOCKED on up to four hostiles. Unloading a world drops that
 * world's totems.
 */
package net.dalsavik.ancientmagic.totem;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import net.dalsavik.core.combat.CombatEffectEngine;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerWorldEvents;
import net.minecraft.class_1308;
import net.minecraft.class_1569;
import net.minecraft.class_1309;
import net.minecraft.class_1677;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Server-side manager ticking and processing all active Shaman Totems and Pylons.
 */
public class TotemManager {

    /**
     * Mutable per-totem state: ticksRemaining counts down to removal, and pulseTimer counts up to
     * the pulse interval and then resets. Each totem gets a new random id.
     */
    public static class ActiveTotem {
        public final UUID id = UUID.randomUUID();
        public final UUID ownerUuid;
        public final TotemType type;
        public final class_3218 world;
        public final class_243 pos;
        public int ticksRemaining;
        public int pulseTimer = 0;

        public ActiveTotem(UUID ownerUuid, TotemType type, class_3218 world, class_243 pos, int durationTicks) {
            this.ownerUuid = ownerUuid;
            this.type = type;
            this.world = world;
            this.pos = pos;
            this.ticksRemaining = durationTicks;
        }
    }

    /**
     * CopyOnWriteArrayList lets tickServer iterate over a snapshot while spawnTotem or the unload
     * handler add or remove entries.
     */
    private static final List<ActiveTotem> ACTIVE_TOTEMS = new CopyOnWriteArrayList<>();

    public static void initialize() {
        // Clean up totems if a world unloads
        ServerWorldEvents.UNLOAD.register((server, world) -> {
            // Compared by reference, so only totems of the unloading world are removed.
            ACTIVE_TOTEMS.removeIf(t -> t.world == world);
        });
    }

    public static void spawnTotem(class_1309 caster, TotemType type, class_243 targetPos) {
        // Totems need a server world; a null caster or a caster in a client world is ignored.
        if (caster == null || !(caster.method_37908() instanceof class_3218 sw)) return;

        // Seconds are converted to ticks at 20 per second and truncated; for example,
        // FLAMETONGUE's 25.0 gives 500 ticks.
        int durationTicks = (int)(type.defaultDuration * 20.0);
        ActiveTotem totem = new ActiveTotem(caster.method_5667(), type, sw, targetPos, durationTicks);
        ACTIVE_TOTEMS.add(totem);

        // Summon animation
        sw.method_14199(class_2398.field_11220, targetPos.field_1352, targetPos.field_1351 + 0.5, targetPos.field_1350, 25, 0.4, 0.6, 0.4, 0.1);
        sw.method_43128(null, targetPos.field_1352, targetPos.field_1351, targetPos.field_1350, class_3417.field_14931, class_3419.field_15248, 0.8f, 1.4f);
    }

    public static void tickServer(class_3218 world) {
        // Expired totems are collected here and removed after the loop instead of during it.
        List<ActiveTotem> toRemove = new ArrayList<>();

        for (ActiveTotem totem : ACTIVE_TOTEMS) {
            // The list holds totems of every world, so each per-world tick skips entries belonging
            // to other worlds.
            if (totem.world != world) continue;

            totem.ticksRemaining--;
            totem.pulseTimer++;

            // Periodic ambient particles
            if (totem.ticksRemaining % 5 == 0) {
                // Runs when the decremented counter is a multiple of 5. For a 500-tick totem, the
                // first tick leaves 499 and is skipped, and the fifth tick leaves 495 and emits.
                switch (totem.type) {
                    case FLAMETONGUE:
                        world.method_14199(class_2398.field_11240, totem.pos.field_1352, totem.pos.field_1351 + 0.8, totem.pos.field_1350, 2, 0.1, 0.2, 0.1, 0.02);
                        break;
                    case REJUVENATION:
                        world.method_14199(class_2398.field_11211, totem.pos.field_1352, totem.pos.field_1351 + 0.8, totem.pos.field_1350, 2, 0.1, 0.2, 0.1, 0.02);
                        break;
                    case GLACIAL_BLIZZARD:
                        world.method_14199(class_2398.field_28013, totem.pos.field_1352, totem.pos.field_1351 + 0.8, totem.pos.field_1350, 3, 0.2, 0.2, 0.2, 0.02);
                        break;
                    case STORMCALLER:
                        world.method_14199(class_2398.field_29644, totem.pos.field_1352, totem.pos.field_1351 + 0.8, totem.pos.field_1350, 3, 0.2, 0.2, 0.2, 0.05);
                        break;
                }
            }

            // Trigger pulse effect based on pulse interval
            int pulseIntervalTicks = (int)(totem.type.pulseInterval * 20.0);
            // With GLACIAL_BLIZZARD's 1.0 seconds the interval is 20 ticks. pulseTimer starts at
            // 0, so the first pulse fires on the 20th tick, and the reset below spaces later
            // pulses 20 ticks apart.
            if (totem.pulseTimer >= pulseIntervalTicks) {
                totem.pulseTimer = 0;
                executeTotemPulse(totem);
            }

            // The pulse check above runs first, so a pulse due on the final tick still fires
            // before the totem is removed.
            if (totem.ticksRemaining <= 0) {
                // Disperse / break totem animation
                world.method_14199(class_2398.field_11251, totem.pos.field_1352, totem.pos.field_1351 + 0.5, totem.pos.field_1350, 15, 0.2, 0.3, 0.2, 0.03);
                toRemove.add(totem);
            }
        }

        if (!toRemove.isEmpty()) {
            ACTIVE_TOTEMS.removeAll(toRemove);
        }
    }

    /**
     * Acts from the totem's stored position in its stored world. Each case searches a box around
     * it that extends further above the totem than below.
     */
    private static void executeTotemPulse(ActiveTotem totem) {
        class_3218 world = totem.world;
        class_243 pos = totem.pos;

        switch (totem.type) {
            case FLAMETONGUE: {
                // Pulse every 1.5s: Find a hostile within 16 blocks and launch a fireball at it
                class_238 box = new class_238(pos.field_1352 - 16, pos.field_1351 - 4, pos.field_1350 - 16, pos.field_1352 + 16, pos.field_1351 + 8, pos.field_1350 + 16);
                // Only living class_1569 entities are found, and the first entry of the result is
                // targeted; the list is not sorted by distance here.
                List<class_1308> hostiles = world.method_8390(class_1308.class, box, e -> e.method_5805() && e instanceof class_1569);
                if (!hostiles.isEmpty()) {
                    class_1308 target = hostiles.get(0);
                    // Unit vector from one block above the totem toward the target's method_33571
                    // point, which is also where the fireball spawns.
                    class_243 dir = target.method_33571().method_1020(pos.method_1031(0, 1.0, 0)).method_1029();
                    class_1677 fireball = new class_1677(world, pos.field_1352, pos.field_1351 + 1.0, pos.field_1350, dir.field_1352, dir.field_1351, dir.field_1350);
                    world.method_8649(fireball);
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14970, class_3419.field_15251, 1.0f, 1.0f);
                }
                break;
            }

            case REJUVENATION: {
                // Pulse every 2s: Heal all nearby non-hostile entities within 10 blocks by 2.5 hearts
                class_238 box = new class_238(pos.field_1352 - 10, pos.field_1351 - 4, pos.field_1350 - 10, pos.field_1352 + 10, pos.field_1351 + 6, pos.field_1350 + 10);
                // Heals every living entity in range that is not a class_1569.
                List<class_1309> allies = world.method_8390(class_1309.class, box, e -> e.method_5805() && !(e instanceof class_1569));
                for (class_1309 ally : allies) {
                    // 5.0 health points equals the 2.5 hearts in the comment, applied to every
                    // living entity in the box that is not a class_1569.
                    ally.method_6025(5.0f);
                    world.method_14199(class_2398.field_11201, ally.method_23317(), ally.method_23318() + 1.2, ally.method_23321(), 3, 0.2, 0.2, 0.2, 0.02);
                }
                break;
            }

            case GLACIAL_BLIZZARD: {
                // Pulse every 1s: Damage and FROZEN all hostiles within 8 blocks of the totem
                class_238 box = new class_238(pos.field_1352 - 8, pos.field_1351 - 3, pos.field_1350 - 8, pos.field_1352 + 8, pos.field_1351 + 5, pos.field_1350 + 8);
                List<class_1308> hostiles = world.method_8390(class_1308.class, box, e -> e.method_5805() && e instanceof class_1569);
                for (class_1308 mob : hostiles) {
                    // Each hostile takes 3.0 damage and then receives FROZEN with arguments 60 and
                    // 1.
                    mob.method_5643(world.method_48963().method_48836(), 3.0f);
                    CombatEffectEngine.applyEffect(mob, CombatEffectEngine.EffectType.FROZEN, 60, 1);
                }
                break;
            }

            case STORMCALLER: {
                // Pulse every 2s: Deals lightning damage to up to 4 enemies within 14 blocks
                class_238 box = new class_238(pos.field_1352 - 14, pos.field_1351 - 4, pos.field_1350 - 14, pos.field_1352 + 14, pos.field_1351 + 6, pos.field_1350 + 14);
                List<class_1308> hostiles = world.method_8390(class_1308.class, box, e -> e.method_5805() && e instanceof class_1569);
                int zapped = 0;
                for (class_1308 mob : hostiles) {
                    // At most four mobs are hit per pulse, taken in result-list order.
                    if (zapped >= 4) break;
                    // Each mob takes 7.0 damage, then gets a particle burst and SHOCKED with
                    // arguments 80 and 0.
                    mob.method_5643(world.method_48963().method_48809(), 7.0f);
                    world.method_14199(class_2398.field_29644, mob.method_23317(), mob.method_23318() + 1.0, mob.method_23321(), 10, 0.2, 0.3, 0.2, 0.1);
                    CombatEffectEngine.applyEffect(mob, CombatEffectEngine.EffectType.SHOCKED, 80, 0);
                    zapped++;
                }
                break;
            }
        }
    }
}
