/*
 * Builds server-to-client packets for four spell visual effects and sends each one to the players
 * of a world who pass a range test against the effect's anchor. Each broadcast method has a short
 * overload that fills in a default archetype name. The long form writes its fields into a new
 * buffer in a fixed order and puts the archetype string last, so the receiver must read the fields
 * back in exactly that order. The four identifier constants name the channels that receivers match
 * on.
 */
package net.dalsavik.spellengine.network;

import java.util.List;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class SpellEngineNetwork {

    /**
     * Channel identifiers in the "dalsavik_spell_engine" namespace; each broadcast method sends
     * only on its own channel.
     */
    public static final class_2960 S2C_CHAIN_LIGHTNING = new class_2960("dalsavik_spell_engine", "s2c_chain_lightning");
    public static final class_2960 S2C_CELESTIAL_AEGIS = new class_2960("dalsavik_spell_engine", "s2c_celestial_aegis");
    public static final class_2960 S2C_PLAYER_NOVA = new class_2960("dalsavik_spell_engine", "s2c_player_nova");
    public static final class_2960 S2C_TARGETED_CALLDOWN = new class_2960("dalsavik_spell_engine", "s2c_targeted_calldown");

    /**
     * The body is empty, so calling this has no effect.
     */
    public static void initializeServer() {
    }

    public static void broadcastChainLightning(class_3218 world, List<class_243> points) {
        broadcastChainLightning(world, points, "CHAIN_LIGHTNING");
    }

    public static void broadcastChainLightning(class_3218 world, List<class_243> points, String archetype) {
        // An empty list or a single point sends nothing, and the caller gets no signal that the
        // call was skipped.
        if (points.size() < 2) {
            return;
        }
        class_2540 buf = PacketByteBufs.create();
        // Layout is the point count as an int, then three doubles per point, then the archetype
        // string; for 3 points that is 4 + 72 bytes before the string.
        buf.writeInt(points.size());
        for (class_243 p : points) {
            buf.writeDouble(p.field_1352);
            buf.writeDouble(p.field_1351);
            buf.writeDouble(p.field_1350);
        }
        // A null archetype falls back to the default name, so the string field is always present
        // for the reader.
        buf.method_10814(archetype != null ? archetype : "CHAIN_LIGHTNING");

        // Only the first point is used for the range test, so a player near the end of a long
        // chain but far from its start is not sent the packet.
        class_243 center = points.get(0);
        // A player receives the packet only if method_5707 against the anchor is below 128.0 *
        // 128.0, which is 16384; every other player in the world is skipped.
        for (class_3222 player : world.method_18456()) {
            if (player.method_5707(center) < 128.0 * 128.0) {
                ServerPlayNetworking.send(player, S2C_CHAIN_LIGHTNING, buf);
            }
        }
    }

    public static void broadcastCelestialAegis(class_3218 world, class_1297 target, int duration) {
        broadcastCelestialAegis(world, target, duration, "CELESTIAL_AEGIS");
    }

    public static void broadcastCelestialAegis(class_3218 world, class_1297 target, int duration, String archetype) {
        class_2540 buf = PacketByteBufs.create();
        // Layout is the entity id from method_5628, then the duration int, then the archetype
        // string.
        buf.writeInt(target.method_5628());
        buf.writeInt(duration);
        buf.method_10814(archetype != null ? archetype : "CELESTIAL_AEGIS");

        for (class_3222 player : world.method_18456()) {
            // Unlike the point-based broadcasts, this range test uses method_5858 against the
            // target entity itself.
            if (player.method_5858(target) < 128.0 * 128.0) {
                ServerPlayNetworking.send(player, S2C_CELESTIAL_AEGIS, buf);
            }
        }
    }

    public static void broadcastPlayerNova(class_3218 world, class_243 center, float radius, int duration) {
        broadcastPlayerNova(world, center, radius, duration, "PLAYER_NOVA");
    }

    public static void broadcastPlayerNova(class_3218 world, class_243 center, float radius, int duration, String archetype) {
        class_2540 buf = PacketByteBufs.create();
        // Layout is three doubles from center, the float radius, the duration int, then the
        // archetype string.
        buf.writeDouble(center.field_1352);
        buf.writeDouble(center.field_1351);
        buf.writeDouble(center.field_1350);
        buf.writeFloat(radius);
        buf.writeInt(duration);
        buf.method_10814(archetype != null ? archetype : "PLAYER_NOVA");

        for (class_3222 player : world.method_18456()) {
            if (player.method_5707(center) < 128.0 * 128.0) {
                ServerPlayNetworking.send(player, S2C_PLAYER_NOVA, buf);
            }
        }
    }

    public static void broadcastTargetedCalldown(class_3218 world, class_243 targetPos, int delayTicks, int maxAge) {
        broadcastTargetedCalldown(world, targetPos, delayTicks, maxAge, "TARGETED_CALLDOWN");
    }

    public static void broadcastTargetedCalldown(
            class_3218 world,
            class_243 targetPos,
            int delayTicks,
            int maxAge,
            String archetype
    ) {
        class_2540 buf = PacketByteBufs.create();
        // Layout is three doubles from targetPos, delayTicks, maxAge, then the archetype string;
        // both ints are sent as given without a range check.
        buf.writeDouble(targetPos.field_1352);
        buf.writeDouble(targetPos.field_1351);
        buf.writeDouble(targetPos.field_1350);
        buf.writeInt(delayTicks);
        buf.writeInt(maxAge);
        buf.method_10814(archetype != null ? archetype : "TARGETED_CALLDOWN");

        for (class_3222 player : world.method_18456()) {
            if (player.method_5707(targetPos) < 128.0 * 128.0) {
                ServerPlayNetworking.send(player, S2C_TARGETED_CALLDOWN, buf);
            }
        }
    }
}
