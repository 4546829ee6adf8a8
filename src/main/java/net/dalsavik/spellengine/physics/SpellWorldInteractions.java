/*
 * Applies the server-side world effects of elemental spells: freezing, launching, burning,
 * suction, gusts, electrified water, creeper charging and plant growth. Each public method builds
 * an axis-aligned box or a block range around a point and queries the living entities, creepers or
 * fertilizable blocks inside it. It then changes their motion, damage, fire or freeze state, and
 * most methods finish by playing sounds at the point. The methods do not depend on each other and
 * can be called in any order. Entity queries are box-shaped, so they reach into the corners beyond
 * the radius, except where a method adds its own distance check.
 */
package net.dalsavik.spellengine.physics;

import java.util.List;
import java.util.Random;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1548;
import net.minecraft.class_2246;
import net.minecraft.class_2256;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.Nullable;

public class SpellWorldInteractions {

    private static final Random RNG = new Random();

    public static void applyIceInteraction(class_3218 world, class_243 center, float radius) {
        // Delegates with deepSubzero false, which gives the shorter 180-tick freeze.
        applyIceInteraction(world, center, radius, false);
    }

    public static void applyIceInteraction(class_3218 world, class_243 center, float radius, boolean deepSubzero) {
        class_238 freezeBox = new class_238(
                center.field_1352 - radius, center.field_1351 - radius, center.field_1350 - radius,
                center.field_1352 + radius, center.field_1351 + radius, center.field_1350 + radius
        );

        int freezeTicks = deepSubzero ? 320 : 180;
        for (class_1309 victim : world.method_8390(class_1309.class, freezeBox, class_1309::method_5805)) {
            // Math.max keeps the larger of the current value and the new one, so a repeat cast
            // never shortens an existing freeze; a victim at 250 ticks hit by a 180-tick cast
            // stays at 250.
            victim.method_32317(Math.max(victim.method_32312(), freezeTicks));
        }

        world.method_43128(null, center.field_1352, center.field_1351, center.field_1350, class_3417.field_27851, class_3419.field_15245, 1.0F, 0.8F);
        world.method_43128(null, center.field_1352, center.field_1351, center.field_1350, class_3417.field_15081, class_3419.field_15245, 1.1F, 1.6F);
    }

    public static void applyEarthInteraction(class_3218 world, class_243 center, float radius, @Nullable class_1297 caster) {
        // The box spans the full radius horizontally but only 1.0 below to 3.5 above the center,
        // so it catches entities standing near the impact height and not those far above or below.
        class_238 launchBox = new class_238(
                center.field_1352 - radius, center.field_1351 - 1.0, center.field_1350 - radius,
                center.field_1352 + radius, center.field_1351 + 3.5, center.field_1350 + radius
        );

        // The caster is excluded by reference; with a null caster nobody is excluded, because a
        // queried entity never equals null.
        for (class_1309 victim : world.method_8390(class_1309.class, launchBox, e -> e != caster && e.method_5805())) {
            victim.method_5762(0.0, 0.75, 0.0);
            // Each victim takes 8.0 damage from a source built by method_48798 with the caster,
            // which may be null here.
            victim.method_5643(world.method_48963().method_48798(caster), 8.0F);
            // field_6037 is set after each motion change here, as the suction and gust methods
            // also do.
            victim.field_6037 = true;
        }

        world.method_43128(null, center.field_1352, center.field_1351, center.field_1350, class_3417.field_14649, class_3419.field_15245, 1.4F, 0.6F);
        world.method_43128(null, center.field_1352, center.field_1351, center.field_1350, class_3417.field_14574, class_3419.field_15245, 1.2F, 0.7F);
    }

    public static void applyFireInteraction(class_3218 world, class_243 center, float radius) {
        class_238 fireBox = new class_238(
                center.field_1352 - radius, center.field_1351 - 1.0, center.field_1350 - radius,
                center.field_1352 + radius, center.field_1351 + 2.5, center.field_1350 + radius
        );

        for (class_1309 victim : world.method_8390(class_1309.class, fireBox, class_1309::method_5805)) {
            // The filter does not exclude a caster, so every living entity in the box, including
            // whoever cast the spell, gets method_5639(8).
            victim.method_5639(8);
        }

        world.method_43128(null, center.field_1352, center.field_1351, center.field_1350, class_3417.field_15021, class_3419.field_15245, 1.2F, 1.1F);
        world.method_43128(null, center.field_1352, center.field_1351, center.field_1350, class_3417.field_15013, class_3419.field_15248, 1.0F, 0.8F);
    }

    public static void applyVacuumSuction(class_3218 world, class_243 center, float radius, float strength) {
        class_238 box = new class_238(
                center.field_1352 - radius,
                center.field_1351 - radius,
                center.field_1350 - radius,
                center.field_1352 + radius,
                center.field_1351 + radius,
                center.field_1350 + radius
        );
        // Keeps entities that pass method_5805 and fail method_7325; the same filter is used for
        // wind gusts.
        List<class_1309> targets = world.method_8390(
                class_1309.class,
                box,
                e -> e.method_5805() && !e.method_7325()
        );

        for (class_1309 entity : targets) {
            class_243 toCenter = center.method_1020(entity.method_19538());
            double dist = toCenter.method_1033();
            // Entities farther than 0.4 from the center are pulled; those within 0.4 are not moved
            // and take damage instead.
            if (dist > 0.4) {
                // The inverse-distance term strength * 2.2 / max(1, dist * 0.4) is capped at
                // strength * 1.8. With strength 1, dist 2 gives 2.2, which is capped to 1.8, while
                // dist 10 gives 0.55; the cap applies up to a distance of about 3.06.
                double pullMag = Math.min(strength * 1.8, strength * 2.2 / Math.max(1.0, dist * 0.4));
                class_243 pullVel = toCenter.method_1029().method_1021(pullMag);
                // The vertical pull is scaled by 0.6 and gets a fixed 0.08 lift, so entities are
                // drawn in with a slight upward drift.
                entity.method_5762(pullVel.field_1352, (pullVel.field_1351 * 0.6) + 0.08, pullVel.field_1350);
                entity.field_6037 = true;
            } else {
                // The damage is strength * 5.5; strength 2 gives 11.0.
                entity.method_5643(world.method_48963().method_48831(), (float) (strength * 5.5));
            }
        }

        world.method_43128(null, center.field_1352, center.field_1351, center.field_1350, class_3417.field_14981, class_3419.field_15248, 1.5F, 1.3F);
        world.method_43128(null, center.field_1352, center.field_1351, center.field_1350, class_3417.field_23116, class_3419.field_15248, 1.2F, 1.8F);
    }

    public static void applyWindGust(class_3218 world, class_243 origin, class_243 direction, float force, float upwardBoost) {
        // A direction with squared length at or below 0.0001 falls back to straight up instead of
        // normalizing a near-zero vector.
        class_243 dirNorm = direction.method_1027() > 0.0001 ? direction.method_1029() : new class_243(0.0, 1.0, 0.0);
        // The radius is never below 4.5; force 2 gives 8.4.
        double searchRadius = Math.max(4.5, force * 4.2);
        class_238 box = new class_238(
                origin.field_1352 - searchRadius,
                origin.field_1351 - searchRadius,
                origin.field_1350 - searchRadius,
                origin.field_1352 + searchRadius,
                origin.field_1351 + searchRadius,
                origin.field_1350 + searchRadius
        );
        List<class_1309> targets = world.method_8390(class_1309.class, box, e -> e.method_5805() && !e.method_7325());

        for (class_1309 entity : targets) {
            class_243 toEntity = entity.method_19538().method_1020(origin);
            double dist = toEntity.method_1033();
            // The cubic query reaches past searchRadius at the corners, so this trims targets to a
            // sphere; written as a negation, it also skips a NaN distance.
            if (!(dist < searchRadius)) {
                continue;
            }
            // dot is the cosine between the gust direction and the entity; above 0.15 means within
            // roughly 81 degrees of the direction. Entities closer than 2.5 pass whatever their
            // direction.
            double dot = dirNorm.method_1026(toEntity.method_1029());
            // Keep cone-weighted validation, but allow close gusts to still move entities.
            if (!(dot > 0.15) && !(dist < 2.5)) {
                continue;
            }
            // Falloff goes from 1.0 at the origin to 0.5 at the edge, and the loop only keeps dist
            // < searchRadius, so the 0.3 floor is never reached; dist 4.2 with radius 8.4 gives
            // 0.75.
            double falloff = Math.max(0.3, 1.0 - (dist / searchRadius) * 0.5);
            class_243 push = dirNorm.method_1021(force * falloff);
            // The vertical push is scaled by 0.4 and upwardBoost is added on top, so the upward
            // boost is given even to a purely horizontal gust.
            entity.method_5762(push.field_1352, (push.field_1351 * 0.4) + upwardBoost, push.field_1350);
            entity.field_6037 = true;
        }

        world.method_43128(null, origin.field_1352, origin.field_1351, origin.field_1350, class_3417.field_14717, class_3419.field_15248, 1.6F, 1.5F);
        world.method_43128(null, origin.field_1352, origin.field_1351, origin.field_1350, class_3417.field_14706, class_3419.field_15248, 1.4F, 1.8F);
    }

    public static void applyThunderInteraction(class_3218 world, class_243 center, float radius, @Nullable class_1297 caster) {
        // The block at the center and the block below it are both checked for field_10382, so a
        // strike just above the surface still counts as in water.
        class_2338 origin = class_2338.method_49638(center);
        class_2680 hitState = world.method_8320(origin);

        boolean inWater = hitState.method_27852(class_2246.field_10382) || world.method_8320(origin.method_10074()).method_27852(class_2246.field_10382);
        if (inWater) {
            // The conduction box is fixed at 28 by 10 by 28 around the center and does not depend
            // on radius.
            class_238 waterConductBox = new class_238(
                    center.field_1352 - 14.0, center.field_1351 - 5.0, center.field_1350 - 14.0,
                    center.field_1352 + 14.0, center.field_1351 + 5.0, center.field_1350 + 14.0
            );
            // Only the caster and entities failing method_5799 are excluded; there is no alive
            // check here, unlike the other queries.
            List<class_1309> submerged = world.method_8390(
                    class_1309.class,
                    waterConductBox,
                    e -> e != caster && e.method_5799()
            );
            for (class_1309 victim : submerged) {
                // Each conducting victim takes a flat 18.0 regardless of its distance from the
                // strike.
                victim.method_5643(world.method_48963().method_48809(), 18.0F);
            }
            world.method_43128(null, center.field_1352, center.field_1351, center.field_1350, class_3417.field_14956, class_3419.field_15245, 1.8F, 1.9F);
        }

        class_238 chargeBox = new class_238(
                center.field_1352 - radius, center.field_1351 - radius, center.field_1350 - radius,
                center.field_1352 + radius, center.field_1351 + radius, center.field_1350 + radius
        );
        // Creeper charging runs whether or not water was found, over a cube of the given radius.
        for (class_1548 creeper : world.method_8390(class_1548.class, chargeBox, class_1297::method_5805)) {
            creeper.method_5800(world, null);
        }
    }

    public static void applyNatureInteraction(class_3218 world, class_243 center, float radius) {
        class_2338 origin = class_2338.method_49638(center);
        // Rounding the radius up makes the loop cube cover the sphere; radius 2.5 gives r 3, a
        // 7x7x7 scan of 343 positions, of which the squared-distance test keeps those within 6.25.
        int r = (int) Math.ceil(radius);

        for (int x = -r; x <= r; x++) {
            for (int y = -r; y <= r; y++) {
                for (int z = -r; z <= r; z++) {
                    if (x * x + y * y + z * z <= radius * radius) {
                        class_2338 pos = origin.method_10069(x, y, z);
                        class_2680 state = world.method_8320(pos);

                        if (state.method_26204() instanceof class_2256 fertilizable) {
                            // The three calls run in order: method_9651 with world.field_9236,
                            // then method_9650 with the world's field_9229 random source, and only
                            // if both succeed method_9652 applies once to that block.
                            if (fertilizable.method_9651(world, pos, state, world.field_9236)) {
                                if (fertilizable.method_9650(world, world.field_9229, pos, state)) {
                                    fertilizable.method_9652(world, world.field_9229, pos, state);
                                }
                            }
                        }
                    }
                }
            }
        }

        // A single sound plays at the center after the scan, whether or not any block grew.
        world.method_43128(null, center.field_1352, center.field_1351, center.field_1350, class_3417.field_33433, class_3419.field_15245, 1.2F, 1.2F);
    }
}
