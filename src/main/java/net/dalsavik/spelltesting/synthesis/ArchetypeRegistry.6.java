package net.dalsavik.spelltesting.synthesis;

import java.util.ArrayList;
import java.util.List;

import net.dalsavik.spellengine.network.SpellEngineNetwork;
import net.dalsavik.spellengine.physics.SpellWorldInteractions;
import net.dalsavik.spellengine.sound.SpellSoundscapes;
import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1548;
import net.minecraft.class_1657;
import net.minecraft.class_1676;
import net.minecraft.class_1799;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_4081;

/**
 * Maps each SpellArchetype to its in-world effect. Archetypes without a dedicated case fall back
 * to a generic behaviour chosen by delivery form and primary element.
 */
public class ArchetypeRegistry {

    /**
     * Runs one cast of the given archetype in the given world. It plays the cast sound, tags the
     * damage context, runs the branch for this archetype, and clears the context on every exit.
     * The look, eye and ground vectors are read once, up front. Branches that later move or
     * teleport the caster therefore still aim and place their effects from where the cast began.
     */
    public static void executeArchetype(SpellArchetype archetype, class_3218 world, class_1657 user,
            net.dalsavik.spelltesting.synthesis.SpellSynthesisResult spell, float mult, class_1799 stack) {
        // Every damage figure below is a multiple of this product. For example, baseDamage 10 at
        // mult 1.5 gives 15, and a 0.85 share of that is 12.75.
        float dmg = spell.baseDamage * mult;
        // The radius never drops below 3.0, whatever the spell supplies. Radius 1.5 with bonus 0.5
        // gives 3.0; radius 4 with bonus 1.5 gives 5.5. Every area scaled from rad inherits this
        // floor.
        float rad = (float) Math.max(3.0, spell.radius + spell.radiusBonus);
        // These three vectors are captured before any branch changes the caster's position or
        // velocity. The dash, leap and teleport cases still read them afterwards.
        class_243 look = user.method_5828(1f);
        class_243 eye = user.method_33571();
        class_243 ground = user.method_19538();

        // Cast sound
        net.dalsavik.spellengine.sound.SpellSoundscapes.playCastSound(
                world, eye, archetype.school, archetype.name());

        // Per-archetype damage tint for anything spawned below; cleared in the
        // finally block so it can't leak to the next cast.
        int schoolRgb = getSchoolSignatureRgb(archetype.name() + "_" + archetype.school);
        // A null primary element passes a null colour rather than skipping the call. The school
        // tint is always supplied.
        net.dalsavik.core.combat.ActiveSpellDamageContext.set(
            spell.primaryElement != null ? spell.primaryElement.color : null,
            schoolRgb);
        // The try starts only after the context is set, so the finally block always has something
        // to clear. A throw from any branch still reaches clear(). That includes the
        // NullPointerException that the fallback switch throws on a null delivery form.
        try {

        switch (archetype) {

            case PRIMAL_HASTE_WARCRY -> {
                // Reach is rad * 1.5, so never below 4.5.
                class_238 box = user.method_5829().method_1014(rad * 1.5f);
                for (class_1657 p : world.method_8390(class_1657.class, box, class_1297::method_5805)) {
                    p.method_6092(new class_1293(class_1294.field_5917, 300, 1, false, true)); // Haste 2
                    p.method_6092(new class_1293(class_1294.field_5904, 300, 1, false, true)); // Speed 2
                }
                SpellEngineNetwork.broadcastPlayerNova(world, ground, rad * 1.5f, 20, archetype.name());
                net.dalsavik.spellengine.sound.SpellSoundscapes.playBuffActivationSound(world, ground, "WIND");
                user.method_7353(class_2561.method_43470("⚔ [Primal Haste Warcry] Primal battle fervor surges!")
                        .method_27692(class_124.field_1061), true);
            }

            case ECHOING_POWER_SURGE -> {
                // One 10 box serves both the ally buffs and the enemy search.
                class_238 teamBox = user.method_5829().method_1014(10.0);
                for (class_1657 p : world.method_8390(class_1657.class, teamBox, class_1297::method_5805)) {
                    p.method_6092(new class_1293(class_1294.field_5917, 300, 1, false, true));
                    p.method_6092(new class_1293(class_1294.field_5904, 300, 1, false, true));
                    p.method_5780("ancient_magic:echoing_surge");
                }
                SpellEngineNetwork.broadcastCelestialAegis(world, user, 300, archetype.name());

                // Arc lightning to up to 3 enemies
                List<class_1309> foes = world.method_8390(class_1309.class, teamBox,
                        e -> e != user && e.method_5805() && !(e instanceof class_1657));
                List<class_243> chainPts = new ArrayList<>();
                chainPts.add(eye);
                int count = 0;
                for (class_1309 foe : foes) {
                    // count++ runs for every foe, even after the third. Only the first three foes
                    // in query order are struck and chained, not the nearest three. Later foes
                    // only raise the counter.
                    if (count++ < 3) {
                        chainPts.add(foe.method_33571());
                        foe.method_5643(user.method_48923().method_48809(), dmg * 0.85f);
                    }
                }
                // A chain needs the eye plus at least one struck foe.
                if (chainPts.size() >= 2)
                    SpellEngineNetwork.broadcastChainLightning(world, chainPts, archetype.name());
                net.dalsavik.spellengine.sound.SpellSoundscapes.playBuffActivationSound(world, ground,
                        "LIGHTNING");
                user.method_7353(class_2561.method_43470("⚡ [Echoing Power Surge] Lightning conduits supercharged!")
                        .method_27692(class_124.field_1054), true);
            }

            case ZEPHYR_RUSH_WARDRIVE -> {
                class_238 box = user.method_5829().method_1014(12.0);
                for (class_1657 p : world.method_8390(class_1657.class, box, class_1297::method_5805)) {
                    p.method_6092(new class_1293(class_1294.field_5904, 160, 2, false, true));
                    p.method_6092(new class_1293(class_1294.field_5913, 160, 1, false, true));
                    p.method_6092(new class_1293(class_1294.field_5900, 160, 0, false, true));
                }
                SpellEngineNetwork.broadcastPlayerNova(world, ground, 7f, 14, archetype.name());
                // The horizontal parts follow the look at 1.4x. The vertical part is a fixed 0.2
                // regardless of pitch.
                user.method_5762(look.field_1352 * 1.4, 0.2, look.field_1350 * 1.4);
                // In this method, field_6037 is set to true after every velocity change made to an
                // entity. Keep that pairing when adding new pushes or pulls.
                user.field_6037 = true;
                world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                        class_3417.field_14572, class_3419.field_15248, 1.5f, 1.4f);
                user.method_7353(class_2561.method_43470("彡 [Zephyr Rush Wardrive] Sonic haste rush unleashed!")
                        .method_27692(class_124.field_1075), true);
            }

            case TEMPORAL_REVIVAL_SIGIL -> {
                user.method_5780("ancient_magic:revival_sigil");
                SpellEngineNetwork.broadcastCelestialAegis(world, user, 600, archetype.name());
                net.dalsavik.spellengine.sound.SpellSoundscapes.playBuffActivationSound(world, ground, "CHRONO");
                user.method_7353(class_2561.method_43470("☥ [Temporal Revival Sigil] Second chance covenant sealed!")
                        .method_27692(class_124.field_1065), true);
            }

            case PURIFYING_AURORA_BURST -> {
                class_238 box = user.method_5829().method_1014(rad);
                for (class_1309 e : world.method_8390(class_1309.class, box, class_1297::method_5805)) {
                    // Matching effects are gathered first and removed in a second loop. The
                    // removal therefore never runs while the effect collection is being iterated.
                    List<class_1293> toRemove = new ArrayList<>();
                    for (class_1293 inst : e.method_6026()) {
                        // Only effects whose category is class_4081.field_18272 are stripped. The
                        // query has no caster or faction filter, so every living entity in the box
                        // is cleansed and healed 6. Hostile mobs are included.
                        if (inst.method_5579().method_18792() == class_4081.field_18272)
                            toRemove.add(inst);
                    }
                    for (class_1293 inst : toRemove)
                        e.method_6016(inst.method_5579());
                    e.method_6025(6f);
                }
                SpellEngineNetwork.broadcastPlayerNova(world, ground, rad, 18, archetype.name());
                net.dalsavik.spellengine.sound.SpellSoundscapes.playDispelSound(world, ground, "HOLY");
                user.method_7353(class_2561.method_43470("❖ [Purifying Aurora Burst] Negative crowd control cleansed!")
                        .method_27692(class_124.field_1065), true);
            }

            case SPIRITUAL_CONDUIT_LINK -> {
                class_238 linkBox = user.method_5829().method_1014(16.0);
                // The query does not exclude the caster, so the caster gets the same mark and
                // effects. The mate != user test only stops its eye from being added twice, since
                // it is already the first chain point.
                List<class_1309> team = world.method_8390(class_1309.class, linkBox,
                        e -> e.method_5805() && (e instanceof class_1657 || e.method_5722(user)));
                List<class_243> points = new ArrayList<>();
                points.add(user.method_33571());
                for (class_1309 mate : team) {
                    mate.method_5780("ancient_magic:spiritual_conduit");
                    mate.method_6092(new class_1293(class_1294.field_5907, 400, 1, false, true));
                    mate.method_6092(new class_1293(class_1294.field_5924, 200, 1, false, true));
                    if (mate != user)
                        points.add(mate.method_33571());
                }
                if (points.size() >= 2)
                    SpellEngineNetwork.broadcastChainLightning(world, points, archetype.name());
                net.dalsavik.spellengine.sound.SpellSoundscapes.playBuffActivationSound(world, ground, "HOLY");
                user.method_7353(class_2561.method_43470("☯ [Spiritual Conduit Link] Team spirit link established!")
                        .method_27692(class_124.field_1065), true);
            }

            case ABYSSAL_BLACKOUT_VEIL -> {
                class_238 veilBox = user.method_5829().method_1014(50.0);
                // Buff players and blind enemies within 50 blocks
                for (class_1657 ally : world.method_8390(class_1657.class, veilBox, class_1297::method_5805)) {
                    ally.method_6092(new class_1293(class_1294.field_5925, 600, 0, false, true));
                    ally.method_6092(new class_1293(class_1294.field_5904, 300, 1, false, true));
                }
                for (class_1309 foe : world.method_8390(class_1309.class, veilBox,
                        e -> e != user && e.method_5805() && !(e instanceof class_1657))) {
                    net.dalsavik.core.effect.SpellStatusEffects.applyBlind(foe, 200, 0);
                    foe.method_6092(new class_1293(class_1294.field_5909, 200, 2, false, true));
                    foe.method_6092(new class_1293(class_1294.field_38092, 200, 0, false, true));
                }
                SpellEngineNetwork.broadcastCelestialAegis(world, user, 200, archetype.name());
                net.dalsavik.spellengine.sound.SpellSoundscapes.playImpactSound(world, ground, "VOID", archetype.name());
                world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                        class_3417.field_38075, class_3419.field_15248, 1.8f, 0.6f);
                user.method_7353(class_2561.method_43470("● [Abyssal Blackout Veil] Global void darkness shrouds the battlefield!")
                        .method_27692(class_124.field_1064), true);
            }

            case RETRIBUTION_SPIKES_AURA -> {
                user.method_6092(new class_1293(class_1294.field_5907, 400, 1, false, true)); // Defense
                user.method_5780("ancient_magic:retribution_spikes");
                SpellEngineNetwork.broadcastCelestialAegis(world, user, 400, archetype.name());
                world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                        class_3417.field_15150, class_3419.field_15248, 1.4f, 0.8f);
                user.method_7353(class_2561.method_43470("⚔ [Retribution Spikes Aura] 150% Thorns reflection aura active!")
                        .method_27692(class_124.field_1079), true);
            }

            case TEMPEST_WINDFURY_SHROUD -> {
                class_238 box = user.method_5829().method_1014(12.0);
                for (class_1657 p : world.method_8390(class_1657.class, box, class_1297::method_5805)) {
                    p.method_6092(new class_1293(class_1294.field_5917, 360, 2, false, true));
                    p.method_6092(new class_1293(class_1294.field_5904, 360, 1, false, true));
                    p.method_5780("ancient_magic:windfury_shroud");
                }
                SpellWorldInteractions.applyWindGust(world, ground, look, 2.0f, 0.4f);
                SpellEngineNetwork.broadcastCelestialAegis(world, user, 360, archetype.name());
                net.dalsavik.spellengine.sound.SpellSoundscapes.playBuffActivationSound(world, ground, "WIND");
                user.method_7353(class_2561.method_43470("❖ [Tempest Windfury Shroud] Tempest gale shrouds allies!")
                        .method_27692(class_124.field_1075), true);
            }

            case MAGNETIC_REPULSION_SPHERE -> {
                user.method_5780("ancient_magic:magnetic_sphere");
                user.method_6092(new class_1293(class_1294.field_5907, 160, 0, false, true));
                class_238 sphereBox = user.method_5829().method_1014(7.0);
                // Push nearby entities away
                for (class_1309 e : world.method_8390(class_1309.class, sphereBox,
                        en -> en != user && en.method_5805())) {
                    // The push points from the caster out through the entity, scaled to 1.8, with
                    // a fixed 0.4 upward part.
                    class_243 push = e.method_19538().method_1020(user.method_19538()).method_1029().method_1021(1.8);
                    e.method_5762(push.field_1352, 0.4, push.field_1350);
                    e.field_6037 = true;
                    e.method_5643(user.method_48923().method_48831(), dmg * 0.5f);
                }
                // As in the riposte case, only the caster's own projectiles are left alone. A
                // projectile with no owner is deflected too.
                for (class_1676 proj : world.method_8390(class_1676.class, sphereBox, p -> p.method_24921() != user)) {
                    class_243 away = proj.method_19538().method_1020(user.method_19538()).method_1029().method_1021(1.4);
                    proj.method_18799(away);
                    proj.field_6037 = true;
                }
                SpellEngineNetwork.broadcastPlayerNova(world, ground, 7f, 20, archetype.name());
                net.dalsavik.spellengine.sound.SpellSoundscapes.playBuffActivationSound(world, ground, "LIGHTNING");
                user.method_7353(class_2561.method_43470("◎ [Magnetic Repulsion Sphere] Repulsion field pushing enemies and arrows!")
                        .method_27692(class_124.field_1075), true);
            }

            case CELESTIAL_TRANQUILITY_HYMN -> {
                class_238 hymnBox = user.method_5829().method_1014(16.0);
                for (class_1657 mate : world.method_8390(class_1657.class, hymnBox, class_1297::method_5805)) {
                    mate.method_6092(new class_1293(class_1294.field_5924, 300, 2, false, true)); // Regen 3
                    mate.method_6092(new class_1293(class_1294.field_5907, 300, 1, false, true)); // Resistance 2
                    mate.method_6092(new class_1293(class_1294.field_5898, 300, 1, false, true)); // Absorption 2
                }
                SpellEngineNetwork.broadcastCelestialAegis(world, user, 300, archetype.name());
                world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                        class_3417.field_19167, class_3419.field_15248, 1.8f, 1.4f);
                user.method_7353(class_2561.method_43470("★ [Celestial Tranquility Hymn] Sacred serenity washes over the party!")
                        .method_27692(class_124.field_1065), true);
            }

            case PHOENIX_CORONA -> {
                SpellSoundscapes.playBuffActivationSound(world, ground, "FIRE");
                SpellEngineNetwork.broadcastCelestialAegis(world, user, 600, archetype.name());
                user.method_6092(new class_1293(class_1294.field_5918, 1200, 0));
                user.method_6092(new class_1293(class_1294.field_5924, 300, 1));
                user.method_7353(class_2561.method_43470("✦ [Phoenix Corona] Holy solar rebirth aura active!")
                        .method_27692(class_124.field_1054), true);
            }

            case LIGHTNING_ROD_AEGIS -> {
                SpellSoundscapes.playBuffActivationSound(world, ground, "LIGHTNING");
                SpellEngineNetwork.broadcastCelestialAegis(world, user, 400, archetype.name());
                user.method_6092(new class_1293(class_1294.field_5904, 400, 2));
                user.method_7353(class_2561.method_43470("⚡ [Lightning Rod Aegis] Electrified speed barrier active!")
                        .method_27692(class_124.field_1065), true);
            }

            case CRYSTALLINE_CARAPACE -> {
                SpellSoundscapes.playBuffActivationSound(world, ground, "EARTH");
                SpellEngineNetwork.broadcastCelestialAegis(world, user, 600, archetype.name());
                user.method_6092(new class_1293(class_1294.field_5907, 600, 2));
                user.method_6092(new class_1293(class_1294.field_5898, 600, 4));
                user.method_7353(class_2561.method_43470("◆ [Crystalline Carapace] Diamond-plated skin hardened!")
                        .method_27692(class_124.field_1075), true);
            }

            case OCEANIC_CONDUIT_AEGIS -> {
                SpellSoundscapes.playBuffActivationSound(world, ground, "WATER");
                SpellEngineNetwork.broadcastCelestialAegis(world, user, 800, archetype.name());
                user.method_6092(new class_1293(class_1294.field_5923, 800, 0));
                user.method_6092(new class_1293(class_1294.field_5927, 800, 0));
                user.method_6092(new class_1293(class_1294.field_5900, 800, 0));
                user.method_7353(class_2561.method_43470("○ [Oceanic Conduit Aegis] Deep ocean blessing active!")
                        .method_27692(class_124.field_1078), true);
            }

            case SKY_WALKER_AEGIS -> {
                SpellSoundscapes.playBuffActivationSound(world, ground, "WIND");
                SpellEngineNetwork.broadcastCelestialAegis(world, user, 600, archetype.name());
                user.method_6092(new class_1293(class_1294.field_5906, 600, 0));
                user.method_6092(new class_1293(class_1294.field_5913, 600, 1));
                user.method_7353(class_2561.method_43470("✦ [Sky Walker Aegis] Weightless gravity inversion aura active!")
                        .method_27692(class_124.field_1080), true);
            }

            case SOUL_HARVEST_AEGIS -> {
                SpellSoundscapes.playBuffActivationSound(world, ground, "DEATH");
                SpellEngineNetwork.broadcastCelestialAegis(world, user, 500, archetype.name());
                user.method_7353(class_2561.method_43470("☥ [Soul Harvest Aegis] Soul reaping vortex attached!")
                        .method_27692(class_124.field_1062), true);
            }

            case ASTRAL_PROJECTION_AEGIS -> {
                SpellSoundscapes.playBuffActivationSound(world, ground, "VOID");
                SpellEngineNetwork.broadcastCelestialAegis(world, user, 500, archetype.name());
                user.method_6092(new class_1293(class_1294.field_5905, 300, 0));
                user.method_7353(class_2561.method_43470("★ [Astral Projection Aegis] Phasing stellar shield active!")
                        .method_27692(class_124.field_1075), true);
            }

            case ARCHANGEL_VALOR_AEGIS -> {
                SpellSoundscapes.playBuffActivationSound(world, ground, "HOLY");
                SpellEngineNetwork.broadcastCelestialAegis(world, user, 600, archetype.name());
                user.method_6092(new class_1293(class_1294.field_5910, 600, 1));
                user.method_6092(new class_1293(class_1294.field_5898, 600, 3));
                user.method_7353(class_2561.method_43470("⚜ [Archangel Valor Aegis] Celestial armor & strength empowered!")
                        .method_27692(class_124.field_1065), true);
            }

            case CHRONO_REWIND_BEACON -> {
                SpellEngineNetwork.broadcastCelestialAegis(world, user, 400, archetype.name());
                user.method_6092(new class_1293(class_1294.field_5904, 400, 1));
                user.method_7353(class_2561.method_43470("⏪ [Chrono Rewind Beacon] Anchor position set!")
                        .method_27692(class_124.field_1075), true);
            }

            case AERO_BULWARK_DEFLECTOR -> {
                // The wall goes 3 along the full look vector from the feet, so pitch also shifts
                // it vertically.
                class_243 wallPos = ground.method_1019(look.method_1021(3.0));
                net.dalsavik.spellengine.entity.SpellEngineWindwallEntity wall = new net.dalsavik.spellengine.entity.SpellEngineWindwallEntity(
                        world, user, wallPos, user.method_36454(), 6.0f, 4.0f);
                world.method_8649(wall);
                net.dalsavik.spellengine.sound.SpellSoundscapes.playBuffActivationSound(world, ground, "WIND");
                user.method_7353(class_2561.method_43470("彡 [Aero Bulwark Deflector] Projectile interception windwall deployed!")
                        .method_27692(class_124.field_1075), true);
            }

            case ASTRAL_ABSORPTION_WARD -> {
                // Reach is capped at 16 whatever the spell range. The search box spans from the
                // eye to that point, widened by 2.5.
                class_243 targetPos = eye.method_1019(look.method_1021(Math.min(16.0, spell.range)));
                class_238 searchBox = new class_238(eye, targetPos).method_1014(2.5);
                // The caster is the fallback target. The first matching ally in query order
                // replaces it, not the nearest one, and the loop stops there.
                class_1309 wardTarget = user;
                for (class_1309 ally : world.method_8390(class_1309.class, searchBox,
                        e -> e != user && e.method_5805()
                                && (e instanceof class_1657 || e.method_5722(user)))) {
                    wardTarget = ally;
                    break;
                }
                wardTarget.method_6092(new class_1293(class_1294.field_5898, 400, 3, false, true)); // Absorption 4
                wardTarget.method_6092(new class_1293(class_1294.field_5904, 400, 1, false, true)); // Speed 2
                wardTarget.method_6092(new class_1293(class_1294.field_5907, 200, 1, false, true));
                SpellEngineNetwork.broadcastCelestialAegis(world, wardTarget, 400, archetype.name());
                net.dalsavik.spellengine.sound.SpellSoundscapes.playBuffActivationSound(world,
                        wardTarget.method_19538(), "COSMIC");
                user.method_7353(class_2561.method_43470("✦ [Astral Absorption Ward] Luminous barrier shielding "
                        + wardTarget.method_5477().getString() + "!").method_27692(class_124.field_1075), true);
            }

            case SOUL_BEACON_TETHER -> {
                // Pull the nearest ally within 24 blocks toward the caster and shield it
                class_238 tetherBox = user.method_5829().method_1014(24.0);
                class_1309 bondedAlly = null;
                double closest = Double.MAX_VALUE;
                for (class_1309 ally : world.method_8390(class_1309.class, tetherBox,
                        e -> e != user && e.method_5805()
                                && (e instanceof class_1657 || e.method_5722(user)))) {
                    double dist = user.method_5739(ally);
                    // A strict less-than keeps the earliest of equally distant allies.
                    if (dist < closest) {
                        closest = dist;
                        bondedAlly = ally;
                    }
                }
                if (bondedAlly != null) {
                    // The direction runs from the ally toward the caster, so the ally is drawn in.
                    // Horizontal speed is 1.6, with a fixed 0.4 lift.
                    class_243 dashVec = user.method_19538().method_1020(bondedAlly.method_19538())
                            .method_1029().method_1021(1.6);
                    bondedAlly.method_18800(dashVec.field_1352, 0.4, dashVec.field_1350);
                    bondedAlly.field_6037 = true;
                    bondedAlly.method_6092(new class_1293(class_1294.field_5898, 300, 2, false, true));
                    bondedAlly.method_6092(new class_1293(class_1294.field_5904, 160, 1, false, true));
                    SpellEngineNetwork.broadcastChainLightning(world,
                            List.of(user.method_33571(), bondedAlly.method_33571()), archetype.name());
                    net.dalsavik.spellengine.sound.SpellSoundscapes.playCrowdControlProcSound(world,
                            user.method_19538(), "TETHER");
                    user.method_7353(class_2561.method_43470("◈ [Soul Beacon Tether] Tethered and shielded "
                            + bondedAlly.method_5477().getString() + "!").method_27692(class_124.field_1076), true);
                } else {
                    // With no ally in the 24 box, only a shorter 160 aegis plays and no effects
                    // are applied.
                    SpellEngineNetwork.broadcastCelestialAegis(world, user, 160, archetype.name());
                    user.method_7353(class_2561.method_43470("◈ [Soul Beacon Tether] Beacon anchored at your position.")
                            .method_27692(class_124.field_1080), true);
                }
            }

            case AURA_OF_MARTYRDOM -> {
                user.method_5780("ancient_magic:aura_martyrdom");
                user.method_6092(new class_1293(class_1294.field_5907, 300, 1, false, true)); // Resistance 2
                user.method_6092(new class_1293(class_1294.field_5924, 300, 1, false, true)); // Regen 2
                class_238 martBox = user.method_5829().method_1014(12.0);
                // Allies exclude the caster and get amplifier 2, one above the caster's own.
                for (class_1657 ally : world.method_8390(class_1657.class, martBox,
                        p -> p != user && p.method_5805())) {
                    ally.method_6092(new class_1293(class_1294.field_5907, 300, 2, false, true)); // Resistance 3
                    ally.method_6025(6f);
                }
                SpellEngineNetwork.broadcastCelestialAegis(world, user, 300, archetype.name());
                net.dalsavik.spellengine.sound.SpellSoundscapes.playBuffActivationSound(world, ground, "HOLY");
                user.method_7353(class_2561.method_43470("✝ [Aura of Martyrdom] Martyr's sacrificial ward active!")
                        .method_27692(class_124.field_1054), true);
            }

            case OBSIDIAN_BARRICADE -> {
                // The wall goes 2.5 along the full look vector from the feet, so looking up or
                // down also moves it vertically.
                class_243 wallPos = ground.method_1019(look.method_1021(2.5));
                net.dalsavik.spellengine.entity.SpellEngineWindwallEntity barrier = new net.dalsavik.spellengine.entity.SpellEngineWindwallEntity(
                        world, user, wallPos, user.method_36454(), 5.0f, 3.5f);
                world.method_8649(barrier);
                user.method_6092(new class_1293(class_1294.field_5907, 140, 1, false, true)); // Resistance 2
                user.method_6092(new class_1293(class_1294.field_5898, 140, 1, false, true)); // Absorption 2
                // The repel box is 5 wide and 5 deep, from 1 below to 3 above the wall point. The
                // push direction comes from the caster, not the wall, so entities are shoved away
                // from the caster.
                class_238 repelBox = new class_238(wallPos.field_1352 - 2.5, wallPos.field_1351 - 1.0,
                        wallPos.field_1350 - 2.5, wallPos.field_1352 + 2.5, wallPos.field_1351 + 3.0,
                        wallPos.field_1350 + 2.5);
                for (class_1309 foe : world.method_8390(class_1309.class, repelBox,
                        e -> e != user && e.method_5805())) {
                    class_243 push = foe.method_19538().method_1020(user.method_19538()).method_1029().method_1021(1.2);
                    foe.method_5762(push.field_1352, 0.3, push.field_1350);
                    foe.field_6037 = true;
                }
                net.dalsavik.spellengine.sound.SpellSoundscapes.playImpactSound(world, ground, "EARTH", archetype.name());
                world.method_43128(null, ground.field_1352, ground.field_1351, ground.field_1350,
                        class_3417.field_14574, class_3419.field_15248, 1.4f, 0.8f);
                user.method_7353(class_2561.method_43470("■ [Obsidian Barricade] Volcanic stasis barrier deployed!")
                        .method_27692(class_124.field_1063), true);
            }

            case GLACIAL_MIRROR_AEGIS -> {
                SpellSoundscapes.playBuffActivationSound(world, ground, "FROST");
                SpellEngineNetwork.broadcastCelestialAegis(world, user, 500, archetype.name());
                user.method_6092(new class_1293(class_1294.field_5907, 500, 1));
                user.method_7353(class_2561.method_43470("⛨ [Glacial Mirror Aegis] Diamond-frost projectile deflectors online!")
                        .method_27692(class_124.field_1075), true);
            }

            case SANCTIFIED_GROUND_SANCTUARY -> {
                net.dalsavik.spellengine.entity.SpellEngineSanctuaryEntity sanct =
                        new net.dalsavik.spellengine.entity.SpellEngineSanctuaryEntity(world, user, ground, rad, archetype.name());
                world.method_8649(sanct);
                user.method_7353(class_2561.method_43470("✝ [Sanctified Ground Sanctuary] Holy ward consecrated!")
                        .method_27692(class_124.field_1065), true);
            }

            case FRAILTY_CURSE_MIASMA -> {
                // The target point is capped at 16 regardless of spell.range.
                class_243 targetPos = eye.method_1019(look.method_1021(Math.min(16.0, spell.range)));
                // The box is flat: rad each way horizontally, and from 2 below to 3 above the
                // target point. It is 5 tall whatever the radius.
                class_238 aoeBox = new class_238(
                        targetPos.field_1352 - rad, targetPos.field_1351 - 2.0, targetPos.field_1350 - rad,
                        targetPos.field_1352 + rad, targetPos.field_1351 + 3.0, targetPos.field_1350 + rad);
                for (class_1309 e : world.method_8390(class_1309.class, aoeBox,
                        en -> en != user && en.method_5805())) {
                    e.method_6092(new class_1293(class_1294.field_5920, 160, 1, false, true)); // Wither 2
                    e.method_6092(new class_1293(class_1294.field_5911, 160, 2, false, true)); // Weakness 3
                    e.method_5780("ancient_magic:frailty_curse");
                    e.method_5643(user.method_48923().method_48831(), dmg * 0.8f);
                }
                net.dalsavik.spellengine.entity.SpellEnginePoisonEntity miasma =
                        new net.dalsavik.spellengine.entity.SpellEnginePoisonEntity(world, user, dmg * 0.5f, rad);
                miasma.method_5814(targetPos.field_1352, targetPos.field_1351, targetPos.field_1350);
                world.method_8649(miasma);
                SpellEngineNetwork.broadcastTargetedCalldown(world, targetPos, 5, 25, archetype.name());
                net.dalsavik.spellengine.sound.SpellSoundscapes.playCrowdControlProcSound(world, targetPos, "SILENCE");
                user.method_7353(class_2561.method_43470("☣ [Frailty Curse Miasma] Armor-melting miasma unleashed!")
                        .method_27692(class_124.field_1077), true);
            }

            case ARCANE_SILENCE_SIGIL -> {
                class_243 sigilPos = eye.method_1019(look.method_1021(Math.min(16.0, spell.range)));
                class_238 sigilBox = new class_238(
                        sigilPos.field_1352 - rad, sigilPos.field_1351 - 2.0, sigilPos.field_1350 - rad,
                        sigilPos.field_1352 + rad, sigilPos.field_1351 + 3.0, sigilPos.field_1350 + rad);
                for (class_1309 e : world.method_8390(class_1309.class, sigilBox,
                        en -> en != user && en.method_5805())) {
                    // method_7005(-1) runs only for class_1548. Every other entity in the box, the
                    // caster excepted, still gets the effect and the mark.
                    if (e instanceof class_1548 creeper) creeper.method_7005(-1); // defuse
                    e.method_6092(new class_1293(class_1294.field_5911, 160, 3, false, true)); // Weakness 4
                    e.method_5780("ancient_magic:silenced");
                }
                net.dalsavik.spellengine.entity.SpellEngineSanctuaryEntity sigil =
                        new net.dalsavik.spellengine.entity.SpellEngineSanctuaryEntity(world, user, sigilPos, rad, archetype.name());
                world.method_8649(sigil);
                SpellEngineNetwork.broadcastTargetedCalldown(world, sigilPos, 5, 30, archetype.name());
                net.dalsavik.spellengine.sound.SpellSoundscapes.playCrowdControlProcSound(world, sigilPos, "SILENCE");
                user.method_7353(class_2561.method_43470("⚖ [Arcane Silence Sigil] Anti-magic circle suppresses mob abilities!")
                        .method_27692(class_124.field_1075), true);
            }

            case SACRED_FONT_OF_LIFE -> {
                user.method_6092(new class_1293(class_1294.field_5924, 200, 2, false, true));
                user.method_6092(new class_1293(class_1294.field_5898, 200, 1, false, true));
                net.dalsavik.spellengine.entity.SpellEngineSanctuaryEntity font =
                        new net.dalsavik.spellengine.entity.SpellEngineSanctuaryEntity(world, user, ground, rad, archetype.name());
                world.method_8649(font);
                SpellEngineNetwork.broadcastPlayerNova(world, ground, rad, 25, archetype.name());
                world.method_43128(null, ground.field_1352, ground.field_1351, ground.field_1350,
                        class_3417.field_14703, class_3419.field_15248, 1.4f, 1.2f);
                user.method_7353(class_2561.method_43470("✝ [Sacred Font of Life] Holy fountain sanctified!")
                        .method_27692(class_124.field_1054), true);
            }

            case HEALING_SPRING_SANCTUARY -> {
                net.dalsavik.spellengine.entity.SpellEngineSanctuaryEntity spring =
                        new net.dalsavik.spellengine.entity.SpellEngineSanctuaryEntity(world, user, ground, rad, archetype.name());
                world.method_8649(spring);
                user.method_7353(class_2561.method_43470("✦ [Healing Spring Sanctuary] Cleansing holy spring manifested!")
                        .method_27692(class_124.field_1060), true);
            }

            case EPIDEMIC_MIASMA -> {
                // This uses the full spell.range, with no 16 cap as in the other ground-targeted
                // curses.
                class_243 target = eye.method_1019(look.method_1021(spell.range));
                SpellEngineNetwork.broadcastTargetedCalldown(world, target, 15, 30, archetype.name());
                net.dalsavik.spellengine.sound.SpellSoundscapes.playImpactSound(world, target, "NECRO", archetype.name());
                class_238 box = new class_238(
                        target.field_1352 - rad, target.field_1351 - 2, target.field_1350 - rad,
                        target.field_1352 + rad, target.field_1351 + 3, target.field_1350 + rad);
                for (class_1309 e : world.method_8390(class_1309.class, box,
                        en -> en != user && en.method_5805())) {
                    e.method_6092(new class_1293(class_1294.field_5899, 200, 2)); // Poison
                    e.method_6092(new class_1293(class_1294.field_5911, 200, 1)); // Weakness
                }
                user.method_7353(class_2561.method_43470("☣ [Epidemic Miasma] Virulent plague cloud deployed!")
                        .method_27692(class_124.field_1077), true);
            }

            case TEMPORAL_STASIS_BUBBLE -> {
                // The bubble's centre is capped at 16 ahead of the eye.
                class_243 bubbleCenter = eye.method_1019(look.method_1021(Math.min(16.0, spell.range)));
                net.dalsavik.spellengine.entity.SpellEngineBlackHoleEntity bubble =
                        new net.dalsavik.spellengine.entity.SpellEngineBlackHoleEntity(
                                world, user, dmg * 0.4f, rad, archetype.name());
                bubble.method_5814(bubbleCenter.field_1352, bubbleCenter.field_1351, bubbleCenter.field_1350);
                world.method_8649(bubble);
                // This box is a cube of half-width rad on all three axes, unlike the flat 5-tall
                // boxes of the curses.
                class_238 bubbleBox = new class_238(
                        bubbleCenter.field_1352 - rad, bubbleCenter.field_1351 - rad, bubbleCenter.field_1350 - rad,
                        bubbleCenter.field_1352 + rad, bubbleCenter.field_1351 + rad, bubbleCenter.field_1350 + rad);
                for (class_1309 e : world.method_8390(class_1309.class, bubbleBox,
                        en -> en != user && en.method_5805())) {
                    e.method_6092(new class_1293(class_1294.field_5909, 120, 4, false, false)); // Slowness 5
                    e.method_6092(new class_1293(class_1294.field_5911, 120, 2, false, false));
                    // Current velocity is scaled to 15% once, at cast time; for example, 1.0
                    // becomes 0.15.
                    e.method_18799(e.method_18798().method_1021(0.15));
                    e.field_6037 = true;
                }
                SpellEngineNetwork.broadcastPlayerNova(world, bubbleCenter, rad, 40, archetype.name());
                net.dalsavik.spellengine.sound.SpellSoundscapes.playCrowdControlProcSound(world, bubbleCenter, "STASIS");
                user.method_7353(class_2561.method_43470("⌛ [Temporal Stasis Bubble] 90% Time dilation field deployed!")
                        .method_27692(class_124.field_1065), true);
            }

            case SUPERNOVA_EVENT_SINGULARITY -> {
                class_243 target = eye.method_1019(look.method_1021(Math.min(25.0, spell.range)));
                // Every size here scales from rad. With rad 4 the entity radius is 8, suction
                // reaches 10, and the mute box has half-width 8.
                net.dalsavik.spellengine.entity.SpellEngineBlackHoleEntity singularity =
                        new net.dalsavik.spellengine.entity.SpellEngineBlackHoleEntity(
                                world, user, dmg * 2.2f, rad * 2.0f, archetype.name());
                singularity.method_5814(target.field_1352, target.field_1351, target.field_1350);
                world.method_8649(singularity);
                net.dalsavik.spellengine.physics.SpellWorldInteractions.applyVacuumSuction(
                        world, target, rad * 2.5f, 1.4f);
                // Mute targets
                class_238 singBox = new class_238(
                        target.field_1352 - rad * 2, target.field_1351 - rad * 2, target.field_1350 - rad * 2,
                        target.field_1352 + rad * 2, target.field_1351 + rad * 2, target.field_1350 + rad * 2);
                for (class_1309 e : world.method_8390(class_1309.class, singBox,
                        en -> en != user && en.method_5805())) {
                    e.method_5780("ancient_magic:silenced");
                    e.method_6092(new class_1293(class_1294.field_5911, 160, 3, false, true));
                }
                SpellEngineNetwork.broadcastPlayerNova(world, target, rad * 2.0f, 40, archetype.name());
                world.method_43128(null, target.field_1352, target.field_1351, target.field_1350,
                        class_3417.field_14981, class_3419.field_15248, 2.0f, 0.5f);
                user.method_7353(class_2561.method_43470("☸ [Supernova Event Singularity] Giant black hole summoned!")
                        .method_27692(class_124.field_1064), true);
            }

            case SOLAR_FLAME_WHIRL -> {
                class_243 target = eye.method_1019(look.method_1021(Math.min(18.0, spell.range)));
                net.dalsavik.spellengine.entity.SpellEngineBlackHoleEntity whirl =
                        new net.dalsavik.spellengine.entity.SpellEngineBlackHoleEntity(
                                world, user, dmg, rad, archetype.name());
                whirl.method_5814(target.field_1352, target.field_1351, target.field_1350);
                world.method_8649(whirl);
                // Fire covers only 0.7 × rad around the target, while suction covers the full rad.
                net.dalsavik.spellengine.physics.SpellWorldInteractions.applyFireInteraction(
                        world, target, rad * 0.7f);
                net.dalsavik.spellengine.physics.SpellWorldInteractions.applyVacuumSuction(
                        world, target, rad, 0.45f);
                user.method_7353(class_2561.method_43470("♨ [Solar Flame Whirl] Fire tornado conjured!")
                        .method_27692(class_124.field_1065), true);
            }

            case BLIZZARD_MAELSTROM -> {
                class_243 target = eye.method_1019(look.method_1021(spell.range));
                net.dalsavik.spellengine.entity.SpellEngineBlackHoleEntity vortex =
                        new net.dalsavik.spellengine.entity.SpellEngineBlackHoleEntity(
                                world, user, dmg * 0.8f, rad, archetype.name());
                vortex.method_5814(target.field_1352, target.field_1351, target.field_1350);
                world.method_8649(vortex);
                net.dalsavik.spellengine.physics.SpellWorldInteractions.applyIceInteraction(
                        world, target, rad, true);
                net.dalsavik.spellengine.physics.SpellWorldInteractions.applyVacuumSuction(
                        world, target, rad, 0.4f);
                user.method_7353(class_2561.method_43470("❄ [Blizzard Maelstrom] Howling cryo-tempest unleashed!")
                        .method_27692(class_124.field_1068), true);
            }

            case ABYSSAL_WHIRLPOOL -> {
                class_243 target = eye.method_1019(look.method_1021(spell.range));
                net.dalsavik.spellengine.entity.SpellEngineBlackHoleEntity pool =
                        new net.dalsavik.spellengine.entity.SpellEngineBlackHoleEntity(
                                world, user, dmg, rad, archetype.name());
                pool.method_5814(target.field_1352, target.field_1351, target.field_1350);
                world.method_8649(pool);
                net.dalsavik.spellengine.physics.SpellWorldInteractions.applyVacuumSuction(
                        world, target, rad, 0.55f);
                user.method_7353(class_2561.method_43470("◎ [Abyssal Whirlpool] Oceanic maelstrom opened!")
                        .method_27692(class_124.field_1058), true);
            }

            case TYPHOON_CYCLONE -> {
                // The cyclone always lands a fixed 14 ahead, whatever spell.range is.
                class_243 target = eye.method_1019(look.method_1021(14.0));
                net.dalsavik.spellengine.entity.SpellEngineBlackHoleEntity cyclone =
                        new net.dalsavik.spellengine.entity.SpellEngineBlackHoleEntity(
                                world, user, dmg * 0.7f, rad, archetype.name());
                cyclone.method_5814(target.field_1352, target.field_1351, target.field_1350);
                world.method_8649(cyclone);
                net.dalsavik.spellengine.physics.SpellWorldInteractions.applyWindGust(
                        world, target, look, 1.6f, 0.8f);
                net.dalsavik.spellengine.physics.SpellWorldInteractions.applyVacuumSuction(
                        world, target, rad, 0.4f);
                user.method_7353(class_2561.method_43470("◎ [Typhoon Cyclone] Wandering wind twister active!")
                        .method_27692(class_124.field_1068), true);
            }

            case EVENT_HORIZON_SINGULARITY -> {
                class_243 target = eye.method_1019(look.method_1021(spell.range));
                // The entity gets 1.4 × dmg and radius 1.3 × rad, and suction reaches 1.5 × rad.
                // With rad 4 those are 5.2 and 6.
                net.dalsavik.spellengine.entity.SpellEngineBlackHoleEntity bh =
                        new net.dalsavik.spellengine.entity.SpellEngineBlackHoleEntity(
                                world, user, dmg * 1.4f, rad * 1.3f, archetype.name());
                bh.method_5814(target.field_1352, target.field_1351, target.field_1350);
                world.method_8649(bh);
                net.dalsavik.spellengine.physics.SpellWorldInteractions.applyVacuumSuction(
                        world, target, rad * 1.5f, 0.85f);
                user.method_7353(class_2561.method_43470("● [Event Horizon Singularity] Black hole vortex active!")
                        .method_27692(class_124.field_1064), true);
            }

            case TIME_STOP_DISTORTION -> {
                class_243 target = eye.method_1019(look.method_1021(spell.range));
                net.dalsavik.spellengine.entity.SpellEngineBlackHoleEntity bubble =
                        new net.dalsavik.spellengine.entity.SpellEngineBlackHoleEntity(
                                world, user, dmg * 0.5f, rad, archetype.name());
                bubble.method_5814(target.field_1352, target.field_1351, target.field_1350);
                world.method_8649(bubble);
                net.dalsavik.spellengine.physics.SpellWorldInteractions.applyVacuumSuction(
                        world, target, rad, 0.35f);
                // This box is 6 tall, from 3 below to 3 above the target point.
                class_238 box = new class_238(
                        target.field_1352 - rad, target.field_1351 - 3, target.field_1350 - rad,
                        target.field_1352 + rad, target.field_1351 + 3, target.field_1350 + rad);
                for (class_1309 e : world.method_8390(class_1309.class, box,
                        en -> en != user && en.method_5805())) {
                    e.method_6092(new class_1293(class_1294.field_5909, 140, 5));
                    e.method_6092(new class_1293(class_1294.field_5911, 140, 3));
                }
                user.method_7353(class_2561.method_43470("⌛ [Time Stop Distortion] Localized temporal bubble frozen!")
                        .method_27692(class_124.field_1076), true);
            }

            case PETRIFYING_GORGON_GAZE -> {
                // The caster's box is stretched 16 along the look direction and then widened by 4
                // on every side. The search therefore also reaches 4 behind the caster.
                class_238 gazeBox = user.method_5829().method_18804(look.method_1021(16.0)).method_1014(4.0);
                for (class_1309 e : world.method_8390(class_1309.class, gazeBox,
                        en -> en != user && en.method_5805())) {
                    // Check if enemy is looking roughly toward user (look similarity check)
                    class_243 toUser = user.method_33571().method_1020(e.method_33571()).method_1029();
                    class_243 enemyLook = e.method_5828(1f);
                    // For unit-length vectors, a dot product above 0.35 means the entity faces
                    // within about 69.5 degrees of the direction to the caster. Entities facing
                    // away are skipped entirely and get neither damage nor effects.
                    if (enemyLook.method_1026(toUser) > 0.35) {
                    net.dalsavik.core.effect.SpellStatusEffects.applyStun(e, 80, 0);
                        e.method_6092(new class_1293(class_1294.field_5909, 120, 6, false, false));
                        e.method_6092(new class_1293(class_1294.field_5907, 120, 2, false, false));
                        e.method_5643(user.method_48923().method_48831(), dmg * 1.2f);
                        e.method_18800(0.0, 0.0, 0.0);
                        e.field_6037 = true;
                    }
                }
                SpellEngineNetwork.broadcastChainLightning(world, List.of(eye, eye.method_1019(look.method_1021(16.0))), archetype.name());
                world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                        class_3417.field_38068, class_3419.field_15248, 1.5f, 0.7f);
                user.method_7353(class_2561.method_43470("▲ [Petrifying Gorgon Gaze] Enemies looking at you turned to stone!")
                        .method_27692(class_124.field_1080), true);
            }

            case ABYSSAL_CHAIN_HARPOON -> {
                class_243 targetPos = eye.method_1019(look.method_1021(Math.min(24.0, spell.range)));
                class_238 targetBox = new class_238(eye, targetPos).method_1014(2.5);
                class_1309 hitEntity = null;
                double closest = Double.MAX_VALUE;
                for (class_1309 e : world.method_8390(class_1309.class, targetBox, en -> en != user && en.method_5805())) {
                    double dist = eye.method_1022(e.method_33571());
                    if (dist < closest) { closest = dist; hitEntity = e; }
                }
                // The chain ends at the hit entity's eye, or at the full reach point on a miss, so
                // the visual always plays.
                class_243 chainEnd = hitEntity != null ? hitEntity.method_33571() : targetPos;
                SpellEngineNetwork.broadcastChainLightning(world, List.of(eye, chainEnd), archetype.name());
                if (hitEntity != null) {
                    class_243 pullDir = user.method_19538().method_1020(hitEntity.method_19538()).method_1029().method_1021(1.8);
                    // The pull is added to the current velocity rather than replacing it, so an
                    // entity already moving away keeps part of that motion.
                    hitEntity.method_18799(hitEntity.method_18798().method_1019(pullDir));
                    hitEntity.field_6037 = true;
                    hitEntity.method_5643(user.method_48923().method_48815(user, user), dmg);
                    net.dalsavik.spellengine.sound.SpellSoundscapes.playCrowdControlProcSound(world, hitEntity.method_19538(), "PULL");
                    user.method_7353(class_2561.method_43470("⚓ [Abyssal Chain Harpoon] Target snagged and pulled!")
                            .method_27692(class_124.field_1062), true);
                } else {
                    user.method_7353(class_2561.method_43470("⚓ [Abyssal Chain Harpoon] Harpoon struck nothing.")
                            .method_27692(class_124.field_1080), true);
                }
            }

            case VERDANT_CHAIN_MENDING -> {
                user.method_6025(8f); // heal self
                class_238 box = user.method_5829().method_1014(14.0);
                // The query does not exclude the caster. The ally != user test below skips it,
                // since the caster was already healed 8 above. At most four others are mended, for
                // 7 each.
                List<class_1309> allies = world.method_8390(class_1309.class, box,
                        e -> e.method_5805() && (e instanceof class_1657 || e.method_5722(user)));
                List<class_243> chainPts = new ArrayList<>();
                chainPts.add(eye);
                int chained = 0;
                for (class_1309 ally : allies) {
                    // chained counts only allies actually mended, unlike the counter in
                    // ECHOING_POWER_SURGE.
                    if (ally != user && chained < 4) {
                        ally.method_6025(7f);
                        ally.method_6092(new class_1293(class_1294.field_5924, 100, 1, false, true));
                        chainPts.add(ally.method_33571());
                        chained++;
                    }
                }
                if (chainPts.size() >= 2)
                    SpellEngineNetwork.broadcastChainLightning(world, chainPts, archetype.name());
                world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                        class_3417.field_14876, class_3419.field_15248, 1.2f, 1.5f);
                user.method_7353(class_2561.method_43470("✤ [Verdant Chain Mending] Life mending chained across allies!")
                        .method_27692(class_124.field_1060), true);
            }

            case ABSOLUTE_ZERO_LANCE -> {
                class_243 end = eye.method_1019(look.method_1021(spell.range));
                SpellEngineNetwork.broadcastChainLightning(world, List.of(eye, end), archetype.name());
                net.dalsavik.spellengine.physics.SpellWorldInteractions.applyIceInteraction(world, end, rad, true);
                net.dalsavik.spellengine.sound.SpellSoundscapes.playImpactSound(world, end, "CRYO", archetype.name());
                class_238 lineBox = new class_238(eye, end).method_1014(1.0);
                for (class_1309 e : world.method_8390(class_1309.class, lineBox, en -> en != user && en.method_5805())) {
                    e.method_5643(user.method_48923().method_48815(user, user), dmg * 1.4f);
                    e.method_32317(240);
                }
                user.method_7353(class_2561.method_43470("❄ [Absolute Zero Lance] Subzero javelin pierced targets!")
                        .method_27692(class_124.field_1075), true);
            }

            case PRESSURIZED_HYDRO_CANNON -> {
                class_243 end = eye.method_1019(look.method_1021(spell.range));
                SpellEngineNetwork.broadcastChainLightning(world, List.of(eye, end), archetype.name());
                net.dalsavik.spellengine.physics.SpellWorldInteractions.applyWindGust(world, eye, look, 1.9f, 0.35f);
                net.dalsavik.spellengine.sound.SpellSoundscapes.playImpactSound(world, end, "HYDRO", archetype.name());
                class_238 box = new class_238(eye, end).method_1014(0.8);
                for (class_1309 e : world.method_8390(class_1309.class, box, en -> en != user && en.method_5805())) {
                    // The 2x check is read before method_5646 runs, so that call cannot change the
                    // multiplier for this hit.
                    float d = e.method_5809() ? dmg * 2.0f : dmg;
                    e.method_5643(user.method_48923().method_48815(user, user), d);
                    e.method_5646();
                }
                user.method_7353(class_2561.method_43470("► [Pressurized Hydro Cannon] High-pressure stream sliced targets!")
                        .method_27692(class_124.field_1075), true);
            }

            case LEECHING_BLOOD_TETHER -> {
                class_243 end = eye.method_1019(look.method_1021(spell.range));
                SpellEngineNetwork.broadcastChainLightning(world, List.of(eye, end), archetype.name());
                net.dalsavik.spellengine.sound.SpellSoundscapes.playImpactSound(world, end, "BLOOD", archetype.name());
                class_238 box = new class_238(eye, end).method_1014(1.0);
                float healed = 0;
                for (class_1309 e : world.method_8390(class_1309.class, box, en -> en != user && en.method_5805())) {
                    e.method_5643(user.method_48923().method_48815(user, user), dmg);
                    // Each entity in the beam box adds 40% of dmg to the heal, whether or not its
                    // damage call landed. With dmg 10 and three entities the caster heals 12. With
                    // no entities the heal call is skipped.
                    healed += dmg * 0.4f;
                }
                if (healed > 0) user.method_6025(healed);
                user.method_7353(class_2561.method_43470("♥ [Leeching Blood Tether] Life essence siphoned!")
                        .method_27692(class_124.field_1079), true);
            }

            case JUDGEMENT_SOLAR_BEAM -> {
                class_243 end = eye.method_1019(look.method_1021(spell.range));
                SpellEngineNetwork.broadcastChainLightning(world, List.of(eye, end), archetype.name());
                net.dalsavik.spellengine.physics.SpellWorldInteractions.applyFireInteraction(world, end, 2.5f);
                net.dalsavik.spellengine.sound.SpellSoundscapes.playImpactSound(world, end, "HOLY", archetype.name());
                class_238 box = new class_238(eye, end).method_1014(1.2);
                for (class_1309 e : world.method_8390(class_1309.class, box, en -> en != user && en.method_5805())) {
                    // Entities for which method_5999 is true take triple damage; for example, 10
                    // becomes 30. The box runs from the eye to the beam end, widened by 1.2.
                    float d = e.method_5999() ? dmg * 3.0f : dmg;
                    e.method_5643(user.method_48923().method_48815(user, user), d);
                    e.method_5639(6);
                }
                user.method_7353(class_2561.method_43470("☀ [Judgement Solar Beam] Divine light smote the unholy!")
                        .method_27692(class_124.field_1054), true);
            }

            case PRISMATIC_BEAM_OF_ANCIENTS -> {
                class_243 end = eye.method_1019(look.method_1021(spell.range * 1.5));
                SpellEngineNetwork.broadcastChainLightning(world, List.of(eye, end), archetype.name());
                net.dalsavik.spellengine.sound.SpellSoundscapes.playImpactSound(world, end, "CHRONO", archetype.name());
                class_238 box = new class_238(eye, end).method_1014(1.5);
                for (class_1309 e : world.method_8390(class_1309.class, box, en -> en != user && en.method_5805())) {
                    e.method_5643(user.method_48923().method_48815(user, user), dmg * 2.0f);
                    e.method_5639(5);
                    e.method_32317(100);
                }
                user.method_7353(class_2561.method_43470("✧ [Prismatic Beam of the Ancients] Quad-elemental laser fired!")
                        .method_27692(class_124.field_1065), true);
            }

            case TECTONIC_RUPTURE_QUAKE -> {
                class_238 quakeBox = user.method_5829().method_1014(16.0);
                // The pattern variable p is bound only when the entity is a class_1657, and ||
                // short-circuits, so method_7337 is called only on those entities. Every other
                // living entity passes. A class_1657 for which method_7337 is true is spared.
                List<class_1309> victims = world.method_8390(class_1309.class, quakeBox,
                        e -> e != user && e.method_5805()
                                && (!(e instanceof class_1657 p) || !p.method_7337()));
                List<class_243> shockwavePts = new ArrayList<>();
                shockwavePts.add(ground);
                for (class_1309 victim : victims) {
                net.dalsavik.core.effect.SpellStatusEffects.applyStun(victim, 60, 0);
                    victim.method_5643(user.method_48923().method_48831(), dmg * 1.6f);
                    victim.method_5762(0.0, 0.65, 0.0);
                    victim.field_6037 = true;
                    shockwavePts.add(victim.method_19538());
                }
                if (shockwavePts.size() >= 2)
                    SpellEngineNetwork.broadcastChainLightning(world, shockwavePts, archetype.name());
                SpellEngineNetwork.broadcastPlayerNova(world, ground, 16f, 25, archetype.name());
                net.dalsavik.spellengine.sound.SpellSoundscapes.playImpactSound(world, ground, "EARTH", archetype.name());
                world.method_43128(null, ground.field_1352, ground.field_1351, ground.field_1350,
                        class_3417.field_14833, class_3419.field_15248, 2.0f, 0.5f);
                user.method_7353(class_2561.method_43470("▲ [Tectonic Rupture Quake] Battlefield shattered with seismic resonance!")
                        .method_27692(class_124.field_1065), true);
            }

            case GLACIAL_AGE_CRYOFREEZE -> {
                class_238 cryoBox = user.method_5829().method_1014(24.0);
                List<class_1309> victims = world.method_8390(class_1309.class, cryoBox,
                        e -> e != user && e.method_5805()
                                && (!(e instanceof class_1657 p) || !p.method_7337()));
                for (class_1309 victim : victims) {
                    victim.method_32317(400); // freeze ticks
                    victim.method_6092(new class_1293(class_1294.field_5909, 140, 5, false, false));
                    victim.method_5643(user.method_48923().method_48815(user, user), dmg * 1.4f);
                    victim.method_18800(0.0, 0.0, 0.0);
                    victim.field_6037 = true;
                    // One calldown broadcast is sent per victim, so the packets sent grow with the
                    // number of entities in the 24 box.
                    SpellEngineNetwork.broadcastTargetedCalldown(world, victim.method_19538(), 5, 140, archetype.name());
                }
                SpellEngineNetwork.broadcastPlayerNova(world, ground, 24f, 35, archetype.name());
                net.dalsavik.spellengine.sound.SpellSoundscapes.playImpactSound(world, ground, "FROST", archetype.name());
                world.method_43128(null, ground.field_1352, ground.field_1351, ground.field_1350,
                        class_3417.field_15081, class_3419.field_15248, 2.0f, 0.6f);
                user.method_7353(class_2561.method_43470("❄ [Glacial Age Cryofreeze] Complete battlefield freeze!")
                        .method_27692(class_124.field_1075), true);
            }

            case SOLAR_SUPERNOVA -> {
                SpellEngineNetwork.broadcastPlayerNova(world, ground, rad * 1.5f, 20, archetype.name());
                net.dalsavik.spellengine.physics.SpellWorldInteractions.applyFireInteraction(world, ground, rad * 1.5f);
                net.dalsavik.spellengine.sound.SpellSoundscapes.playImpactSound(world, ground, "SOLAR", archetype.name());
                world.method_43128(null, ground.field_1352, ground.field_1351, ground.field_1350,
                        class_3417.field_14931, class_3419.field_15248, 1.6f, 1.2f);
                class_238 box = user.method_5829().method_1014(rad * 1.5f);
                for (class_1309 e : world.method_8390(class_1309.class, box, en -> en != user && en.method_5805())) {
                    // Entities for which method_5999 is true take 2.5x. The nova, fire and query
                    // box all use rad * 1.5, which is never below 4.5.
                    float d = e.method_5999() ? dmg * 2.5f : dmg;
                    e.method_5643(user.method_48923().method_48815(user, user), d);
                    e.method_5639(8);
                }
                user.method_6092(new class_1293(class_1294.field_5925, 600, 0)); // Night Vision
                user.method_7353(class_2561.method_43470("☀ [Solar Supernova] Radiant solar detonation!")
                        .method_27692(class_124.field_1065), true);
            }

            case FROSTFIRE_CASCADE -> {
                SpellEngineNetwork.broadcastPlayerNova(world, ground, rad, 18, archetype.name());
                net.dalsavik.spellengine.physics.SpellWorldInteractions.applyFireInteraction(world, ground, rad * 0.6f);
                net.dalsavik.spellengine.physics.SpellWorldInteractions.applyIceInteraction(world, ground, rad * 0.6f, false);
                net.dalsavik.spellengine.sound.SpellSoundscapes.playImpactSound(world, ground, "FROSTFIRE", archetype.name());
                class_238 box = user.method_5829().method_1014(rad);
                for (class_1309 e : world.method_8390(class_1309.class, box, en -> en != user && en.method_5805())) {
                    // method_32312 is read before the hit and before method_5639. A positive value
                    // gives 3.5 × dmg; for example, 10 becomes 35.
                    float finalD = e.method_32312() > 0 ? dmg * 3.5f : dmg;
                    e.method_5643(user.method_48923().method_48815(user, user), finalD);
                    e.method_5639(5);
                }
                user.method_7353(class_2561.method_43470("◈ [Frostfire Cascade] Ice shatter shockwave!")
                        .method_27692(class_124.field_1076), true);
            }

            case IONIC_REPULSION_NOVA -> {
                SpellEngineNetwork.broadcastPlayerNova(world, ground, rad * 1.4f, 16, archetype.name());
                // The gust uses a fixed upward vector, whatever direction the caster faces.
                net.dalsavik.spellengine.physics.SpellWorldInteractions.applyWindGust(world, ground,
                        new class_243(0, 0.4, 0), 2.2f, 0.6f);
                net.dalsavik.spellengine.sound.SpellSoundscapes.playImpactSound(world, ground, "ELECTRO", archetype.name());
                world.method_43128(null, ground.field_1352, ground.field_1351, ground.field_1350,
                        class_3417.field_15152, class_3419.field_15248, 1.5f, 1.8f);
                class_238 box = user.method_5829().method_1014(rad * 1.4f);
                for (class_1309 e : world.method_8390(class_1309.class, box, en -> en != user && en.method_5805())) {
                    e.method_5643(user.method_48923().method_48815(user, user), dmg);
                    // The push is measured from ground, the caster's feet at cast time.
                    class_243 push = e.method_19538().method_1020(ground).method_1029().method_1021(2.2);
                    e.method_5762(push.field_1352, 0.6, push.field_1350);
                    e.field_6037 = true;
                }
                user.method_7353(class_2561.method_43470("✹ [Ionic Repulsion Nova] Kinetic EMP blast cleared area!")
                        .method_27692(class_124.field_1054), true);
            }

            case TECTONIC_EARTHQUAKE -> {
                SpellEngineNetwork.broadcastPlayerNova(world, ground, rad, 18, archetype.name());
                net.dalsavik.spellengine.physics.SpellWorldInteractions.applyEarthInteraction(world, ground, rad, user);
                net.dalsavik.spellengine.sound.SpellSoundscapes.playImpactSound(world, ground, "EARTH", archetype.name());
                world.method_43128(null, ground.field_1352, ground.field_1351, ground.field_1350,
                        class_3417.field_14833, class_3419.field_15248, 1.5f, 0.6f);
                user.method_7353(class_2561.method_43470("▲ [Tectonic Earthquake] Ground shattered with stone spikes!")
                        .method_27692(class_124.field_1065), true);
            }

            case ZEPHYR_DASH_NOVA -> {
                SpellEngineNetwork.broadcastPlayerNova(world, ground, 3.5f, 12, archetype.name());
                net.dalsavik.spellengine.sound.SpellSoundscapes.playImpactSound(world, ground, "WIND", archetype.name());
                net.dalsavik.spellengine.physics.SpellWorldInteractions.applyWindGust(world, ground, look, 2.2f, 0.5f);
                // The horizontal dash is 1.8 times the look vector, and the lift is a fixed 0.5
                // regardless of pitch.
                user.method_18800(look.field_1352 * 1.8, 0.5, look.field_1350 * 1.8);
                user.field_6037 = true;
                user.method_6092(new class_1293(class_1294.field_5904, 120, 2)); // Speed 3
                user.method_7353(class_2561.method_43470("» [Zephyr Dash Nova] Sonic leap executed!")
                        .method_27692(class_124.field_1068), true);
            }

            case WITHERING_DEATH_NOVA -> {
                SpellEngineNetwork.broadcastPlayerNova(world, ground, rad, 18, archetype.name());
                net.dalsavik.spellengine.sound.SpellSoundscapes.playImpactSound(world, ground, "NECRO", archetype.name());
                class_238 box = user.method_5829().method_1014(rad);
                for (class_1309 e : world.method_8390(class_1309.class, box, en -> en != user && en.method_5805())) {
                    e.method_5643(user.method_48923().method_48815(user, user), dmg);
                    e.method_6092(new class_1293(class_1294.field_5920, 160, 2)); // Wither 3
                    e.method_6092(new class_1293(class_1294.field_5909, 160, 2)); // Slowness 3
                }
                user.method_7353(class_2561.method_43470("☠ [Withering Death Nova] Dark necrotic pulse unleashed!")
                        .method_27692(class_124.field_1064), true);
            }

            case SERAPHIC_HEAVEN_NOVA -> {
                SpellEngineNetwork.broadcastPlayerNova(world, ground, rad, 16, archetype.name());
                net.dalsavik.spellengine.sound.SpellSoundscapes.playImpactSound(world, ground, "HOLY", archetype.name());
                class_238 box = user.method_5829().method_1014(rad);
                for (class_1309 e : world.method_8390(class_1309.class, box, class_1297::method_5805)) {
                    // The split is by type only. Every class_1657 in range, the caster included,
                    // is healed 12. Every other living entity, tamed or not, is damaged and
                    // blinded.
                    if (e instanceof class_1657 ally) {
                        ally.method_6025(12f);
                        ally.method_6092(new class_1293(class_1294.field_5924, 200, 1)); // Regen 2
                    } else {
                        e.method_5643(user.method_48923().method_48815(user, user), dmg);
                        e.method_6092(new class_1293(class_1294.field_5919, 100, 0)); // Blindness
                    }
                }
                user.method_7353(class_2561.method_43470("✦ [Seraphic Heaven Nova] Radiant grace bestowed!")
                        .method_27692(class_124.field_1054), true);
            }

            case VERDANT_GROWTH_BLOOM -> {
                SpellEngineNetwork.broadcastPlayerNova(world, ground, rad, 16, archetype.name());
                net.dalsavik.spellengine.physics.SpellWorldInteractions.applyNatureInteraction(world, ground, rad);
                user.method_7353(class_2561.method_43470("✤ [Verdant Growth Bloom] Botanical growth surged across land!")
                        .method_27692(class_124.field_1060), true);
            }

            case PRIMORDIAL_BLAST_CATACLYSM -> {
                class_238 cataBox = user.method_5829().method_1014(35.0);
                List<class_1309> foes = world.method_8390(class_1309.class, cataBox,
                        e -> e != user && e.method_5805()
                                && (!(e instanceof class_1657 p) || !p.method_7337()));
                for (class_1309 foe : foes) {
                    class_243 fPos = foe.method_19538();
                    SpellEngineNetwork.broadcastTargetedCalldown(world, fPos, 10, 30, archetype.name());
                    foe.method_5643(user.method_48923().method_48815(user, user), dmg * 1.8f);
                    foe.method_5639(10);
                    foe.method_5762(0.0, 0.7, 0.0);
                    foe.field_6037 = true;
                }
                SpellEngineNetwork.broadcastPlayerNova(world, ground, 25f, 30, archetype.name());
                net.dalsavik.spellengine.sound.SpellSoundscapes.playImpactSound(world, ground, "FIRE", archetype.name());
                world.method_43128(null, ground.field_1352, ground.field_1351, ground.field_1350,
                        class_3417.field_15152, class_3419.field_15248, 2.0f, 0.6f);
                user.method_7353(class_2561.method_43470("✹ [Primordial Blast Cataclysm] Battlefield volcanic geysers erupted!")
                        .method_27692(class_124.field_1079), true);
            }

            case HELLFIRE_METEOR -> {
                class_243 target = eye.method_1019(look.method_1021(spell.range));
                SpellEngineNetwork.broadcastTargetedCalldown(world, target, 20, 40, archetype.name());
                net.dalsavik.spellengine.physics.SpellWorldInteractions.applyFireInteraction(world, target, rad);
                net.dalsavik.spellengine.sound.SpellSoundscapes.playImpactSound(world, target, "FIRE", archetype.name());
                class_238 impactBox = new class_238(
                        target.field_1352 - rad * 1.2, target.field_1351 - rad * 1.2, target.field_1350 - rad * 1.2,
                        target.field_1352 + rad * 1.2, target.field_1351 + rad * 1.2, target.field_1350 + rad * 1.2);
                // The query box is a cube of half-width rad * 1.2. The distance test below trims
                // it to a sphere, so entities in the corners are skipped.
                for (class_1309 nearby : world.method_8390(class_1309.class, impactBox, e -> e != user && e.method_5805())) {
                    double dist = nearby.method_19538().method_1022(target);
                    if (dist <= rad * 1.2) {
                        // Falloff drops linearly with distance and never goes below 0.3. With rad
                        // 5 the reach is 6. An entity at distance 3 takes 1.6 × 0.5 = 0.8 × dmg.
                        // One at 5.5 would get 0.083, which is raised to 0.3.
                        float falloff = (float) Math.max(0.3, 1.0 - (dist / (rad * 1.2)));
                        nearby.method_5643(user.method_48923().method_48815(user, user), dmg * 1.6f * falloff);
                        // The fire value truncates toward zero: 6 × 0.3 = 1.8 passes 1.
                        nearby.method_5639((int) (6 * falloff));
                        class_243 knockback = nearby.method_19538().method_1020(target).method_1029().method_1021(1.4 * falloff);
                        nearby.method_5762(knockback.field_1352, 0.45 * falloff, knockback.field_1350);
                        nearby.field_6037 = true;
                    }
                }
                world.method_43128(null, target.field_1352, target.field_1351, target.field_1350,
                        class_3417.field_15152, class_3419.field_15248, 2.0f, 0.7f);
                user.method_7353(class_2561.method_43470("☄ [Hellfire Meteor] Basalt asteroid impact!")
                        .method_27692(class_124.field_1061), true);
            }

            case THUNDERHEAD_STRIKE -> {
                class_243 target = eye.method_1019(look.method_1021(spell.range));
                SpellEngineNetwork.broadcastTargetedCalldown(world, target, 20, 35, archetype.name());
                net.dalsavik.spellengine.physics.SpellWorldInteractions.applyThunderInteraction(
                        world, target, rad, user);
                net.dalsavik.spellengine.sound.SpellSoundscapes.playImpactSound(world, target, "THUNDER", archetype.name());
                user.method_7353(class_2561.method_43470("⚡ [Thunderhead Strike] Thunder cloud storm unleashed!")
                        .method_27692(class_124.field_1078), true);
            }

            case SUPERMASSIVE_STARFALL -> {
                class_243 target = eye.method_1019(look.method_1021(spell.range));
                SpellEngineNetwork.broadcastTargetedCalldown(world, target, 25, 45, archetype.name());
                net.dalsavik.spellengine.sound.SpellSoundscapes.playImpactSound(world, target, "COSMIC", archetype.name());
                class_238 impactBox = new class_238(
                        target.field_1352 - rad * 1.4, target.field_1351 - rad * 1.4, target.field_1350 - rad * 1.4,
                        target.field_1352 + rad * 1.4, target.field_1351 + rad * 1.4, target.field_1350 + rad * 1.4);
                for (class_1309 nearby : world.method_8390(class_1309.class, impactBox, e -> e != user && e.method_5805())) {
                    double dist = nearby.method_19538().method_1022(target);
                    if (dist <= rad * 1.4) {
                        // This uses the same falloff shape as the meteor, with reach rad * 1.4 and
                        // a peak of 1.8 × dmg. With rad 5 the reach is 7, and an entity at 3.5
                        // takes 1.8 × 0.5 = 0.9 × dmg.
                        float falloff = (float) Math.max(0.3, 1.0 - (dist / (rad * 1.4)));
                        nearby.method_5643(user.method_48923().method_48815(user, user), dmg * 1.8f * falloff);
                        class_243 impulse = nearby.method_19538().method_1020(target).method_1029().method_1021(1.6 * falloff);
                        nearby.method_5762(impulse.field_1352, 0.5 * falloff, impulse.field_1350);
                        nearby.field_6037 = true;
                    }
                }
                world.method_43128(null, target.field_1352, target.field_1351, target.field_1350,
                        class_3417.field_15152, class_3419.field_15248, 2.2f, 0.5f);
                user.method_7353(class_2561.method_43470("★ [Supermassive Starfall] Celestial meteor strike arrived!")
                        .method_27692(class_124.field_1065), true);
            }

            case SOLAR_CAUTERIZE_BRAND -> {
                class_243 targetPos = eye.method_1019(look.method_1021(Math.min(20.0, spell.range)));
                class_238 searchBox = new class_238(eye, targetPos).method_1014(2.5);
                class_1309 targetEntity = null;
                double closest = Double.MAX_VALUE;
                // The target is the nearest entity to the eye among those in the box from the eye
                // to a point at most 20 ahead, widened by 2.5. The harpoon, hex, cage and
                // beast-curse cases pick targets the same way, each with its own cap.
                for (class_1309 e : world.method_8390(class_1309.class, searchBox, en -> en != user && en.method_5805())) {
                    double dist = eye.method_1022(e.method_33571());
                    if (dist < closest) { closest = dist; targetEntity = e; }
                }
                if (targetEntity != null) {
                    targetEntity.method_5780("ancient_magic:cauterize_brand");
                    targetEntity.method_5639(8);
                    targetEntity.method_6092(new class_1293(class_1294.field_5911, 160, 1, false, true));
                    targetEntity.method_5643(user.method_48923().method_48815(user, user), dmg * 1.3f);
                    SpellEngineNetwork.broadcastTargetedCalldown(world, targetEntity.method_19538(), 5, 25, archetype.name());
                    net.dalsavik.spellengine.sound.SpellSoundscapes.playImpactSound(
                        world, targetEntity.method_19538(), "FIRE", archetype.name());
                    user.method_7353(class_2561.method_43470("✹ [Solar Cauterize Brand] Sunbrand seared target - healing prevented!")
                            .method_27692(class_124.field_1065), true);
                } else {
                    SpellEngineNetwork.broadcastPlayerNova(world, targetPos, 3.5f, 15, archetype.name());
                    user.method_7353(class_2561.method_43470("✹ [Solar Cauterize Brand] Sunbrand struck empty ground.")
                            .method_27692(class_124.field_1080), true);
                }
            }

            case GOLDEN_STASIS_CASCADE -> {
                class_238 box = user.method_5829().method_1014(8.0);
                // There is no caster exclusion. The caster and every living entity within 8,
                // allied or not, get the mark and both effects.
                for (class_1309 e : world.method_8390(class_1309.class, box, en -> en.method_5805())) {
                    e.method_5780("ancient_magic:stasis_invulnerable");
                    e.method_6092(new class_1293(class_1294.field_5909, 60, 6, false, false)); // Slowness 7
                    e.method_6092(new class_1293(class_1294.field_5911, 60, 4, false, false));
                }
                SpellEngineNetwork.broadcastPlayerNova(world, ground, 8f, 20, archetype.name());
                net.dalsavik.spellengine.sound.SpellSoundscapes.playCrowdControlProcSound(world, ground, "STASIS");
                user.method_7353(class_2561.method_43470("⏳ [Golden Stasis Cascade] Temporal stasis aura unleashed!")
                        .method_27692(class_124.field_1054), true);
            }

            case TRANSMUTATION_BEAST_CURSE -> {
                class_243 targetPos = eye.method_1019(look.method_1021(Math.min(18.0, spell.range)));
                class_238 searchBox = new class_238(eye, targetPos).method_1014(2.5);
                class_1309 victim = null;
                double closest = Double.MAX_VALUE;
                for (class_1309 e : world.method_8390(class_1309.class, searchBox, en -> en != user && en.method_5805())) {
                    double dist = eye.method_1022(e.method_33571());
                    if (dist < closest) { closest = dist; victim = e; }
                }
                if (victim != null) {
                    // Instances of these two classes get a shorter, milder pair of effects, with
                    // no blinding and no marks. Particles, calldown and sound play in both cases.
                    if (victim instanceof net.minecraft.class_1528 || victim instanceof net.minecraft.class_1510) {
                        // Bosses can't be polymorphed: apply a lighter debuff
                        victim.method_6092(new class_1293(class_1294.field_5909, 60, 3, false, true));
                        victim.method_6092(new class_1293(class_1294.field_5911, 60, 2, false, true));
                    } else {
                        victim.method_6092(new class_1293(class_1294.field_5909, 140, 5, false, false));
                        victim.method_6092(new class_1293(class_1294.field_5911, 140, 4, false, false));
                        net.dalsavik.core.effect.SpellStatusEffects.applyBlind(victim, 140, 0);
                        victim.method_5780("ancient_magic:polymorphed");
                        victim.method_5780("ancient_magic:silenced");
                    }
                    world.method_14199(net.minecraft.class_2398.field_11203,
                            victim.method_23317(), victim.method_23318() + 0.5, victim.method_23321(),
                            25, 0.4, 0.5, 0.4, 0.08);
                    SpellEngineNetwork.broadcastTargetedCalldown(world, victim.method_19538(), 5, 25, archetype.name());
                    net.dalsavik.spellengine.sound.SpellSoundscapes.playCrowdControlProcSound(
                        world, victim.method_19538(), "POLYMORPH");
                    world.method_43128(null, victim.method_23317(), victim.method_23318(), victim.method_23321(),
                            class_3417.field_14603, class_3419.field_15248, 1.4f, 1.2f);
                    user.method_7353(class_2561.method_43470("⚗ [Transmutation Beast Curse] Target polymorphed into a harmless critter!")
                            .method_27692(class_124.field_1076), true);
                } else {
                    SpellEngineNetwork.broadcastPlayerNova(world, targetPos, 3f, 15, archetype.name());
                    user.method_7353(class_2561.method_43470("⚗ [Transmutation Beast Curse] Transmutation spell missed.")
                            .method_27692(class_124.field_1080), true);
                }
            }

            case ENFEEBLING_WITHER_HEX -> {
                class_243 targetPos = eye.method_1019(look.method_1021(Math.min(18.0, spell.range)));
                class_238 searchBox = new class_238(eye, targetPos).method_1014(2.5);
                class_1309 victim = null;
                double closest = Double.MAX_VALUE;
                for (class_1309 e : world.method_8390(class_1309.class, searchBox, en -> en != user && en.method_5805())) {
                    double dist = eye.method_1022(e.method_33571());
                    if (dist < closest) { closest = dist; victim = e; }
                }
                if (victim != null) {
                    victim.method_6092(new class_1293(class_1294.field_5911, 200, 3, false, true)); // Weakness 4
                    victim.method_6092(new class_1293(class_1294.field_5909, 200, 2, false, true)); // Slowness 3
                    victim.method_6092(new class_1293(class_1294.field_5920, 140, 1, false, true)); // Wither 2
                    victim.method_5643(user.method_48923().method_48831(), dmg);
                    SpellEngineNetwork.broadcastTargetedCalldown(world, victim.method_19538(), 5, 20, archetype.name());
                    net.dalsavik.spellengine.sound.SpellSoundscapes.playCrowdControlProcSound(
                        world, victim.method_19538(), "SILENCE");
                    user.method_7353(class_2561.method_43470("▼ [Enfeebling Wither Hex] Enfeebling curse placed on target!")
                            .method_27692(class_124.field_1064), true);
                } else {
                    SpellEngineNetwork.broadcastPlayerNova(world, targetPos, 3f, 15, archetype.name());
                    user.method_7353(class_2561.method_43470("▼ [Enfeebling Wither Hex] Hex missed target.")
                            .method_27692(class_124.field_1080), true);
                }
            }

            case OSSEOUS_CAGE_TRAP -> {
                class_243 targetPos = eye.method_1019(look.method_1021(Math.min(18.0, spell.range)));
                class_238 searchBox = new class_238(eye, targetPos).method_1014(2.5);
                class_1309 victim = null;
                double closest = Double.MAX_VALUE;
                for (class_1309 e : world.method_8390(class_1309.class, searchBox, en -> en != user && en.method_5805())) {
                    double dist = eye.method_1022(e.method_33571());
                    if (dist < closest) { closest = dist; victim = e; }
                }
                // The cage marker and sound go to the victim's feet if one was found, and to the
                // aim point otherwise, so a miss still shows the cage.
                class_243 cagePos = victim != null ? victim.method_19538() : targetPos;
                if (victim != null) {
                    victim.method_6092(new class_1293(class_1294.field_5909, 100, 6, false, false)); // Slowness 7
                    victim.method_18800(0.0, 0.0, 0.0);
                    victim.field_6037 = true;
                    victim.method_5780("ancient_magic:bone_caged");
                    victim.method_5643(user.method_48923().method_48831(), dmg);
                }
                // Nova ring marking the cage
                SpellEngineNetwork.broadcastPlayerNova(world, cagePos, 2.5f, 100, archetype.name());
                world.method_43128(null, cagePos.field_1352, cagePos.field_1351, cagePos.field_1350,
                        class_3417.field_15069, class_3419.field_15248, 1.6f, 0.7f);
                user.method_7353(class_2561.method_43470("■ [Osseous Cage Trap] Bone stockade encases enemy!")
                        .method_27692(class_124.field_1068), true);
            }

            case CRYORADIANT_FLASH_BURST -> {
                class_238 flashBox = user.method_5829().method_1014(rad);
                for (class_1309 e : world.method_8390(class_1309.class, flashBox, en -> en != user && en.method_5805())) {
                    net.dalsavik.core.effect.SpellStatusEffects.applyBlind(e, 100, 0);
                    e.method_6092(new class_1293(class_1294.field_5909, 100, 4, false, true)); // Slowness 5
                    e.method_32317(240); // freeze ticks
                    e.method_5643(user.method_48923().method_48815(user, user), dmg * 0.9f);
                }
                SpellEngineNetwork.broadcastPlayerNova(world, ground, rad, 16, archetype.name());
                world.method_43128(null, ground.field_1352, ground.field_1351, ground.field_1350,
                        class_3417.field_15152, class_3419.field_15248, 1.2f, 1.8f);
                user.method_7353(class_2561.method_43470("❅ [Cryoradiant Flash Burst] Blinding frost burst freezes foes!")
                        .method_27692(class_124.field_1068), true);
            }

            case EARTHEN_COLOSSEUM_LEAP -> {
                user.method_18800(look.field_1352 * 1.6, 0.95, look.field_1350 * 1.6);
                user.field_6037 = true;
                // The landing effects are placed 12 along the eye line at cast time, not where the
                // leap actually ends.
                class_243 targetLanding = eye.method_1019(look.method_1021(12.0));
                SpellEngineNetwork.broadcastPlayerNova(world, targetLanding, rad * 1.2f, 20, archetype.name());
                net.dalsavik.spellengine.physics.SpellWorldInteractions.applyEarthInteraction(
                        world, targetLanding, rad, user);
                world.method_43128(null, targetLanding.field_1352, targetLanding.field_1351, targetLanding.field_1350,
                        class_3417.field_14833, class_3419.field_15248, 1.6f, 0.8f);
                user.method_7353(class_2561.method_43470("◆ [Earthen Colosseum Leap] Tectonic leap into the arena!")
                        .method_27692(class_124.field_1065), true);
            }

            case DOOMSDAY_JUDGEMENT_CALL -> {
                // The box is axis-aligned, so toward its corners it reaches past the 50 named in
                // the message.
                class_238 globalBox = user.method_5829().method_1014(50.0);
                List<class_1309> foes = world.method_8390(class_1309.class, globalBox,
                        e -> e != user && e.method_5805()
                                && (!(e instanceof class_1657 p) || !p.method_7337()));
                world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                        class_3417.field_19167, class_3419.field_15248, 2.0f, 0.7f);
                world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                        class_3417.field_14865, class_3419.field_15248, 1.8f, 1.0f);
                int hitCount = 0;
                for (class_1309 foe : foes) {
                    class_243 foePos = foe.method_19538();
                    SpellEngineNetwork.broadcastTargetedCalldown(world, foePos, 20, 35, archetype.name());
                    foe.method_5643(user.method_48923().method_48815(user, user), dmg * 1.5f);
                    foe.method_5639(6);
                    // hitCount counts entities returned by the query, not damage calls that
                    // succeeded.
                    hitCount++;
                }
                user.method_7353(class_2561.method_43470("☠ [Doomsday Judgement Call] Requiem struck " + hitCount +
                        " targets in 50m!").method_27692(class_124.field_1061), true);
            }

            case PYROCLASTIC_FISSURE -> {
                // The mine sits at the caster's feet. Damage multipliers differ by case: 1.2 here,
                // 1.3 for the tesla pylon, 1.4 for the vacuum mine, and 1.0 for the rest.
                net.dalsavik.spellengine.entity.SpellEngineMineEntity mine =
                        new net.dalsavik.spellengine.entity.SpellEngineMineEntity(
                                world, user, ground, dmg * 1.2f, archetype.name());
                world.method_8649(mine);
                net.dalsavik.spellengine.physics.SpellWorldInteractions.applyFireInteraction(world, ground, 2.5f);
                user.method_7353(class_2561.method_43470("▲ [Pyroclastic Fissure] Subterranean pressure mine armed!")
                        .method_27692(class_124.field_1079), true);
            }

            case PERMAFROST_GLACIER -> {
                net.dalsavik.spellengine.entity.SpellEngineMineEntity mine =
                        new net.dalsavik.spellengine.entity.SpellEngineMineEntity(
                                world, user, ground, dmg, archetype.name());
                world.method_8649(mine);
                net.dalsavik.spellengine.physics.SpellWorldInteractions.applyIceInteraction(world, ground, 2.5f, true);
                user.method_7353(class_2561.method_43470("■ [Permafrost Glacier] Cryo-prison mine primed!")
                        .method_27692(class_124.field_1075), true);
            }

            case TESLA_COIL_CONDUIT -> {
                net.dalsavik.spellengine.entity.SpellEngineMineEntity pylon =
                        new net.dalsavik.spellengine.entity.SpellEngineMineEntity(
                                world, user, ground, dmg * 1.3f, archetype.name());
                world.method_8649(pylon);
                net.dalsavik.spellengine.physics.SpellWorldInteractions.applyThunderInteraction(
                        world, ground, 3.0f, user);
                user.method_7353(class_2561.method_43470("⚡ [Tesla Coil Conduit] High-voltage ground pylon deployed!")
                        .method_27692(class_124.field_1075), true);
            }

            case GRAVITATIONAL_ANCHOR_MINE -> {
                net.dalsavik.spellengine.entity.SpellEngineMineEntity mine =
                        new net.dalsavik.spellengine.entity.SpellEngineMineEntity(
                                world, user, ground, dmg, archetype.name());
                world.method_8649(mine);
                net.dalsavik.spellengine.physics.SpellWorldInteractions.applyVacuumSuction(
                        world, ground, 3.5f, 0.5f);
                user.method_7353(class_2561.method_43470("⚓ [Gravitational Anchor Mine] Gravity trap armed!")
                        .method_27692(class_124.field_1064), true);
            }

            case VACUUM_IMPLOSION_MINE -> {
                net.dalsavik.spellengine.entity.SpellEngineMineEntity mine =
                        new net.dalsavik.spellengine.entity.SpellEngineMineEntity(
                                world, user, ground, dmg * 1.4f, archetype.name());
                world.method_8649(mine);
                net.dalsavik.spellengine.physics.SpellWorldInteractions.applyVacuumSuction(
                        world, ground, 3.5f, 0.6f);
                user.method_7353(class_2561.method_43470("● [Vacuum Implosion Mine] Reverse pressure trap armed!")
                        .method_27692(class_124.field_1063), true);
            }

            case CORPSE_DETONATION -> {
                SpellEngineNetwork.broadcastPlayerNova(world, ground, rad, 16, archetype.name());
                net.dalsavik.spellengine.sound.SpellSoundscapes.playImpactSound(world, ground, "NECRO", archetype.name());
                world.method_43128(null, ground.field_1352, ground.field_1351, ground.field_1350,
                        class_3417.field_14877, class_3419.field_15248, 1.5f, 0.8f);
                class_238 box = user.method_5829().method_1014(rad);
                for (class_1309 e : world.method_8390(class_1309.class, box, en -> en != user && en.method_5805())) {
                    e.method_5643(user.method_48923().method_48815(user, user), dmg * 1.3f);
                    e.method_6092(new class_1293(class_1294.field_5920, 100, 1)); // Wither
                }
                user.method_7353(class_2561.method_43470("☠ [Corpse Detonation] Toxic bone shrapnel detonated!")
                        .method_27692(class_124.field_1077), true);
            }

            case STASIS_TEMPORAL_MINE -> {
                net.dalsavik.spellengine.entity.SpellEngineMineEntity mine =
                        new net.dalsavik.spellengine.entity.SpellEngineMineEntity(
                                world, user, ground, dmg, archetype.name());
                world.method_8649(mine);
                user.method_7353(class_2561.method_43470("⏳ [Stasis Temporal Mine] Stasis trap deployed!")
                        .method_27692(class_124.field_1076), true);
            }

            case DIVINE_INTERVENTION_SIGIL -> {
                net.dalsavik.spellengine.entity.SpellEngineMineEntity sigil =
                        new net.dalsavik.spellengine.entity.SpellEngineMineEntity(
                                world, user, ground, dmg, archetype.name());
                world.method_8649(sigil);
                user.method_7353(class_2561.method_43470("⚜ [Divine Intervention Sigil] Guardian angel rune inscribed!")
                        .method_27692(class_124.field_1065), true);
            }

            case TRANSMUTATION_SIGIL -> {
                net.dalsavik.spellengine.entity.SpellEngineMineEntity sigil =
                        new net.dalsavik.spellengine.entity.SpellEngineMineEntity(
                                world, user, ground, dmg, archetype.name());
                world.method_8649(sigil);
                user.method_7353(class_2561.method_43470("⚗ [Transmutation Sigil] Alchemical alteration field active!")
                        .method_27692(class_124.field_1065), true);
            }

            case BALL_LIGHTNING_ORBITER -> {
                net.dalsavik.spellengine.entity.SpellEngineThunderEntity orb =
                        new net.dalsavik.spellengine.entity.SpellEngineThunderEntity(
                                world, user, dmg, rad, archetype.name());
                orb.method_18800(look.field_1352 * 1.8, look.field_1351 * 1.8, look.field_1350 * 1.8);
                world.method_8649(orb);
                // The thunder interaction centres on the caster's feet, not on the orb's path.
                net.dalsavik.spellengine.physics.SpellWorldInteractions.applyThunderInteraction(
                        world, ground, rad, user);
                user.method_7353(class_2561.method_43470("⚡ [Ball Lightning Orbiter] High-energy plasma orb launched!")
                        .method_27692(class_124.field_1054), true);
            }

            case SEISMIC_STONE_JAVELIN -> {
                net.dalsavik.spellengine.entity.SpellEngineNatureMotherEntity javelin =
                        new net.dalsavik.spellengine.entity.SpellEngineNatureMotherEntity(
                                world, user, dmg * 1.5f, rad, archetype.name());
                javelin.method_18800(look.field_1352 * 2.2, look.field_1351 * 2.2, look.field_1350 * 2.2);
                world.method_8649(javelin);
                // The earth interaction point is capped at 10 ahead of the eye.
                class_243 target = eye.method_1019(look.method_1021(Math.min(10.0, spell.range)));
                net.dalsavik.spellengine.physics.SpellWorldInteractions.applyEarthInteraction(
                        world, target, 3.0f, user);
                user.method_7353(class_2561.method_43470("◆ [Seismic Stone Javelin] Piercing heavy rock javelin launched!")
                        .method_27692(class_124.field_1080), true);
            }

            case TIDAL_SURGE_WAVE -> {
                net.dalsavik.spellengine.entity.SpellEngineIceEntity wave =
                        new net.dalsavik.spellengine.entity.SpellEngineIceEntity(
                                world, user, dmg, rad * 1.5f, archetype.name());
                wave.method_18800(look.field_1352 * 1.4, look.field_1351 * 1.4, look.field_1350 * 1.4);
                world.method_8649(wave);
                net.dalsavik.spellengine.physics.SpellWorldInteractions.applyWindGust(world, eye, look, 1.8f, 0.4f);
                // The ice interaction sits at half the spell range along the look direction.
                net.dalsavik.spellengine.physics.SpellWorldInteractions.applyIceInteraction(
                        world, eye.method_1019(look.method_1021(spell.range * 0.5)), rad, false);
                user.method_7353(class_2561.method_43470("♒ [Tidal Surge Wave] Massive ocean crest rolling forward!")
                        .method_27692(class_124.field_1078), true);
            }

            case AERO_SLASH_BARRAGE -> {
                net.dalsavik.spellengine.sound.SpellSoundscapes.playCastSound(
                    world, user.method_19538(), "AERO", "SLASH");
                world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                    net.minecraft.class_3417.field_14706, net.minecraft.class_3419.field_15248, 1.8f, 1.6f);
                world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                    net.minecraft.class_3417.field_15001, net.minecraft.class_3419.field_15248, 1.5f, 1.8f);
                // Three blades fire at -14, 0 and +14 degrees. Every blade box starts at the eye,
                // so the boxes overlap near the caster. An entity close to the caster can be in
                // two or three boxes and is hit once per blade, up to 3 × 0.7 = 2.1 × dmg.
                for (int i = -1; i <= 1; i++) {
                    class_243 spread = look.method_1024((float) Math.toRadians(i * 14.0));
                    class_243 end = eye.method_1019(spread.method_1021(spell.range));
                    SpellEngineNetwork.broadcastChainLightning(world, List.of(eye, end), archetype.name());
                    net.dalsavik.spellengine.physics.SpellWorldInteractions.applyWindGust(world, eye, spread, 1.7f, 0.35f);
                    net.dalsavik.spellengine.sound.SpellSoundscapes.playImpactSound(world, end, "WIND", archetype.name());
                    class_238 box = new class_238(eye, end).method_1014(1.2);
                    for (class_1309 e : world.method_8390(class_1309.class, box, t -> t != user && t.method_5805())) {
                        e.method_5643(user.method_48923().method_48815(user, user), dmg * 0.7f);
                        // The push follows the blade direction, not the offset from the caster. It
                        // depends only on the blade, so every entity on that blade is shoved the
                        // same way.
                        class_243 push = spread.method_1021(1.6);
                        e.method_5762(push.field_1352, 0.35, push.field_1350);
                        e.field_6037 = true;
                    }
                }
                user.method_7353(class_2561.method_43470("⚔ [Aero Slash Barrage] Crescent razor wind blades unleashed!")
                        .method_27692(class_124.field_1068), true);
            }

            case COSMIC_RIFT_DISC -> {
                // The disc uses a fixed radius of 2.5, not rad.
                net.dalsavik.spellengine.entity.SpellEngineBlackHoleEntity disc =
                        new net.dalsavik.spellengine.entity.SpellEngineBlackHoleEntity(
                                world, user, dmg * 1.2f, 2.5f, archetype.name());
                disc.method_18800(look.field_1352 * 1.6, look.field_1351 * 1.6, look.field_1350 * 1.6);
                world.method_8649(disc);
                user.method_7353(class_2561.method_43470("✦ [Cosmic Rift Disc] Spatial rift disc hurled!")
                        .method_27692(class_124.field_1062), true);
            }

            case CRYSTALLINE_STASIS_AEGIS -> {
                user.method_5780("ancient_magic:crystalline_stasis");
                user.method_6092(new class_1293(class_1294.field_5907, 70, 4, false, false)); // Resistance 5
                user.method_6092(new class_1293(class_1294.field_5909, 70, 6, false, false)); // Slowness 7
                // With 20 max health this heals 3.
                user.method_6025(user.method_6063() * 0.15f); // heal 15% of max health
                SpellEngineNetwork.broadcastCelestialAegis(world, user, 70, archetype.name());
                net.dalsavik.spellengine.sound.SpellSoundscapes.playCrowdControlProcSound(world, ground, "STASIS");
                user.method_7353(class_2561.method_43470("❄ [Crystalline Stasis Aegis] Ice block invulnerability active!")
                        .method_27692(class_124.field_1075), true);
            }

            case KINETIC_RIPOSTE_REFLECTOR -> {
                user.method_5780("ancient_magic:kinetic_riposte");
                user.method_6092(new class_1293(class_1294.field_5907, 50, 4, false, false)); // Resistance 5
                class_238 projBox = user.method_5829().method_1014(4.5);
                // The owner test skips only projectiles the caster owns. A projectile with a null
                // owner still passes, since null != user.
                for (class_1676 proj : world.method_8390(class_1676.class, projBox, p -> p.method_24921() != user)) {
                    class_243 v = proj.method_18798();
                    // Horizontal velocity is reversed and boosted 1.5x; vertical velocity is only
                    // reversed. For example, (1.0, -0.2, 0.5) becomes (-1.5, 0.2, -0.75). The
                    // projectile's owner is reassigned to the caster after the flip.
                    proj.method_18800(-v.field_1352 * 1.5, -v.field_1351, -v.field_1350 * 1.5);
                    proj.method_7432(user);
                    proj.field_6037 = true;
                }
                for (class_1309 nearby : world.method_8390(class_1309.class, projBox, e -> e != user && e.method_5805())) {
                    net.dalsavik.core.effect.SpellStatusEffects.applyStun(nearby, 40, 0);
                    nearby.method_5643(user.method_48923().method_48809(), dmg * 0.75f);
                }
                SpellEngineNetwork.broadcastCelestialAegis(world, user, 50, archetype.name());
                net.dalsavik.spellengine.sound.SpellSoundscapes.playProjectileBlockSound(world, ground);
                user.method_7353(class_2561.method_43470("⚔ [Kinetic Riposte Reflector] Perfect parry active: stuns and reflects!")
                        .method_27692(class_124.field_1054), true);
            }

            case AERIAL_DISENGAGE_VAULT -> {
                // Velocity is opposite the horizontal look at 1.8 per axis, plus 0.85 upward. The
                // gust below also blows backward.
                user.method_18800(-look.field_1352 * 1.8, 0.85, -look.field_1350 * 1.8);
                user.field_6037 = true;
                user.method_6092(new class_1293(class_1294.field_5906, 100, 0, false, false));
                SpellEngineNetwork.broadcastPlayerNova(world, ground, 4.0f, 12, archetype.name());
                net.dalsavik.spellengine.physics.SpellWorldInteractions.applyWindGust(
                        world, ground, look.method_1021(-1.0), 2.5f, 0.8f);
                world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                        class_3417.field_14702, class_3419.field_15248, 1.4f, 0.9f);
                user.method_7353(class_2561.method_43470("彡 [Aerial Disengage Vault] Acrobatic vault disengaged!")
                        .method_27692(class_124.field_1068), true);
            }

            case ABYSSAL_FRENZY_COVENANT -> {
                // Pay 15% of current HP (at least 2), then Haste 3 + Strength 2 + Speed 2 for 13s
                float sacrifice = Math.max(2f, user.method_6032() * 0.15f);
                user.method_5643(user.method_48923().method_48831(), sacrifice);
                user.method_6092(new class_1293(class_1294.field_5917, 260, 2, false, true)); // Haste 3
                user.method_6092(new class_1293(class_1294.field_5910, 260, 1, false, true)); // Strength 2
                user.method_6092(new class_1293(class_1294.field_5904, 260, 1, false, true)); // Speed 2
                user.method_5780("ancient_magic:abyssal_frenzy");
                SpellEngineNetwork.broadcastCelestialAegis(world, user, 260, archetype.name());
                net.dalsavik.spellengine.sound.SpellSoundscapes.playBuffActivationSound(world, ground, "DEATH");
                world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                        class_3417.field_14792, class_3419.field_15248, 0.8f, 1.6f);
                user.method_7353(class_2561.method_43470("☠ [Abyssal Frenzy Covenant] Blood pact forged: immense attack haste!")
                        .method_27692(class_124.field_1079), true);
            }

            case NETHER_VOID_ANTIMAGIC_CARAPACE -> {
                user.method_5780("ancient_magic:antimagic_carapace");
                user.method_6092(new class_1293(class_1294.field_5907, 240, 2, false, true)); // Resistance 3
                user.method_6092(new class_1293(class_1294.field_5918, 600, 0, false, true)); // Fire Res 1
                // cleanse these debuffs on cast
                for (net.minecraft.class_1291 de : new net.minecraft.class_1291[]{
                        class_1294.field_5899, class_1294.field_5920,
                        class_1294.field_5909, class_1294.field_5911}) {
                    user.method_6016(de);
                }
                SpellEngineNetwork.broadcastCelestialAegis(world, user, 240, archetype.name());
                net.dalsavik.spellengine.sound.SpellSoundscapes.playBuffActivationSound(world, ground, "VOID");
                world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                        class_3417.field_23116, class_3419.field_15248, 1.2f, 1.5f);
                user.method_7353(class_2561.method_43470("◆ [Nether Void Antimagic Carapace] Void shell immune to magic and breath!")
                        .method_27692(class_124.field_1064), true);
            }

            case CELESTIAL_AVATAR_ASCENSION -> {
                user.method_6092(new class_1293(class_1294.field_5907, 400, 1, false, true)); // Resistance 2
                user.method_6092(new class_1293(class_1294.field_5910, 400, 2, false, true)); // Strength 3
                user.method_6092(new class_1293(class_1294.field_5912, 400, 0, false, false)); // Glowing
                SpellEngineNetwork.broadcastCelestialAegis(world, user, 400, archetype.name());
                SpellEngineNetwork.broadcastPlayerNova(world, ground, 6f, 20, archetype.name());
                class_238 box = user.method_5829().method_1014(6.0);
                for (class_1309 e : world.method_8390(class_1309.class, box, en -> en != user && en.method_5805())) {
                    // Damage is a flat 18, not scaled by dmg or mult.
                    e.method_5643(user.method_48923().method_48831(), 18f);
                    class_243 push = e.method_19538().method_1020(user.method_19538()).method_1029().method_1021(1.2);
                    e.method_5762(push.field_1352, 0.35, push.field_1350);
                    e.field_6037 = true;
                }
                net.dalsavik.spellengine.sound.SpellSoundscapes.playBuffActivationSound(world, ground, "COSMIC");
                world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                        class_3417.field_14703, class_3419.field_15248, 1.4f, 1.3f);
                user.method_7353(class_2561.method_43470("★ [Celestial Avatar Ascension] Stellar warrior form ascended!")
                        .method_27692(class_124.field_1076), true);
            }

            case VOID_PHASE_STEP -> {
                // Reach is a fixed 14, independent of spell.range.
                class_243 targetPos = eye.method_1019(look.method_1021(14.0));
                class_238 targetBox = new class_238(eye, targetPos).method_1014(3.0);
                class_1309 enemy = null;
                double closest = Double.MAX_VALUE;
                for (class_1309 m : world.method_8390(class_1309.class, targetBox, en -> en != user && en.method_5805())) {
                    double dist = eye.method_1022(m.method_33571());
                    if (dist < closest) { closest = dist; enemy = m; }
                }
                class_243 dest;
                if (enemy != null) {
                    // Teleport behind enemy: offset from enemy's look direction
                    class_243 enemyLook = enemy.method_5828(1f);
                    // The destination is 1.5 behind the enemy along the enemy's own facing. With
                    // no enemy in reach, the caster goes to the point 14 ahead of the eye.
                    dest = enemy.method_19538().method_1020(enemyLook.method_1021(1.5));
                    // Damage lands before the teleport, while the caster still stands at the start
                    // point.
                    enemy.method_5643(user.method_48923().method_48802(user), dmg * 1.5f);
                } else {
                    dest = targetPos;
                }
                // The departure marker uses the eye captured at cast start. The sound below reads
                // the caster's coordinates after the teleport, so it plays at the destination.
                SpellEngineNetwork.broadcastPlayerNova(world, eye, 3f, 12, archetype.name());
                SpellEngineNetwork.broadcastPlayerNova(world, dest, 3.5f, 15, archetype.name());
                user.method_5859(dest.field_1352, dest.field_1351, dest.field_1350);
                user.method_6092(new class_1293(class_1294.field_5905, 40, 0, false, false)); // Invisibility 1
                user.method_6092(new class_1293(class_1294.field_5910, 60, 1, false, false)); // Strength 2
                world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                        class_3417.field_14879, class_3419.field_15248, 1.2f, 1.3f);
                user.method_7353(class_2561.method_43470("✧ [Void Phase Step] Phased behind target with critical strike!")
                        .method_27692(class_124.field_1076), true);
            }

            case TWIN_RIFT_PORTAL_WAYPOINT -> {
                SpellEngineNetwork.broadcastCelestialAegis(world, user, 300, archetype.name());
                world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                        class_3417.field_14716, class_3419.field_15248, 1.0f, 1.6f);
                user.method_7353(class_2561.method_43470("✧ [Twin Rift Portals] Dimensional rift anchored!")
                        .method_27692(class_124.field_1078), true);
            }

            case RADIANT_RETRIBUTION_BRAND -> {
                user.method_6092(new class_1293(class_1294.field_5912, 300, 0, false, false)); // Glowing
                user.method_6092(new class_1293(class_1294.field_5910, 300, 1, false, true)); // Strength 2
                user.method_6092(new class_1293(class_1294.field_5924, 300, 0, false, true)); // Regen 1
                user.method_5780("ancient_magic:radiant_brand");
                SpellEngineNetwork.broadcastCelestialAegis(world, user, 300, archetype.name());
                class_238 box = user.method_5829().method_1014(8.0);
                for (class_1309 e : world.method_8390(class_1309.class, box, en -> en != user && en.method_5805())) {
                    // Only entities for which method_5999 is true are damaged and set alight.
                    // Everything else in the 8 box is left untouched.
                    if (e.method_5999()) {
                        e.method_5643(user.method_48923().method_48831(), dmg * 1.5f);
                        e.method_5639(6);
                    }
                }
                net.dalsavik.spellengine.sound.SpellSoundscapes.playBuffActivationSound(world, ground, "HOLY");
                user.method_7353(class_2561.method_43470("⚜ [Radiant Retribution Brand] Divine judgment wings manifested!")
                        .method_27692(class_124.field_1065), true);
            }

            case INVULNERABILITY_SANCTUM -> {
                user.method_5780("ancient_magic:sanctum_invulnerable");
                user.method_6092(new class_1293(class_1294.field_5907, 80, 4, false, false)); // Resistance 5
                user.method_6092(new class_1293(class_1294.field_5904, 80, 0, false, false)); // Speed 1
                SpellEngineNetwork.broadcastCelestialAegis(world, user, 80, archetype.name());
                net.dalsavik.spellengine.sound.SpellSoundscapes.playBuffActivationSound(world, ground, "HOLY");
                user.method_7353(class_2561.method_43470("✝ [Invulnerability Sanctum] Divine protection active!")
                        .method_27692(class_124.field_1065), true);
            }

            case CHRONO_REVERSAL_STASIS -> {
                // Heal 60% of max health, remove harmful effects, blast outward
                user.method_6025(user.method_6063() * 0.6f);
                // This iterates a copy, so removing effects inside the loop never changes the
                // collection being walked.
                for (class_1293 inst : new ArrayList<>(user.method_6026())) {
                    if (inst.method_5579().method_18792() == class_4081.field_18272)
                        user.method_6016(inst.method_5579());
                }
                class_238 novaBox = user.method_5829().method_1014(10.0);
                for (class_1309 e : world.method_8390(class_1309.class, novaBox, en -> en != user && en.method_5805())) {
                    class_243 away = e.method_19538().method_1020(user.method_19538()).method_1029().method_1021(2.2);
                    e.method_5762(away.field_1352, 0.5, away.field_1350);
                    e.field_6037 = true;
                    e.method_5643(user.method_48923().method_48831(), dmg * 1.5f);
                    e.method_6092(new class_1293(class_1294.field_5909, 100, 3, false, true));
                }
                SpellEngineNetwork.broadcastPlayerNova(world, ground, 10f, 25, archetype.name());
                net.dalsavik.spellengine.sound.SpellSoundscapes.playImpactSound(world, ground, "TIME", archetype.name());
                world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                        class_3417.field_23118, class_3419.field_15248, 1.8f, 1.6f);
                user.method_7353(class_2561.method_43470("⏪ [Chrono Reversal Stasis] Temporal rewind complete: health & state restored!")
                        .method_27692(class_124.field_1065), true);
            }

            default -> {
                // Fallback: handle by delivery form / element
                SpellSynthesisResult.DeliveryForm form = archetype.getDeliveryForm();
                SpellSynthesisResult.PrimaryElement elem = archetype.getPrimaryElement();

                // Switching on a null delivery form throws NullPointerException. The enclosing
                // finally block still clears the damage context.
                switch (form) {
                    case NOVA, BLAST, WAVE -> {
                        SpellEngineNetwork.broadcastPlayerNova(world, ground, rad, 18, archetype.name());
                        class_238 box = user.method_5829().method_1014(rad);
                        for (class_1309 e : world.method_8390(class_1309.class, box, en -> en != user && en.method_5805()))
                            e.method_5643(user.method_48923().method_48815(user, user), dmg);
                    }
                    case STORM, LINGERING_CLOUD -> {
                        class_243 target = eye.method_1019(look.method_1021(spell.range));
                        SpellEngineNetwork.broadcastTargetedCalldown(world, target, 20, 35, archetype.name());
                    }
                    case VORTEX, SINGULARITY -> {
                        class_243 target = eye.method_1019(look.method_1021(Math.min(18.0, spell.range)));
                        net.dalsavik.spellengine.entity.SpellEngineBlackHoleEntity bh =
                                new net.dalsavik.spellengine.entity.SpellEngineBlackHoleEntity(
                                        world, user, dmg, rad, archetype.name());
                        bh.method_5814(target.field_1352, target.field_1351, target.field_1350);
                        world.method_8649(bh);
                    }
                    case LANCE, PIERCING_BEAM -> {
                        class_243 end = eye.method_1019(look.method_1021(spell.range));
                        SpellEngineNetwork.broadcastChainLightning(world, List.of(eye, end), archetype.name());
                        class_238 box = new class_238(eye, end).method_1014(1.2);
                        for (class_1309 e : world.method_8390(class_1309.class, box, en -> en != user && en.method_5805()))
                            e.method_5643(user.method_48923().method_48815(user, user), dmg);
                    }
                    case BOLT, PROJECTILE -> {
                        // The base speed is 1.85. Scaled per entity type below: thunder 1.3 gives
                        // 2.405, nature 0.8 gives 1.48, black hole 0.5 gives 0.925. Ice and
                        // fireball keep 1.85.
                        class_243 velocity = look.method_1021(1.85);
                        // A null element matches none of these tests and falls through to the
                        // fireball.
                        if (elem == SpellSynthesisResult.PrimaryElement.FROST || elem == SpellSynthesisResult.PrimaryElement.WATER) {
                            net.dalsavik.spellengine.entity.SpellEngineIceEntity p =
                                    new net.dalsavik.spellengine.entity.SpellEngineIceEntity(world, user, dmg, rad, archetype.name());
                            p.method_18799(velocity); world.method_8649(p);
                        } else if (elem == SpellSynthesisResult.PrimaryElement.LIGHTNING || elem == SpellSynthesisResult.PrimaryElement.WIND) {
                            net.dalsavik.spellengine.entity.SpellEngineThunderEntity p =
                                    new net.dalsavik.spellengine.entity.SpellEngineThunderEntity(world, user, dmg, rad, archetype.name());
                            p.method_18799(velocity.method_1021(1.3)); world.method_8649(p);
                        } else if (elem == SpellSynthesisResult.PrimaryElement.EARTH || elem == SpellSynthesisResult.PrimaryElement.LIFE) {
                            net.dalsavik.spellengine.entity.SpellEngineNatureMotherEntity p =
                                    new net.dalsavik.spellengine.entity.SpellEngineNatureMotherEntity(world, user, dmg, rad, archetype.name());
                            p.method_18799(velocity.method_1021(0.8)); world.method_8649(p);
                        } else if (elem == SpellSynthesisResult.PrimaryElement.VOID || elem == SpellSynthesisResult.PrimaryElement.BLOOD) {
                            net.dalsavik.spellengine.entity.SpellEngineBlackHoleEntity p =
                                    new net.dalsavik.spellengine.entity.SpellEngineBlackHoleEntity(world, user, dmg, rad, archetype.name());
                            p.method_18799(velocity.method_1021(0.5)); world.method_8649(p);
                        } else {
                            // Unlike the other spawned entities, the fireball constructor gets no
                            // archetype name.
                            net.dalsavik.spellengine.entity.SpellEngineFireballEntity p =
                                    new net.dalsavik.spellengine.entity.SpellEngineFireballEntity(world, user, dmg, rad);
                            p.method_18799(velocity); world.method_8649(p);
                        }
                    }
                    default -> {
                        // The visual duration falls back to 400 when the archetype reports 0 or
                        // less. The effect below always lasts 400.
                        SpellEngineNetwork.broadcastCelestialAegis(world, user,
                                archetype.getDurationTicks() > 0 ? archetype.getDurationTicks() : 400,
                                archetype.name());
                        user.method_6092(new class_1293(class_1294.field_5907, 400, 1));
                    }
                }

                // The fallback adds a buff sound after the cast sound that played at the start, so
                // fallback casts play both.
                net.dalsavik.spellengine.sound.SpellSoundscapes.playBuffActivationSound(
                        world, ground, archetype.school);
                user.method_7353(class_2561.method_43470("§e[" + archetype.title + "] §7Spell activated!")
                        .method_27692(class_124.field_1054), true);
            }
        }
        } finally {
            net.dalsavik.core.combat.ActiveSpellDamageContext.clear();
        }
    }

}
