/*
 * Keeps one shared list of placed rune traps and drives them from the server tick. deployTrap adds
 * a trap and plays its placement effects. tickServer counts down each trap's arming delay and
 * lifetime, scans a box around it for class_1308 entities, and passes any it finds to
 * detonateTrap, which applies the type's damage, movement and CombatEffectEngine effect to each of
 * them. A trap is removed after its one detonation or once its lifetime runs out, and initialize
 * registers a world-unload listener that drops the unloaded world's traps. tickServer advances
 * only traps whose world is the one passed in, so it must be called for each world that holds
 * traps.
 */
package net.dalsavik.ancientmagic.trap;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import net.dalsavik.core.combat.CombatEffectEngine;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerWorldEvents;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class RuneTrapManager {

    public static class ActiveTrap {
        public final UUID id = UUID.randomUUID();
        public final UUID ownerUuid;
        public final RuneTrapType type;
        public final class_3218 world;
        public final class_243 pos;
        /**
         * Lifetime also falls while the trap arms, so the first scan runs on the eleventh tick
         * with lifetime already at 589.
         */
        public int armTimer = 10; // 0.5 second arming delay
        /**
         * Checked only while the trap is armed and nothing matched, so such a trap is removed on
         * its 600th tick, when this reaches 0.
         */
        public int lifetime = 600; // 30 seconds lifetime max

        public ActiveTrap(UUID ownerUuid, RuneTrapType type, class_3218 world, class_243 pos) {
            this.ownerUuid = ownerUuid;
            this.type = type;
            this.world = world;
            this.pos = pos;
        }
    }

    /**
     * Shared by all worlds. The copy-on-write list lets tickServer iterate a snapshot while the
     * unload listener or deployTrap change it, so a trap added mid-loop is first ticked on the
     * next call.
     */
    private static final List<ActiveTrap> ACTIVE_TRAPS = new CopyOnWriteArrayList<>();

    public static void initialize() {
        // Clean up traps when world unloads
        ServerWorldEvents.UNLOAD.register((server, world) -> {
            // Compares worlds by reference, the same test tickServer uses, and the dropped traps
            // do not detonate.
            ACTIVE_TRAPS.removeIf(t -> t.world == world);
        });
    }

    public static void deployTrap(UUID ownerUuid, RuneTrapType type, class_3218 world, class_243 pos) {
        // A null world or pos places nothing and plays no effect.
        if (world == null || pos == null) return;
        ACTIVE_TRAPS.add(new ActiveTrap(ownerUuid, type, world, pos));

        // Deployment effects
        world.method_14199(class_2398.field_11215, pos.field_1352, pos.field_1351 + 0.1, pos.field_1350, 15, 0.3, 0.1, 0.3, 0.05);
        world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_23116, class_3419.field_15248, 0.7f, 1.6f);
    }

    public static void tickServer(class_3218 world) {
        // Finished traps are gathered here and removed with one removeAll after the loop, so the
        // list is copied once per tick instead of once per removed trap.
        List<ActiveTrap> toRemove = new ArrayList<>();

        for (ActiveTrap trap : ACTIVE_TRAPS) {
            if (trap.world != world) continue;

            // Decremented before the arming check, so arming ticks use up lifetime as well.
            trap.lifetime--;
            if (trap.armTimer > 0) {
                trap.armTimer--;
                continue;
            }

            // Idle pulse particles every 10 ticks while armed
            if (trap.lifetime % 10 == 0) {
                switch (trap.type) {
                    case EXPLOSIVE_BLAST -> {
                        world.method_14199(class_2398.field_11240, trap.pos.field_1352, trap.pos.field_1351 + 0.05, trap.pos.field_1350, 2, 0.2, 0.02, 0.2, 0.01);
                    }
                    case FROST_NOVA -> {
                        world.method_14199(class_2398.field_28013, trap.pos.field_1352, trap.pos.field_1351 + 0.05, trap.pos.field_1350, 2, 0.2, 0.02, 0.2, 0.01);
                    }
                    case VOID_SINGULARITY -> {
                        world.method_14199(class_2398.field_11214, trap.pos.field_1352, trap.pos.field_1351 + 0.05, trap.pos.field_1350, 4, 0.2, 0.02, 0.2, 0.05);
                    }
                    case TOXIC_SPORE -> {
                        world.method_14199(class_2398.field_28803, trap.pos.field_1352, trap.pos.field_1351 + 0.05, trap.pos.field_1350, 3, 0.2, 0.02, 0.2, 0.02);
                    }
                }
            }

            double r = trap.type.triggerRadius;
            // A box rather than a radius check: plus or minus r on field_1352 and field_1350, and
            // from 1.0 below to 2.0 above on field_1351. For EXPLOSIVE_BLAST (r 2.5) that is 5 by
            // 5 by 3.
            class_238 box = new class_238(
                    trap.pos.field_1352 - r, trap.pos.field_1351 - 1.0, trap.pos.field_1350 - r,
                    trap.pos.field_1352 + r, trap.pos.field_1351 + 2.0, trap.pos.field_1350 + r
            );

            // Only class_1308 entities that pass class_1309::method_5805 count, and a single one
            // sets the trap off.
            List<class_1308> mobs = world.method_8390(class_1308.class, box, class_1309::method_5805);
            if (!mobs.isEmpty()) {
                detonateTrap(trap, mobs);
                toRemove.add(trap);
            } else if (trap.lifetime <= 0) {
                // Expiry is checked only when nothing matched, so a trap that finds a target on
                // its last tick still detonates.
                toRemove.add(trap);
            }
        }

        if (!toRemove.isEmpty()) {
            ACTIVE_TRAPS.removeAll(toRemove);
        }
    }

    /**
     * Plays one burst of effects at the trap position, then damages every entity in mobs by a
     * fixed amount and passes each to CombatEffectEngine.applyEffect with a type-specific effect
     * and two fixed ints. Removing the trap is left to tickServer.
     */
    private static void detonateTrap(ActiveTrap trap, List<class_1308> mobs) {
        class_3218 world = trap.world;
        class_243 pos = trap.pos;

        switch (trap.type) {
            case EXPLOSIVE_BLAST -> {
                // 16 damage + outward radial knockback + ignite
                world.method_14199(class_2398.field_11221, pos.field_1352, pos.field_1351 + 0.5, pos.field_1350, 1, 0.0, 0.0, 0.0, 0.0);
                world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15152, class_3419.field_15251, 1.2f, 1.0f);

                for (class_1308 mob : mobs) {
                    mob.method_5643(world.method_48963().method_48807(null), 16.0f);
                    // push starts from the entity position and passes pos to method_1020, the
                    // reverse of the VOID_SINGULARITY pull. Only its field_1352 and field_1350 are
                    // used, with a fixed 0.4 between them.
                    class_243 push = mob.method_19538().method_1020(pos).method_1029().method_1021(0.8);
                    mob.method_5762(push.field_1352, 0.4, push.field_1350);
                    CombatEffectEngine.applyEffect(mob, CombatEffectEngine.EffectType.IGNITED, 80, 0);
                }
            }
            case FROST_NOVA -> {
                // 10 damage + Frozen effect
                world.method_14199(class_2398.field_17909, pos.field_1352, pos.field_1351 + 0.5, pos.field_1350, 1, 0.0, 0.0, 0.0, 0.0);
                world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15081, class_3419.field_15251, 1.2f, 0.8f);

                for (class_1308 mob : mobs) {
                    mob.method_5643(world.method_48963().method_48836(), 10.0f);
                    CombatEffectEngine.applyEffect(mob, CombatEffectEngine.EffectType.FROZEN, 100, 2);
                }
            }
            case VOID_SINGULARITY -> {
                // 12 damage + inward pull + Withered effect
                world.method_14199(class_2398.field_11216, pos.field_1352, pos.field_1351 + 0.5, pos.field_1350, 30, 0.4, 0.4, 0.4, 0.08);
                world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14588, class_3419.field_15251, 1.0f, 0.6f);

                for (class_1308 mob : mobs) {
                    mob.method_5643(world.method_48963().method_48832(), 12.0f);
                    // The operands are swapped relative to push: this one starts from pos, is
                    // scaled by 0.6, and goes to method_18800 with a fixed 0.2 middle value.
                    class_243 pull = pos.method_1020(mob.method_19538()).method_1029().method_1021(0.6);
                    mob.method_18800(pull.field_1352, 0.2, pull.field_1350);
                    CombatEffectEngine.applyEffect(mob, CombatEffectEngine.EffectType.WITHERED, 120, 1);
                }
            }
            case TOXIC_SPORE -> {
                // 8 damage + Vulnerable debuff
                world.method_14199(class_2398.field_11234, pos.field_1352, pos.field_1351 + 0.5, pos.field_1350, 25, 0.5, 0.5, 0.5, 0.05);
                world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15133, class_3419.field_15251, 1.0f, 1.2f);

                for (class_1308 mob : mobs) {
                    mob.method_5643(world.method_48963().method_48831(), 8.0f);
                    CombatEffectEngine.applyEffect(mob, CombatEffectEngine.EffectType.VULNERABLE, 140, 1);
                }
            }
        }
    }
}
