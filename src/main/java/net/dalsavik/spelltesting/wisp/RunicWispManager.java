/*
 * Keeps one static list of orbiting wisps, each bound to an owner UUID and a type and counting
 * down in ticks. summonWisp replaces any wisp with the same owner and type, appends a fresh one
 * and plays a sound when the player is in a class_3218 world. tickServer takes a class_3218 and
 * walks the shared list. It drops wisps that are expired, whose owner is dead, or whose owner is
 * offline, moves the rest along an orbit and fires each type's effect on a fixed tick interval.
 */
package net.dalsavik.spelltesting.wisp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_238;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class RunicWispManager {

    /**
     * Each type carries a display string and an int colour, and neither is read anywhere in this
     * class.
     */
    public enum WispType {
        FLAME("♨ Flame Wisp", 0xFFFFAA00),
        FROST("❄️ Frost Sentinel", 0xFF55FFFF),
        STORM("⚡ Storm Sprite", 0xFFFFFF55),
        GAIA("✤ Gaia Sprite", 0xFF55FF55);

        public final String name;
        public final int color;

        WispType(String name, int color) {
            this.name = name;
            this.color = color;
        }
    }

    /**
     * Owner and type are fixed once made, while tickServer mutates ticksRemaining and currentAngle
     * in place every tick.
     */
    public static class ActiveWisp {
        public final UUID ownerUuid;
        public final WispType type;
        public int ticksRemaining;
        public double currentAngle;

        public ActiveWisp(UUID ownerUuid, WispType type, int duration) {
            this.ownerUuid = ownerUuid;
            this.type = type;
            this.ticksRemaining = duration;
            this.currentAngle = 0.0;
        }
    }

    /**
     * One list for every world and player, so a tickServer call for one world also meets wisps
     * whose owners are elsewhere.
     */
    private static final List<ActiveWisp> ACTIVE_WISPS = new ArrayList<>();

    public static void summonWisp(class_1657 player, WispType type, int durationTicks) {
        // Prevent stacking exact clones of the same specialized wisp type
        ACTIVE_WISPS.removeIf(w -> w.ownerUuid.equals(player.method_5667()) && w.type == type);
        // The new wisp always starts at angle 0 with the full duration, whatever the replaced one
        // had left.
        ACTIVE_WISPS.add(new ActiveWisp(player.method_5667(), type, durationTicks));

        if (player.method_37908() instanceof class_3218 sw) {
            sw.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_14627, class_3419.field_15248, 1.2f, 1.6f);
        }
    }

    public static void tickServer(class_3218 world) {
        // The explicit iterator lets iter.remove() drop entries during the loop without a
        // ConcurrentModificationException.
        Iterator<ActiveWisp> iter = ACTIVE_WISPS.iterator();
        while (iter.hasNext()) {
            ActiveWisp wisp = iter.next();
            class_1657 owner = world.method_18470(wisp.ownerUuid);
            // A wisp is ticked only in its owner's world. One whose owner is offline is dropped.
            if (owner == null) {
                if (world.method_8503().method_3760().method_14602(wisp.ownerUuid) == null) {
                    iter.remove();
                }
                continue;
            }
            // The decrement comes before the expiry check, so a duration of 1, 0 or less is
            // removed on its first tick without acting.
            wisp.ticksRemaining--;

            if (wisp.ticksRemaining <= 0) {
                iter.remove();
                continue;
            }

            // A wisp whose owner is dead is dropped.
            if (!owner.method_5805()) {
                iter.remove();
                continue;
            }

            // Circular orbit around the owner
            wisp.currentAngle += 0.08;
            double radius = 1.6;
            double wx = owner.method_23317() + Math.cos(wisp.currentAngle) * radius;
            double wy = owner.method_23318() + 1.4 + Math.sin(wisp.currentAngle * 2.0) * 0.2; // sine wave hover
            double wz = owner.method_23321() + Math.sin(wisp.currentAngle) * radius;

            // Intervals test ticksRemaining, not elapsed time, so timing depends on the start
            // duration. A Flame wisp of 100 strikes at 80, 60, 40 and 20, and never at 0 because
            // it is removed first.
            switch (wisp.type) {
                case FLAME -> {
                    if (wisp.ticksRemaining % 20 == 0) {
                        // Strike the first living entity found within 10 blocks
                        class_238 box = new class_238(wx - 10, wy - 4, wz - 10, wx + 10, wy + 4, wz + 10);
                        List<class_1309> targets = world.method_8390(class_1309.class, box, e -> e != owner && e.method_5805());
                        if (!targets.isEmpty()) {
                            // Only the first element returned by the query is hit, in whatever
                            // order method_8390 yields.
                            class_1309 target = targets.get(0);
                            target.method_5643(owner.method_48923().method_48815(owner, owner), 6.0f);
                            target.method_5639(4); // 4 seconds of burning
                            world.method_43128(null, wx, wy, wz, class_3417.field_14970, class_3419.field_15248, 0.8f, 1.4f);
                        }
                    }
                }
                case FROST -> {
                    if (wisp.ticksRemaining % 15 == 0) {
                        class_238 box = new class_238(wx - 5, wy - 2, wz - 5, wx + 5, wy + 2, wz + 5);
                        List<class_1309> targets = world.method_8390(class_1309.class, box, e -> e != owner && e.method_5805());
                        // Unlike Flame and Storm, Frost acts on every matching entity in its
                        // smaller 5-block box.
                        for (class_1309 t : targets) {
                            t.method_32317(100);
                            t.method_5643(owner.method_48923().method_48815(owner, owner), 3.0f);
                        }
                    }
                }
                case STORM -> {
                    if (wisp.ticksRemaining % 25 == 0) {
                        class_238 box = new class_238(wx - 8, wy - 3, wz - 8, wx + 8, wy + 3, wz + 8);
                        List<class_1309> targets = world.method_8390(class_1309.class, box, e -> e != owner && e.method_5805());
                        if (!targets.isEmpty()) {
                            class_1309 target = targets.get(0);
                            target.method_5643(owner.method_48923().method_48815(owner, owner), 5.0f);
                            world.method_43128(null, wx, wy, wz, class_3417.field_14865, class_3419.field_15248, 0.6f, 2.0f);
                        }
                    }
                }
                case GAIA -> {
                    if (wisp.ticksRemaining % 80 == 0) {
                        // This effect needs no target search and uses only the owner, every 80
                        // remaining ticks.
                        owner.method_6025(2.0f);
                    }
                }
            }
        }
    }
}
