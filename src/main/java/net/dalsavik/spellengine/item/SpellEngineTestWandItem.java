/*
 * Implements a wand item whose right-click casts one of fourteen spell modes. Each mode is an enum
 * constant bundling a display title, a text color, a launch speed and an instability percentage. A
 * wand either has its mode fixed at construction or, when none is given, keeps the mode as an
 * ordinal in the stack's NBT; sneak-use advances that ordinal, and both casting and the tooltip
 * read it back through WandMode.fromNbt. Casting sets an item cooldown, then on the server asks
 * SpellStabilityEngine whether the spell backfires. If it does not, the code dispatches on the
 * mode to spawn spell entities, apply effects or deal area damage, with SpellEngineNetwork
 * broadcasts carrying the visual side.
 */
package net.dalsavik.spellengine.item;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.dalsavik.spellengine.entity.SpellEngineBlackHoleEntity;
import net.dalsavik.spellengine.entity.SpellEngineFireballEntity;
import net.dalsavik.spellengine.entity.SpellEngineIceEntity;
import net.dalsavik.spellengine.entity.SpellEngineMineEntity;
import net.dalsavik.spellengine.entity.SpellEngineNatureMotherEntity;
import net.dalsavik.spellengine.entity.SpellEnginePoisonEntity;
import net.dalsavik.spellengine.entity.SpellEngineSanctuaryEntity;
import net.dalsavik.spellengine.entity.SpellEngineThunderEntity;
import net.dalsavik.spellengine.network.SpellEngineNetwork;
import net.dalsavik.spellengine.synthesis.SpellStabilityEngine;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3959;

import org.jetbrains.annotations.Nullable;

public class SpellEngineTestWandItem extends class_1792 {
    /**
     * Null marks a cycling wand. When set, this mode overrides any stored NBT mode in both casting
     * and the tooltip, and it suppresses the sneak-to-cycle branch and its tooltip hint.
     */
    private final WandMode defaultFixedMode;

    public enum WandMode {
        FIREBALL("🔥 Pyroclasm Fireball", class_124.field_1065, 1.8f, 75),
        ICE_COMET("❄️ Glacial Frost Comet", class_124.field_1075, 1.9f, 80),
        THUNDER_STRIKE("⚡ Voltaic Thunder Bolt", class_124.field_1076, 3.2f, 85),
        NATURE_MOTHER("🌿 Gaia's Spore Mother", class_124.field_1060, 0.4f, 90),
        CELESTIAL_AEGIS("🛡️ Celestial Aegis Aura", class_124.field_1054, 0.0f, 65),
        POISON_MIASMA("☠️ Caustic Venom Miasma", class_124.field_1077, 1.3f, 85),
        BLACK_HOLE("🕳️ Abyssal Singularity", class_124.field_1064, 0.35f, 100),
        CHAIN_LIGHTNING("⚡ Arc Overload (Chain)", class_124.field_1078, 0.0f, 95),
        RUNIC_MINE("💣 Seismic Runic Mine", class_124.field_1065, 0.0f, 70),
        PLAYER_NOVA("💥 Blinding Radial Nova", class_124.field_1054, 0.0f, 85),
        TARGETED_CALLDOWN("☄️ Orbital Skyfall Calldown", class_124.field_1061, 0.0f, 95),
        HEALING_SANCTUARY("✨ Divine Healing Sanctuary", class_124.field_1075, 0.0f, 60),
        UNSTABLE_PROTOTYPE("⚠️ 155% Meltdown Prototype", class_124.field_1079, 2.5f, 155),
        TRI_BURST("🌪️ Elemental Trinity Volley", class_124.field_1076, 1.9f, 110);

        public final String title;
        public final class_124 format;
        /**
         * Multiplier on the unit look vector for projectile launches. Every mode carrying 0.0 has
         * a branch that never reads it, and TRI_BURST uses its own literals instead.
         */
        public final float speed;
        /**
         * Percentage passed to SpellStabilityEngine.checkBackfire on each server-side cast and
         * shown in the tooltip. Values run from 60 to 155 and select the tooltip color band.
         */
        public final int instability;

        WandMode(String title, class_124 format, float speed, int instability) {
            this.title = title;
            this.format = format;
            this.speed = speed;
            this.instability = instability;
        }

        /**
         * Wraps from the last constant back to the first, so cycling visits all fourteen modes in
         * declaration order: TRI_BURST has ordinal 13, (13 + 1) % 14 = 0, which gives FIREBALL.
         */
        public WandMode next() {
            int nextIdx = (this.ordinal() + 1) % WandMode.values().length;
            return WandMode.values()[nextIdx];
        }

        /**
         * Falls back to FIREBALL when the stack has no tag, the tag lacks the WandMode key, or the
         * stored ordinal is outside 0..13. Because ordinals are what gets stored, reordering or
         * inserting constants changes which spell existing stacks resolve to.
         */
        public static WandMode fromNbt(class_1799 stack) {
            class_2487 nbt = stack.method_7969();
            if (nbt != null && nbt.method_10545("WandMode")) {
                int ord = nbt.method_10550("WandMode");
                if (ord >= 0 && ord < WandMode.values().length) {
                    return WandMode.values()[ord];
                }
            }
            return FIREBALL;
        }

        public static void saveToNbt(class_1799 stack, WandMode mode) {
            // Persists the mode as its ordinal, the exact form fromNbt reads back.
            stack.method_7948().method_10569("WandMode", mode.ordinal());
        }
    }

    /**
     * Passes a null fixed mode, which produces the cycling wand whose spell lives in the stack's
     * NBT.
     */
    public SpellEngineTestWandItem(class_1792.class_1793 settings) {
        this(settings, null);
    }

    public SpellEngineTestWandItem(class_1792.class_1793 settings, @Nullable WandMode defaultFixedMode) {
        super(settings);
        this.defaultFixedMode = defaultFixedMode;
    }

    /**
     * Handles a use in two paths. A sneaking use on a cycling wand only advances the stored mode
     * and returns, with no cooldown and no cast. Every other use resolves the mode, sets the
     * cooldown and, on the server, checks for backfire before running the mode's branch. Both
     * sides run this method: the client also sets the cooldown and swings the hand, while world
     * changes happen only inside the server block.
     */
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);

        if (defaultFixedMode == null && user.method_5715()) {
            WandMode current = WandMode.fromNbt(stack);
            WandMode next = current.next();
            WandMode.saveToNbt(stack, next);

            if (!world.field_9236) {
                user.method_7353(class_2561.method_43470("✨ [Spell Engine] Active Spell: ").method_27692(class_124.field_1080)
                        .method_10852(class_2561.method_43470(next.title).method_27695(next.format, class_124.field_1067)), true);
            }

            world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                    class_3417.field_26980, class_3419.field_15248, 0.8f, 1.4f);

            return class_1271.method_29237(stack, world.method_8608());
        }

        WandMode mode = (defaultFixedMode != null) ? defaultFixedMode : WandMode.fromNbt(stack);
        // Cooldown in ticks is 8 for THUNDER_STRIKE, 30 for CELESTIAL_AEGIS and 12 for every other
        // mode. It is set before the backfire check, so a cast that backfires still starts the
        // cooldown.
        int cooldown = (mode == WandMode.THUNDER_STRIKE) ? 8 : (mode == WandMode.CELESTIAL_AEGIS ? 30 : 12);
        user.method_7357().method_7906(this, cooldown);

        // The pattern match supplies the server world needed by the stability check and the
        // network broadcasts. On the client none of the branches below run.
        if (!world.field_9236 && world instanceof class_3218 serverWorld) {
            // On a backfire the hand still swings, but a failure result is returned before the
            // switch, so no spell branch runs.
            if (SpellStabilityEngine.checkBackfire(user, mode.instability, serverWorld)) {
                user.method_23667(hand, true);
                return class_1271.method_22431(stack);
            }

            // Projectile branches scale look by their speed. The ray-cast branches start at eye
            // and extend along look by their own reach.
            class_243 look = user.method_5828(1.0f);
            class_243 eye = user.method_33571();

            switch (mode) {
                case FIREBALL -> {
                    SpellEngineFireballEntity fb = new SpellEngineFireballEntity(world, user, 14.0f, 3.8f);
                    // Launch velocity is the look direction times mode.speed: with look (0, 0, 1)
                    // and speed 1.8 the velocity is (0, 0, 1.8). The other projectile branches
                    // follow the same pattern with their own speeds.
                    fb.method_18800(look.field_1352 * mode.speed, look.field_1351 * mode.speed, look.field_1350 * mode.speed);
                    world.method_8649(fb);
                    world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                            class_3417.field_15013, class_3419.field_15248, 1.2f, 1.0f);
                }
                case ICE_COMET -> {
                    SpellEngineIceEntity ice = new SpellEngineIceEntity(world, user, 12.0f, 3.6f);
                    ice.method_18800(look.field_1352 * mode.speed, look.field_1351 * mode.speed, look.field_1350 * mode.speed);
                    world.method_8649(ice);
                    world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                            class_3417.field_14873, class_3419.field_15248, 1.2f, 1.3f);
                }
                case THUNDER_STRIKE -> {
                    SpellEngineThunderEntity th = new SpellEngineThunderEntity(world, user, 18.0f, 4.2f);
                    th.method_18800(look.field_1352 * mode.speed, look.field_1351 * mode.speed, look.field_1350 * mode.speed);
                    world.method_8649(th);
                    world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                            class_3417.field_14956, class_3419.field_15248, 1.4f, 1.6f);
                }
                case NATURE_MOTHER -> {
                    SpellEngineNatureMotherEntity mother = new SpellEngineNatureMotherEntity(world, user, 14.0f, 4.5f);
                    mother.method_18800(look.field_1352 * mode.speed, look.field_1351 * mode.speed, look.field_1350 * mode.speed);
                    world.method_8649(mother);
                    world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                            class_3417.field_15037, class_3419.field_15248, 1.4f, 1.1f);
                }
                case CELESTIAL_AEGIS -> {
                    // All three effects last 400 ticks, two at amplifier 1 and one at 0. The
                    // broadcast is passed the same 400, so keep the two in step when changing the
                    // duration.
                    user.method_6092(new class_1293(class_1294.field_5924, 400, 1));
                    user.method_6092(new class_1293(class_1294.field_5898, 400, 1));
                    user.method_6092(new class_1293(class_1294.field_5907, 400, 0));
                    SpellEngineNetwork.broadcastCelestialAegis(serverWorld, user, 400);
                    world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                            class_3417.field_14931, class_3419.field_15248, 0.7f, 1.4f);
                }
                case POISON_MIASMA -> {
                    SpellEnginePoisonEntity poison = new SpellEnginePoisonEntity(world, user, 11.0f, 4.0f);
                    poison.method_18800(look.field_1352 * mode.speed, look.field_1351 * mode.speed, look.field_1350 * mode.speed);
                    world.method_8649(poison);
                    world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                            class_3417.field_15194, class_3419.field_15248, 1.4f, 0.7f);
                }
                case BLACK_HOLE -> {
                    SpellEngineBlackHoleEntity hole = new SpellEngineBlackHoleEntity(world, user, 24.0f, 5.5f);
                    hole.method_18800(look.field_1352 * mode.speed, look.field_1351 * mode.speed, look.field_1350 * mode.speed);
                    world.method_8649(hole);
                    world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                            class_3417.field_38830, class_3419.field_15248, 1.5f, 0.6f);
                }
                case CHAIN_LIGHTNING -> {
                    // Casts a 28-block ray from the eye. When it meets no block, the result's
                    // position is the ray's end, so targetPoint lies at most 28 blocks out along
                    // look.
                    class_243 reach = eye.method_1019(look.method_1021(28.0));
                    class_239 hit = world.method_17742(new class_3959(eye, reach,
                            class_3959.class_3960.field_17558, class_3959.class_242.field_1348, user));
                    class_243 targetPoint = hit.method_17784();

                    List<class_243> chainPoints = new ArrayList<>();
                    chainPoints.add(eye.method_1019(look.method_1021(0.5))); // Start from wand tip

                    List<class_1309> damaged = new ArrayList<>();
                    // The primary target must be a living entity other than the caster inside a 6
                    // × 6 × 6 box centered on the hit point. The candidate closest to that point
                    // is chosen.
                    class_238 primaryBox = new class_238(
                            targetPoint.field_1352 - 3.0, targetPoint.field_1351 - 3.0, targetPoint.field_1350 - 3.0,
                            targetPoint.field_1352 + 3.0, targetPoint.field_1351 + 3.0, targetPoint.field_1350 + 3.0
                    );

                    List<class_1309> candidates = world.method_8390(class_1309.class, primaryBox, e -> e != user && e.method_5805());
                    if (!candidates.isEmpty()) {
                        candidates.sort(Comparator.comparingDouble(e -> e.method_5707(targetPoint)));
                        class_1309 current = candidates.get(0);
                        chainPoints.add(current.method_33571());
                        damaged.add(current);

                        // Arc on to the nearest entity not yet hit, up to 4 hops
                        for (int hop = 0; hop < 4; hop++) {
                            // Copied because the sort lambda needs an effectively final variable,
                            // while current is reassigned on each hop.
                            class_1309 finalCur = current;
                            // Each hop searches the current victim's bounding box grown by 8.5
                            // blocks on every side and excludes entities already in damaged, so no
                            // entity is hit twice. It picks the nearest candidate by squared
                            // distance, so at most five entities are struck in total.
                            class_238 hopBox = current.method_5829().method_1014(8.5);
                            List<class_1309> nextCandidates = world.method_8390(class_1309.class, hopBox,
                                    e -> e != user && e.method_5805() && !damaged.contains(e));
                            if (nextCandidates.isEmpty()) break;

                            nextCandidates.sort(Comparator.comparingDouble(e -> e.method_5858(finalCur)));
                            current = nextCandidates.get(0);
                            chainPoints.add(current.method_33571());
                            damaged.add(current);
                        }
                    } else {
                        // With no entity near the hit point, the arc is drawn to that point alone
                        // and damaged stays empty, so no damage is dealt.
                        chainPoints.add(targetPoint);
                    }

                    // Damage falls by a quarter per victim with a floor of 5: 16, 12, 9, 6.75,
                    // then max(5, 5.0625) = 5.0625. Within the five possible victims the floor is
                    // never reached, and the primary target, being first in damaged, takes the
                    // most.
                    float dmg = 16.0f;
                    for (class_1309 victim : damaged) {
                        victim.method_5643(user.method_48923().method_48815(user, user), dmg);
                        dmg = Math.max(5.0f, dmg * 0.75f);
                    }

                    SpellEngineNetwork.broadcastChainLightning(serverWorld, chainPoints);
                    world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                            class_3417.field_14865, class_3419.field_15248, 1.8f, 1.4f);
                }
                case RUNIC_MINE -> {
                    // Places the mine where a 6-block ray from the eye first meets a block, or at
                    // the ray's end in midair when it meets nothing. The sound plays at that spot
                    // rather than at the caster.
                    class_243 reach = eye.method_1019(look.method_1021(6.0));
                    class_239 hit = world.method_17742(new class_3959(eye, reach,
                            class_3959.class_3960.field_17558, class_3959.class_242.field_1348, user));
                    class_243 placePos = hit.method_17784();

                    SpellEngineMineEntity mine = new SpellEngineMineEntity(world, user, placePos, 18.0f);
                    world.method_8649(mine);
                    world.method_43128(null, placePos.field_1352, placePos.field_1351, placePos.field_1350,
                            class_3417.field_26940, class_3419.field_15248, 1.2f, 1.2f);
                }
                case PLAYER_NOVA -> {
                    float novaRadius = 6.5f;
                    class_243 center = user.method_19538();
                    SpellEngineNetwork.broadcastPlayerNova(serverWorld, center, novaRadius, 18);

                    // The query box is the caster's bounding box grown by the radius, which is a
                    // cuboid. The distance test below trims it to a sphere of 6.5 around center: a
                    // victim 6 blocks along X and 3 along Z is about 6.7 away, so it lies inside
                    // the box but is skipped.
                    class_238 aoe = user.method_5829().method_1014(novaRadius);
                    for (class_1309 victim : world.method_8390(class_1309.class, aoe, e -> e != user && e.method_5805())) {
                        double dist = victim.method_19538().method_1022(center);
                        if (dist <= novaRadius) {
                            victim.method_5643(user.method_48923().method_48815(user, user), 15.0f);
                            // Knockback points from the center toward the victim, normalized and
                            // scaled to 1.2. Only its X and Z are used, with a fixed upward 0.45,
                            // so a victim straight along +X gets (1.2, 0.45, 0).
                            class_243 push = victim.method_19538().method_1020(center).method_1029().method_1021(1.2);
                            victim.method_5762(push.field_1352, 0.45, push.field_1350);
                            victim.field_6037 = true;
                        }
                    }
                    world.method_43128(null, center.field_1352, center.field_1351, center.field_1350,
                            class_3417.field_15152, class_3419.field_15248, 1.5f, 1.2f);
                    world.method_43128(null, center.field_1352, center.field_1351, center.field_1350,
                            class_3417.field_14931, class_3419.field_15248, 1.0f, 1.8f);
                }
                case TARGETED_CALLDOWN -> {
                    // The broadcast passes the 15 and 35 tick timings, but the meteor is spawned
                    // at once, 28 blocks above the target and moving down at 1.8 per tick. At a
                    // steady 1.8 it would cover 28 blocks in about 15.6 ticks, close to the
                    // 15-tick delay.
                    class_243 reach = eye.method_1019(look.method_1021(32.0));
                    class_239 hit = world.method_17742(new class_3959(eye, reach,
                            class_3959.class_3960.field_17558, class_3959.class_242.field_1348, user));
                    class_243 targetPos = hit.method_17784();

                    int delay = 15;
                    int totalDuration = 35;
                    SpellEngineNetwork.broadcastTargetedCalldown(serverWorld, targetPos, delay, totalDuration);

                    serverWorld.method_8503().execute(() -> {});

                    // Spawning a large fast-moving fireball vertical projectile simulating descent
                    SpellEngineFireballEntity meteor = new SpellEngineFireballEntity(world, user, 28.0f, 6.0f);
                    meteor.method_5814(targetPos.field_1352, targetPos.field_1351 + 28.0, targetPos.field_1350);
                    meteor.method_18800(0.0, -1.8, 0.0);
                    world.method_8649(meteor);

                    world.method_43128(null, targetPos.field_1352, targetPos.field_1351, targetPos.field_1350,
                            class_3417.field_14865, class_3419.field_15248, 1.5f, 0.7f);
                }
                case HEALING_SANCTUARY -> {
                    // Uses the same 6-block placement ray as RUNIC_MINE: the sanctuary entity goes
                    // at the first block hit, or at the ray's end, and the sound plays there.
                    class_243 reach = eye.method_1019(look.method_1021(6.0));
                    class_239 hit = world.method_17742(new class_3959(eye, reach,
                            class_3959.class_3960.field_17558, class_3959.class_242.field_1348, user));
                    class_243 placePos = hit.method_17784();

                    SpellEngineSanctuaryEntity sanctuary = new SpellEngineSanctuaryEntity(world, user, placePos, 4.5f);
                    world.method_8649(sanctuary);
                    world.method_43128(null, placePos.field_1352, placePos.field_1351, placePos.field_1350,
                            class_3417.field_14703, class_3419.field_15248, 1.4f, 1.5f);
                }
                case UNSTABLE_PROTOTYPE -> {
                    // Massive 155% instability projectile
                    SpellEngineFireballEntity fb = new SpellEngineFireballEntity(world, user, 35.0f, 7.0f);
                    // Uses mode.speed of 2.5, the second-highest launch speed after
                    // THUNDER_STRIKE's 3.2.
                    fb.method_18800(look.field_1352 * mode.speed, look.field_1351 * mode.speed, look.field_1350 * mode.speed);
                    world.method_8649(fb);
                    world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                            class_3417.field_15152, class_3419.field_15248, 1.4f, 1.6f);
                }
                case TRI_BURST -> {
                    // Volley of 3 independent projectiles in a triangular fan trajectory
                    // 1. Center Fireball
                    SpellEngineFireballEntity fb = new SpellEngineFireballEntity(world, user, 12.0f, 3.5f);
                    // The volley uses literal speeds, 1.9 for the center and first side shot and
                    // 2.8 for the other side shot, instead of mode.speed. Editing TRI_BURST's
                    // speed therefore changes nothing in this branch.
                    fb.method_18800(look.field_1352 * 1.9f, look.field_1351 * 1.9f, look.field_1350 * 1.9f);
                    world.method_8649(fb);

                    // 2. Left Ice Shard (rotated Left by 15 degrees)
                    double leftRad = Math.toRadians(-15.0);
                    double cosL = Math.cos(leftRad);
                    double sinL = Math.sin(leftRad);
                    // Rotates look about the vertical axis and leaves Y unchanged, so the side
                    // shot keeps the look vector's length and pitch. For look (0, 0, 1) at -15
                    // degrees, x = 0 - 1 × sin(-15°) ≈ 0.259 and z = 1 × cos(-15°) ≈ 0.966.
                    class_243 leftLook = new class_243(
                            look.field_1352 * cosL - look.field_1350 * sinL,
                            look.field_1351,
                            look.field_1352 * sinL + look.field_1350 * cosL
                    );
                    SpellEngineIceEntity ice = new SpellEngineIceEntity(world, user, 10.0f, 3.2f);
                    ice.method_18800(leftLook.field_1352 * 1.9f, leftLook.field_1351 * 1.9f, leftLook.field_1350 * 1.9f);
                    world.method_8649(ice);

                    // 3. Right Thunder Bolt (rotated Right by 15 degrees)
                    double rightRad = Math.toRadians(15.0);
                    double cosR = Math.cos(rightRad);
                    double sinR = Math.sin(rightRad);
                    // The +15 degree mirror of the rotation above: for look (0, 0, 1) it gives
                    // about (-0.259, 0, 0.966).
                    class_243 rightLook = new class_243(
                            look.field_1352 * cosR - look.field_1350 * sinR,
                            look.field_1351,
                            look.field_1352 * sinR + look.field_1350 * cosR
                    );
                    SpellEngineThunderEntity th = new SpellEngineThunderEntity(world, user, 15.0f, 3.8f);
                    th.method_18800(rightLook.field_1352 * 2.8f, rightLook.field_1351 * 2.8f, rightLook.field_1350 * 2.8f);
                    world.method_8649(th);

                    world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                            class_3417.field_14956, class_3419.field_15248, 1.2f, 1.4f);
                }
            }
        }

        // Both sides reach this after a cast. The client gets here straight after setting the
        // cooldown, because the server-only block is skipped.
        user.method_23667(hand, true);
        return class_1271.method_29237(stack, world.method_8608());
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        // Resolves the mode the same way casting does, so the tooltip names the spell a cast would
        // use.
        WandMode mode = (defaultFixedMode != null) ? defaultFixedMode : WandMode.fromNbt(stack);
        tooltip.add(class_2561.method_43470("🌌 Ancient Magic Spell Engine Showcase")
                .method_27695(class_124.field_1075, class_124.field_1067));
        tooltip.add(class_2561.method_43470("Active Spell: ").method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43470(mode.title).method_27692(mode.format)));

        // The stability color bands are 100 or less, 101 to 140, and above 140. TRI_BURST, at 110,
        // falls in the middle band, and UNSTABLE_PROTOTYPE, at 155, is the only mode above 140.
        class_124 stabColor = (mode.instability <= 100) ? class_124.field_1060 : (mode.instability <= 140 ? class_124.field_1065 : class_124.field_1061);
        tooltip.add(class_2561.method_43470("Spell Stability: ").method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43470(mode.instability + "%").method_27695(stabColor, class_124.field_1067)));
        tooltip.add(class_2561.method_43473());
        tooltip.add(class_2561.method_43470("▶ Right-Click: Cast Spell").method_27692(class_124.field_1054));
        // The cycling hint appears only on the wand without a fixed mode, since sneak-use on a
        // fixed wand simply casts.
        if (defaultFixedMode == null) {
            tooltip.add(class_2561.method_43470("▶ Shift + Right-Click: Cycle All Delivery Forms").method_27692(class_124.field_1065));
        }
        super.method_7851(stack, world, tooltip, context);
    }
}
