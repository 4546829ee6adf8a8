/*
 * Holds the stats and flags worked out for one synthesized spell and saves them to, and loads them
 * from, a tag compound. The main constructor replaces a few null arguments with defaults and
 * derives three flags: invisibility-on-hit, combo builder and combo finisher. The shorter
 * constructor delegates to it, passing zero, false or empty for the parameters it lacks.
 * writeToNbt stores the values under fixed string keys by enum constant name and computes the
 * archetype on first use. readFromNbt reverses this, falling back to defaults for absent keys,
 * then assigns the non-final fields that the constructor does not take.
 */
package net.dalsavik.spelltesting.synthesis;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.dalsavik.spelltesting.rune.RuneType;
import net.minecraft.class_124;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;

/**
 * Most fields are final and set once by the main constructor. The public non-final fields further
 * down are plain mutable slots that callers, and readFromNbt, fill in after construction, so an
 * instance is only complete once those assignments are done.
 */
public class SpellSynthesisResult {
    public final String spellName;
    /**
     * Can be null after construction, but writeToNbt calls name() on it, as it does on form and
     * primaryElement, so a result that will be saved needs all three set.
     */
    public final SpellCategory category;
    public final DeliveryForm form;
    public final PrimaryElement primaryElement;
    /**
     * Never null after construction: a null domain or keystone argument becomes NONE, so
     * writeToNbt can call name() on both without a check.
     */
    public final RunicSynergy.PrismaticDomain domain;
    public final RunicSynergy.CenterKeystone keystone;
    
    /**
     * Besides its own key, this feeds the fallback power rating in writeToNbt and readFromNbt
     * whenever no positive rating is available.
     */
    public final float baseDamage;
    public final float radius;
    public final float range;
    public final int cooldownTicks;
    public final int manaCost;
    /**
     * A null argument becomes MANA. Its constant name is the saved value, which readFromNbt turns
     * back into an enum constant with valueOf.
     */
    public final SpellResourceType resourceType;
    /**
     * Falls back to manaCost whenever the given cost is zero or negative. For example,
     * resourceCost 0 with manaCost 35 stores 35, and resourceCost 20 with manaCost 35 keeps 20.
     */
    public final int resourceCost;
    /**
     * Picks the stability band used when no explicit tier is available: 0 or less, up to 120, up
     * to 160, and above 160.
     */
    public final int instabilityPercentage;
    public final boolean isHarmonized;
    public final boolean isAwakened;
    public final String awakenedPerk;
    /**
     * Written to the tag only when positive, so a value of zero leaves no MasteryXp key at all.
     */
    public final int carriedMasteryXp;
    public final boolean isTriShot;
    public final boolean isDetonationBurst;
    public final boolean isPersistentAura;
    /**
     * Stored as given and possibly null. writeToNbt skips it when null or empty, and readFromNbt
     * restores a missing key as an empty array, so a loaded result never has null here.
     */
    public final int[] cellStrainHotspots;
    /**
     * Saved as a nested compound with one integer per StrainType constant name. Only names that
     * still match a constant of the current enum are read back.
     */
    public final Map<RuneType.StrainType, Integer> residualStrain;
    /**
     * The caller's list is stored by reference, not copied. It is also the rune input to the
     * archetype lookup in getArchetype, where null is treated as an empty list.
     */
    public final List<RuneType> activeRunes;
    public final List<RunicSynergy> synergies;
    /**
     * Not written by writeToNbt, so a result built by readFromNbt always has a fresh empty list
     * here.
     */
    public final List<int[]> synergyLinkSlots;
    /**
     * These four effect flags are not written either; readFromNbt passes false for each of them,
     * so they do not survive a save and load.
     */
    public final boolean hasSonicBoom;
    public final boolean hasStarryTrail;
    public final boolean hasElectricArcs;
    public final boolean hasSmokeTrail;
    public final String customDyeName;
    public final int customDyeColor;
    public final float soundPitchMod;

    /**
     * The resource a spell spends, with a symbol-prefixed display name and a colour. The BLOOD
     * constant is displayed as Health.
     */
    public enum SpellResourceType {
        MANA("✦ Mana", class_124.field_1078),
        ENERGY("⚡ Energy", class_124.field_1054),
        RAGE("♨ Rage", class_124.field_1061),
        BLOOD("♥ Health", class_124.field_1079);

        public final String displayName;
        public final class_124 color;

        SpellResourceType(String displayName, class_124 color) {
            this.displayName = displayName;
            this.color = color;
        }
    }

    /**
     * The boolean flags from here through isCelestialResonance are each written and read under
     * their own key, one key per flag.
     */
    public final boolean isTwinCast;
    public final boolean isSpiralNova;
    public final boolean isLaminarFlow;
    public final boolean isTurbulenceVortex;
    public final boolean isHollowEyeVacuum;
    public final boolean isCorridorPiercing;
    public final boolean hasToxicLifesteal;
    public final boolean hasSonicShockwave;
    public final boolean hasArmorPierce;
    public final boolean hasGlacialConduction;
    public final boolean hasIgnitingConduction;
    public final boolean hasTeslaArcConduction;
    public final boolean hasGravityVortex;
    public final boolean isInfernalResonance;
    public final boolean isAquaticResonance;
    public final boolean isCelestialResonance;
    
    /**
     * Derived in the constructor, not passed in. It is true for the SHADOW_VEIL keystone, the
     * GHOST_STRIKE_INVIS_ON_HIT synergy or the COMBAT_GHOST_STRIKE category. It is written to the
     * tag, but readFromNbt recomputes it instead of loading that key.
     */
    public final boolean hasInvisOnHit;
    /**
     * Never null: a null argument is replaced with a new empty list, so writeToNbt can iterate it
     * without a check.
     */
    public final java.util.List<String> craftingBadges;
    
    /**
     * These counts, chances and bonuses are stored as given with no range checks, and each one is
     * written and read under its own key.
     */
    public final int chainCount;
    public final int forkCount;
    public final int pierceCount;
    public final float echoChance;
    public final float radiusBonus;
    public final float armorPenetration;
    public final float lifestealRatio;
    public final float manaEfficiency;
    public final float cooldownReduction;
    public final float projectileSpeedBonus;
    public final int burnDurationTicks;
    public final int freezeDurationTicks;
    public final float suctionRadius;

    public final float masteryXpBonus;
    public final float homingStrength;
    public final int ricochetBounces;
    public final boolean isBoomerang;
    public final boolean isOrbitingShield;
    public final boolean isClusterBomb;
    public final boolean triggerOnCrit;
    public final boolean triggerOnDamageTaken;
    public final boolean triggerOnKill;
    public final boolean triggerOnDodge;
    public final boolean triggerOnBlock;
    public final boolean hasProliferation;
    public final boolean hasShatterExplosion;
    public final boolean hasStaticOverload;
    public final boolean isBloodMagic;
    /**
     * Empty string instead of null, as are mobInfusionName and mobInfusionPerk, so the string
     * writes in writeToNbt always receive a value.
     */
    public final String summonType;
    public final int minionCount;
    public final boolean isCounterspell;
    public final boolean isRogueKick;
    public final boolean isWarriorPummel;
    public final boolean isChanneledContinuous;
    public final boolean isChargedCast;
    public final String mobInfusionName;
    public final String mobInfusionPerk;
    public final boolean isMobResonated;
    /**
     * Both combo flags are derived from the category alone in the constructor. The two category
     * sets do not overlap, so at most one of the flags is true. readFromNbt ignores the stored
     * IsComboBuilder and IsComboFinisher keys and derives them again.
     */
    public final boolean isComboBuilder;
    public final boolean isComboFinisher;

    /**
     * A cache filled lazily. It is public and non-final so that readFromNbt can restore a saved
     * archetype and skip the lookup.
     */
    public ArchetypeRegistry.SpellArchetype archetype;

    /**
     * On the first call, computes the archetype from form, element and runes, with an empty list
     * standing in for null runes, and keeps the result. Every later call, including the one inside
     * writeToNbt, returns the cached value. The six trailing zero arguments are fixed literals.
     */
    public ArchetypeRegistry.SpellArchetype getArchetype() {
        if (this.archetype == null) {
            this.archetype = ArchetypeRegistry.identifyArchetype(
                this.form, 
                this.primaryElement, 
                this.activeRunes != null ? this.activeRunes : java.util.List.of(), 
                0, 0, 0, 0, 0, 0
            );
        }
        return this.archetype;
    }
    
    /**
     * An optional custom name. writeToNbt stores it only when it is non-null and non-empty, so the
     * default empty string leaves no key.
     */
    public String customSpellName = "";
    /**
     * Ten zeroed slots by default. writeToNbt writes a fresh ten-slot array if this is set to
     * null, and readFromNbt does the same when the key is missing.
     */
    public int[] elementWeights = new int[10];
    /**
     * Starts at 10. writeToNbt stores it only when positive; otherwise it writes a rating derived
     * from baseDamage.
     */
    public int powerRating = 10;
    /**
     * Stored as-is unless set to null. In that case writeToNbt derives a tier from
     * instabilityPercentage instead.
     */
    public String stabilityTier = "STABLE";
    public int strainRating = 0;
    public boolean hasConduitLoop = false;
    /**
     * Written only when non-null and non-empty, and restored as an empty list when its key is
     * absent.
     */
    public java.util.List<String> weaponSynergies = new java.util.ArrayList<>();

    // Active duration and utility scaling properties
    public int durationTicks = 0;
    /**
     * Kept non-null by the setter; the getter also guards against a null assigned directly to this
     * public field.
     */
    public String buffMagnitudeDesc = "";
    public float utilityRadius = 0.0F;

    public int getDurationTicks() {
        return durationTicks;
    }

    public void setDurationTicks(int durationTicks) {
        this.durationTicks = durationTicks;
    }

    public String getBuffMagnitudeDesc() {
        // A direct assignment of null is reported as empty here, but writeToNbt applies its own
        // null check when saving.
        return buffMagnitudeDesc != null ? buffMagnitudeDesc : "";
    }

    public void setBuffMagnitudeDesc(String buffMagnitudeDesc) {
        this.buffMagnitudeDesc = buffMagnitudeDesc != null ? buffMagnitudeDesc : "";
    }

    // Falls back to the spell radius when no explicit utility radius is set
    public float getUtilityRadius() {
        // Zero or negative counts as unset. For example, utilityRadius 0 with radius 4.5 returns
        // 4.5, while utilityRadius 2 returns 2. The raw field, not this result, is what writeToNbt
        // saves.
        if (utilityRadius > 0.0F) {
            return utilityRadius;
        }
        return radius;
    }

    /**
     * Accepts any value; setting zero brings back the fallback to the spell radius.
     */
    public void setUtilityRadius(float utilityRadius) {
        this.utilityRadius = utilityRadius;
    }

    /**
     * The shape in which a spell is delivered, with a display title, colour and description. The
     * constant name is what gets saved, while fromNameOrLegacy also accepts the title when
     * reading.
     */
    public enum DeliveryForm {
        BOLT("Direct Bolt", class_124.field_1061, "Fires a swift elemental projectile toward crosshairs."),
        PROJECTILE("Projectile Shot", class_124.field_1065, "Standard ballistic missile trajectory."),
        NOVA("Radial Nova", class_124.field_1075, "Radiates shockwaves outward in 360 degrees."),
        NOVA_AREA("Area Nova", class_124.field_1075, "Expands a wide area shockwave from target point."),
        LANCE("Piercing Lance", class_124.field_1065, "Fires an instantaneous beam that punches through targets."),
        PIERCING_BEAM("Continuous Piercing Beam", class_124.field_1054, "A continuous focused laser ray piercing all foes."),
        STORM("Overhead Storm", class_124.field_1078, "Calls down localized elemental barrage from the sky."),
        LINGERING_CLOUD("Lingering Cloud", class_124.field_1077, "Creates a static persistent hazard cloud."),
        BLAST("Kinetic Blast", class_124.field_1079, "Immediate high-impact explosive shockwave."),
        VORTEX("Vortex Well", class_124.field_1064, "Draws entities violently inward before detonating."),
        SINGULARITY("Cosmic Singularity", class_124.field_1062, "Spawns a miniature black hole that bends gravity."),
        WAVE("Expanding Wave", class_124.field_1060, "Rolls forward like a tsunami wave pushing all in path."),
        PERSISTENT_AURA("Persistent Radiant Aura", class_124.field_1054, "Continuous protective or offensive aura."),
        PROTECTIVE_WARD("Protective Ward", class_124.field_1078, "Shields caster and party members from harm."),
        DEFENSIVE_WARD("Defensive Ward", class_124.field_1078, "Shields caster and party members from harm."),
        SELF_UTILITY("Self Utility", class_124.field_1076, "Enhances mobility, stealth, or senses."),
        TEAM_BUFF("Team Blessing", class_124.field_1065, "Massively buffs all party members in range.");

        public final String title;
        public final class_124 color;
        public final String desc;
        DeliveryForm(String title, class_124 color, String desc) {
            this.title = title;
            this.color = color;
            this.desc = desc;
        }

        /**
         * Groups the two ward forms, which also share the same description text.
         */
        public boolean isWard() {
            return this == PROTECTIVE_WARD || this == DEFENSIVE_WARD;
        }

        /**
         * Resolves a saved form name and never throws or returns null. A constant name in any
         * letter case matches first, then a display title ignoring case; any other value gives
         * BOLT.
         */
        public static DeliveryForm fromNameOrLegacy(String name) {
            // Null or empty input gives BOLT without attempting any lookup.
            if (name == null || name.isEmpty()) return BOLT;
            if ("DEFENSIVE_WARD".equalsIgnoreCase(name)) return DEFENSIVE_WARD;
            if ("PROTECTIVE_WARD".equalsIgnoreCase(name)) return PROTECTIVE_WARD;
            try {
                // valueOf throws for a name that is not a constant, and that failure leads to the
                // title search below. For example, "piercing lance" becomes "PIERCING LANCE",
                // fails, and then matches LANCE by its title.
                return DeliveryForm.valueOf(name.toUpperCase());
            } catch (Exception e) {
                // Scans the constants in declaration order and returns the first match, so
                // "Kinetic Blast" yields BLAST; when nothing matches, the result is BOLT.
                for (DeliveryForm f : DeliveryForm.values()) {
                    if (f.title.equalsIgnoreCase(name) || f.name().equalsIgnoreCase(name)) return f;
                }
                return BOLT;
            }
        }
    }

    /**
     * The main element of a spell, with a display name, colour and description. Its constant name,
     * not the display name, is what writeToNbt stores and readFromNbt parses.
     */
    public enum PrimaryElement {
        FIRE("Flame", class_124.field_1061, "Scorching heat and combustion."),
        FROST("Frost", class_124.field_1075, "Biting chill and freezing slows."),
        LIGHTNING("Lightning", class_124.field_1054, "Crackling sparks and swift shock."),
        WIND("Gale", class_124.field_1068, "Brisk wind gusts and soaring lift."),
        LIFE("Vitality", class_124.field_1060, "Botanical rejuvenation and mending."),
        EARTH("Terramancy", class_124.field_1065, "Hardened stone fragmentation and seismic tremors."),
        BLOOD("Crimson Blood", class_124.field_1079, "Sacrificial lifedrain and vitality exchange."),
        ACID("Caustic Slime", class_124.field_1077, "Corrosive acid dissolving defenses."),
        VOID("Void Singularity", class_124.field_1062, "Abyssal collapse and dimensional rift."),
        WATER("Tidal Surge", class_124.field_1078, "Crashing currents and aquatic blessings."),
        SOUL("Soulfire", class_124.field_1075, "Ethereal spirit flame burning life essence."),
        HOLY("Solar Brilliance", class_124.field_1054, "Blinding divine light smiting undead."),
        ASTRAL("Cosmic Breath", class_124.field_1076, "Starlight vaporization and spatial warping."),
        ARCANE("Arcane Energy", class_124.field_1076, "Pure primordial magical potency."),
        PLASMA("Sunfire Wrath", class_124.field_1065, "Solar fire and electric devastation."),
        STEAM("Scalding Vapor", class_124.field_1068, "Scalding steam clouds blinding foes."),
        ECLIPSE("Cosmic Eclipse", class_124.field_1064, "Solar and lunar convergence."),
        BLIGHT("Fungal Decay", class_124.field_1077, "Spreading rot and virulence."),
        SUPERNOVA("Supernova Cataclysm", class_124.field_1065, "Cosmic stellar explosion."),
        TESLA("Crackling Lightning Arc", class_124.field_1075, "Continuous chain lightning arcs."),
        ICE_LANCE("Glacial Ice Lance", class_124.field_1078, "Piercing glacial icicle javelins."),
        MAGMA("Volcanic Magma Geyser", class_124.field_1079, "Erupting pools of molten stone."),
        DRAGONFIRE("Draconis Breath", class_124.field_1064, "Legendary dragon fire vaporization."),
        TIME("Time", class_124.field_1065, "Chronomancy and temporal control.");

        /**
         * Holds display text such as Flame. Enum.name() is unaffected and still returns the
         * identifier, such as FIRE, which is the value used for saving.
         */
        public final String name;
        public final class_124 color;
        public final String desc;
        PrimaryElement(String name, class_124 color, String desc) {
            this.name = name;
            this.color = color;
            this.desc = desc;
        }
    }

    /**
     * The broad kind or class-specific identity of a spell. The category decides the combo flags
     * and one trigger of hasInvisOnHit in the constructor, and its constant name is what gets
     * saved.
     */
    public enum SpellCategory {
        COMBAT_DAMAGE("Combat Damage", class_124.field_1061),
        DEFENSIVE_WARD("Defensive Ward", class_124.field_1078),
        MOBILITY_TELEPORT("Mobility & Teleport", class_124.field_1075),
        ENVIRONMENT_MINING("Environment & Mining", class_124.field_1065),
        SUMMONING_MINION("Summoning & Minions", class_124.field_1064),
        
        // --- Healing Spells ---
        DIVINE_HEALING("Divine Healing", class_124.field_1060),
        
        // --- Combat Spells ---
        COMBAT_GHOST_STRIKE("Ghoststrike Shroud", class_124.field_1062),
        
        // --- Team Support Spells ---
        TEAM_DIVINE_SANCTUARY("Divine Sanctuary Hymn", class_124.field_1065),
        TEAM_SOULBOUND_AEGIS("Soulbound Aegis Link", class_124.field_1060),
        TEAM_WARCRY_BANNER("Windfury Warcry Banner", class_124.field_1054),
        TEAM_PARTY_PORTAL("2-Way Party Portal", class_124.field_1064),
        TEAM_BLOODLUST_SURGE("Primordial Raid Bloodlust", class_124.field_1061),
        TEAM_PHALANX_DOME("Bastion Phalanx Shield Dome", class_124.field_1078),
        TEAM_MANA_FONT("Arcane Mana Battery Font", class_124.field_1075),
        TEAM_COMBAT_REVIVE("Combat Soul Revive", class_124.field_1076),
        
        // --- Utility Spells ---
        UTILITY_GRAPPLING_HOOK("Apex Grappling Hook", class_124.field_1060),
        UTILITY_MATTER_TRANSMUTE("Philosopher's Transmutation", class_124.field_1065),
        UTILITY_BLOCK_TELEKINESIS("Gravity Block Telekinesis", class_124.field_1076),
        UTILITY_TORNADO_LAUNCHER("Tempest Tornado Launcher", class_124.field_1075),
        UTILITY_WEATHER_DOMINION("Celestial Weather Dominion", class_124.field_1054),
        UTILITY_SPECTRAL_PHASE("Spectral Wall Phase", class_124.field_1062),
        UTILITY_FROST_SURGE("Sub-Zero Frost Surge", class_124.field_1078),
        UTILITY_BEAST_TAMER("Savage Beast Taming Charm", class_124.field_1077),
        UTILITY_SOLAR_SMELT("Solar Ray Smelting Blast", class_124.field_1061),
        UTILITY_LIQUID_DRAIN("Abyssal Liquid Sponge Void", class_124.field_1064),
        
        // --- Archery Specific Spells ---
        ARCHERY_RAIN_OF_ARROWS("Skyfall Rain of Arrows", class_124.field_1060),
        ARCHERY_PIERCING_SNIPE("Supersonic Piercing Snipe", class_124.field_1075),
        ARCHERY_MULTI_BARRAGE("Spectral Arrow Barrage", class_124.field_1054),
        ARCHERY_EXPLOSIVE_SHOT("Explosive Siege Arrow", class_124.field_1061),
        ARCHERY_SHADOW_VOLLEY("Phasing Shadow Volley", class_124.field_1064),
        
        // --- Rogue Specific Spells ---
        ROGUE_SHADOWSTEP_STRIKE("Shadowstep Ambush Strike", class_124.field_1062),
        ROGUE_FAN_OF_KNIVES("Fan of Poisoned Knives", class_124.field_1060),
        /**
         * ROGUE_SMOKE_BOMB and ROGUE_TACTICAL_SMOKE_SCREEN share this title, as do
         * UTILITY_EXPLOSION_EXCAVATION and UTILITY_EXCAVATE. Titles therefore cannot identify a
         * category; only the constant name survives a save and load.
         */
        ROGUE_SMOKE_BOMB("Tactical Smoke Screen", class_124.field_1080),
        ROGUE_EVISCERATE("Eviscerate Execution", class_124.field_1079),
        ROGUE_SHADOWSTEP_VANISH("Shadowstep Vanish", class_124.field_1064),
        ROGUE_TACTICAL_SMOKE_SCREEN("Tactical Smoke Screen", class_124.field_1080),
        ROGUE_SHADOW_CLOAK("Prowl Shadow Cloak", class_124.field_1058),
        
        // --- Warrior Specific Spells ---
        WARRIOR_CHARGE("Savage Bull Charge", class_124.field_1065),
        WARRIOR_WHIRLWIND("Bladestorm Whirlwind Cleave", class_124.field_1061),
        WARRIOR_SHIELD_SLAM("Titan Shield Slam", class_124.field_1078),
        WARRIOR_BLOODTHIRST("Berserker Bloodthirst", class_124.field_1079),
        WARRIOR_EXECUTE("Colossus Sunder Execute", class_124.field_1079),
        WARRIOR_BLADESTORM("Immortal Bladestorm Cleave", class_124.field_1065),
        
        // --- Paladin Specific Spells ---
        PALADIN_HOLY_CONSECRATION("Holy Consecration Ground", class_124.field_1054),
        PALADIN_BULWARK_FORTRESS("Bulwark Fortress Ward", class_124.field_1078),
        
        // --- Blood tree spells ---
        BLOOD_BOIL("Crimson Blood Boil", class_124.field_1079),
        BLOOD_EXSANGUINATE("Vampiric Exsanguinate", class_124.field_1061),
        
        // --- Mage specific ---
        MAGE_PYROBLAST("Infernal Cataclysm Pyroblast", class_124.field_1061),
        MAGE_GLACIAL_COMET("Glacial Sub-Zero Comet", class_124.field_1075),
        MAGE_CHAIN_LIGHTNING("Voltaic Storm Chain Lightning", class_124.field_1054),
        MAGE_ARCANE_SINGULARITY("Cosmic Arcane Singularity", class_124.field_1076),
        MAGE_ARCANE_CLOAK("Arcane Invisibility Cloak", class_124.field_1076),
        MAGE_MIRROR_DECOY("Mirror Image Decoy", class_124.field_1075),
        MAGE_MASS_INVISIBILITY("Mass Sanctuary Shroud", class_124.field_1065),
        
        UTILITY_MAGNETIC_VACUUM("Magnetic Vortex", class_124.field_1065),
        UTILITY_LIGHT_BRIDGE("Arcane Light Bridge", class_124.field_1075),
        UTILITY_ORE_SONAR("Seismic Ore Sonar", class_124.field_1054),
        UTILITY_AGRO_HARVEST("Agro Wind Scythe", class_124.field_1060),
        UTILITY_ZEPHYR_LEAP("Zephyr Wind Leap", class_124.field_1068),
        UTILITY_AQUATIC_CONDUIT("Abyssal Blessing", class_124.field_1078),
        UTILITY_SHADOW_VANISH("Shadow Vanish", class_124.field_1064),
        UTILITY_EXPLOSION_EXCAVATION("Excavation Detonation", class_124.field_1061),
        UTILITY_FLORA_GROWTH("Verdant Bloom Growth", class_124.field_1077),
        UTILITY_BLINK("Aether Blink", class_124.field_1076),
        UTILITY_LUMBER_SURGE("Lumberjack Woodcutting Surge", class_124.field_1065),
        UTILITY_TIME_DILATION("Time Dilation Distortion", class_124.field_1076),
        UTILITY_MISSILE_PARRY("Kinetic Missile Parry Barrier", class_124.field_1075),
        UTILITY_ZERO_GRAVITY("Zero Gravity Levitation", class_124.field_1078),
        UTILITY_WAYPOINT_WARP("Waypoint Recall Warp", class_124.field_1064),
        UTILITY_TRUE_SIGHT("True Sight Radar", class_124.field_1054),
        UTILITY_TELEPORT("Aether Blink Teleport", class_124.field_1076),
        UTILITY_EXCAVATE("Excavation Detonation", class_124.field_1061),
        UTILITY_MOBILITY_GUST("Zephyr Wind Gust", class_124.field_1068),
        
        WARRIOR_SEISMIC_SLAM("Seismic Ground Slam", class_124.field_1065),
        BLOOD_DEATH_STRIKE("Death Strike Rupture", class_124.field_1079);
        
        /**
         * The name and title fields hold the same display text, while Enum.name() still gives the
         * constant identifier used by writeToNbt and readFromNbt.
         */
        public final String name;
        public final String title;
        public final class_124 color;
        SpellCategory(String title, class_124 color) {
            this.name = title;
            this.title = title;
            this.color = color;
        }
    }

    /**
     * A shorter constructor for callers that do not set homing, ricochet, triggers, summons,
     * interrupts or cast modes. It delegates with those left at zero, false or empty.
     */
    public SpellSynthesisResult(String spellName, SpellCategory category, DeliveryForm form, PrimaryElement primaryElement, RunicSynergy.PrismaticDomain domain, RunicSynergy.CenterKeystone keystone,
                                float baseDamage, float radius, float range, 
                                int cooldownTicks, int manaCost, SpellResourceType resourceType, int resourceCost, int instabilityPercentage, boolean isHarmonized, 
                                boolean isAwakened, String awakenedPerk, int carriedMasteryXp, boolean isTriShot, boolean isDetonationBurst, boolean isPersistentAura, 
                                int[] cellStrainHotspots, Map<RuneType.StrainType, Integer> residualStrain, List<RuneType> activeRunes,
                                List<RunicSynergy> synergies, List<int[]> synergyLinkSlots, 
                                boolean hasSonicBoom, boolean hasStarryTrail, boolean hasElectricArcs, 
                                boolean hasSmokeTrail, String customDyeName, int customDyeColor, float soundPitchMod,
                                boolean isTwinCast, boolean isSpiralNova, boolean isLaminarFlow, boolean isTurbulenceVortex, boolean isHollowEyeVacuum, boolean isCorridorPiercing, boolean hasToxicLifesteal, boolean hasSonicShockwave, boolean hasArmorPierce, boolean hasGlacialConduction, boolean hasIgnitingConduction, boolean hasTeslaArcConduction, boolean hasGravityVortex, boolean isInfernalResonance, boolean isAquaticResonance, boolean isCelestialResonance,
                                java.util.List<String> craftingBadges,
                                int chainCount, int forkCount, int pierceCount, float echoChance, float radiusBonus, float armorPenetration,
                                float lifestealRatio, float manaEfficiency, float cooldownReduction, float projectileSpeedBonus,
                                int burnDurationTicks, int freezeDurationTicks, float suctionRadius, float masteryXpBonus,
                                String mobInfusionName, String mobInfusionPerk, boolean isMobResonated) {
        // The trailing literals fill, in order: homingStrength 0, ricochetBounces 0, twelve
        // booleans from isBoomerang to isBloodMagic, an empty summonType, minionCount 0, and five
        // booleans from isCounterspell to isChargedCast.
        this(spellName, category, form, primaryElement, domain, keystone, baseDamage, radius, range, cooldownTicks, manaCost, resourceType, resourceCost,
             instabilityPercentage, isHarmonized, isAwakened, awakenedPerk, carriedMasteryXp, isTriShot, isDetonationBurst, isPersistentAura,
             cellStrainHotspots, residualStrain, activeRunes, synergies, synergyLinkSlots, hasSonicBoom, hasStarryTrail, hasElectricArcs,
             hasSmokeTrail, customDyeName, customDyeColor, soundPitchMod, isTwinCast, isSpiralNova, isLaminarFlow, isTurbulenceVortex,
             isHollowEyeVacuum, isCorridorPiercing, hasToxicLifesteal, hasSonicShockwave, hasArmorPierce, hasGlacialConduction,
             hasIgnitingConduction, hasTeslaArcConduction, hasGravityVortex, isInfernalResonance, isAquaticResonance, isCelestialResonance,
             craftingBadges, chainCount, forkCount, pierceCount, echoChance, radiusBonus, armorPenetration, lifestealRatio, manaEfficiency,
             cooldownReduction, projectileSpeedBonus, burnDurationTicks, freezeDurationTicks, suctionRadius, masteryXpBonus,
             mobInfusionName, mobInfusionPerk, isMobResonated, 0.0F, 0, false, false, false, false, false, false, false, false, false, false, false, false, "", 0, false, false, false, false, false);
    }

    /**
     * The main constructor, which the shorter one also reaches. Most arguments are stored without
     * checks; a few nulls are replaced with defaults, and three flags are derived from other
     * arguments at the end.
     */
    public SpellSynthesisResult(String spellName, SpellCategory category, DeliveryForm form, PrimaryElement primaryElement, RunicSynergy.PrismaticDomain domain, RunicSynergy.CenterKeystone keystone,
                                float baseDamage, float radius, float range, 
                                int cooldownTicks, int manaCost, SpellResourceType resourceType, int resourceCost, int instabilityPercentage, boolean isHarmonized, 
                                boolean isAwakened, String awakenedPerk, int carriedMasteryXp, boolean isTriShot, boolean isDetonationBurst, boolean isPersistentAura, 
                                int[] cellStrainHotspots, Map<RuneType.StrainType, Integer> residualStrain, List<RuneType> activeRunes,
                                List<RunicSynergy> synergies, List<int[]> synergyLinkSlots, 
                                boolean hasSonicBoom, boolean hasStarryTrail, boolean hasElectricArcs, 
                                boolean hasSmokeTrail, String customDyeName, int customDyeColor, float soundPitchMod,
                                boolean isTwinCast, boolean isSpiralNova, boolean isLaminarFlow, boolean isTurbulenceVortex, boolean isHollowEyeVacuum, boolean isCorridorPiercing, boolean hasToxicLifesteal, boolean hasSonicShockwave, boolean hasArmorPierce, boolean hasGlacialConduction, boolean hasIgnitingConduction, boolean hasTeslaArcConduction, boolean hasGravityVortex, boolean isInfernalResonance, boolean isAquaticResonance, boolean isCelestialResonance,
                                java.util.List<String> craftingBadges,
                                int chainCount, int forkCount, int pierceCount, float echoChance, float radiusBonus, float armorPenetration,
                                float lifestealRatio, float manaEfficiency, float cooldownReduction, float projectileSpeedBonus,
                                int burnDurationTicks, int freezeDurationTicks, float suctionRadius, float masteryXpBonus,
                                String mobInfusionName, String mobInfusionPerk, boolean isMobResonated,
                                float homingStrength, int ricochetBounces, boolean isBoomerang, boolean isOrbitingShield, boolean isClusterBomb,
                                boolean triggerOnCrit, boolean triggerOnDamageTaken, boolean triggerOnKill, boolean triggerOnDodge, boolean triggerOnBlock,
                                boolean hasProliferation, boolean hasShatterExplosion, boolean hasStaticOverload,
                                boolean isBloodMagic,
                                String summonType, int minionCount,
                                boolean isCounterspell, boolean isRogueKick, boolean isWarriorPummel, boolean isChanneledContinuous, boolean isChargedCast) {
        this.spellName = spellName;
        this.category = category;
        this.form = form;
        this.primaryElement = primaryElement;
        this.domain = (domain != null) ? domain : RunicSynergy.PrismaticDomain.NONE;
        this.keystone = (keystone != null) ? keystone : RunicSynergy.CenterKeystone.NONE;
        this.baseDamage = baseDamage;
        this.radius = radius;
        this.range = range;
        this.cooldownTicks = cooldownTicks;
        this.manaCost = manaCost;
        // Only the type defaults here; the cost rule on the next line compares against manaCost,
        // not against the resource type.
        this.resourceType = (resourceType != null) ? resourceType : SpellResourceType.MANA;
        this.resourceCost = resourceCost > 0 ? resourceCost : manaCost;
        this.instabilityPercentage = instabilityPercentage;
        this.isHarmonized = isHarmonized;
        this.isAwakened = isAwakened;
        this.awakenedPerk = awakenedPerk;
        this.carriedMasteryXp = carriedMasteryXp;
        this.isTriShot = isTriShot;
        this.isDetonationBurst = isDetonationBurst;
        this.isPersistentAura = isPersistentAura;
        // Arrays, maps and lists are kept by reference, so a caller that changes them afterwards
        // also changes this result.
        this.cellStrainHotspots = cellStrainHotspots;
        this.residualStrain = residualStrain;
        this.activeRunes = activeRunes;
        this.synergies = synergies;
        this.synergyLinkSlots = synergyLinkSlots;
        this.hasSonicBoom = hasSonicBoom;
        this.hasStarryTrail = hasStarryTrail;
        this.hasElectricArcs = hasElectricArcs;
        this.hasSmokeTrail = hasSmokeTrail;
        this.customDyeName = customDyeName;
        this.customDyeColor = customDyeColor;
        this.soundPitchMod = soundPitchMod;
        this.isTwinCast = isTwinCast;
        this.isSpiralNova = isSpiralNova;
        this.isLaminarFlow = isLaminarFlow;
        this.isTurbulenceVortex = isTurbulenceVortex;
        this.isHollowEyeVacuum = isHollowEyeVacuum;
        this.isCorridorPiercing = isCorridorPiercing;
        this.hasToxicLifesteal = hasToxicLifesteal;
        this.hasSonicShockwave = hasSonicShockwave;
        this.hasArmorPierce = hasArmorPierce;
        this.hasGlacialConduction = hasGlacialConduction;
        this.hasIgnitingConduction = hasIgnitingConduction;
        this.hasTeslaArcConduction = hasTeslaArcConduction;
        this.hasGravityVortex = hasGravityVortex;
        this.isInfernalResonance = isInfernalResonance;
        this.isAquaticResonance = isAquaticResonance;
        this.isCelestialResonance = isCelestialResonance;
        this.craftingBadges = craftingBadges != null ? craftingBadges : new java.util.ArrayList<>();
        
        this.chainCount = chainCount;
        this.forkCount = forkCount;
        this.pierceCount = pierceCount;
        this.echoChance = echoChance;
        this.radiusBonus = radiusBonus;
        this.armorPenetration = armorPenetration;
        this.lifestealRatio = lifestealRatio;
        this.manaEfficiency = manaEfficiency;
        this.cooldownReduction = cooldownReduction;
        this.projectileSpeedBonus = projectileSpeedBonus;
        this.burnDurationTicks = burnDurationTicks;
        this.freezeDurationTicks = freezeDurationTicks;
        this.suctionRadius = suctionRadius;

        this.masteryXpBonus = masteryXpBonus;
        this.homingStrength = homingStrength;
        this.ricochetBounces = ricochetBounces;
        this.isBoomerang = isBoomerang;
        this.isOrbitingShield = isOrbitingShield;
        this.isClusterBomb = isClusterBomb;
        this.triggerOnCrit = triggerOnCrit;
        this.triggerOnDamageTaken = triggerOnDamageTaken;
        this.triggerOnKill = triggerOnKill;
        this.triggerOnDodge = triggerOnDodge;
        this.triggerOnBlock = triggerOnBlock;
        this.hasProliferation = hasProliferation;
        this.hasShatterExplosion = hasShatterExplosion;
        this.hasStaticOverload = hasStaticOverload;
        this.isBloodMagic = isBloodMagic;
        this.summonType = summonType != null ? summonType : "";
        this.minionCount = minionCount;
        this.isCounterspell = isCounterspell;
        this.isRogueKick = isRogueKick;
        this.isWarriorPummel = isWarriorPummel;
        this.isChanneledContinuous = isChanneledContinuous;
        this.isChargedCast = isChargedCast;

        // The mob infusion strings become empty rather than null, which keeps the string writes in
        // writeToNbt supplied with a value.
        this.mobInfusionName = mobInfusionName != null ? mobInfusionName : "";
        this.mobInfusionPerk = mobInfusionPerk != null ? mobInfusionPerk : "";
        this.isMobResonated = isMobResonated;

        // Uses the raw keystone argument; a null keystone simply fails the comparison, so this
        // agrees with the defaulted field. The synergies list is dereferenced directly here and
        // must not be null.
        this.hasInvisOnHit = (keystone == RunicSynergy.CenterKeystone.SHADOW_VEIL) || synergies.contains(RunicSynergy.GHOST_STRIKE_INVIS_ON_HIT) || category == SpellCategory.COMBAT_GHOST_STRIKE;
        // Seven categories mark a combo builder.
        this.isComboBuilder = (category == SpellCategory.ROGUE_SHADOWSTEP_STRIKE || category == SpellCategory.ROGUE_FAN_OF_KNIVES || category == SpellCategory.WARRIOR_CHARGE || category == SpellCategory.WARRIOR_BLOODTHIRST || category == SpellCategory.ARCHERY_MULTI_BARRAGE || category == SpellCategory.ROGUE_SHADOWSTEP_VANISH || category == SpellCategory.ROGUE_SHADOW_CLOAK);
        // Six categories mark a finisher; a category in neither set leaves both combo flags false.
        this.isComboFinisher = (category == SpellCategory.ROGUE_EVISCERATE || category == SpellCategory.ARCHERY_PIERCING_SNIPE || category == SpellCategory.ARCHERY_RAIN_OF_ARROWS || category == SpellCategory.WARRIOR_EXECUTE || category == SpellCategory.WARRIOR_BLADESTORM || category == SpellCategory.BLOOD_EXSANGUINATE);
    }

    /**
     * Writes the whole result into the given compound under fixed keys. Enum values are stored by
     * constant name, and several optional values are skipped when zero or empty. Calling
     * getArchetype here means an archetype not yet computed is worked out and cached as a side
     * effect. The synergies list must be non-null, since it is iterated without a check.
     */
    public void writeToNbt(class_2487 tag) {
        tag.method_10582("SpellName", spellName);
        // Runs the lazy archetype lookup if it has not happened yet, so saving can fill the
        // archetype field.
        tag.method_10582("Archetype", getArchetype().name());
        tag.method_10582("Category", category.name());
        tag.method_10582("Form", form.name());
        tag.method_10582("PrimaryElement", primaryElement.name());
        tag.method_10582("Domain", domain.name());
        tag.method_10582("Keystone", keystone.name());
        tag.method_10548("BaseDamage", baseDamage);
        tag.method_10548("Radius", radius);
        tag.method_10548("Range", range);
        tag.method_10569("CooldownTicks", cooldownTicks);
        tag.method_10569("ManaCost", manaCost);
        tag.method_10582("ResourceType", resourceType.name());
        tag.method_10569("ResourceCost", resourceCost);
        // Stored so the tag carries them, although readFromNbt itself recomputes both flags from
        // the category.
        tag.method_10556("IsComboBuilder", this.isComboBuilder);
        tag.method_10556("IsComboFinisher", this.isComboFinisher);
        tag.method_10569("InstabilityPercentage", instabilityPercentage);
        // The fallback tier is used only when stabilityTier is null: 0 or less gives HARMONY, up
        // to 120 gives STABLE, up to 160 gives VOLATILE, and anything above that gives MELTDOWN.
        // For example, 130 gives VOLATILE and 161 gives MELTDOWN. readFromNbt uses the same bands.
        tag.method_10582("StabilityTier", stabilityTier != null ? stabilityTier : (instabilityPercentage <= 0 ? "HARMONY" : instabilityPercentage <= 120 ? "STABLE" : instabilityPercentage <= 160 ? "VOLATILE" : "MELTDOWN"));
        // A rating of zero or less is replaced by baseDamage truncated to an int, with a floor of
        // 10. For example, 24.7 gives 24 and 6.0 gives 10.
        tag.method_10569("PowerRating", powerRating > 0 ? powerRating : Math.max(10, (int) baseDamage));
        tag.method_10569("StrainRating", strainRating);
        tag.method_10556("HasConduitLoop", hasConduitLoop);
        tag.method_10539("ElementWeights", elementWeights != null ? elementWeights : new int[10]);
        tag.method_10556("IsHarmonized", isHarmonized);
        
        tag.method_10556("IsAwakened", isAwakened);
        tag.method_10582("AwakenedPerk", awakenedPerk);
        if (carriedMasteryXp > 0) {
            tag.method_10569("MasteryXp", carriedMasteryXp);
        }
        
        tag.method_10556("IsTriShot", isTriShot);
        tag.method_10556("IsDetonationBurst", isDetonationBurst);
        tag.method_10556("IsPersistentAura", isPersistentAura);
        
        tag.method_10556("IsTwinCast", isTwinCast);
        tag.method_10556("IsSpiralNova", isSpiralNova);
        tag.method_10556("IsLaminarFlow", isLaminarFlow);
        tag.method_10556("IsTurbulenceVortex", isTurbulenceVortex);
        tag.method_10556("IsHollowEyeVacuum", isHollowEyeVacuum);
        tag.method_10556("IsCorridorPiercing", isCorridorPiercing);
        tag.method_10556("HasToxicLifesteal", hasToxicLifesteal);
        tag.method_10556("HasSonicShockwave", hasSonicShockwave);
        tag.method_10556("HasArmorPierce", hasArmorPierce);
        tag.method_10556("HasGlacialConduction", hasGlacialConduction);
        tag.method_10556("HasIgnitingConduction", hasIgnitingConduction);
        tag.method_10556("HasTeslaArcConduction", hasTeslaArcConduction);
        tag.method_10556("HasGravityVortex", hasGravityVortex);

        tag.method_10556("IsInfernalResonance", isInfernalResonance);
        tag.method_10556("IsAquaticResonance", isAquaticResonance);
        tag.method_10556("IsCelestialResonance", isCelestialResonance);
        // A derived value; readFromNbt recomputes it from keystone, synergies and category rather
        // than loading this key.
        tag.method_10556("HasInvisOnHit", hasInvisOnHit);
        
        tag.method_10582("CustomDyeName", customDyeName);
        tag.method_10569("CustomDyeColor", customDyeColor);
        tag.method_10548("SoundPitchMod", soundPitchMod);
        
        if (customSpellName != null && !customSpellName.isEmpty()) {
            tag.method_10582("CustomSpellName", this.customSpellName);
        }

        tag.method_10569("ChainCount", this.chainCount);
        tag.method_10569("ForkCount", this.forkCount);
        tag.method_10569("PierceCount", this.pierceCount);
        tag.method_10548("EchoChance", this.echoChance);
        tag.method_10548("RadiusBonus", this.radiusBonus);
        tag.method_10548("ArmorPenetration", this.armorPenetration);
        tag.method_10548("LifestealRatio", this.lifestealRatio);
        tag.method_10548("ManaEfficiency", this.manaEfficiency);
        tag.method_10548("CooldownReduction", this.cooldownReduction);
        tag.method_10548("ProjectileSpeedBonus", this.projectileSpeedBonus);
        tag.method_10569("BurnDurationTicks", this.burnDurationTicks);
        tag.method_10569("FreezeDurationTicks", this.freezeDurationTicks);
        tag.method_10548("SuctionRadius", this.suctionRadius);

        tag.method_10548("MasteryXpBonus", this.masteryXpBonus);
        
        tag.method_10569("DurationTicks", this.durationTicks);
        tag.method_10582("BuffMagnitude", this.buffMagnitudeDesc != null ? this.buffMagnitudeDesc : "");
        // The raw field is saved, not getUtilityRadius(), so an unset radius goes out as its zero
        // or negative value and the radius fallback still applies after loading.
        tag.method_10548("UtilityRadius", this.utilityRadius);
        
        tag.method_10548("HomingStrength", this.homingStrength);
        tag.method_10569("RicochetBounces", this.ricochetBounces);
        tag.method_10556("IsBoomerang", this.isBoomerang);
        tag.method_10556("IsOrbitingShield", this.isOrbitingShield);
        tag.method_10556("IsClusterBomb", this.isClusterBomb);
        
        tag.method_10556("TriggerOnCrit", this.triggerOnCrit);
        tag.method_10556("TriggerOnDamageTaken", this.triggerOnDamageTaken);
        tag.method_10556("TriggerOnKill", this.triggerOnKill);
        tag.method_10556("TriggerOnDodge", this.triggerOnDodge);
        tag.method_10556("TriggerOnBlock", this.triggerOnBlock);
        
        tag.method_10556("HasProliferation", this.hasProliferation);
        tag.method_10556("HasShatterExplosion", this.hasShatterExplosion);
        tag.method_10556("HasStaticOverload", this.hasStaticOverload);

        tag.method_10556("IsBloodMagic", this.isBloodMagic);
        // summonType and the two mob strings are never null after construction, so these writes
        // need no guard.
        tag.method_10582("SummonType", this.summonType);
        tag.method_10569("MinionCount", this.minionCount);
        tag.method_10556("IsCounterspell", this.isCounterspell);
        tag.method_10556("IsRogueKick", this.isRogueKick);
        tag.method_10556("IsWarriorPummel", this.isWarriorPummel);
        tag.method_10556("IsChanneledContinuous", this.isChanneledContinuous);
        tag.method_10556("IsChargedCast", this.isChargedCast);

        tag.method_10582("MobInfusionName", this.mobInfusionName);
        tag.method_10582("MobInfusionPerk", this.mobInfusionPerk);
        tag.method_10556("IsMobResonated", this.isMobResonated);
        
        // The badge and synergy lists are always written, even when empty, unlike the optional
        // collections further down.
        class_2499 badgeList = new class_2499();
        for (String b : craftingBadges) {
            badgeList.add(class_2519.method_23256(b));
        }
        tag.method_10566("CraftingBadges", badgeList);

        // Synergies are saved by constant name; readFromNbt drops any name that no longer matches
        // a RunicSynergy constant.
        class_2499 synList = new class_2499();
        for (RunicSynergy syn : synergies) {
            synList.add(class_2519.method_23256(syn.name()));
        }
        tag.method_10566("Synergies", synList);
        
        // Hotspots, residual strain, active runes and weapon synergies are written only when
        // non-null and non-empty; readFromNbt turns each missing key into an empty array, map or
        // list.
        if (cellStrainHotspots != null && cellStrainHotspots.length > 0) {
            tag.method_10539("CellStrainHotspots", cellStrainHotspots);
        }
        
        if (residualStrain != null && !residualStrain.isEmpty()) {
            class_2487 strainTag = new class_2487();
            for (Map.Entry<RuneType.StrainType, Integer> entry : residualStrain.entrySet()) {
                // Each strain type becomes its own integer key inside the nested compound, named
                // after its constant.
                strainTag.method_10569(entry.getKey().name(), entry.getValue());
            }
            tag.method_10566("ResidualStrain", strainTag);
        }
        
        if (activeRunes != null && !activeRunes.isEmpty()) {
            class_2499 rList = new class_2499();
            for (RuneType r : activeRunes) {
                rList.add(class_2519.method_23256(r.name()));
            }
            tag.method_10566("ActiveRunes", rList);
        }

        if (weaponSynergies != null && !weaponSynergies.isEmpty()) {
            class_2499 wsList = new class_2499();
            for (String s : weaponSynergies) {
                wsList.add(class_2519.method_23256(s));
            }
            tag.method_10566("WeaponSynergies", wsList);
        }
    }

    /**
     * Rebuilds a result from a compound in the layout writeToNbt produces. Scalars are read first,
     * some with fallbacks for absent keys. The lists and maps are then rebuilt, the main
     * constructor is called, and the mutable fields are assigned last. Effect flags and link slots
     * that writeToNbt does not store come back as false or empty.
     */
    public static SpellSynthesisResult readFromNbt(class_2487 tag) {
        String spellName = tag.method_10558("SpellName");
        // There is no fallback here: a Category value that matches no constant makes valueOf throw
        // out of this method. Renaming or removing a category constant therefore makes tags saved
        // under the old name unreadable. Domain, Keystone and ResourceType behave the same way
        // when their key is present.
        SpellCategory category = SpellCategory.valueOf(tag.method_10558("Category"));
        
        // The form goes through the lenient lookup, so an unknown or title-style value becomes a
        // valid form instead of failing the read.
        DeliveryForm form = DeliveryForm.fromNameOrLegacy(tag.method_10558("Form"));
        PrimaryElement primaryElement;
        // An unrecognised element name falls back to ARCANE rather than throwing.
        try {
            primaryElement = PrimaryElement.valueOf(tag.method_10558("PrimaryElement"));
        } catch (Exception e) {
            primaryElement = PrimaryElement.ARCANE;
        }
        // An absent Domain or Keystone key gives NONE, which matches the constructor's own null
        // default.
        RunicSynergy.PrismaticDomain domain = tag.method_10545("Domain") ? RunicSynergy.PrismaticDomain.valueOf(tag.method_10558("Domain")) : RunicSynergy.PrismaticDomain.NONE;
        RunicSynergy.CenterKeystone keystone = tag.method_10545("Keystone") ? RunicSynergy.CenterKeystone.valueOf(tag.method_10558("Keystone")) : RunicSynergy.CenterKeystone.NONE;
        
        float baseDamage = tag.method_10583("BaseDamage");
        float radius = tag.method_10583("Radius");
        float range = tag.method_10583("Range");
        int cd = tag.method_10550("CooldownTicks");
        int mana = tag.method_10550("ManaCost");
        SpellResourceType resType = tag.method_10545("ResourceType") ? SpellResourceType.valueOf(tag.method_10558("ResourceType")) : SpellResourceType.MANA;
        // Without a ResourceCost key the mana cost is used; a stored cost of zero or less is
        // replaced by mana again in the constructor.
        int resCost = tag.method_10545("ResourceCost") ? tag.method_10550("ResourceCost") : mana;
        int instability = tag.method_10550("InstabilityPercentage");
        boolean harmonized = tag.method_10577("IsHarmonized");
        boolean awakened = tag.method_10577("IsAwakened");
        String perk = tag.method_10558("AwakenedPerk");
        int masteryXp = tag.method_10550("MasteryXp");
        
        boolean triShot = tag.method_10577("IsTriShot");
        boolean det = tag.method_10577("IsDetonationBurst");
        boolean aura = tag.method_10577("IsPersistentAura");
        
        boolean twin = tag.method_10577("IsTwinCast");
        boolean spiral = tag.method_10577("IsSpiralNova");
        boolean laminar = tag.method_10577("IsLaminarFlow");
        boolean turb = tag.method_10577("IsTurbulenceVortex");
        boolean hollow = tag.method_10577("IsHollowEyeVacuum");
        boolean corridor = tag.method_10577("IsCorridorPiercing");
        boolean toxic = tag.method_10577("HasToxicLifesteal");
        boolean sonic = tag.method_10577("HasSonicShockwave");
        boolean pierce = tag.method_10577("HasArmorPierce");
        boolean glacial = tag.method_10577("HasGlacialConduction");
        boolean igniting = tag.method_10577("HasIgnitingConduction");
        boolean tesla = tag.method_10577("HasTeslaArcConduction");
        boolean grav = tag.method_10577("HasGravityVortex");

        boolean infernal = tag.method_10577("IsInfernalResonance");
        boolean aquatic = tag.method_10577("IsAquaticResonance");
        boolean celestial = tag.method_10577("IsCelestialResonance");
        
        String dyeName = tag.method_10558("CustomDyeName");
        int dyeColor = tag.method_10550("CustomDyeColor");
        // An absent SoundPitchMod key reads as 1.0 rather than 0.
        float soundPitch = tag.method_10545("SoundPitchMod") ? tag.method_10583("SoundPitchMod") : 1.0F;

        int chainCount = tag.method_10550("ChainCount");
        int forkCount = tag.method_10550("ForkCount");
        int pierceCount = tag.method_10550("PierceCount");
        float echoChance = tag.method_10583("EchoChance");
        float radiusBonus = tag.method_10583("RadiusBonus");
        float armorPenetration = tag.method_10583("ArmorPenetration");
        float lifestealRatio = tag.method_10583("LifestealRatio");
        float manaEfficiency = tag.method_10583("ManaEfficiency");
        float cooldownReduction = tag.method_10583("CooldownReduction");
        float projectileSpeedBonus = tag.method_10583("ProjectileSpeedBonus");
        int burnDurationTicks = tag.method_10550("BurnDurationTicks");
        int freezeDurationTicks = tag.method_10550("FreezeDurationTicks");
        float suctionRadius = tag.method_10583("SuctionRadius");

        float masteryXpBonus = tag.method_10583("MasteryXpBonus");
        float homing = tag.method_10583("HomingStrength");
        int ricochet = tag.method_10550("RicochetBounces");
        boolean boomerang = tag.method_10577("IsBoomerang");
        boolean orbital = tag.method_10577("IsOrbitingShield");
        boolean cluster = tag.method_10577("IsClusterBomb");
        
        boolean trigCrit = tag.method_10577("TriggerOnCrit");
        boolean trigDmg = tag.method_10577("TriggerOnDamageTaken");
        boolean trigKill = tag.method_10577("TriggerOnKill");
        boolean trigDodge = tag.method_10577("TriggerOnDodge");
        boolean trigBlock = tag.method_10577("TriggerOnBlock");
        
        boolean prolif = tag.method_10577("HasProliferation");
        boolean shatter = tag.method_10577("HasShatterExplosion");
        boolean overload = tag.method_10577("HasStaticOverload");
        boolean bloodMagic = tag.method_10577("IsBloodMagic");
        String summonType = tag.method_10558("SummonType");
        int minionCount = tag.method_10550("MinionCount");
        boolean isCounterspell = tag.method_10577("IsCounterspell");
        boolean isRogueKick = tag.method_10577("IsRogueKick");
        boolean isWarriorPummel = tag.method_10577("IsWarriorPummel");
        boolean isChanneledContinuous = tag.method_10577("IsChanneledContinuous");
        boolean isChargedCast = tag.method_10577("IsChargedCast");

        String mobName = tag.method_10558("MobInfusionName");
        String mobPerk = tag.method_10558("MobInfusionPerk");
        boolean mobResonated = tag.method_10577("IsMobResonated");

        java.util.List<String> badges = new java.util.ArrayList<>();
        if (tag.method_10545("CraftingBadges")) {
            // Entries are read back in order as strings. Badges are plain text, so no entry is
            // rejected.
            class_2499 list = tag.method_10554("CraftingBadges", 8);
            for (int i = 0; i < list.size(); i++) {
                badges.add(list.method_10608(i));
            }
        }

        java.util.List<RunicSynergy> syns = new java.util.ArrayList<>();
        if (tag.method_10545("Synergies")) {
            class_2499 list = tag.method_10554("Synergies", 8);
            for (int i = 0; i < list.size(); i++) {
                // Each name is looked up with valueOf, and one with no matching constant is
                // skipped, so the rest of the list still loads.
                try {
                    syns.add(RunicSynergy.valueOf(list.method_10608(i)));
                } catch (Exception ignored) {}
            }
        }

        // These four values use their stored key when present and otherwise the defaults
        // writeToNbt would have produced: ten zero weights, the power rating derived from
        // baseDamage, the tier from the instability bands, and a strain rating of 0.
        int[] elemWeights = tag.method_10545("ElementWeights") ? tag.method_10561("ElementWeights") : new int[10];
        int power = tag.method_10545("PowerRating") ? tag.method_10550("PowerRating") : Math.max(10, (int) baseDamage);
        String stabTier = tag.method_10545("StabilityTier") ? tag.method_10558("StabilityTier") : (instability <= 0 ? "HARMONY" : instability <= 120 ? "STABLE" : instability <= 160 ? "VOLATILE" : "MELTDOWN");
        int strain = tag.method_10545("StrainRating") ? tag.method_10550("StrainRating") : 0;
        boolean conduitLoop = tag.method_10577("HasConduitLoop");

        // A missing key becomes an empty array, never null, so code reading hotspots after a load
        // can take the length directly.
        int[] hotspots = tag.method_10545("CellStrainHotspots") ? tag.method_10561("CellStrainHotspots") : new int[0];
        
        Map<RuneType.StrainType, Integer> resStrain = new HashMap<>();
        // Only the names of the current StrainType constants are looked up. Stored keys under
        // other names are ignored, and types without a key stay absent from the map rather than
        // being set to zero.
        if (tag.method_10573("ResidualStrain", 10)) {
            class_2487 sTag = tag.method_10562("ResidualStrain");
            for (RuneType.StrainType st : RuneType.StrainType.values()) {
                if (sTag.method_10545(st.name())) {
                    resStrain.put(st, sTag.method_10550(st.name()));
                }
            }
        }
        
        java.util.List<RuneType> activeRunes = new java.util.ArrayList<>();
        // Unknown rune names are dropped one by one, as with synergies, so a partly outdated list
        // still loads.
        if (tag.method_10573("ActiveRunes", 9)) {
            class_2499 rList = tag.method_10554("ActiveRunes", 8);
            for (int i = 0; i < rList.size(); i++) {
                try {
                    activeRunes.add(RuneType.valueOf(rList.method_10608(i)));
                } catch (Exception ignored) {}
            }
        }

        // Weapon synergy entries are kept as plain strings in their saved order, with no lookup.
        java.util.List<String> weaponSyns = new java.util.ArrayList<>();
        if (tag.method_10573("WeaponSynergies", 9)) {
            class_2499 wsList = tag.method_10554("WeaponSynergies", 8);
            for (int i = 0; i < wsList.size(); i++) {
                weaponSyns.add(wsList.method_10608(i));
            }
        }

        // Calls the main constructor. The four literal false values are hasSonicBoom,
        // hasStarryTrail, hasElectricArcs and hasSmokeTrail, and the fresh list is
        // synergyLinkSlots, none of which are saved. The constructor then derives hasInvisOnHit
        // and the combo flags again from keystone, synergies and category.
        SpellSynthesisResult res = new SpellSynthesisResult(spellName, category, form, primaryElement, domain, keystone, baseDamage, radius, range, cd, mana, resType, resCost, instability, harmonized, 
                                         awakened, perk, masteryXp, triShot, det, aura, hotspots, resStrain, activeRunes, syns, new java.util.ArrayList<>(), false, false, false, false,
                                         dyeName, dyeColor, soundPitch, twin, spiral, laminar, turb, hollow, corridor, toxic, sonic, pierce, glacial, igniting, tesla, grav, infernal, aquatic, celestial,
                                         badges, chainCount, forkCount, pierceCount, echoChance, radiusBonus, armorPenetration, lifestealRatio, manaEfficiency, cooldownReduction, projectileSpeedBonus, burnDurationTicks, freezeDurationTicks, suctionRadius, masteryXpBonus,
                                         mobName, mobPerk, mobResonated, homing, ricochet, boomerang, orbital, cluster, trigCrit, trigDmg, trigKill, trigDodge, trigBlock, prolif, shatter, overload,
                                         bloodMagic, summonType, minionCount, isCounterspell, isRogueKick, isWarriorPummel, isChanneledContinuous, isChargedCast);
        
        // These fields are assigned directly because the constructor takes no parameter for them.
        res.customSpellName = tag.method_10558("CustomSpellName");
        res.elementWeights = elemWeights;
        res.powerRating = power;
        res.stabilityTier = stabTier;
        res.strainRating = strain;
        res.hasConduitLoop = conduitLoop;
        res.weaponSynergies = weaponSyns;
        // The duration and buff text keep their field defaults of 0 and empty when their keys are
        // missing.
        if (tag.method_10545("DurationTicks")) res.durationTicks = tag.method_10550("DurationTicks");
        if (tag.method_10545("BuffMagnitude")) res.buffMagnitudeDesc = tag.method_10558("BuffMagnitude");
        // A missing UtilityRadius key copies a positive radius into the field. A stored value,
        // even 0, is kept, and the getter's fallback to the radius covers it.
        if (tag.method_10545("UtilityRadius")) res.utilityRadius = tag.method_10583("UtilityRadius");
        else if (res.utilityRadius <= 0.0f && res.radius > 0.0f) res.utilityRadius = res.radius;

        // A valid stored archetype fills the cache, so getArchetype skips the lookup. An invalid
        // name is ignored and the lookup runs on the first call instead.
        if (tag.method_10545("Archetype")) {
            try { res.archetype = ArchetypeRegistry.SpellArchetype.valueOf(tag.method_10558("Archetype")); }
            catch (Exception ignored) {}
        }
        return res;
    }
}
