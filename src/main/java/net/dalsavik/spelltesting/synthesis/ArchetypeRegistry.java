/*
 * Defines the catalogue of spell archetypes as an enum and turns a chosen archetype into game
 * behaviour, with three entry points that callers use separately. Each constant carries display
 * text, and switch methods on the constant supply its delivery form, element, affinity string,
 * duration, magnitude text and radius. Static lists built once from values() back the lookup
 * helpers and the layered name parsing in fromString. identifyArchetype picks one constant from a
 * form, an element and a rune list; executeArchetype applies a constant in the world.
 * executeArchetype sets a shared damage tint through ActiveSpellDamageContext, using
 * getSchoolSignatureRgb, before its switch and clears it in a finally block.
 */
package net.dalsavik.spelltesting.synthesis;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import net.dalsavik.spellengine.network.SpellEngineNetwork;
import net.dalsavik.spellengine.physics.SpellWorldInteractions;
import net.dalsavik.spellengine.sound.SpellSoundscapes;
import net.dalsavik.spelltesting.rune.RuneType;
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
 * Registry of spell archetypes. The nested SpellArchetype enum lists each spell
 * archetype with its display name, icon symbol, element and description; the
 * categorized entries also carry their category.
 *
 * Registry of preset spell archetypes with lookup helpers by name, school and category.
 *
 * Stateless lookup that maps a delivery form, primary element and rune list to a single
 * SpellArchetype. Every path returns a value, and the order of the checks below decides which rule
 * wins when several could apply.
 *
 * Maps each SpellArchetype to its in-world effect. Archetypes without a dedicated case fall back
 * to a generic behaviour chosen by delivery form and primary element.
 */
public class ArchetypeRegistry {

    /**
     * Declaration order sets ordinal() and the order of values(), so adding a constant in the
     * middle shifts every later ordinal. The 95 constants split into 50 without a category, at
     * ordinals 0 to 49 (ten elements with five each), and 45 with a category, at ordinals 50 to 94
     * (8 + 8 + 8 + 7 + 7 + 7). These literals hold non-ASCII symbols, so the source must be
     * compiled as UTF-8. Under another encoding the icons turn into different characters without
     * any error.
     *
     * Each archetype carries display text plus a category. The delivery form and element come from
     * the switches below, not from constructor arguments, so a new constant must also be added to
     * those switches or it falls to their defaults.
     */
    public enum SpellArchetype {
        // --- FIRE ABILITIES ---
        SOLAR_SUPERNOVA("Solar Supernova", "☀", "Fire", "Blinding sun explosion that burns monsters and blinds enemies."),
        HELLFIRE_METEOR("Hellfire Meteor", "☄", "Fire", "Calls down a burning meteor from the sky that leaves hot lava on the ground."),
        PYROCLASTIC_FISSURE("Pyroclastic Fissure", "▲", "Fire", "Floor trap that shoots boiling lava into the air when stepped on."),
        SOLAR_FLAME_WHIRL("Solar Flame Whirl", "♨", "Fire", "Fire tornado that pulls enemies in and burns them."),
        PHOENIX_CORONA("Phoenix Corona", "✦", "Fire", "Fire wings that make you immune to fire and heal you in lava."),

        // --- FROST ABILITIES ---
        ABSOLUTE_ZERO_LANCE("Absolute Zero Lance", "❄", "Frost", "Ice beam that freezes enemies solid in ice blocks."),
        PERMAFROST_GLACIER("Permafrost Glacier", "■", "Frost", "Ice trap that traps enemies inside a solid ice dome."),
        BLIZZARD_MAELSTROM("Blizzard Maelstrom", "❄", "Frost", "Blizzard that pulls enemies in, freezes them, and slows them down."),
        FROSTFIRE_CASCADE("Frostfire Cascade", "◈", "Frost", "Shockwave that shatters frozen enemies for 4x damage."),
        GLACIAL_MIRROR_AEGIS("Glacial Mirror Aegis", "⛨", "Frost", "Ice crystals float around you and block incoming arrows."),

        // --- LIGHTNING ABILITIES ---
        BALL_LIGHTNING_ORBITER("Ball Lightning Orbiter", "⚡", "Lightning", "Slow floating ball of electricity that zaps nearby enemies."),
        TESLA_COIL_CONDUIT("Tesla Coil Conduit", "⚡", "Lightning", "Lightning rod on the ground that zaps enemies and chains to other rods."),
        THUNDERHEAD_STRIKE("Thunderhead Strike", "⚡", "Lightning", "Storm cloud that strikes enemies with heavy lightning bolts."),
        IONIC_REPULSION_NOVA("Ionic Repulsion Nova", "✹", "Lightning", "Electric shockwave that blasts all nearby enemies far away."),
        LIGHTNING_ROD_AEGIS("Lightning Rod Aegis", "⚡", "Lightning", "Lightning shield that absorbs damage and makes you run faster."),

        // --- EARTH ABILITIES ---
        TECTONIC_EARTHQUAKE("Tectonic Earthquake", "▲", "Earth", "Earthquake that shoots sharp stone spikes out of the ground."),
        OBSIDIAN_BARRICADE("Obsidian Barricade", "■", "Earth", "Raises a solid obsidian wall to block enemy attacks."),
        GRAVITATIONAL_ANCHOR_MINE("Gravitational Anchor Mine", "⚓", "Earth", "Gravity trap that pulls flying and walking mobs down to the ground."),
        SEISMIC_STONE_JAVELIN("Seismic Stone Javelin", "◆", "Earth", "Throws a heavy stone spear that pierces through enemies."),
        CRYSTALLINE_CARAPACE("Crystalline Carapace", "◆", "Earth", "Crystal armor that absorbs damage and stops you from being knocked back."),

        // --- WATER ABILITIES ---
        TIDAL_SURGE_WAVE("Tidal Surge Wave", "♒", "Water", "Huge water wave that washes enemies back and puts out fire."),
        ABYSSAL_WHIRLPOOL("Abyssal Whirlpool", "◎", "Water", "Water whirlpool that pulls enemies down and drowns them."),
        HEALING_SPRING_SANCTUARY("Healing Spring Sanctuary", "✦", "Water", "Hot spring on the ground that cleanses poison and heals you."),
        PRESSURIZED_HYDRO_CANNON("Pressurized Hydro Cannon", "►", "Water", "Shoots a fast water cannon that pierces armor and crushes fire mobs."),
        OCEANIC_CONDUIT_AEGIS("Oceanic Conduit Aegis", "○", "Water", "Water shield that gives water breathing, fast swimming, and night vision."),

        // --- WIND ABILITIES ---
        TYPHOON_CYCLONE("Typhoon Cyclone", "◎", "Wind", "Tornado that lifts enemies high into the air and slams them down."),
        ZEPHYR_DASH_NOVA("Zephyr Dash Nova", "»", "Wind", "Wind blast that dashes you forward 20 blocks."),
        VACUUM_IMPLOSION_MINE("Vacuum Implosion Mine", "●", "Wind", "Trap that sucks nearby mobs inward and explodes."),
        AERO_SLASH_BARRAGE("Aero Slash Barrage", "⚔", "Wind", "Shoots 3 curved wind blades that slice through enemies."),
        SKY_WALKER_AEGIS("Sky Walker Aegis", "✦", "Wind", "Wind aura that gives you slow falling and higher jumps."),

        // --- DEATH ABILITIES ---
        CORPSE_DETONATION("Corpse Detonation", "☠", "Death", "Explodes dead bodies into sharp bone shards and green poison."),
        EPIDEMIC_MIASMA("Epidemic Miasma", "☣", "Death", "Poison cloud that floats in the air and poisons enemies."),
        LEECHING_BLOOD_TETHER("Leeching Blood Tether", "♥", "Death", "Red laser that drains health from an enemy to heal you."),
        WITHERING_DEATH_NOVA("Withering Death Nova", "☠", "Death", "Dark death pulse that gives nearby enemies Wither and Weakness."),
        SOUL_HARVEST_AEGIS("Soul Harvest Aegis", "☥", "Death", "Mist around you that gives you mana whenever an enemy dies."),

        // --- VOID ABILITIES ---
        EVENT_HORIZON_SINGULARITY("Event Horizon Singularity", "●", "Void", "Mini black hole with a glowing ring that sucks in all nearby mobs."),
        SUPERMASSIVE_STARFALL("Supermassive Starfall", "★", "Void", "Rains meteors from the sky that explode on the ground."),
        COSMIC_RIFT_DISC("Cosmic Rift Disc", "✦", "Void", "Spinning purple disc that flies through walls and cuts enemies."),
        STASIS_TEMPORAL_MINE("Stasis Temporal Mine", "⏳", "Void", "Time trap that freezes anyone who steps on it for 4 seconds."),
        ASTRAL_PROJECTION_AEGIS("Astral Projection Aegis", "★", "Void", "Ghostly shield that gives you a 35% chance to dodge attacks."),

        // --- HOLY ABILITIES ---
        JUDGEMENT_SOLAR_BEAM("Judgement Solar Beam", "☀", "Holy", "Giant beam of holy sunlight from the sky that vaporizes undead."),
        SANCTIFIED_GROUND_SANCTUARY("Sanctified Ground Sanctuary", "✝", "Holy", "Golden circle on the ground where monsters cannot enter and friends heal."),
        SERAPHIC_HEAVEN_NOVA("Seraphic Heaven Nova", "✦", "Holy", "Flash of golden light that heals friends and blinds enemies."),
        DIVINE_INTERVENTION_SIGIL("Divine Intervention Sigil", "⚜", "Holy", "Floor rune that fully heals an ally if they take fatal damage."),
        ARCHANGEL_VALOR_AEGIS("Archangel Valor Aegis", "⚜", "Holy", "Golden halo and wings that give you and friends extra strength and hearts."),

        // --- TIME ABILITIES ---
        TIME_STOP_DISTORTION("Time Stop Distortion", "⌛", "Time", "Time bubble that stops arrows and freezes mobs in mid-air."),
        CHRONO_REWIND_BEACON("Chrono Rewind Beacon", "⏪", "Time", "Sets a beacon that rewinds your health and position after 6 seconds."),
        TRANSMUTATION_SIGIL("Transmutation Sigil", "⚗", "Time", "Turns enemy weapons and armor into gold nuggets and iron ore."),
        VERDANT_GROWTH_BLOOM("Verdant Growth Bloom", "✤", "Time", "Nature wave that instantly grows all crops and flowers around you."),
        /**
         * The title here adds "the", which the constant name lacks, so fromString matches
         * "Prismatic Beam of the Ancients" at its title step while "prismatic beam of ancients"
         * only matches at the final underscore step.
         */
        PRISMATIC_BEAM_OF_ANCIENTS("Prismatic Beam of the Ancients", "✧", "Time", "Rainbow laser that shoots Fire, Ice, Lightning, and Earth at once!"),
        // --- CATEGORY A: OFFENSIVE BUFFS & COMBAT AURAS ---
        PRIMAL_HASTE_WARCRY("Primal Haste Warcry", "»", "Fire", "War cry that gives you and nearby friends major attack speed and run speed.", "Category A: Offensive Buffs & Combat Auras"),
        CELESTIAL_AVATAR_ASCENSION("Celestial Avatar Ascension", "★", "Void", "Turns you into a glowing star warrior with laser attacks and bonus damage.", "Category A: Offensive Buffs & Combat Auras"),
        RETRIBUTION_SPIKES_AURA("Retribution Spikes Aura", "▲", "Earth", "Covers your armor in sharp spikes that reflect 150% melee damage back onto attackers.", "Category A: Offensive Buffs & Combat Auras"),
        SOLAR_CAUTERIZE_BRAND("Solar Cauterize Brand", "✹", "Fire", "Burns an enemy with sunlight so they cannot heal, and explode when killed.", "Category A: Offensive Buffs & Combat Auras"),
        ECHOING_POWER_SURGE("Echoing Power Surge", "⚡", "Lightning", "Supercharges you or an ally so every attack zaps chain lightning to extra enemies.", "Category A: Offensive Buffs & Combat Auras"),
        TEMPEST_WINDFURY_SHROUD("Tempest Windfury Shroud", "❖", "Wind", "Wind aura around your team that gives your attacks a chance to hit twice.", "Category A: Offensive Buffs & Combat Auras"),
        ABYSSAL_FRENZY_COVENANT("Abyssal Frenzy Covenant", "☠", "Death", "Drains a bit of your health for crazy attack speed and life steal.", "Category A: Offensive Buffs & Combat Auras"),
        RADIANT_RETRIBUTION_BRAND("Radiant Retribution Brand", "⚜", "Holy", "Golden angel wings that give your attacks critical hits and holy power.", "Category A: Offensive Buffs & Combat Auras"),

        // --- CATEGORY B: DEFENSIVE WARDS & IMMUNITIES ---
        CRYSTALLINE_STASIS_AEGIS("Crystalline Stasis Aegis", "❄", "Frost", "Freezes you in an ice block: you take zero damage for 3.5 seconds and heal up.", "Category B: Defensive Wards & Immunities"),
        INVULNERABILITY_SANCTUM("Invulnerability Sanctum", "⛨", "Holy", "Divine shield that makes you completely immune to all damage for 4 seconds.", "Category B: Defensive Wards & Immunities"),
        GOLDEN_STASIS_CASCADE("Golden Stasis Cascade", "⏳", "Time", "Freezes all enemies around you in golden time stasis for 3.5 seconds.", "Category B: Defensive Wards & Immunities"),
        AERO_BULWARK_DEFLECTOR("Aero Bulwark Deflector", "◈", "Wind", "Creates a wind wall in front of you that blocks and destroys all incoming arrows.", "Category B: Defensive Wards & Immunities"),
        ASTRAL_ABSORPTION_WARD("Astral Absorption Ward", "✦", "Void", "Shield of starlight around a friend that absorbs damage and gives them run speed.", "Category B: Defensive Wards & Immunities"),
        NETHER_VOID_ANTIMAGIC_CARAPACE("Nether Void Antimagic Carapace", "◆", "Death", "Dark shell that blocks all magic and dragon breath, turning it into mana.", "Category B: Defensive Wards & Immunities"),
        KINETIC_RIPOSTE_REFLECTOR("Kinetic Riposte Reflector", "⚔", "Lightning", "Parrying stance that blocks attacks, bounces arrows, and stuns attackers.", "Category B: Defensive Wards & Immunities"),
        MAGNETIC_REPULSION_SPHERE("Magnetic Repulsion Sphere", "◎", "Lightning", "Magnetic field that pushes monsters away and deflects arrows.", "Category B: Defensive Wards & Immunities"),

        // --- CATEGORY C: CROWD CONTROL & DISRUPTIONS ---
        TRANSMUTATION_BEAST_CURSE("Transmutation Beast Curse", "⚗", "Time", "Turns an enemy into a harmless sheep or rabbit so they cannot attack.", "Category C: Crowd Control & Disruptions"),
        FRAILTY_CURSE_MIASMA("Frailty Curse Miasma", "☣", "Death", "Poison cloud that melts enemy armor and makes them take more damage.", "Category C: Crowd Control & Disruptions"),
        ENFEEBLING_WITHER_HEX("Enfeebling Wither Hex", "▼", "Death", "Hexes an enemy, cutting their damage in half and slowing them down.", "Category C: Crowd Control & Disruptions"),
        OSSEOUS_CAGE_TRAP("Osseous Cage Trap", "■", "Earth", "Spawns a rib cage of bones around an enemy, trapping them inside.", "Category C: Crowd Control & Disruptions"),
        TEMPORAL_STASIS_BUBBLE("Temporal Stasis Bubble", "⌛", "Time", "Time bubble that slows down enemies and arrows by 90%.", "Category C: Crowd Control & Disruptions"),
        ARCANE_SILENCE_SIGIL("Arcane Silence Sigil", "⚖", "Lightning", "Magic circle on the ground that stops creepers from exploding and mobs from casting.", "Category C: Crowd Control & Disruptions"),
        CRYORADIANT_FLASH_BURST("Cryoradiant Flash Burst", "❅", "Frost", "Blinding flash of frost light that blinds enemies and freezes their feet.", "Category C: Crowd Control & Disruptions"),
        PETRIFYING_GORGON_GAZE("Petrifying Gorgon Gaze", "▲", "Earth", "Medusa stare that turns enemies looking at you into solid stone statues.", "Category C: Crowd Control & Disruptions"),

        // --- CATEGORY D: TACTICAL MOBILITY & REPOSITIONING ---
        VOID_PHASE_STEP("Void Phase Step", "✧", "Void", "Teleports you directly behind an enemy and gives you invisibility for a sneak attack.", "Category D: Tactical Mobility & Repositioning"),
        ABYSSAL_CHAIN_HARPOON("Abyssal Chain Harpoon", "⚓", "Water", "Shoots a water chain that hooks an enemy and yanks them right to your feet.", "Category D: Tactical Mobility & Repositioning"),
        ZEPHYR_RUSH_WARDRIVE("Zephyr Rush Wardrive", "»", "Wind", "Blows a horn that gives your whole team a huge run speed boost and knocks mobs back.", "Category D: Tactical Mobility & Repositioning"),
        SOUL_BEACON_TETHER("Soul Beacon Tether", "◈", "Void", "Throws a lantern: an ally can right-click it to instantly dash to you and get a shield.", "Category D: Tactical Mobility & Repositioning"),
        EARTHEN_COLOSSEUM_LEAP("Earthen Colosseum Leap", "▲", "Earth", "Jumps high into the air and slams down, raising a circular stone arena around enemies.", "Category D: Tactical Mobility & Repositioning"),
        AERIAL_DISENGAGE_VAULT("Aerial Disengage Vault", "«", "Wind", "Backflips 14 blocks backwards, breaks you out of traps, and slows pursuers.", "Category D: Tactical Mobility & Repositioning"),
        TWIN_RIFT_PORTAL_WAYPOINT("Twin Rift Portal Waypoint", "●", "Void", "Opens two portals: you and your team can walk through them to teleport back and forth.", "Category D: Tactical Mobility & Repositioning"),

        // --- CATEGORY E: RESTORATIVE & COOPERATIVE SUPPORT ---
        VERDANT_CHAIN_MENDING("Verdant Chain Mending", "♥", "Water", "Heals an ally with water, then bounces to heal 3 more wounded friends.", "Category E: Restorative & Cooperative Support"),
        TEMPORAL_REVIVAL_SIGIL("Temporal Revival Sigil", "☥", "Time", "Life-saver buff: if you or a friend would die, it revives you with 50% health.", "Category E: Restorative & Cooperative Support"),
        PURIFYING_AURORA_BURST("Purifying Aurora Burst", "❖", "Holy", "Rainbow burst that removes all poisons, slow effects, and curses from your team.", "Category E: Restorative & Cooperative Support"),
        SACRED_FONT_OF_LIFE("Sacred Font of Life", "♨", "Water", "Hot spring on the ground that continuously heals health and mana for nearby friends.", "Category E: Restorative & Cooperative Support"),
        SPIRITUAL_CONDUIT_LINK("Spiritual Conduit Link", "☯", "Holy", "Links your team together with spirit lines, sharing damage equally so no one dies.", "Category E: Restorative & Cooperative Support"),
        AURA_OF_MARTYRDOM("Aura of Martyrdom", "✝", "Holy", "Takes half the damage an ally would take and redirects it safely onto you.", "Category E: Restorative & Cooperative Support"),
        CELESTIAL_TRANQUILITY_HYMN("Celestial Tranquility Hymn", "★", "Holy", "Plays holy music that gives your whole team fast healing and heavy armor.", "Category E: Restorative & Cooperative Support"),

        // --- CATEGORY F: GLOBAL & HIGH-IMPACT ULTIMATES ---
        DOOMSDAY_JUDGEMENT_CALL("Doomsday Judgement Call", "☄", "Void", "Channels for 3 seconds, then strikes every enemy within 50 blocks with lightning.", "Category F: Global & High-Impact Ultimates"),
        TECTONIC_RUPTURE_QUAKE("Tectonic Rupture Quake", "▲", "Earth", "Slams the ground, stunning enemies and causing shockwaves to bounce between them.", "Category F: Global & High-Impact Ultimates"),
        ABYSSAL_BLACKOUT_VEIL("Abyssal Blackout Veil", "●", "Void", "Makes the whole area pitch black for mobs while giving your team night vision.", "Category F: Global & High-Impact Ultimates"),
        CHRONO_REVERSAL_STASIS("Chrono Reversal Stasis", "⏪", "Time", "Rewinds your health and position 5 seconds back in time and blasts nearby enemies.", "Category F: Global & High-Impact Ultimates"),
        PRIMORDIAL_BLAST_CATACLYSM("Primordial Blast Cataclysm", "✹", "Fire", "Shatters the ground across the battlefield, making lava geysers shoot under enemies.", "Category F: Global & High-Impact Ultimates"),
        GLACIAL_AGE_CRYOFREEZE("Glacial Age Cryofreeze", "❄", "Frost", "Giant frost blast that freezes water and traps nearby enemies in solid ice blocks.", "Category F: Global & High-Impact Ultimates"),
        SUPERNOVA_EVENT_SINGULARITY("Supernova Event Singularity", "☸", "Void", "Creates a giant black hole that sucks in all enemies, silences them, and explodes.", "Category F: Global & High-Impact Ultimates");

        /**
         * Shown by getBadge and by the generic chat line in executeArchetype's fallback branch.
         * fromString compares it ignoring case in its third step, and that loop returns the first
         * hit in declaration order.
         */
        public final String title;
        /**
         * Read only by getBadge here. Several constants share the same symbol, for example the
         * lightning icon, so an icon cannot identify an archetype on its own.
         */
        public final String icon;
        /**
         * Free text, not an enum. getArchetypesBySchool matches it by substring. executeArchetype
         * passes it to the sound calls and appends it after the constant name to get the tint from
         * getSchoolSignatureRgb. It does not drive getPrimaryElement, which has its own switch.
         */
        public final String school;
        public final String description;
        /**
         * Never null for the current constants, because both constructors take it from a literal,
         * yet isUtility and getTacticalCategory still guard against null. The value "Combat" marks
         * the 50 constants built with the four-argument constructor; any other value makes a
         * constant a utility archetype.
         */
        public final String category;

        /**
         * Used by the 50 constants without a category. Passing "Combat" here is what keeps them
         * out of UTILITY_ARCHETYPES and puts them in COMBAT_ARCHETYPES.
         */
        SpellArchetype(String title, String icon, String school, String description) {
            this(title, icon, school, description, "Combat");
        }

        /**
         * Stores the five values as given, with no trimming or validation. The order of these
         * arguments must match every constant's literal list, because all five parameters are
         * Strings and the compiler cannot catch a swap.
         */
        SpellArchetype(String title, String icon, String school, String description, String category) {
            this.title = title;
            this.icon = icon;
            this.school = school;
            this.description = description;
            this.category = category;
        }

        /**
         * Wraps icon and title between the fixed prefix and suffix literals. For SOLAR_SUPERNOVA
         * the result is "§e[☀ Solar Supernova]§r".
         */
        public String getBadge() {
            return "§e[" + icon + " " + title + "]§r";
        }

        /**
         * The comparison with "Combat" ignores case, so a category spelled "combat" would also
         * count as non-utility. A null category counts as non-utility rather than throwing.
         */
        public boolean isUtility() {
            return category != null && !category.equalsIgnoreCase("Combat");
        }

        /**
         * Returns "Combat" only when category is null, which none of the current constants has.
         * getCategory returns the same value, and getArchetypesByCategory matches its queries
         * against this string.
         */
        public String getTacticalCategory() {
            return category != null ? category : "Combat";
        }

        /**
         * Alias of getTacticalCategory with no logic of its own.
         */
        public String getCategory() {
            return getTacticalCategory();
        }

        /**
         * Each constant may appear in at most one case label, because Java rejects duplicate
         * labels, so the order of the groups does not change any result. Eleven constants have no
         * label and get the default SELF_UTILITY: CELESTIAL_AVATAR_ASCENSION,
         * ABYSSAL_FRENZY_COVENANT, RADIANT_RETRIBUTION_BRAND, CRYSTALLINE_STASIS_AEGIS,
         * INVULNERABILITY_SANCTUM, NETHER_VOID_ANTIMAGIC_CARAPACE, KINETIC_RIPOSTE_REFLECTOR,
         * VOID_PHASE_STEP, AERIAL_DISENGAGE_VAULT, TWIN_RIFT_PORTAL_WAYPOINT and
         * CHRONO_REVERSAL_STASIS. executeArchetype's fallback branch reads this value.
         */
        public net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.DeliveryForm getDeliveryForm() {
            switch (this) {
                // identifyArchetype does not invert this table. For TEAM_BUFF with HOLY it returns
                // PURIFYING_AURORA_BURST, so SPIRITUAL_CONDUIT_LINK, which is also TEAM_BUFF here
                // and HOLY in getPrimaryElement, is not produced by that form-and-element path.
                case PRIMAL_HASTE_WARCRY:
                case ECHOING_POWER_SURGE:
                case ZEPHYR_RUSH_WARDRIVE:
                case TEMPORAL_REVIVAL_SIGIL:
                case PURIFYING_AURORA_BURST:
                case SPIRITUAL_CONDUIT_LINK:
                case ABYSSAL_BLACKOUT_VEIL:
                    return net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.DeliveryForm.TEAM_BUFF;
                case RETRIBUTION_SPIKES_AURA:
                case TEMPEST_WINDFURY_SHROUD:
                case MAGNETIC_REPULSION_SPHERE:
                case CELESTIAL_TRANQUILITY_HYMN:
                case PHOENIX_CORONA:
                case LIGHTNING_ROD_AEGIS:
                case CRYSTALLINE_CARAPACE:
                case OCEANIC_CONDUIT_AEGIS:
                case SKY_WALKER_AEGIS:
                case SOUL_HARVEST_AEGIS:
                case ASTRAL_PROJECTION_AEGIS:
                case ARCHANGEL_VALOR_AEGIS:
                case CHRONO_REWIND_BEACON:
                    return net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.DeliveryForm.PERSISTENT_AURA;
                case AERO_BULWARK_DEFLECTOR:
                case ASTRAL_ABSORPTION_WARD:
                case SOUL_BEACON_TETHER:
                case AURA_OF_MARTYRDOM:
                case OBSIDIAN_BARRICADE:
                case GLACIAL_MIRROR_AEGIS:
                case SANCTIFIED_GROUND_SANCTUARY:
                    return net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.DeliveryForm.DEFENSIVE_WARD;
                case FRAILTY_CURSE_MIASMA:
                case ARCANE_SILENCE_SIGIL:
                case SACRED_FONT_OF_LIFE:
                case HEALING_SPRING_SANCTUARY:
                case EPIDEMIC_MIASMA:
                    return net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.DeliveryForm.LINGERING_CLOUD;
                case TEMPORAL_STASIS_BUBBLE:
                case SUPERNOVA_EVENT_SINGULARITY:
                case SOLAR_FLAME_WHIRL:
                case BLIZZARD_MAELSTROM:
                case ABYSSAL_WHIRLPOOL:
                case TYPHOON_CYCLONE:
                case EVENT_HORIZON_SINGULARITY:
                case TIME_STOP_DISTORTION:
                    return net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.DeliveryForm.VORTEX;
                case PETRIFYING_GORGON_GAZE:
                case ABYSSAL_CHAIN_HARPOON:
                case VERDANT_CHAIN_MENDING:
                case ABSOLUTE_ZERO_LANCE:
                case PRESSURIZED_HYDRO_CANNON:
                case LEECHING_BLOOD_TETHER:
                case JUDGEMENT_SOLAR_BEAM:
                case PRISMATIC_BEAM_OF_ANCIENTS:
                    return net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.DeliveryForm.LANCE;
                case TECTONIC_RUPTURE_QUAKE:
                case GLACIAL_AGE_CRYOFREEZE:
                case SOLAR_SUPERNOVA:
                case FROSTFIRE_CASCADE:
                case IONIC_REPULSION_NOVA:
                case TECTONIC_EARTHQUAKE:
                case ZEPHYR_DASH_NOVA:
                case WITHERING_DEATH_NOVA:
                case SERAPHIC_HEAVEN_NOVA:
                case VERDANT_GROWTH_BLOOM:
                    return net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.DeliveryForm.NOVA;
                case PRIMORDIAL_BLAST_CATACLYSM:
                case HELLFIRE_METEOR:
                case THUNDERHEAD_STRIKE:
                case SUPERMASSIVE_STARFALL:
                    return net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.DeliveryForm.STORM;
                case SOLAR_CAUTERIZE_BRAND:
                case GOLDEN_STASIS_CASCADE:
                case TRANSMUTATION_BEAST_CURSE:
                case ENFEEBLING_WITHER_HEX:
                case OSSEOUS_CAGE_TRAP:
                case CRYORADIANT_FLASH_BURST:
                case EARTHEN_COLOSSEUM_LEAP:
                case DOOMSDAY_JUDGEMENT_CALL:
                case PYROCLASTIC_FISSURE:
                case PERMAFROST_GLACIER:
                case TESLA_COIL_CONDUIT:
                case GRAVITATIONAL_ANCHOR_MINE:
                case VACUUM_IMPLOSION_MINE:
                case CORPSE_DETONATION:
                case STASIS_TEMPORAL_MINE:
                case DIVINE_INTERVENTION_SIGIL:
                case TRANSMUTATION_SIGIL:
                    return net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.DeliveryForm.BLAST;
                case BALL_LIGHTNING_ORBITER:
                case SEISMIC_STONE_JAVELIN:
                case TIDAL_SURGE_WAVE:
                case AERO_SLASH_BARRAGE:
                case COSMIC_RIFT_DISC:
                    return net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.DeliveryForm.PROJECTILE;
                default:
                    return net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.DeliveryForm.SELF_UTILITY;
            }
        }

        /**
         * Alias of getDeliveryForm. Both methods return the same form for every constant.
         */
        public net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.DeliveryForm getDefaultForm() {
            return getDeliveryForm();
        }

        /**
         * All 95 constants have a case label: 8 FIRE, 9 LIGHTNING, 9 WIND, 10 TIME, 11 HOLY, 13
         * ASTRAL, 10 EARTH, 8 WATER, 5 VOID, 8 FROST, 2 BLIGHT and 2 BLOOD. ARCANE is therefore
         * returned only for a constant added without a label. The groups line up with the school
         * field except in naming: school Void constants map to ASTRAL, and school Death constants
         * map to VOID, BLIGHT or BLOOD.
         */
        public net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement getPrimaryElement() {
            switch (this) {
                case PRIMAL_HASTE_WARCRY:
                case PHOENIX_CORONA:
                case SOLAR_FLAME_WHIRL:
                case SOLAR_SUPERNOVA:
                case PRIMORDIAL_BLAST_CATACLYSM:
                case HELLFIRE_METEOR:
                case SOLAR_CAUTERIZE_BRAND:
                case PYROCLASTIC_FISSURE:
                    return net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.FIRE;
                case ECHOING_POWER_SURGE:
                case MAGNETIC_REPULSION_SPHERE:
                case LIGHTNING_ROD_AEGIS:
                case ARCANE_SILENCE_SIGIL:
                case IONIC_REPULSION_NOVA:
                case THUNDERHEAD_STRIKE:
                case TESLA_COIL_CONDUIT:
                case BALL_LIGHTNING_ORBITER:
                case KINETIC_RIPOSTE_REFLECTOR:
                    return net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.LIGHTNING;
                case ZEPHYR_RUSH_WARDRIVE:
                case TEMPEST_WINDFURY_SHROUD:
                case SKY_WALKER_AEGIS:
                case AERO_BULWARK_DEFLECTOR:
                case TYPHOON_CYCLONE:
                case ZEPHYR_DASH_NOVA:
                case VACUUM_IMPLOSION_MINE:
                case AERO_SLASH_BARRAGE:
                case AERIAL_DISENGAGE_VAULT:
                    return net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.WIND;
                case TEMPORAL_REVIVAL_SIGIL:
                case CHRONO_REWIND_BEACON:
                case TEMPORAL_STASIS_BUBBLE:
                case TIME_STOP_DISTORTION:
                case PRISMATIC_BEAM_OF_ANCIENTS:
                case VERDANT_GROWTH_BLOOM:
                case GOLDEN_STASIS_CASCADE:
                case TRANSMUTATION_BEAST_CURSE:
                case TRANSMUTATION_SIGIL:
                case CHRONO_REVERSAL_STASIS:
                    return net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.TIME;
                case PURIFYING_AURORA_BURST:
                case SPIRITUAL_CONDUIT_LINK:
                case CELESTIAL_TRANQUILITY_HYMN:
                case ARCHANGEL_VALOR_AEGIS:
                case AURA_OF_MARTYRDOM:
                case SANCTIFIED_GROUND_SANCTUARY:
                case JUDGEMENT_SOLAR_BEAM:
                case SERAPHIC_HEAVEN_NOVA:
                case DIVINE_INTERVENTION_SIGIL:
                case RADIANT_RETRIBUTION_BRAND:
                case INVULNERABILITY_SANCTUM:
                    return net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.HOLY;
                case ABYSSAL_BLACKOUT_VEIL:
                case ASTRAL_PROJECTION_AEGIS:
                case ASTRAL_ABSORPTION_WARD:
                case SOUL_BEACON_TETHER:
                case SUPERNOVA_EVENT_SINGULARITY:
                case EVENT_HORIZON_SINGULARITY:
                case SUPERMASSIVE_STARFALL:
                case DOOMSDAY_JUDGEMENT_CALL:
                case STASIS_TEMPORAL_MINE:
                case COSMIC_RIFT_DISC:
                case CELESTIAL_AVATAR_ASCENSION:
                case VOID_PHASE_STEP:
                case TWIN_RIFT_PORTAL_WAYPOINT:
                    return net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.ASTRAL;
                case RETRIBUTION_SPIKES_AURA:
                case CRYSTALLINE_CARAPACE:
                case OBSIDIAN_BARRICADE:
                case PETRIFYING_GORGON_GAZE:
                case TECTONIC_RUPTURE_QUAKE:
                case TECTONIC_EARTHQUAKE:
                case OSSEOUS_CAGE_TRAP:
                case EARTHEN_COLOSSEUM_LEAP:
                case GRAVITATIONAL_ANCHOR_MINE:
                case SEISMIC_STONE_JAVELIN:
                    return net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.EARTH;
                case OCEANIC_CONDUIT_AEGIS:
                case SACRED_FONT_OF_LIFE:
                case HEALING_SPRING_SANCTUARY:
                case ABYSSAL_WHIRLPOOL:
                case ABYSSAL_CHAIN_HARPOON:
                case VERDANT_CHAIN_MENDING:
                case PRESSURIZED_HYDRO_CANNON:
                case TIDAL_SURGE_WAVE:
                    return net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.WATER;
                case SOUL_HARVEST_AEGIS:
                case WITHERING_DEATH_NOVA:
                case ENFEEBLING_WITHER_HEX:
                case CORPSE_DETONATION:
                case NETHER_VOID_ANTIMAGIC_CARAPACE:
                    return net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.VOID;
                case GLACIAL_MIRROR_AEGIS:
                case BLIZZARD_MAELSTROM:
                case ABSOLUTE_ZERO_LANCE:
                case GLACIAL_AGE_CRYOFREEZE:
                case FROSTFIRE_CASCADE:
                case CRYORADIANT_FLASH_BURST:
                case PERMAFROST_GLACIER:
                case CRYSTALLINE_STASIS_AEGIS:
                    return net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.FROST;
                case FRAILTY_CURSE_MIASMA:
                case EPIDEMIC_MIASMA:
                    return net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.BLIGHT;
                case LEECHING_BLOOD_TETHER:
                case ABYSSAL_FRENZY_COVENANT:
                    return net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.BLOOD;
                default:
                    return net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.ARCANE;
            }
        }

        /**
         * Uses the same grouping as getPrimaryElement but returns plain strings. TIME becomes
         * CHRONO, ASTRAL becomes COSMIC, and the VOID, BLIGHT and BLOOD groups merge into
         * NECROTIC. All 95 constants have a label, so ARCANE comes only from the default, and the
         * two switches must be edited together when a constant is added.
         */
        public String getElementalAffinity() {
            switch (this) {
                case PRIMAL_HASTE_WARCRY:
                case PHOENIX_CORONA:
                case SOLAR_FLAME_WHIRL:
                case SOLAR_SUPERNOVA:
                case PRIMORDIAL_BLAST_CATACLYSM:
                case HELLFIRE_METEOR:
                case SOLAR_CAUTERIZE_BRAND:
                case PYROCLASTIC_FISSURE:
                    return "FIRE";
                case ECHOING_POWER_SURGE:
                case MAGNETIC_REPULSION_SPHERE:
                case LIGHTNING_ROD_AEGIS:
                case ARCANE_SILENCE_SIGIL:
                case IONIC_REPULSION_NOVA:
                case THUNDERHEAD_STRIKE:
                case TESLA_COIL_CONDUIT:
                case BALL_LIGHTNING_ORBITER:
                case KINETIC_RIPOSTE_REFLECTOR:
                    return "LIGHTNING";
                case ZEPHYR_RUSH_WARDRIVE:
                case TEMPEST_WINDFURY_SHROUD:
                case SKY_WALKER_AEGIS:
                case AERO_BULWARK_DEFLECTOR:
                case TYPHOON_CYCLONE:
                case ZEPHYR_DASH_NOVA:
                case VACUUM_IMPLOSION_MINE:
                case AERO_SLASH_BARRAGE:
                case AERIAL_DISENGAGE_VAULT:
                    return "WIND";
                case TEMPORAL_REVIVAL_SIGIL:
                case CHRONO_REWIND_BEACON:
                case TEMPORAL_STASIS_BUBBLE:
                case TIME_STOP_DISTORTION:
                case PRISMATIC_BEAM_OF_ANCIENTS:
                case VERDANT_GROWTH_BLOOM:
                case GOLDEN_STASIS_CASCADE:
                case TRANSMUTATION_BEAST_CURSE:
                case TRANSMUTATION_SIGIL:
                case CHRONO_REVERSAL_STASIS:
                    return "CHRONO";
                case PURIFYING_AURORA_BURST:
                case SPIRITUAL_CONDUIT_LINK:
                case CELESTIAL_TRANQUILITY_HYMN:
                case ARCHANGEL_VALOR_AEGIS:
                case AURA_OF_MARTYRDOM:
                case SANCTIFIED_GROUND_SANCTUARY:
                case JUDGEMENT_SOLAR_BEAM:
                case SERAPHIC_HEAVEN_NOVA:
                case DIVINE_INTERVENTION_SIGIL:
                case RADIANT_RETRIBUTION_BRAND:
                case INVULNERABILITY_SANCTUM:
                    return "HOLY";
                case ABYSSAL_BLACKOUT_VEIL:
                case ASTRAL_PROJECTION_AEGIS:
                case ASTRAL_ABSORPTION_WARD:
                case SOUL_BEACON_TETHER:
                case SUPERNOVA_EVENT_SINGULARITY:
                case EVENT_HORIZON_SINGULARITY:
                case SUPERMASSIVE_STARFALL:
                case DOOMSDAY_JUDGEMENT_CALL:
                case STASIS_TEMPORAL_MINE:
                case COSMIC_RIFT_DISC:
                case CELESTIAL_AVATAR_ASCENSION:
                case VOID_PHASE_STEP:
                case TWIN_RIFT_PORTAL_WAYPOINT:
                    return "COSMIC";
                case RETRIBUTION_SPIKES_AURA:
                case CRYSTALLINE_CARAPACE:
                case OBSIDIAN_BARRICADE:
                case PETRIFYING_GORGON_GAZE:
                case TECTONIC_RUPTURE_QUAKE:
                case TECTONIC_EARTHQUAKE:
                case OSSEOUS_CAGE_TRAP:
                case EARTHEN_COLOSSEUM_LEAP:
                case GRAVITATIONAL_ANCHOR_MINE:
                case SEISMIC_STONE_JAVELIN:
                    return "EARTH";
                case OCEANIC_CONDUIT_AEGIS:
                case SACRED_FONT_OF_LIFE:
                case HEALING_SPRING_SANCTUARY:
                case ABYSSAL_WHIRLPOOL:
                case ABYSSAL_CHAIN_HARPOON:
                case VERDANT_CHAIN_MENDING:
                case PRESSURIZED_HYDRO_CANNON:
                case TIDAL_SURGE_WAVE:
                    return "WATER";
                case SOUL_HARVEST_AEGIS:
                case WITHERING_DEATH_NOVA:
                case ENFEEBLING_WITHER_HEX:
                case CORPSE_DETONATION:
                case NETHER_VOID_ANTIMAGIC_CARAPACE:
                case FRAILTY_CURSE_MIASMA:
                case EPIDEMIC_MIASMA:
                case LEECHING_BLOOD_TETHER:
                case ABYSSAL_FRENZY_COVENANT:
                    return "NECROTIC";
                case GLACIAL_MIRROR_AEGIS:
                case BLIZZARD_MAELSTROM:
                case ABSOLUTE_ZERO_LANCE:
                case GLACIAL_AGE_CRYOFREEZE:
                case FROSTFIRE_CASCADE:
                case CRYORADIANT_FLASH_BURST:
                case PERMAFROST_GLACIER:
                case CRYSTALLINE_STASIS_AEGIS:
                    return "FROST";
                default:
                    return "ARCANE";
            }
        }

        /**
         * Only the 45 categorized constants have labels. The 50 uncategorized ones take the
         * default 0, and VERDANT_CHAIN_MENDING returns 0 explicitly. For example,
         * PRIMAL_HASTE_WARCRY's 600 ticks is 30 seconds. In executeArchetype these values are read
         * only in the fallback branch, which turns 0 into 400; every other case uses its own
         * literal durations.
         */
        public int getDurationTicks() {
            // Durations are in ticks (20 per second)
            switch (this) {
                case VERDANT_CHAIN_MENDING: return 0; // Instant heal
                case TECTONIC_RUPTURE_QUAKE: return 50;
                case GLACIAL_AGE_CRYOFREEZE: return 80;
                case PRIMORDIAL_BLAST_CATACLYSM: return 200;
                case SOLAR_CAUTERIZE_BRAND: return 200; // 200 ticks dot
                case GOLDEN_STASIS_CASCADE: return 70;
                case TRANSMUTATION_BEAST_CURSE: return 120;
                case ENFEEBLING_WITHER_HEX: return 120;
                case OSSEOUS_CAGE_TRAP: return 120;
                case CRYORADIANT_FLASH_BURST: return 100;
                case EARTHEN_COLOSSEUM_LEAP: return 100;
                case DOOMSDAY_JUDGEMENT_CALL: return 70;
                case CRYSTALLINE_STASIS_AEGIS: return 100;
                case KINETIC_RIPOSTE_REFLECTOR: return 50;
                case AERIAL_DISENGAGE_VAULT: return 80;
                case ABYSSAL_FRENZY_COVENANT: return 360;
                case NETHER_VOID_ANTIMAGIC_CARAPACE: return 140;
                case CELESTIAL_AVATAR_ASCENSION: return 400; // 20s transformation
                case VOID_PHASE_STEP: return 40; // 2s invis
                case TWIN_RIFT_PORTAL_WAYPOINT: return 400; // 20s
                case RADIANT_RETRIBUTION_BRAND: return 400;
                case INVULNERABILITY_SANCTUM: return 120;
                case CHRONO_REVERSAL_STASIS: return 100; // Snapshot duration
                case PRIMAL_HASTE_WARCRY: return 600;
                case ECHOING_POWER_SURGE: return 300;
                case ZEPHYR_RUSH_WARDRIVE: return 160;
                case TEMPORAL_REVIVAL_SIGIL: return 500;
                case PURIFYING_AURORA_BURST: return 60;
                case SPIRITUAL_CONDUIT_LINK: return 300;
                case ABYSSAL_BLACKOUT_VEIL: return 200;
                case RETRIBUTION_SPIKES_AURA: return 480;
                case TEMPEST_WINDFURY_SHROUD: return 500;
                case MAGNETIC_REPULSION_SPHERE: return 240;
                case CELESTIAL_TRANQUILITY_HYMN: return 120;
                case AERO_BULWARK_DEFLECTOR: return 160;
                case ASTRAL_ABSORPTION_WARD: return 400; // 20s shield
                case SOUL_BEACON_TETHER: return 280;
                case AURA_OF_MARTYRDOM: return 240;
                case FRAILTY_CURSE_MIASMA: return 240;
                case ARCANE_SILENCE_SIGIL: return 160;
                case SACRED_FONT_OF_LIFE: return 320; // 16s healing zone
                case TEMPORAL_STASIS_BUBBLE: return 140;
                case SUPERNOVA_EVENT_SINGULARITY: return 120;
                case PETRIFYING_GORGON_GAZE: return 70;
                case ABYSSAL_CHAIN_HARPOON: return 30;
                default: return 0;
            }
        }

        /**
         * Returns display text for categorized constants and an empty string for the rest, never
         * null. The figures in these strings are written by hand and are not derived from
         * getDurationTicks or getUtilityRadius.
         */
        public String getBuffMagnitudeDesc() {
            switch (this) {
                case ABYSSAL_FRENZY_COVENANT: return "+35% Atk Dmg, +25% Lifesteal, 15% HP Sac";
                case NETHER_VOID_ANTIMAGIC_CARAPACE: return "Absorbs 70 Magic Dmg, 50% MP Siphon";
                case CELESTIAL_AVATAR_ASCENSION: return "Stellar Form: +40% Res, 18 True Dmg";
                case VOID_PHASE_STEP: return "16m Blink Behind Target, 2s Invis, +40% Crit";
                case TWIN_RIFT_PORTAL_WAYPOINT: return "Instant 2-Way Gateway (35m Range, 20s Open)";
                case RADIANT_RETRIBUTION_BRAND: return "+25% Crit, +30% Crit Dmg, 25% Armor Bypass";
                case INVULNERABILITY_SANCTUM: return "100% Damage & CC Immunity (Divine Shield)";
                case CHRONO_REVERSAL_STASIS: return "Rewinds Position/HP 5s, Cleanses, 50 Dmg Burst";
                case SOLAR_CAUTERIZE_BRAND: return "80 Fire DOT, -65% Healing (Mortal Wounds)";
                case VERDANT_CHAIN_MENDING: return "24 HP Heal, Chains to 3 Allies (18/14/10)";
                case TECTONIC_RUPTURE_QUAKE: return "20m Slam (35 Dmg, 2.5s Stun) + Echo Waves";
                case GLACIAL_AGE_CRYOFREEZE: return "22m Nova: Freezes Water, Solid Ice Blocks (4s)";
                case PRIMORDIAL_BLAST_CATACLYSM: return "24m Cataclysm: Erupts Magma Geysers (25 Dmg)";
                case GOLDEN_STASIS_CASCADE: return "Golden Stasis: Freezes Units & Missiles";
                case TRANSMUTATION_BEAST_CURSE: return "Polymorph into Sheep: Disarmed, -65% Speed";
                case ENFEEBLING_WITHER_HEX: return "-45% Dmg/Spell Power, -35% Atk Spd, -50% Spd";
                case OSSEOUS_CAGE_TRAP: return "8 Bone Pillars (35 HP each), Traps Target";
                case CRYORADIANT_FLASH_BURST: return "12m Cone: Blindness, Slowness III, 50% Miss";
                case EARTHEN_COLOSSEUM_LEAP: return "15m Leap Slam (28 Dmg), 6m Stone Arena";
                case DOOMSDAY_JUDGEMENT_CALL: return "3.5s Channel: Orbital Beam on ALL in 64m (45 Dmg)";
                case CRYSTALLINE_STASIS_AEGIS: return "100% Invulnerability, Heals 20% Max HP";
                case KINETIC_RIPOSTE_REFLECTOR: return "Parries Strikes, Deflects Missiles, 1.5s Stun Counter";
                case AERIAL_DISENGAGE_VAULT: return "14m Backward Vault, CC Cleanse, 3 Pellets";
                case TEMPEST_WINDFURY_SHROUD: return "30% Bonus Flurry Strike + 10 Energy/Rage";
                case MAGNETIC_REPULSION_SPHERE: return "5m Repulsion: Knocks Back, 40% Deflection";
                case CELESTIAL_TRANQUILITY_HYMN: return "Channels 6s: Heals 8 HP/s, +40% Armor/Res";
                case AERO_BULWARK_DEFLECTOR: return "6x4m Gale Wall: Blocks All Projectiles";
                case ASTRAL_ABSORPTION_WARD: return "50+ HP Absorption, +20% Move Speed";
                case SOUL_BEACON_TETHER: return "16m Lantern: Interacting Ally Dashes + 30 HP";
                case AURA_OF_MARTYRDOM: return "Transfers 50% Ally Dmg to Caster (<20% Sever)";
                case FRAILTY_CURSE_MIASMA: return "7m Miasma: -45% Armor, -30% Resistance";
                case ARCANE_SILENCE_SIGIL: return "7m Matrix: Mutes Creepers/Spells, Silence";
                case SACRED_FONT_OF_LIFE: return "6m Font: Restores 6 HP & 5 MP Every 1.5s";
                case TEMPORAL_STASIS_BUBBLE: return "6m Dome: -85% Animation & Move, -90% Proj";
                case SUPERNOVA_EVENT_SINGULARITY: return "16m Vortex (0.95 Suction, Silence), 50 Dmg Nova";
                case PETRIFYING_GORGON_GAZE: return "14m Beam: Gazing Enemies Turned to Stone";
                case ABYSSAL_CHAIN_HARPOON: return "22m Hook: 18 Water Dmg, Pulls Target, 1.5s Root";
                case RETRIBUTION_SPIKES_AURA: return "65% Dmg Reflection + Fractured Bleed";
                case PRIMAL_HASTE_WARCRY: return "+40% Attack Speed, +30% Move Speed";
                case ECHOING_POWER_SURGE: return "+20% Cast Haste, -25% Cost, Echo Arcs";
                case ZEPHYR_RUSH_WARDRIVE: return "+60% Move Speed (Decaying), Phasing, KB";
                case TEMPORAL_REVIVAL_SIGIL: return "Prevents Death: Revives to 50% HP & MP";
                case PURIFYING_AURORA_BURST: return "Purges ALL Debuffs/Poisons, 3s CC Immunity";
                case SPIRITUAL_CONDUIT_LINK: return "Tethers 4 Allies: Equalizes Dmg, 15% DR";
                case ABYSSAL_BLACKOUT_VEIL: return "48m Eclipse: Blinds Mobs, Night Vision, +25% Crit";
                default: return "";
            }
        }

        /**
         * 0f is both the default for uncategorized constants and the explicit value for
         * RETRIBUTION_SPIKES_AURA and ASTRAL_ABSORPTION_WARD, so a caller cannot tell those two
         * apart from a constant with no entry. Some values mirror the text in
         * getBuffMagnitudeDesc, such as 64.0 for DOOMSDAY_JUDGEMENT_CALL and its 64m.
         */
        public float getUtilityRadius() {
            switch (this) {
                case VERDANT_CHAIN_MENDING: return 10.0f;
                case TECTONIC_RUPTURE_QUAKE: return 20.0f;
                case GLACIAL_AGE_CRYOFREEZE: return 22.0f;
                case PRIMORDIAL_BLAST_CATACLYSM: return 24.0f;
                case GOLDEN_STASIS_CASCADE: return 5.0f;
                case OSSEOUS_CAGE_TRAP: return 2.5f;
                case CRYORADIANT_FLASH_BURST: return 12.0f;
                case EARTHEN_COLOSSEUM_LEAP: return 6.0f;
                case DOOMSDAY_JUDGEMENT_CALL: return 64.0f;
                case CRYSTALLINE_STASIS_AEGIS: return 5.0f;
                case AERIAL_DISENGAGE_VAULT: return 14.0f;
                case VOID_PHASE_STEP: return 16.0f;
                case TWIN_RIFT_PORTAL_WAYPOINT: return 35.0f;
                case CHRONO_REVERSAL_STASIS: return 8.0f;
                case PRIMAL_HASTE_WARCRY: return 16.0f;
                case ECHOING_POWER_SURGE: return 18.0f;
                case ZEPHYR_RUSH_WARDRIVE: return 18.0f;
                case TEMPORAL_REVIVAL_SIGIL: return 18.0f;
                case PURIFYING_AURORA_BURST: return 10.0f;
                case SPIRITUAL_CONDUIT_LINK: return 14.0f;
                case ABYSSAL_BLACKOUT_VEIL: return 48.0f;
                case RETRIBUTION_SPIKES_AURA: return 0f;
                case TEMPEST_WINDFURY_SHROUD: return 10.0f;
                case MAGNETIC_REPULSION_SPHERE: return 5.0f;
                case CELESTIAL_TRANQUILITY_HYMN: return 12.0f;
                case AERO_BULWARK_DEFLECTOR: return 6.0f;
                case ASTRAL_ABSORPTION_WARD: return 0f;
                case SOUL_BEACON_TETHER: return 16.0f;
                case AURA_OF_MARTYRDOM: return 16.0f;
                case FRAILTY_CURSE_MIASMA: return 7.0f;
                case ARCANE_SILENCE_SIGIL: return 7.0f;
                case SACRED_FONT_OF_LIFE: return 6.0f;
                case TEMPORAL_STASIS_BUBBLE: return 6.0f;
                case SUPERNOVA_EVENT_SINGULARITY: return 16.0f;
                case PETRIFYING_GORGON_GAZE: return 14.0f;
                case ABYSSAL_CHAIN_HARPOON: return 22.0f;
                default: return 0f;
            }
        }
    }

    /**
     * Built from values() when the class is initialised, so its order is declaration order and
     * List.of makes it unmodifiable. It must stay declared above the two filtered lists, because
     * static initialisers run in textual order and theirs read this field.
     */
    private static final List<SpellArchetype> ALL_ARCHETYPES = List.of(SpellArchetype.values());

    /**
     * Holds the 50 constants whose category is "Combat", in declaration order. Stream.toList
     * returns an unmodifiable list.
     */
    private static final List<SpellArchetype> COMBAT_ARCHETYPES = ALL_ARCHETYPES.stream()
            .filter(a -> !a.isUtility())
            .toList();

    /**
     * Holds the 45 categorized constants. Together with COMBAT_ARCHETYPES it splits ALL_ARCHETYPES
     * with no overlap and no gap, because both filters use the same isUtility test, one negated.
     */
    private static final List<SpellArchetype> UTILITY_ARCHETYPES = ALL_ARCHETYPES.stream()
            .filter(SpellArchetype::isUtility)
            .toList();

    /**
     * Returns the shared unmodifiable list itself, the same instance on every call. Any add or
     * remove by a caller throws UnsupportedOperationException instead of altering the registry.
     */
    public static List<SpellArchetype> getAllArchetypes() {
        return ALL_ARCHETYPES;
    }

    public static List<SpellArchetype> getCombatArchetypes() {
        return COMBAT_ARCHETYPES;
    }

    public static List<SpellArchetype> getUtilityArchetypes() {
        return UTILITY_ARCHETYPES;
    }

    /**
     * Matches by substring, not equality: the trimmed, lower-cased query must occur inside the
     * lower-cased school. "fire" returns the five Fire constants and the three categorized ones
     * with school Fire, eight in all, in declaration order. A null or blank query returns an empty
     * list rather than every constant.
     */
    public static List<SpellArchetype> getArchetypesBySchool(String school) {
        if (school == null || school.isBlank()) return List.of();
        String lower = school.trim().toLowerCase();
        return ALL_ARCHETYPES.stream()
                .filter(a -> a.school != null && a.school.toLowerCase().contains(lower))
                .toList();
    }

    /**
     * Category strings are matched as lower-case text. The query "combat" returns 58 constants:
     * the 50 whose category is "Combat", plus the 8 in Category A, whose string contains "combat
     * auras". The query "category b" returns the 8 defensive entries. A null or blank query
     * returns an empty list.
     */
    public static List<SpellArchetype> getArchetypesByCategory(String category) {
        if (category == null || category.isBlank()) return List.of();
        String lower = category.trim().toLowerCase();
        return ALL_ARCHETYPES.stream()
                .filter(a -> {
                    String cat = a.getTacticalCategory().toLowerCase();
                    // Containment is checked both ways for utility categories. A category of
                    // "heal" matches the query "heal" and also the longer query "heal over time",
                    // and the query "heal" matches any category containing it.
                    return cat.contains(lower) || (a.isUtility() && lower.contains(cat));
                })
                .toList();
    }

    /**
     * Robust parsing of string names to concrete Archetype constants.
     */
    public static SpellArchetype fromString(String raw) {
        // Null or blank input returns null rather than throwing, and so does any input that no
        // step matches, so callers must check the result. The steps run from strictest to loosest
        // and stop at the first hit; within a step, the earlier constant in declaration order
        // wins.
        if (raw == null || raw.isBlank()) return null;
        String sanitized = raw.trim();

        // 1. Try direct Enum name match (e.g. PRIMAL_HASTE_WARCRY)
        try {
            // valueOf is exact and case-sensitive and throws IllegalArgumentException for any
            // other text. The empty catch turns that exception into a fall-through to the looser
            // steps.
            return SpellArchetype.valueOf(sanitized);
        } catch (IllegalArgumentException ignored) {}

        // 2. Try case-insensitive Enum name match
        for (SpellArchetype archetype : ALL_ARCHETYPES) {
            // Handles names in any letter case, such as "primal_haste_warcry". The exact step
            // above has already failed by this point.
            if (archetype.name().equalsIgnoreCase(sanitized)) return archetype;
        }

        // 3. Try Title match (e.g. "Primal Haste Warcry")
        for (SpellArchetype archetype : ALL_ARCHETYPES) {
            // Compares against display titles, so "primal haste warcry" succeeds here. Titles that
            // differ from the constant name only appear here, as "Prismatic Beam of the Ancients"
            // does.
            if (archetype.title.equalsIgnoreCase(sanitized)) return archetype;
        }

        // 4. Fallback: treat spaces and hyphens as underscores (e.g. "PRIMAL HASTE WARCRY")
        String normalized = sanitized.replace(' ', '_').replace('-', '_');
        // Replaces each single space or hyphen with one underscore. "prismatic beam of ancients"
        // succeeds here after failing the title step, but "primal  haste warcry" with two spaces
        // becomes "primal__haste_warcry" and returns null.
        for (SpellArchetype archetype : ALL_ARCHETYPES) {
            if (archetype.name().equalsIgnoreCase(normalized)) return archetype;
        }

        return null;
    }

    /**
     * Null-safe wrapper over the instance method: a null archetype counts as not utility instead
     * of throwing.
     */
    public static boolean isUtility(SpellArchetype a) {
        return a != null && a.isUtility();
    }

    // ═══════════════════════════════════════════════════════════════════════
    //  Archetype identification
    // ═══════════════════════════════════════════════════════════════════════

    /**
     * Identify the best-fitting SpellArchetype from the combination of delivery
     * form, primary element, and the rune set in the formula.
     */
    public static SpellArchetype identifyArchetype(
            SpellSynthesisResult.DeliveryForm form,
            SpellSynthesisResult.PrimaryElement element,
            List<RuneType> runes,
            int fire, int ice, int thunder, int nature, int voidW, int holy) {

        boolean hasEarth = runes.contains(RuneType.RUNE_F) || runes.contains(RuneType.RUNE_E) || runes.contains(
                RuneType.RUNE_D);
        boolean hasWater = runes.contains(RuneType.RUNE_Q) || runes.contains(RuneType.RUNE_U);
        boolean hasWind = runes.contains(RuneType.RUNE_A) || runes.contains(RuneType.RUNE_W);
        // hasChrono is read only in the Time/Arcane block, after every element-specific block has
        // had its chance to return. A RUNE_Z or RUNE_S rune therefore redirects to that block only
        // when the element matched none of the earlier groups. runes must be non-null, because
        // contains is called on it directly.
        boolean hasChrono = runes.contains(RuneType.RUNE_Z) || runes.contains(RuneType.RUNE_S);

        // A matching utility recipe takes precedence over form/element mapping
        UtilityRecipeEngine.UtilityRecipeMatch utilMatch =
                UtilityRecipeEngine.findMatch(
                        null, 0, 0, -1, runes, Collections.emptyMap(), null, null, false, form == SpellSynthesisResult.DeliveryForm.PERSISTENT_AURA);
        // A non-null match from UtilityRecipeEngine.findMatch wins over every form and element
        // rule below. Of this method's inputs, the call passes only runes and whether form is
        // PERSISTENT_AURA; its other arguments are fixed literals.
        if (utilMatch != null) {
            return utilMatch.archetype();
        }

        // ── SELF_UTILITY archetypes ───────────────────────────────────────────
        if (form == SpellSynthesisResult.DeliveryForm.SELF_UTILITY) {
            // Every SELF_UTILITY input returns inside this block. Eight elements have their own
            // archetype; every other element, including ARCANE, TIME, FIRE, WATER and null, ends
            // at CHRONO_REVERSAL_STASIS, because each == test is simply false for them.
            if (element == SpellSynthesisResult.PrimaryElement.FROST)
                return SpellArchetype.CRYSTALLINE_STASIS_AEGIS;
            if (element == SpellSynthesisResult.PrimaryElement.HOLY)
                return SpellArchetype.INVULNERABILITY_SANCTUM;
            if (element == SpellSynthesisResult.PrimaryElement.VOID)
                return SpellArchetype.NETHER_VOID_ANTIMAGIC_CARAPACE;
            if (element == SpellSynthesisResult.PrimaryElement.LIGHTNING)
                return SpellArchetype.KINETIC_RIPOSTE_REFLECTOR;
            if (element == SpellSynthesisResult.PrimaryElement.BLOOD)
                return SpellArchetype.ABYSSAL_FRENZY_COVENANT;
            if (element == SpellSynthesisResult.PrimaryElement.WIND)
                return SpellArchetype.AERIAL_DISENGAGE_VAULT;
            if (element == SpellSynthesisResult.PrimaryElement.EARTH)
                return SpellArchetype.PETRIFYING_GORGON_GAZE;
            if (element == SpellSynthesisResult.PrimaryElement.ASTRAL)
                return SpellArchetype.VOID_PHASE_STEP;
            return SpellArchetype.CHRONO_REVERSAL_STASIS;
        }

        // ── TEAM_BUFF archetypes ──────────────────────────────────────────────
        if (form == SpellSynthesisResult.DeliveryForm.TEAM_BUFF) {
            // Five elements are mapped here. Any other element, such as FROST, WATER or EARTH,
            // gets TEMPORAL_REVIVAL_SIGIL, so a TEAM_BUFF form never reaches the element blocks
            // below.
            if (element == SpellSynthesisResult.PrimaryElement.FIRE)
                return SpellArchetype.PRIMAL_HASTE_WARCRY;
            if (element == SpellSynthesisResult.PrimaryElement.LIGHTNING)
                return SpellArchetype.ECHOING_POWER_SURGE;
            if (element == SpellSynthesisResult.PrimaryElement.WIND)
                return SpellArchetype.ZEPHYR_RUSH_WARDRIVE;
            if (element == SpellSynthesisResult.PrimaryElement.HOLY)
                return SpellArchetype.PURIFYING_AURORA_BURST;
            if (element == SpellSynthesisResult.PrimaryElement.ASTRAL)
                return SpellArchetype.ABYSSAL_BLACKOUT_VEIL;
            return SpellArchetype.TEMPORAL_REVIVAL_SIGIL;
        }

        // ── Defensive Ward archetypes ─────────────────────────────────────────
        if (form == SpellSynthesisResult.DeliveryForm.DEFENSIVE_WARD ||
                form == SpellSynthesisResult.DeliveryForm.PROTECTIVE_WARD) {
            // PROTECTIVE_WARD is handled exactly like DEFENSIVE_WARD. Every ward input returns in
            // this block, with SOUL_BEACON_TETHER for unlisted elements such as WATER, FIRE or
            // VOID, so ward forms never reach the element blocks below.
            if (element == SpellSynthesisResult.PrimaryElement.EARTH)
                return SpellArchetype.RETRIBUTION_SPIKES_AURA;
            if (element == SpellSynthesisResult.PrimaryElement.FROST)
                return SpellArchetype.CRYSTALLINE_STASIS_AEGIS;
            if (element == SpellSynthesisResult.PrimaryElement.LIGHTNING)
                return SpellArchetype.MAGNETIC_REPULSION_SPHERE;
            if (element == SpellSynthesisResult.PrimaryElement.HOLY)
                return SpellArchetype.AURA_OF_MARTYRDOM;
            if (element == SpellSynthesisResult.PrimaryElement.ASTRAL)
                return SpellArchetype.ASTRAL_ABSORPTION_WARD;
            if (element == SpellSynthesisResult.PrimaryElement.WIND)
                return SpellArchetype.AERO_BULWARK_DEFLECTOR;
            return SpellArchetype.SOUL_BEACON_TETHER;
        }

        // ── Lingering Cloud archetypes ────────────────────────────────────────
        if (form == SpellSynthesisResult.DeliveryForm.LINGERING_CLOUD) {
            // Unlike the blocks above, this one can fall through. A LINGERING_CLOUD with an
            // unlisted element continues into the element blocks: FIRE ends at HELLFIRE_METEOR as
            // the Fire default, FROST at ABSOLUTE_ZERO_LANCE, and ARCANE at TIME_STOP_DISTORTION.
            if (element == SpellSynthesisResult.PrimaryElement.BLIGHT ||
                    element == SpellSynthesisResult.PrimaryElement.VOID)
                return SpellArchetype.FRAILTY_CURSE_MIASMA;
            if (element == SpellSynthesisResult.PrimaryElement.LIGHTNING)
                return SpellArchetype.ARCANE_SILENCE_SIGIL;
            if (element == SpellSynthesisResult.PrimaryElement.WATER ||
                    element == SpellSynthesisResult.PrimaryElement.HOLY)
                return SpellArchetype.SACRED_FONT_OF_LIFE;
        }

        // ── Lightning ─────────────────────────────────────────────────────────
        if (element == SpellSynthesisResult.PrimaryElement.LIGHTNING ||
                element == SpellSynthesisResult.PrimaryElement.TESLA) {
            // TESLA shares the lightning table. Each listed form returns its own archetype.
            // Unlisted forms, such as VORTEX or SINGULARITY, fall back to BALL_LIGHTNING_ORBITER,
            // the same result as PROJECTILE.
            if (form == SpellSynthesisResult.DeliveryForm.PROJECTILE ||
                    form == SpellSynthesisResult.DeliveryForm.BOLT)
                return SpellArchetype.BALL_LIGHTNING_ORBITER;
            if (form == SpellSynthesisResult.DeliveryForm.BLAST)
                return SpellArchetype.TESLA_COIL_CONDUIT;
            if (form == SpellSynthesisResult.DeliveryForm.STORM)
                return SpellArchetype.THUNDERHEAD_STRIKE;
            if (form == SpellSynthesisResult.DeliveryForm.NOVA ||
                    form == SpellSynthesisResult.DeliveryForm.NOVA_AREA)
                return SpellArchetype.IONIC_REPULSION_NOVA;
            if (form == SpellSynthesisResult.DeliveryForm.PERSISTENT_AURA ||
                    form == SpellSynthesisResult.DeliveryForm.PROTECTIVE_WARD ||
                    form == SpellSynthesisResult.DeliveryForm.DEFENSIVE_WARD ||
                    form == SpellSynthesisResult.DeliveryForm.WAVE)
                return SpellArchetype.LIGHTNING_ROD_AEGIS;
            if (form == SpellSynthesisResult.DeliveryForm.LANCE ||
                    form == SpellSynthesisResult.DeliveryForm.PIERCING_BEAM)
                return SpellArchetype.PRISMATIC_BEAM_OF_ANCIENTS;
            return SpellArchetype.BALL_LIGHTNING_ORBITER;
        }

        // ── Fire ──────────────────────────────────────────────────────────────
        if (element == SpellSynthesisResult.PrimaryElement.FIRE ||
                element == SpellSynthesisResult.PrimaryElement.PLASMA ||
                element == SpellSynthesisResult.PrimaryElement.MAGMA ||
                element == SpellSynthesisResult.PrimaryElement.SUPERNOVA) {
            // PLASMA, MAGMA and SUPERNOVA share the fire table. LANCE, PROJECTILE and any other
            // unlisted form default to HELLFIRE_METEOR, the same result as STORM.
            if (form == SpellSynthesisResult.DeliveryForm.NOVA ||
                    form == SpellSynthesisResult.DeliveryForm.NOVA_AREA)
                return SpellArchetype.SOLAR_SUPERNOVA;
            if (form == SpellSynthesisResult.DeliveryForm.STORM)
                return SpellArchetype.HELLFIRE_METEOR;
            if (form == SpellSynthesisResult.DeliveryForm.BLAST)
                return SpellArchetype.PYROCLASTIC_FISSURE;
            if (form == SpellSynthesisResult.DeliveryForm.VORTEX ||
                    form == SpellSynthesisResult.DeliveryForm.SINGULARITY)
                return SpellArchetype.SOLAR_FLAME_WHIRL;
            if (form == SpellSynthesisResult.DeliveryForm.PERSISTENT_AURA ||
                    form == SpellSynthesisResult.DeliveryForm.PROTECTIVE_WARD ||
                    form == SpellSynthesisResult.DeliveryForm.DEFENSIVE_WARD ||
                    form == SpellSynthesisResult.DeliveryForm.WAVE)
                return SpellArchetype.PHOENIX_CORONA;
            return SpellArchetype.HELLFIRE_METEOR;
        }

        // ── Ice ───────────────────────────────────────────────────────────────
        if (element == SpellSynthesisResult.PrimaryElement.FROST ||
                element == SpellSynthesisResult.PrimaryElement.ICE_LANCE) {
            // ICE_LANCE is treated as FROST. Forms outside the five tests, for example PROJECTILE
            // or STORM, return ABSOLUTE_ZERO_LANCE, the same as LANCE. Example trace: BLAST with
            // FROST and no recipe match skips every earlier block and returns PERMAFROST_GLACIER
            // here.
            if (form == SpellSynthesisResult.DeliveryForm.BLAST)
                return SpellArchetype.PERMAFROST_GLACIER;
            if (form == SpellSynthesisResult.DeliveryForm.VORTEX ||
                    form == SpellSynthesisResult.DeliveryForm.SINGULARITY)
                return SpellArchetype.BLIZZARD_MAELSTROM;
            if (form == SpellSynthesisResult.DeliveryForm.LANCE ||
                    form == SpellSynthesisResult.DeliveryForm.PIERCING_BEAM)
                return SpellArchetype.ABSOLUTE_ZERO_LANCE;
            if (form == SpellSynthesisResult.DeliveryForm.NOVA ||
                    form == SpellSynthesisResult.DeliveryForm.NOVA_AREA)
                return SpellArchetype.FROSTFIRE_CASCADE;
            if (form == SpellSynthesisResult.DeliveryForm.PERSISTENT_AURA ||
                    form == SpellSynthesisResult.DeliveryForm.PROTECTIVE_WARD ||
                    form == SpellSynthesisResult.DeliveryForm.DEFENSIVE_WARD ||
                    form == SpellSynthesisResult.DeliveryForm.WAVE)
                return SpellArchetype.GLACIAL_MIRROR_AEGIS;
            return SpellArchetype.ABSOLUTE_ZERO_LANCE;
        }

        // ── Earth ─────────────────────────────────────────────────────────────
        if (element == SpellSynthesisResult.PrimaryElement.EARTH) {
            // The default for forms such as STORM, VORTEX or LANCE is SEISMIC_STONE_JAVELIN, the
            // same result as PROJECTILE and BOLT.
            if (form == SpellSynthesisResult.DeliveryForm.PROJECTILE ||
                    form == SpellSynthesisResult.DeliveryForm.BOLT)
                return SpellArchetype.SEISMIC_STONE_JAVELIN;
            if (form == SpellSynthesisResult.DeliveryForm.BLAST)
                return SpellArchetype.GRAVITATIONAL_ANCHOR_MINE;
            if (form == SpellSynthesisResult.DeliveryForm.NOVA ||
                    form == SpellSynthesisResult.DeliveryForm.NOVA_AREA)
                return SpellArchetype.TECTONIC_EARTHQUAKE;
            if (form == SpellSynthesisResult.DeliveryForm.PERSISTENT_AURA ||
                    form == SpellSynthesisResult.DeliveryForm.WAVE)
                return SpellArchetype.CRYSTALLINE_CARAPACE;
            if (form == SpellSynthesisResult.DeliveryForm.PROTECTIVE_WARD ||
                    form == SpellSynthesisResult.DeliveryForm.DEFENSIVE_WARD ||
                    form == SpellSynthesisResult.DeliveryForm.SELF_UTILITY)
                return SpellArchetype.OBSIDIAN_BARRICADE;
            return SpellArchetype.SEISMIC_STONE_JAVELIN;
        }

        // ── Water ─────────────────────────────────────────────────────────────
        if (element == SpellSynthesisResult.PrimaryElement.WATER) {
            // STORM, BLAST and NOVA are unlisted here and end at TIDAL_SURGE_WAVE, the same result
            // as PROJECTILE.
            if (form == SpellSynthesisResult.DeliveryForm.PROJECTILE ||
                    form == SpellSynthesisResult.DeliveryForm.BOLT)
                return SpellArchetype.TIDAL_SURGE_WAVE;
            if (form == SpellSynthesisResult.DeliveryForm.LANCE ||
                    form == SpellSynthesisResult.DeliveryForm.PIERCING_BEAM)
                return SpellArchetype.PRESSURIZED_HYDRO_CANNON;
            if (form == SpellSynthesisResult.DeliveryForm.VORTEX ||
                    form == SpellSynthesisResult.DeliveryForm.SINGULARITY)
                return SpellArchetype.ABYSSAL_WHIRLPOOL;
            if (form == SpellSynthesisResult.DeliveryForm.PROTECTIVE_WARD ||
                    form == SpellSynthesisResult.DeliveryForm.DEFENSIVE_WARD ||
                    form == SpellSynthesisResult.DeliveryForm.LINGERING_CLOUD)
                return SpellArchetype.HEALING_SPRING_SANCTUARY;
            if (form == SpellSynthesisResult.DeliveryForm.PERSISTENT_AURA ||
                    form == SpellSynthesisResult.DeliveryForm.WAVE)
                return SpellArchetype.OCEANIC_CONDUIT_AEGIS;
            return SpellArchetype.TIDAL_SURGE_WAVE;
        }

        // ── Wind ──────────────────────────────────────────────────────────────
        if (element == SpellSynthesisResult.PrimaryElement.WIND) {
            // LANCE and STORM are unlisted and return AERO_SLASH_BARRAGE, as PROJECTILE does.
            if (form == SpellSynthesisResult.DeliveryForm.PROJECTILE ||
                    form == SpellSynthesisResult.DeliveryForm.BOLT)
                return SpellArchetype.AERO_SLASH_BARRAGE;
            if (form == SpellSynthesisResult.DeliveryForm.BLAST)
                return SpellArchetype.VACUUM_IMPLOSION_MINE;
            if (form == SpellSynthesisResult.DeliveryForm.VORTEX ||
                    form == SpellSynthesisResult.DeliveryForm.SINGULARITY)
                return SpellArchetype.TYPHOON_CYCLONE;
            if (form == SpellSynthesisResult.DeliveryForm.NOVA ||
                    form == SpellSynthesisResult.DeliveryForm.NOVA_AREA)
                return SpellArchetype.ZEPHYR_DASH_NOVA;
            if (form == SpellSynthesisResult.DeliveryForm.PERSISTENT_AURA ||
                    form == SpellSynthesisResult.DeliveryForm.WAVE)
                return SpellArchetype.SKY_WALKER_AEGIS;
            return SpellArchetype.AERO_SLASH_BARRAGE;
        }

        // ── Blood ─────────────────────────────────────────────────────────────
        if (element == SpellSynthesisResult.PrimaryElement.ACID ||
                element == SpellSynthesisResult.PrimaryElement.BLIGHT ||
                element == SpellSynthesisResult.PrimaryElement.BLOOD) {
            // ACID joins BLIGHT and BLOOD here. BLIGHT with LINGERING_CLOUD was already taken by
            // the cloud block and became FRAILTY_CURSE_MIASMA. Unlisted forms, such as VORTEX or
            // PROJECTILE, fall back to WITHERING_DEATH_NOVA, the NOVA result.
            if (form == SpellSynthesisResult.DeliveryForm.BLAST)
                return SpellArchetype.CORPSE_DETONATION;
            if (form == SpellSynthesisResult.DeliveryForm.STORM)
                return SpellArchetype.EPIDEMIC_MIASMA;
            if (form == SpellSynthesisResult.DeliveryForm.LANCE ||
                    form == SpellSynthesisResult.DeliveryForm.PIERCING_BEAM)
                return SpellArchetype.LEECHING_BLOOD_TETHER;
            if (form == SpellSynthesisResult.DeliveryForm.NOVA ||
                    form == SpellSynthesisResult.DeliveryForm.NOVA_AREA)
                return SpellArchetype.WITHERING_DEATH_NOVA;
            if (form == SpellSynthesisResult.DeliveryForm.PERSISTENT_AURA ||
                    form == SpellSynthesisResult.DeliveryForm.WAVE)
                return SpellArchetype.SOUL_HARVEST_AEGIS;
            return SpellArchetype.WITHERING_DEATH_NOVA;
        }

        // ── Void / Astral ─────────────────────────────────────────────────────
        if (element == SpellSynthesisResult.PrimaryElement.VOID ||
                element == SpellSynthesisResult.PrimaryElement.ASTRAL ||
                element == SpellSynthesisResult.PrimaryElement.ECLIPSE) {
            // VOID, ASTRAL and ECLIPSE share one table. VOID with LINGERING_CLOUD was already
            // handled by the cloud block. BLAST gives STASIS_TEMPORAL_MINE, and unlisted forms
            // such as LANCE or NOVA give EVENT_HORIZON_SINGULARITY.
            if (form == SpellSynthesisResult.DeliveryForm.PROJECTILE ||
                    form == SpellSynthesisResult.DeliveryForm.BOLT)
                return SpellArchetype.COSMIC_RIFT_DISC;
            if (form == SpellSynthesisResult.DeliveryForm.SINGULARITY ||
                    form == SpellSynthesisResult.DeliveryForm.VORTEX)
                return SpellArchetype.EVENT_HORIZON_SINGULARITY;
            if (form == SpellSynthesisResult.DeliveryForm.STORM)
                return SpellArchetype.SUPERMASSIVE_STARFALL;
            if (form == SpellSynthesisResult.DeliveryForm.PERSISTENT_AURA ||
                    form == SpellSynthesisResult.DeliveryForm.WAVE)
                return SpellArchetype.ASTRAL_PROJECTION_AEGIS;
            if (form == SpellSynthesisResult.DeliveryForm.BLAST)
                return SpellArchetype.STASIS_TEMPORAL_MINE;
            return SpellArchetype.EVENT_HORIZON_SINGULARITY;
        }

        // ── Holy / Soul ───────────────────────────────────────────────────────
        if (element == SpellSynthesisResult.PrimaryElement.HOLY ||
                element == SpellSynthesisResult.PrimaryElement.SOUL) {
            // SOUL is handled with HOLY. HOLY with LINGERING_CLOUD was already taken as
            // SACRED_FONT_OF_LIFE above. Unlisted forms, such as STORM, VORTEX or PROJECTILE,
            // return SERAPHIC_HEAVEN_NOVA.
            if (form == SpellSynthesisResult.DeliveryForm.NOVA ||
                    form == SpellSynthesisResult.DeliveryForm.NOVA_AREA)
                return SpellArchetype.SERAPHIC_HEAVEN_NOVA;
            if (form == SpellSynthesisResult.DeliveryForm.PROTECTIVE_WARD ||
                    form == SpellSynthesisResult.DeliveryForm.DEFENSIVE_WARD ||
                    form == SpellSynthesisResult.DeliveryForm.LINGERING_CLOUD)
                return SpellArchetype.SANCTIFIED_GROUND_SANCTUARY;
            if (form == SpellSynthesisResult.DeliveryForm.LANCE ||
                    form == SpellSynthesisResult.DeliveryForm.PIERCING_BEAM)
                return SpellArchetype.JUDGEMENT_SOLAR_BEAM;
            if (form == SpellSynthesisResult.DeliveryForm.PERSISTENT_AURA ||
                    form == SpellSynthesisResult.DeliveryForm.WAVE)
                return SpellArchetype.ARCHANGEL_VALOR_AEGIS;
            if (form == SpellSynthesisResult.DeliveryForm.BLAST)
                return SpellArchetype.DIVINE_INTERVENTION_SIGIL;
            return SpellArchetype.SERAPHIC_HEAVEN_NOVA;
        }

        // ── Time / Arcane ─────────────────────────────────────────────────────
        if (element == SpellSynthesisResult.PrimaryElement.TIME ||
                hasChrono ||
                element == SpellSynthesisResult.PrimaryElement.ARCANE) {
            // Reached by TIME, by ARCANE, and by any element outside the earlier groups when a
            // chrono rune is present. Example: ARCANE with NOVA returns VERDANT_GROWTH_BLOOM; with
            // STORM, which is unlisted, it returns TIME_STOP_DISTORTION.
            if (form == SpellSynthesisResult.DeliveryForm.VORTEX ||
                    form == SpellSynthesisResult.DeliveryForm.SINGULARITY)
                return SpellArchetype.TIME_STOP_DISTORTION;
            if (form == SpellSynthesisResult.DeliveryForm.PERSISTENT_AURA ||
                    form == SpellSynthesisResult.DeliveryForm.PROTECTIVE_WARD ||
                    form == SpellSynthesisResult.DeliveryForm.DEFENSIVE_WARD ||
                    form == SpellSynthesisResult.DeliveryForm.WAVE)
                return SpellArchetype.CHRONO_REWIND_BEACON;
            if (form == SpellSynthesisResult.DeliveryForm.BLAST)
                return SpellArchetype.TRANSMUTATION_SIGIL;
            if (form == SpellSynthesisResult.DeliveryForm.NOVA ||
                    form == SpellSynthesisResult.DeliveryForm.NOVA_AREA)
                return SpellArchetype.VERDANT_GROWTH_BLOOM;
            if (form == SpellSynthesisResult.DeliveryForm.LANCE ||
                    form == SpellSynthesisResult.DeliveryForm.PIERCING_BEAM ||
                    form == SpellSynthesisResult.DeliveryForm.PROJECTILE ||
                    form == SpellSynthesisResult.DeliveryForm.BOLT)
                return SpellArchetype.PRISMATIC_BEAM_OF_ANCIENTS;
            return SpellArchetype.TIME_STOP_DISTORTION;
        }

        // ── Generic fallback by form ──────────────────────────────────────────
        return switch (form) {
            // Reached only by an element outside every group above and with no RUNE_Z or RUNE_S
            // rune. These results ignore the element: BLAST always gives PYROCLASTIC_FISSURE and
            // STORM gives THUNDERHEAD_STRIKE. A null form reaching this enum switch throws
            // NullPointerException.
            case NOVA, NOVA_AREA -> SpellArchetype.SERAPHIC_HEAVEN_NOVA;
            case BLAST -> SpellArchetype.PYROCLASTIC_FISSURE;
            case STORM -> SpellArchetype.THUNDERHEAD_STRIKE;
            case VORTEX, SINGULARITY -> SpellArchetype.EVENT_HORIZON_SINGULARITY;
            case LANCE, PIERCING_BEAM -> SpellArchetype.PRISMATIC_BEAM_OF_ANCIENTS;
            case PERSISTENT_AURA, WAVE -> SpellArchetype.ARCHANGEL_VALOR_AEGIS;
            case PROTECTIVE_WARD, DEFENSIVE_WARD, LINGERING_CLOUD -> SpellArchetype.HEALING_SPRING_SANCTUARY;
            default -> SpellArchetype.BALL_LIGHTNING_ORBITER;
        };
    }

    /**
     * Maps a school or archetype name to its signature colour as an RGB integer.
     */
    public static int getSchoolSignatureRgb(String schoolOrArchetype) {
        // A null argument returns the same value as the FIRE suffix and the final fallback.
        if (schoolOrArchetype == null) return 0xFF6B0F;
        
        // Upper-casing with Locale.ROOT gives the same result whatever the default locale, so
        // every comparison below can use upper-case literals.
        String s = schoolOrArchetype.toUpperCase(Locale.ROOT).trim();
        
        // Exact match on the suffix after the last underscore takes precedence
        int underscoreIndex = s.lastIndexOf('_');
        // A suffix test runs only when an underscore appears after the first character.
        // executeArchetype always passes name + "_" + school, and each school in the enum is one
        // of these ten words, so calls from there always return here. SOLAR_SUPERNOVA becomes
        // "SOLAR_SUPERNOVA_FIRE", whose suffix FIRE gives 0xFF6B0F; NETHER_VOID_ANTIMAGIC_CARAPACE
        // gets suffix DEATH and 0x52EB3D. The keyword rules below only matter for a bare name or
        // school.
        if (underscoreIndex > 0) {
            String suffix = s.substring(underscoreIndex + 1);
            if (suffix.equals("FIRE")) return 0xFF6B0F;
            if (suffix.equals("FROST")) return 0x47E0FF;
            if (suffix.equals("LIGHTNING")) return 0xF5FA61;
            if (suffix.equals("EARTH")) return 0xE0A647;
            if (suffix.equals("WATER")) return 0x1F9EFA;
            if (suffix.equals("WIND")) return 0xE0F5FF;
            if (suffix.equals("DEATH")) return 0x52EB3D;
            if (suffix.equals("VOID")) return 0xCC2EFF;
            if (suffix.equals("HOLY")) return 0xFFEB6B;
            if (suffix.equals("TIME")) return 0xF5C742;
        }

        // Specific combinations are checked before the broader keywords below
        if (s.contains("REWIND")) return 0xF5C742; 
        if (s.contains("JUDGEMENT_SOLAR") || s.contains("SOLAR_BEAM")) return 0xFFEB6B;
        // A bare SOUL_BEACON_TETHER would otherwise reach the SOUL keyword of the death group
        // further down and get that colour instead.
        if (s.contains("SOUL_BEACON")) return 0xCC2EFF; 
        if (s.contains("CRYSTALLINE_STASIS")) return 0x47E0FF; 
        if (s.contains("STASIS_TEMPORAL")) return 0xCC2EFF; 
        if (s.contains("NETHER_VOID")) return 0x52EB3D; 
        if (s.contains("VERDANT_CHAIN")) return 0x1F9EFA; 
        if (s.contains("DOOMSDAY_JUDGEMENT")) return 0xCC2EFF; 
        // A bare FROSTFIRE_CASCADE has suffix CASCADE, which is not a school word, so without this
        // line it would reach the fire group first through FIRE.
        if (s.contains("FROSTFIRE")) return 0x47E0FF; 
        if (s.contains("ABYSSAL_BLACKOUT")) return 0xCC2EFF; 
        if (s.contains("ABYSSAL_FRENZY")) return 0x52EB3D; 
        
        // These single-keyword values differ from the ten school values and are checked before the
        // broad groups. A bare WITHERING_DEATH_NOVA matches WITHER here and gets 0x381447, not the
        // DEATH group's value.
        if (s.contains("BLOOD") || s.contains("LEECHING")) return 0xF20F1A;
        if (s.contains("WITHER") || s.contains("DEATH_NOVA")) return 0x381447;
        if (s.contains("CORPSE")) return 0x73D933; 
        if (s.contains("PRISMATIC")) return 0xFFD933; 
        if (s.contains("OBSIDIAN")) return 0x472E61; 
        
        // The broad groups are tried in order, so for a name holding keywords from two groups the
        // earlier group wins. Short keywords such as ICE, GEO or TIME also match inside longer
        // words.
        if (s.contains("PYRO") || s.contains("FIRE") || s.contains("SOLAR") || s.contains("HELLFIRE") || s.contains("PHOENIX") || s.contains("PRIMAL_HASTE") || s.contains("PRIMORDIAL_BLAST")) return 0xFF6B0F;
        if (s.contains("CRYO") || s.contains("FROST") || s.contains("ICE") || s.contains("GLACIAL") || s.contains("ZERO") || s.contains("BLIZZARD")) return 0x47E0FF;
        if (s.contains("ELECTRO") || s.contains("THUNDER") || s.contains("LIGHTNING") || s.contains("TESLA") || s.contains("IONIC") || s.contains("ECHOING") || s.contains("KINETIC") || s.contains("RIPOSTE") || s.contains("MAGNETIC") || s.contains("SILENCE")) return 0xF5FA61;
        if (s.contains("TERRA") || s.contains("EARTH") || s.contains("TECTONIC") || s.contains("SEISMIC") || s.contains("CRYSTAL") || s.contains("GEO") || s.contains("GRAVITATIONAL") || s.contains("ANCHOR") || s.contains("RETRIBUTION_SPIKES") || s.contains("OSSEOUS") || s.contains("GORGON") || s.contains("PETRIFY")) return 0xE0A647;
        // Because && binds tighter than ||, the two exclusions apply only to the ABYSSAL term.
        // Names containing HYDRO or WATER match regardless of BLACKOUT or FRENZY.
        // ABYSSAL_WHIRLPOOL and ABYSSAL_CHAIN_HARPOON match here, while ABYSSAL_BLACKOUT and
        // ABYSSAL_FRENZY were already caught by the specific rules above.
        if (s.contains("HYDRO") || s.contains("WATER") || s.contains("TIDAL") || s.contains("OCEAN") || s.contains("SPRING") || s.contains("FONT") || s.contains("ABYSSAL") && !s.contains("BLACKOUT") && !s.contains("FRENZY")) return 0x1F9EFA; 
        if (s.contains("AERO") || s.contains("WIND") || s.contains("TYPHOON") || s.contains("ZEPHYR") || s.contains("GALE") || s.contains("VACUUM") || s.contains("SKY_WALKER") || s.contains("VAULT")) return 0xE0F5FF;
        if (s.contains("DEATH") || s.contains("NECRO") || s.contains("TOXIC") || s.contains("PLAGUE") || s.contains("EPIDEMIC") || s.contains("SOUL") || s.contains("FRAILTY")) return 0x52EB3D;
        if (s.contains("VOID") || s.contains("ASTRO") || s.contains("COSMIC") || s.contains("EVENT_HORIZON") || s.contains("SINGULARITY") || s.contains("STARFALL") || s.contains("RIFT") || s.contains("ASTRAL") || s.contains("CELESTIAL")) return 0xCC2EFF;
        if (s.contains("HOLY") || s.contains("DIVINE") || s.contains("JUDGEMENT") || s.contains("SANCTIFIED") || s.contains("SERAPHIC") || s.contains("VALOR") || s.contains("RADIANT") || s.contains("SANCTUM") || s.contains("AURORA") || s.contains("MARTYRDOM") || s.contains("TRANQUILITY")) return 0xFFEB6B;
        // CASCADE gives a bare GOLDEN_STASIS_CASCADE this value. FROSTFIRE_CASCADE never gets this
        // far because of its specific rule.
        if (s.contains("CHRONO") || s.contains("TIME") || s.contains("TEMPORAL") || s.contains("TRANSMUTATION") || s.contains("VERDANT") || s.contains("CASCADE")) return 0xF5C742; 

        // Unmatched input falls back to the fire value, the same as null.
        return 0xFF6B0F;
    }

    /**
     * Applies one archetype for user in world and returns nothing; its whole effect is on world
     * state, entities and chat. dmg, rad, look, eye and ground are computed once and shared by
     * whichever case runs.
     */
    public static void executeArchetype(SpellArchetype archetype, class_3218 world, class_1657 user,
            net.dalsavik.spelltesting.synthesis.SpellSynthesisResult spell, float mult, class_1799 stack) {
        // Example: baseDamage 10 with mult 1.5 gives dmg 15. Each case scales it again, so
        // ECHOING_POWER_SURGE deals 15 * 0.85 = 12.75 to each foe it strikes.
        float dmg = spell.baseDamage * mult;
        // The radius never drops below 3: radius 1.5 with bonus 0.5 gives 3.0, and radius 4 with
        // bonus 1 gives 5.0. Many cases multiply rad further, so their smallest footprint follows
        // from this floor.
        float rad = (float) Math.max(3.0, spell.radius + spell.radiusBonus);
        // look, eye and ground are taken before any case runs. Cases that move the user, such as
        // ZEPHYR_RUSH_WARDRIVE, EARTHEN_COLOSSEUM_LEAP and VOID_PHASE_STEP, therefore keep using
        // these pre-move values for the effects that follow.
        class_243 look = user.method_5828(1f);
        class_243 eye = user.method_33571();
        class_243 ground = user.method_19538();

        // Cast sound
        net.dalsavik.spellengine.sound.SpellSoundscapes.playCastSound(
                world, eye, archetype.school, archetype.name());

        // Per-archetype damage tint for anything spawned below; cleared in the
        // finally block so it can't leak to the next cast.
        int schoolRgb = getSchoolSignatureRgb(archetype.name() + "_" + archetype.school);
        // The first argument is the spell's own primaryElement colour, or null when the spell has
        // no element; the second is the tint from name plus school. The set happens just before
        // the try, so the clear in finally runs for any case that starts, including one that
        // throws.
        net.dalsavik.core.combat.ActiveSpellDamageContext.set(
            spell.primaryElement != null ? spell.primaryElement.color : null,
            schoolRgb);
        try {

        // All 95 constants have their own case, so the default at the end runs only for a constant
        // added without one. Arrow cases never fall through, so each constant runs exactly one
        // block.
        switch (archetype) {

            // Affects every class_1657 passing method_5805 within the user's bounds grown by rad *
            // 1.5; the filter does not exclude the user. With rad 4 the bounds grow by 6 on each
            // side, and the nova is broadcast with the same 6 so the visual matches the reach.
            case PRIMAL_HASTE_WARCRY -> {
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

            // Buffs players within a fixed 10 of the user's bounds, independent of rad, and tags
            // each one. The foe query uses the same area but excludes the user and every
            // class_1657, so other players are buffed but never struck.
            case ECHOING_POWER_SURGE -> {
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
                    // count++ is a post-increment, so the first three foes in the order
                    // method_8390 returns them are hit, not necessarily the nearest. count keeps
                    // rising past 3 without further effect. With five foes and dmg 20, three of
                    // them take 17 each.
                    if (count++ < 3) {
                        chainPts.add(foe.method_33571());
                        foe.method_5643(user.method_48923().method_48809(), dmg * 0.85f);
                    }
                }
                // chainPts always starts with eye, so a size of at least two means at least one
                // foe was hit; with none, no chain is broadcast.
                if (chainPts.size() >= 2)
                    SpellEngineNetwork.broadcastChainLightning(world, chainPts, archetype.name());
                net.dalsavik.spellengine.sound.SpellSoundscapes.playBuffActivationSound(world, ground,
                        "LIGHTNING");
                user.method_7353(class_2561.method_43470("⚡ [Echoing Power Surge] Lightning conduits supercharged!")
                        .method_27692(class_124.field_1054), true);
            }

            // Every class_1657 within 12 of the user's bounds, the user included, receives the
            // three 160-tick effects. The 160 matches this constant's getDurationTicks but is
            // written out again as a literal here.
            case ZEPHYR_RUSH_WARDRIVE -> {
                class_238 box = user.method_5829().method_1014(12.0);
                for (class_1657 p : world.method_8390(class_1657.class, box, class_1297::method_5805)) {
                    p.method_6092(new class_1293(class_1294.field_5904, 160, 2, false, true));
                    p.method_6092(new class_1293(class_1294.field_5913, 160, 1, false, true));
                    p.method_6092(new class_1293(class_1294.field_5900, 160, 0, false, true));
                }
                SpellEngineNetwork.broadcastPlayerNova(world, ground, 7f, 14, archetype.name());
                // The impulse is look scaled by 1.4 on x and z with a flat 0.2 upward, so looking
                // straight up or down gives almost no horizontal push. field_6037 is set right
                // after, as in the other cases here that change an entity's motion.
                user.method_5762(look.field_1352 * 1.4, 0.2, look.field_1350 * 1.4);
                user.field_6037 = true;
                world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                        class_3417.field_14572, class_3419.field_15248, 1.5f, 1.4f);
                user.method_7353(class_2561.method_43470("彡 [Zephyr Rush Wardrive] Sonic haste rush unleashed!")
                        .method_27692(class_124.field_1075), true);
            }

            // Tags the user with "ancient_magic:revival_sigil" through method_5780 and plays
            // visuals and sound. No effect is applied, so the tag string is the only lasting state
            // this case leaves on the user.
            case TEMPORAL_REVIVAL_SIGIL -> {
                user.method_5780("ancient_magic:revival_sigil");
                SpellEngineNetwork.broadcastCelestialAegis(world, user, 600, archetype.name());
                net.dalsavik.spellengine.sound.SpellSoundscapes.playBuffActivationSound(world, ground, "CHRONO");
                user.method_7353(class_2561.method_43470("☥ [Temporal Revival Sigil] Second chance covenant sealed!")
                        .method_27692(class_124.field_1065), true);
            }

            // Acts on every class_1309 passing method_5805 within rad of the user's bounds, with
            // no exclusion. Foes, allies and the user are all stripped of the matching effects and
            // all receive method_6025(6f).
            case PURIFYING_AURORA_BURST -> {
                class_238 box = user.method_5829().method_1014(rad);
                for (class_1309 e : world.method_8390(class_1309.class, box, class_1297::method_5805)) {
                    // Matching instances are gathered first and removed in a second loop, so the
                    // collection from method_6026 is not modified while it is being iterated.
                    // CHRONO_REVERSAL_STASIS gets the same result by iterating a new ArrayList
                    // copy.
                    List<class_1293> toRemove = new ArrayList<>();
                    for (class_1293 inst : e.method_6026()) {
                        // Selects instances whose method_18792 category equals
                        // class_4081.field_18272, the same test CHRONO_REVERSAL_STASIS uses on the
                        // user alone.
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

            // The team is every class_1309 passing method_5805 within 16 that is a class_1657 or
            // for which method_5722(user) is true. The user passes this filter too, so it gets the
            // tag and both effects like everyone else.
            case SPIRITUAL_CONDUIT_LINK -> {
                class_238 linkBox = user.method_5829().method_1014(16.0);
                List<class_1309> team = world.method_8390(class_1309.class, linkBox,
                        e -> e.method_5805() && (e instanceof class_1657 || e.method_5722(user)));
                List<class_243> points = new ArrayList<>();
                points.add(user.method_33571());
                for (class_1309 mate : team) {
                    mate.method_5780("ancient_magic:spiritual_conduit");
                    mate.method_6092(new class_1293(class_1294.field_5907, 400, 1, false, true));
                    mate.method_6092(new class_1293(class_1294.field_5924, 200, 1, false, true));
                    // The user is skipped only when adding points, because its eye position is
                    // already the first entry.
                    if (mate != user)
                        points.add(mate.method_33571());
                }
                // When no teammate besides the user is found, the list holds a single point and no
                // link is broadcast.
                if (points.size() >= 2)
                    SpellEngineNetwork.broadcastChainLightning(world, points, archetype.name());
                net.dalsavik.spellengine.sound.SpellSoundscapes.playBuffActivationSound(world, ground, "HOLY");
                user.method_7353(class_2561.method_43470("☯ [Spiritual Conduit Link] Team spirit link established!")
                        .method_27692(class_124.field_1065), true);
            }

            // Uses a fixed 50 rather than rad or getUtilityRadius's 48. Allies are every
            // class_1657 in range, the user included. Foes exclude the user and every class_1657,
            // so no player is ever blinded by this case.
            case ABYSSAL_BLACKOUT_VEIL -> {
                class_238 veilBox = user.method_5829().method_1014(50.0);
                // Buff players and blind enemies within 50 blocks
                for (class_1657 ally : world.method_8390(class_1657.class, veilBox, class_1297::method_5805)) {
                    // The ally effect lasts 600 while foe effects last 200, so allies keep their
                    // effect well after the foes recover.
                    ally.method_6092(new class_1293(class_1294.field_5925, 600, 0, false, true));
                    ally.method_6092(new class_1293(class_1294.field_5904, 300, 1, false, true));
                }
                for (class_1309 foe : world.method_8390(class_1309.class, veilBox,
                        e -> e != user && e.method_5805() && !(e instanceof class_1657))) {
                    // Blind goes through SpellStatusEffects.applyBlind rather than a class_1293
                    // instance, then two more effects are added directly.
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

            // Self-only: the 400 effect, the 400 broadcast and this constant's 480 in
            // getDurationTicks are separate literals, so changing one does not move the others.
            case RETRIBUTION_SPIKES_AURA -> {
                user.method_6092(new class_1293(class_1294.field_5907, 400, 1, false, true)); // Defense
                user.method_5780("ancient_magic:retribution_spikes");
                SpellEngineNetwork.broadcastCelestialAegis(world, user, 400, archetype.name());
                world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                        class_3417.field_15150, class_3419.field_15248, 1.4f, 0.8f);
                user.method_7353(class_2561.method_43470("⚔ [Retribution Spikes Aura] 150% Thorns reflection aura active!")
                        .method_27692(class_124.field_1079), true);
            }

            // Players within 12 of the user's bounds, the user included, get two 360 effects and
            // the windfury tag. The wind gust then starts at ground along look with the fixed 2.0
            // and 0.4 arguments.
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

            // Tags and buffs the user first. Within 7 it then pushes and damages every living
            // non-user class_1309, and redirects every class_1676 whose method_24921 is not the
            // user, which includes any for which it returns null.
            case MAGNETIC_REPULSION_SPHERE -> {
                user.method_5780("ancient_magic:magnetic_sphere");
                user.method_6092(new class_1293(class_1294.field_5907, 160, 0, false, true));
                class_238 sphereBox = user.method_5829().method_1014(7.0);
                // Push nearby entities away
                for (class_1309 e : world.method_8390(class_1309.class, sphereBox,
                        en -> en != user && en.method_5805())) {
                    // The push is the normalized vector from the user's position to the entity,
                    // scaled by 1.8, with a flat 0.4 upward in place of its y. An entity standing
                    // 3 east at the same height receives method_5762(1.8, 0.4, 0). Damage of dmg *
                    // 0.5 follows the push.
                    class_243 push = e.method_19538().method_1020(user.method_19538()).method_1029().method_1021(1.8);
                    e.method_5762(push.field_1352, 0.4, push.field_1350);
                    e.field_6037 = true;
                    e.method_5643(user.method_48923().method_48831(), dmg * 0.5f);
                }
                for (class_1676 proj : world.method_8390(class_1676.class, sphereBox, p -> p.method_24921() != user)) {
                    // Each projectile's new velocity is built only from positions, pointing away
                    // from the user with length 1.4, and passed whole to method_18799. None of the
                    // projectile's current motion is kept in this vector.
                    class_243 away = proj.method_19538().method_1020(user.method_19538()).method_1029().method_1021(1.4);
                    proj.method_18799(away);
                    proj.field_6037 = true;
                }
                SpellEngineNetwork.broadcastPlayerNova(world, ground, 7f, 20, archetype.name());
                net.dalsavik.spellengine.sound.SpellSoundscapes.playBuffActivationSound(world, ground, "LIGHTNING");
                user.method_7353(class_2561.method_43470("◎ [Magnetic Repulsion Sphere] Repulsion field pushing enemies and arrows!")
                        .method_27692(class_124.field_1075), true);
            }

            // Three 300 effects go to every class_1657 within 16, the user included. The broadcast
            // also uses 300.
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

            // Uses the three-argument class_1293 constructor, unlike the cases above that pass two
            // extra boolean flags. The first effect's 1200 is 60 seconds at 20 ticks a second,
            // while the broadcast lasts 600.
            case PHOENIX_CORONA -> {
                SpellSoundscapes.playBuffActivationSound(world, ground, "FIRE");
                SpellEngineNetwork.broadcastCelestialAegis(world, user, 600, archetype.name());
                user.method_6092(new class_1293(class_1294.field_5918, 1200, 0));
                user.method_6092(new class_1293(class_1294.field_5924, 300, 1));
                user.method_7353(class_2561.method_43470("✦ [Phoenix Corona] Holy solar rebirth aura active!")
                        .method_27692(class_124.field_1054), true);
            }

            // Self-only: one class_1293 with 400 and a 400 broadcast; nothing nearby is touched.
            case LIGHTNING_ROD_AEGIS -> {
                SpellSoundscapes.playBuffActivationSound(world, ground, "LIGHTNING");
                SpellEngineNetwork.broadcastCelestialAegis(world, user, 400, archetype.name());
                user.method_6092(new class_1293(class_1294.field_5904, 400, 2));
                user.method_7353(class_2561.method_43470("⚡ [Lightning Rod Aegis] Electrified speed barrier active!")
                        .method_27692(class_124.field_1065), true);
            }

            // Self-only: two class_1293 instances of 600, the second with third argument 4, and a
            // 600 broadcast. No other entity is affected.
            case CRYSTALLINE_CARAPACE -> {
                SpellSoundscapes.playBuffActivationSound(world, ground, "EARTH");
                SpellEngineNetwork.broadcastCelestialAegis(world, user, 600, archetype.name());
                user.method_6092(new class_1293(class_1294.field_5907, 600, 2));
                user.method_6092(new class_1293(class_1294.field_5898, 600, 4));
                user.method_7353(class_2561.method_43470("◆ [Crystalline Carapace] Diamond-plated skin hardened!")
                        .method_27692(class_124.field_1075), true);
            }

            // Self-only: three 800 effects and an 800 broadcast. Among the aura cases only
            // PHOENIX_CORONA's first effect, at 1200, runs longer.
            case OCEANIC_CONDUIT_AEGIS -> {
                SpellSoundscapes.playBuffActivationSound(world, ground, "WATER");
                SpellEngineNetwork.broadcastCelestialAegis(world, user, 800, archetype.name());
                user.method_6092(new class_1293(class_1294.field_5923, 800, 0));
                user.method_6092(new class_1293(class_1294.field_5927, 800, 0));
                user.method_6092(new class_1293(class_1294.field_5900, 800, 0));
                user.method_7353(class_2561.method_43470("○ [Oceanic Conduit Aegis] Deep ocean blessing active!")
                        .method_27692(class_124.field_1078), true);
            }

            // Self-only: two 600 effects and a 600 broadcast. No motion is applied to the user in
            // this case.
            case SKY_WALKER_AEGIS -> {
                SpellSoundscapes.playBuffActivationSound(world, ground, "WIND");
                SpellEngineNetwork.broadcastCelestialAegis(world, user, 600, archetype.name());
                user.method_6092(new class_1293(class_1294.field_5906, 600, 0));
                user.method_6092(new class_1293(class_1294.field_5913, 600, 1));
                user.method_7353(class_2561.method_43470("✦ [Sky Walker Aegis] Weightless gravity inversion aura active!")
                        .method_27692(class_124.field_1080), true);
            }

            // Plays a sound, a 500 broadcast and a message only. No effect is applied and no tag
            // is set on the user.
            case SOUL_HARVEST_AEGIS -> {
                SpellSoundscapes.playBuffActivationSound(world, ground, "DEATH");
                SpellEngineNetwork.broadcastCelestialAegis(world, user, 500, archetype.name());
                user.method_7353(class_2561.method_43470("☥ [Soul Harvest Aegis] Soul reaping vortex attached!")
                        .method_27692(class_124.field_1062), true);
            }

            // One class_1293 of 300 on the user and a broadcast of 500. The two numbers are
            // independent literals.
            case ASTRAL_PROJECTION_AEGIS -> {
                SpellSoundscapes.playBuffActivationSound(world, ground, "VOID");
                SpellEngineNetwork.broadcastCelestialAegis(world, user, 500, archetype.name());
                user.method_6092(new class_1293(class_1294.field_5905, 300, 0));
                user.method_7353(class_2561.method_43470("★ [Astral Projection Aegis] Phasing stellar shield active!")
                        .method_27692(class_124.field_1075), true);
            }

            // Self-only: only the user receives the two 600 effects. No player nearby is queried.
            case ARCHANGEL_VALOR_AEGIS -> {
                SpellSoundscapes.playBuffActivationSound(world, ground, "HOLY");
                SpellEngineNetwork.broadcastCelestialAegis(world, user, 600, archetype.name());
                user.method_6092(new class_1293(class_1294.field_5910, 600, 1));
                user.method_6092(new class_1293(class_1294.field_5898, 600, 3));
                user.method_7353(class_2561.method_43470("⚜ [Archangel Valor Aegis] Celestial armor & strength empowered!")
                        .method_27692(class_124.field_1065), true);
            }

            // Applies one 400 effect and a 400 broadcast to the user. No position or health value
            // is stored.
            case CHRONO_REWIND_BEACON -> {
                SpellEngineNetwork.broadcastCelestialAegis(world, user, 400, archetype.name());
                user.method_6092(new class_1293(class_1294.field_5904, 400, 1));
                user.method_7353(class_2561.method_43470("⏪ [Chrono Rewind Beacon] Anchor position set!")
                        .method_27692(class_124.field_1075), true);
            }

            case AERO_BULWARK_DEFLECTOR -> {
                // The wall point is 3 along look from ground, the feet, not from eye, and look's y
                // part counts too; looking straight down puts wallPos 3 below the feet. The wall
                // takes the user's method_36454 value and a 6.0 by 4.0 size, and this case only
                // spawns it.
                class_243 wallPos = ground.method_1019(look.method_1021(3.0));
                net.dalsavik.spellengine.entity.SpellEngineWindwallEntity wall = new net.dalsavik.spellengine.entity.SpellEngineWindwallEntity(
                        world, user, wallPos, user.method_36454(), 6.0f, 4.0f);
                world.method_8649(wall);
                net.dalsavik.spellengine.sound.SpellSoundscapes.playBuffActivationSound(world, ground, "WIND");
                user.method_7353(class_2561.method_43470("彡 [Aero Bulwark Deflector] Projectile interception windwall deployed!")
                        .method_27692(class_124.field_1075), true);
            }

            case ASTRAL_ABSORPTION_WARD -> {
                // The search runs over the box between eye and a point min(16, spell.range) ahead,
                // grown by 2.5. Eligible entities are alive, not the user, and either a class_1657
                // or method_5722(user).
                class_243 targetPos = eye.method_1019(look.method_1021(Math.min(16.0, spell.range)));
                class_238 searchBox = new class_238(eye, targetPos).method_1014(2.5);
                class_1309 wardTarget = user;
                for (class_1309 ally : world.method_8390(class_1309.class, searchBox,
                        e -> e != user && e.method_5805()
                                && (e instanceof class_1657 || e.method_5722(user)))) {
                    // Takes the first eligible entity the query returns, not the nearest, and
                    // stops. If none qualifies, wardTarget stays the user, so the ward falls back
                    // to self.
                    wardTarget = ally;
                    break;
                }
                wardTarget.method_6092(new class_1293(class_1294.field_5898, 400, 3, false, true)); // Absorption 4
                wardTarget.method_6092(new class_1293(class_1294.field_5904, 400, 1, false, true)); // Speed 2
                wardTarget.method_6092(new class_1293(class_1294.field_5907, 200, 1, false, true));
                // The broadcast, sound position and message all follow wardTarget, so on the
                // fallback the user's own name appears in the message.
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
                    // Distance comes from method_5739 to the user. Only a strictly smaller
                    // distance replaces the current pick, so among equal distances the first one
                    // returned wins.
                    double dist = user.method_5739(ally);
                    if (dist < closest) {
                        closest = dist;
                        bondedAlly = ally;
                    }
                }
                if (bondedAlly != null) {
                    // The direction runs from ally to user, normalized and scaled by 1.6, and is
                    // applied through method_18800 with a flat 0.4 upward. An ally standing 10
                    // west of the user receives (1.6, 0.4, 0).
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
                    // With no eligible ally within 24 the case still completes: it broadcasts a
                    // 160 aegis on the user and sends a different message.
                    SpellEngineNetwork.broadcastCelestialAegis(world, user, 160, archetype.name());
                    user.method_7353(class_2561.method_43470("◈ [Soul Beacon Tether] Beacon anchored at your position.")
                            .method_27692(class_124.field_1080), true);
                }
            }

            // The user gets the tag and two effects with third argument 1. Allies within 12,
            // limited to class_1657 and excluding the user, get a resistance effect with third
            // argument 2 and method_6025(6f).
            case AURA_OF_MARTYRDOM -> {
                user.method_5780("ancient_magic:aura_martyrdom");
                user.method_6092(new class_1293(class_1294.field_5907, 300, 1, false, true)); // Resistance 2
                user.method_6092(new class_1293(class_1294.field_5924, 300, 1, false, true)); // Regen 2
                class_238 martBox = user.method_5829().method_1014(12.0);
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
                // Reuses SpellEngineWindwallEntity with a smaller 5.0 by 3.5 size, placed 2.5
                // along look from ground. The user then gets two 140 effects before nearby foes
                // are pushed.
                class_243 wallPos = ground.method_1019(look.method_1021(2.5));
                net.dalsavik.spellengine.entity.SpellEngineWindwallEntity barrier = new net.dalsavik.spellengine.entity.SpellEngineWindwallEntity(
                        world, user, wallPos, user.method_36454(), 5.0f, 3.5f);
                world.method_8649(barrier);
                user.method_6092(new class_1293(class_1294.field_5907, 140, 1, false, true)); // Resistance 2
                user.method_6092(new class_1293(class_1294.field_5898, 140, 1, false, true)); // Absorption 2
                // The box spans 2.5 each way on x and z, and runs from 1 below to 3 above wallPos.
                // For wallPos (10, 64, 0) that is x 7.5 to 12.5, y 63 to 67 and z -2.5 to 2.5.
                class_238 repelBox = new class_238(wallPos.field_1352 - 2.5, wallPos.field_1351 - 1.0,
                        wallPos.field_1350 - 2.5, wallPos.field_1352 + 2.5, wallPos.field_1351 + 3.0,
                        wallPos.field_1350 + 2.5);
                for (class_1309 foe : world.method_8390(class_1309.class, repelBox,
                        e -> e != user && e.method_5805())) {
                    // The direction is from user to foe, so every entity in the box is pushed away
                    // from the user, on whichever side of the wall it stands, at 1.2 horizontally
                    // with 0.3 up.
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

            // Self-only: one 500 effect and a 500 broadcast. No projectile is queried here.
            case GLACIAL_MIRROR_AEGIS -> {
                SpellSoundscapes.playBuffActivationSound(world, ground, "FROST");
                SpellEngineNetwork.broadcastCelestialAegis(world, user, 500, archetype.name());
                user.method_6092(new class_1293(class_1294.field_5907, 500, 1));
                user.method_7353(class_2561.method_43470("⛨ [Glacial Mirror Aegis] Diamond-frost projectile deflectors online!")
                        .method_27692(class_124.field_1075), true);
            }

            case SANCTIFIED_GROUND_SANCTUARY -> {
                // Spawns a SpellEngineSanctuaryEntity at ground with radius rad and the constant
                // name; this case applies nothing directly. ARCANE_SILENCE_SIGIL,
                // SACRED_FONT_OF_LIFE and HEALING_SPRING_SANCTUARY spawn the same class, each
                // passing its own name.
                net.dalsavik.spellengine.entity.SpellEngineSanctuaryEntity sanct =
                        new net.dalsavik.spellengine.entity.SpellEngineSanctuaryEntity(world, user, ground, rad, archetype.name());
                world.method_8649(sanct);
                user.method_7353(class_2561.method_43470("✝ [Sanctified Ground Sanctuary] Holy ward consecrated!")
                        .method_27692(class_124.field_1065), true);
            }

            case FRAILTY_CURSE_MIASMA -> {
                // The target is min(16, spell.range) along look from eye, with no block test, so
                // it can lie inside terrain. Entities in the target box take their effects and
                // damage at once, and then a poison entity stays behind at the target.
                class_243 targetPos = eye.method_1019(look.method_1021(Math.min(16.0, spell.range)));
                // The box spans rad each way horizontally but only 2 below and 3 above the target.
                // With rad 5 at (10, 64, 0) it covers x 5 to 15, y 62 to 67 and z -5 to 5.
                class_238 aoeBox = new class_238(
                        targetPos.field_1352 - rad, targetPos.field_1351 - 2.0, targetPos.field_1350 - rad,
                        targetPos.field_1352 + rad, targetPos.field_1351 + 3.0, targetPos.field_1350 + rad);
                for (class_1309 e : world.method_8390(class_1309.class, aoeBox,
                        en -> en != user && en.method_5805())) {
                    e.method_6092(new class_1293(class_1294.field_5920, 160, 1, false, true)); // Wither 2
                    e.method_6092(new class_1293(class_1294.field_5911, 160, 2, false, true)); // Weakness 3
                    e.method_5780("ancient_magic:frailty_curse");
                    // Damage of dmg * 0.8 comes after both effects and the tag, so with dmg 10
                    // each entity takes 8 at cast time. The poison entity below carries its own
                    // dmg * 0.5.
                    e.method_5643(user.method_48923().method_48831(), dmg * 0.8f);
                }
                net.dalsavik.spellengine.entity.SpellEnginePoisonEntity miasma =
                        new net.dalsavik.spellengine.entity.SpellEnginePoisonEntity(world, user, dmg * 0.5f, rad);
                // The position is set before method_8649, so the entity is already at the target
                // when it is added to the world.
                miasma.method_5814(targetPos.field_1352, targetPos.field_1351, targetPos.field_1350);
                world.method_8649(miasma);
                SpellEngineNetwork.broadcastTargetedCalldown(world, targetPos, 5, 25, archetype.name());
                net.dalsavik.spellengine.sound.SpellSoundscapes.playCrowdControlProcSound(world, targetPos, "SILENCE");
                user.method_7353(class_2561.method_43470("☣ [Frailty Curse Miasma] Armor-melting miasma unleashed!")
                        .method_27692(class_124.field_1077), true);
            }

            case ARCANE_SILENCE_SIGIL -> {
                // Uses the same target and box shape as FRAILTY_CURSE_MIASMA but deals no damage.
                // The effects and the tag apply only to entities inside at cast time, and the
                // sanctuary entity is left at sigilPos.
                class_243 sigilPos = eye.method_1019(look.method_1021(Math.min(16.0, spell.range)));
                class_238 sigilBox = new class_238(
                        sigilPos.field_1352 - rad, sigilPos.field_1351 - 2.0, sigilPos.field_1350 - rad,
                        sigilPos.field_1352 + rad, sigilPos.field_1351 + 3.0, sigilPos.field_1350 + rad);
                for (class_1309 e : world.method_8390(class_1309.class, sigilBox,
                        en -> en != user && en.method_5805())) {
                    // method_7005(-1) is called only on class_1548 instances; the pattern variable
                    // avoids a separate cast.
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
                // Buffs only the user directly. It then spawns the same sanctuary class as
                // HEALING_SPRING_SANCTUARY at ground with radius rad, and additionally broadcasts
                // a nova and plays a sound.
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
                // Only spawns the sanctuary entity at the user's position and sends a message. No
                // effect is applied here.
                net.dalsavik.spellengine.entity.SpellEngineSanctuaryEntity spring =
                        new net.dalsavik.spellengine.entity.SpellEngineSanctuaryEntity(world, user, ground, rad, archetype.name());
                world.method_8649(spring);
                user.method_7353(class_2561.method_43470("✦ [Healing Spring Sanctuary] Cleansing holy spring manifested!")
                        .method_27692(class_124.field_1060), true);
            }

            case EPIDEMIC_MIASMA -> {
                // The target is the full spell.range along look with no cap, unlike the min(16,
                // ...) used by the other cloud cases. Effects are applied without damage, and
                // nothing is spawned to linger.
                class_243 target = eye.method_1019(look.method_1021(spell.range));
                SpellEngineNetwork.broadcastTargetedCalldown(world, target, 15, 30, archetype.name());
                net.dalsavik.spellengine.sound.SpellSoundscapes.playImpactSound(world, target, "NECRO", archetype.name());
                // Uses the same footprint as the other cloud boxes, with integer offsets 2 and 3
                // that widen to double.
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
                // Reuses SpellEngineBlackHoleEntity with dmg * 0.4 for the bubble. Its query box
                // is a full cube of half-size rad around bubbleCenter, not the short slab of the
                // cloud cases.
                class_243 bubbleCenter = eye.method_1019(look.method_1021(Math.min(16.0, spell.range)));
                net.dalsavik.spellengine.entity.SpellEngineBlackHoleEntity bubble =
                        new net.dalsavik.spellengine.entity.SpellEngineBlackHoleEntity(
                                world, user, dmg * 0.4f, rad, archetype.name());
                bubble.method_5814(bubbleCenter.field_1352, bubbleCenter.field_1351, bubbleCenter.field_1350);
                world.method_8649(bubble);
                class_238 bubbleBox = new class_238(
                        bubbleCenter.field_1352 - rad, bubbleCenter.field_1351 - rad, bubbleCenter.field_1350 - rad,
                        bubbleCenter.field_1352 + rad, bubbleCenter.field_1351 + rad, bubbleCenter.field_1350 + rad);
                for (class_1309 e : world.method_8390(class_1309.class, bubbleBox,
                        en -> en != user && en.method_5805())) {
                    e.method_6092(new class_1293(class_1294.field_5909, 120, 4, false, false)); // Slowness 5
                    e.method_6092(new class_1293(class_1294.field_5911, 120, 2, false, false));
                    // Scales each entity's current method_18798 vector by 0.15 once, keeping 15
                    // percent: a velocity of (1, 0, 0) becomes (0.15, 0, 0). Only the velocity at
                    // cast time is reduced here.
                    e.method_18799(e.method_18798().method_1021(0.15));
                    e.field_6037 = true;
                }
                SpellEngineNetwork.broadcastPlayerNova(world, bubbleCenter, rad, 40, archetype.name());
                net.dalsavik.spellengine.sound.SpellSoundscapes.playCrowdControlProcSound(world, bubbleCenter, "STASIS");
                user.method_7353(class_2561.method_43470("⌛ [Temporal Stasis Bubble] 90% Time dilation field deployed!")
                        .method_27692(class_124.field_1065), true);
            }

            case SUPERNOVA_EVENT_SINGULARITY -> {
                // Everything scales from rad, and the target is capped at 25. With rad 4 the
                // entity gets radius 8 and dmg * 2.2, suction reaches 10 at strength 1.4, and the
                // mute cube spans 8 each way around the target.
                class_243 target = eye.method_1019(look.method_1021(Math.min(25.0, spell.range)));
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
                    // Tags and weakens every living non-user entity in the cube, allies included,
                    // since only the user is excluded.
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
                // The target is capped at 18. The fire interaction uses rad * 0.7 and the suction
                // uses rad at 0.45, so with rad 5 fire reaches 3.5 while suction reaches 5.
                class_243 target = eye.method_1019(look.method_1021(Math.min(18.0, spell.range)));
                net.dalsavik.spellengine.entity.SpellEngineBlackHoleEntity whirl =
                        new net.dalsavik.spellengine.entity.SpellEngineBlackHoleEntity(
                                world, user, dmg, rad, archetype.name());
                whirl.method_5814(target.field_1352, target.field_1351, target.field_1350);
                world.method_8649(whirl);
                net.dalsavik.spellengine.physics.SpellWorldInteractions.applyFireInteraction(
                        world, target, rad * 0.7f);
                net.dalsavik.spellengine.physics.SpellWorldInteractions.applyVacuumSuction(
                        world, target, rad, 0.45f);
                user.method_7353(class_2561.method_43470("♨ [Solar Flame Whirl] Fire tornado conjured!")
                        .method_27692(class_124.field_1065), true);
            }

            case BLIZZARD_MAELSTROM -> {
                // The target is the uncapped spell.range. The vortex entity carries dmg * 0.8, and
                // both the ice interaction and the suction use rad.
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
                // Like BLIZZARD_MAELSTROM without an ice step: full dmg, uncapped range and
                // suction strength 0.55.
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
                // Uses a fixed 14 along look regardless of spell.range. The gust runs from the
                // target along look before the suction at 0.4.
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
                // A scaled-up vortex: dmg * 1.4, radius rad * 1.3 and suction radius rad * 1.5 at
                // 0.85. With rad 4 the radius is 5.2 and the suction reaches 6.
                class_243 target = eye.method_1019(look.method_1021(spell.range));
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
                // Besides the bubble entity, every living non-user entity in a box of rad
                // horizontally and 3 up and down gets two 140 effects at once. Unlike
                // TEMPORAL_STASIS_BUBBLE, no velocity is changed.
                class_243 target = eye.method_1019(look.method_1021(spell.range));
                net.dalsavik.spellengine.entity.SpellEngineBlackHoleEntity bubble =
                        new net.dalsavik.spellengine.entity.SpellEngineBlackHoleEntity(
                                world, user, dmg * 0.5f, rad, archetype.name());
                bubble.method_5814(target.field_1352, target.field_1351, target.field_1350);
                world.method_8649(bubble);
                net.dalsavik.spellengine.physics.SpellWorldInteractions.applyVacuumSuction(
                        world, target, rad, 0.35f);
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
                // The search area is the user's bounds stretched 16 along look by method_18804 and
                // then grown by 4 on every side. It covers a thick slab around the gaze line, not
                // a thin ray.
                class_238 gazeBox = user.method_5829().method_18804(look.method_1021(16.0)).method_1014(4.0);
                for (class_1309 e : world.method_8390(class_1309.class, gazeBox,
                        en -> en != user && en.method_5805())) {
                    // Check if enemy is looking roughly toward user (look similarity check)
                    class_243 toUser = user.method_33571().method_1020(e.method_33571()).method_1029();
                    class_243 enemyLook = e.method_5828(1f);
                    // toUser is normalized; when enemyLook is also unit length, the dot product is
                    // the cosine of the angle between them. 0.35 then admits an entity looking
                    // within about 69.5 degrees of the user's eye: one facing straight at the user
                    // scores 1, one facing sideways scores 0 and is skipped.
                    if (enemyLook.method_1026(toUser) > 0.35) {
                    net.dalsavik.core.effect.SpellStatusEffects.applyStun(e, 80, 0);
                        e.method_6092(new class_1293(class_1294.field_5909, 120, 6, false, false));
                        e.method_6092(new class_1293(class_1294.field_5907, 120, 2, false, false));
                        e.method_5643(user.method_48923().method_48831(), dmg * 1.2f);
                        // Velocity is zeroed after the damage call, so the entity ends this case
                        // with zero velocity whatever the damage step did.
                        e.method_18800(0.0, 0.0, 0.0);
                        e.field_6037 = true;
                    }
                }
                // The line from eye to 16 ahead is broadcast whether or not any entity was
                // affected.
                SpellEngineNetwork.broadcastChainLightning(world, List.of(eye, eye.method_1019(look.method_1021(16.0))), archetype.name());
                world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                        class_3417.field_38068, class_3419.field_15248, 1.5f, 0.7f);
                user.method_7353(class_2561.method_43470("▲ [Petrifying Gorgon Gaze] Enemies looking at you turned to stone!")
                        .method_27692(class_124.field_1080), true);
            }

            case ABYSSAL_CHAIN_HARPOON -> {
                // The target is the living non-user entity with the smallest eye-to-eye distance
                // inside the box from eye to min(24, spell.range) ahead, grown by 2.5. The chain
                // visual ends at that entity or, on a miss, at the far point.
                class_243 targetPos = eye.method_1019(look.method_1021(Math.min(24.0, spell.range)));
                class_238 targetBox = new class_238(eye, targetPos).method_1014(2.5);
                class_1309 hitEntity = null;
                double closest = Double.MAX_VALUE;
                for (class_1309 e : world.method_8390(class_1309.class, targetBox, en -> en != user && en.method_5805())) {
                    double dist = eye.method_1022(e.method_33571());
                    if (dist < closest) { closest = dist; hitEntity = e; }
                }
                class_243 chainEnd = hitEntity != null ? hitEntity.method_33571() : targetPos;
                SpellEngineNetwork.broadcastChainLightning(world, List.of(eye, chainEnd), archetype.name());
                if (hitEntity != null) {
                    class_243 pullDir = user.method_19538().method_1020(hitEntity.method_19538()).method_1029().method_1021(1.8);
                    // Adds pullDir to the target's current velocity instead of replacing it.
                    // pullDir points from target to user with length 1.8, so a still target 10
                    // east of the user ends with (-1.8, 0, 0).
                    hitEntity.method_18799(hitEntity.method_18798().method_1019(pullDir));
                    hitEntity.field_6037 = true;
                    // Full dmg is dealt after the pull, with the user passed for both arguments of
                    // method_48815.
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
                // The user is handled before the allies, with 8, one more than each ally's 7.
                user.method_6025(8f); // heal self
                class_238 box = user.method_5829().method_1014(14.0);
                List<class_1309> allies = world.method_8390(class_1309.class, box,
                        e -> e.method_5805() && (e instanceof class_1657 || e.method_5722(user)));
                List<class_243> chainPts = new ArrayList<>();
                chainPts.add(eye);
                int chained = 0;
                for (class_1309 ally : allies) {
                    // The ally != user test is needed because the user also passes the allies
                    // filter. chained counts healed allies only, so up to four others are served
                    // in query order, not by how wounded they are.
                    if (ally != user && chained < 4) {
                        ally.method_6025(7f);
                        ally.method_6092(new class_1293(class_1294.field_5924, 100, 1, false, true));
                        chainPts.add(ally.method_33571());
                        chained++;
                    }
                }
                // eye is always the first point, so at least one healed ally is needed before a
                // chain is drawn.
                if (chainPts.size() >= 2)
                    SpellEngineNetwork.broadcastChainLightning(world, chainPts, archetype.name());
                world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                        class_3417.field_14876, class_3419.field_15248, 1.2f, 1.5f);
                user.method_7353(class_2561.method_43470("✤ [Verdant Chain Mending] Life mending chained across allies!")
                        .method_27692(class_124.field_1060), true);
            }

            case ABSOLUTE_ZERO_LANCE -> {
                // Hits every living non-user entity in the box from eye to the full spell.range,
                // grown by 1.0. No block test limits the line, so it passes through everything
                // along it; each entity takes dmg * 1.4 and method_32317(240).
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
                // The box is grown by only 0.8. Entities for which method_5809 is true take dmg *
                // 2, others take dmg, so with dmg 10 that is 20 or 10. method_5646 runs after the
                // damage on each.
                class_243 end = eye.method_1019(look.method_1021(spell.range));
                SpellEngineNetwork.broadcastChainLightning(world, List.of(eye, end), archetype.name());
                net.dalsavik.spellengine.physics.SpellWorldInteractions.applyWindGust(world, eye, look, 1.9f, 0.35f);
                net.dalsavik.spellengine.sound.SpellSoundscapes.playImpactSound(world, end, "HYDRO", archetype.name());
                class_238 box = new class_238(eye, end).method_1014(0.8);
                for (class_1309 e : world.method_8390(class_1309.class, box, en -> en != user && en.method_5805())) {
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
                // healed grows by dmg * 0.4 for each entity hit, whatever damage each actually
                // took. With dmg 10 and three entities on the line, the user gets method_6025(12);
                // when nothing is hit, no call is made.
                float healed = 0;
                for (class_1309 e : world.method_8390(class_1309.class, box, en -> en != user && en.method_5805())) {
                    e.method_5643(user.method_48923().method_48815(user, user), dmg);
                    healed += dmg * 0.4f;
                }
                if (healed > 0) user.method_6025(healed);
                user.method_7353(class_2561.method_43470("♥ [Leeching Blood Tether] Life essence siphoned!")
                        .method_27692(class_124.field_1079), true);
            }

            case JUDGEMENT_SOLAR_BEAM -> {
                // The box is grown by 1.2. Entities for which method_5999 is true take triple
                // damage, others take dmg, and each then gets method_5639(6). The fire interaction
                // covers only 2.5 around the far end point.
                class_243 end = eye.method_1019(look.method_1021(spell.range));
                SpellEngineNetwork.broadcastChainLightning(world, List.of(eye, end), archetype.name());
                net.dalsavik.spellengine.physics.SpellWorldInteractions.applyFireInteraction(world, end, 2.5f);
                net.dalsavik.spellengine.sound.SpellSoundscapes.playImpactSound(world, end, "HOLY", archetype.name());
                class_238 box = new class_238(eye, end).method_1014(1.2);
                for (class_1309 e : world.method_8390(class_1309.class, box, en -> en != user && en.method_5805())) {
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
                // Uses a fixed 16 reach that ignores rad. The filter drops the user, anything not
                // alive, and class_1657 instances whose method_7337 is true; other players are
                // hit.
                class_238 quakeBox = user.method_5829().method_1014(16.0);
                List<class_1309> victims = world.method_8390(class_1309.class, quakeBox,
                        e -> e != user && e.method_5805()
                                && (!(e instanceof class_1657 p) || !p.method_7337()));
                List<class_243> shockwavePts = new ArrayList<>();
                // shockwavePts starts at ground and adds each victim's position in query order, so
                // the chain visual runs through victims in that order rather than by distance.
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
                // Uses a fixed 24 reach and the same exclusion as TECTONIC_RUPTURE_QUAKE. Each
                // victim gets its own calldown broadcast, so the number of broadcasts grows with
                // the number of victims.
                class_238 cryoBox = user.method_5829().method_1014(24.0);
                List<class_1309> victims = world.method_8390(class_1309.class, cryoBox,
                        e -> e != user && e.method_5805()
                                && (!(e instanceof class_1657 p) || !p.method_7337()));
                for (class_1309 victim : victims) {
                    victim.method_32317(400); // freeze ticks
                    victim.method_6092(new class_1293(class_1294.field_5909, 140, 5, false, false));
                    victim.method_5643(user.method_48923().method_48815(user, user), dmg * 1.4f);
                    // Velocity is zeroed after the damage, as in PETRIFYING_GORGON_GAZE, so
                    // victims end this case at rest.
                    victim.method_18800(0.0, 0.0, 0.0);
                    victim.field_6037 = true;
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
                // The nova, the fire interaction and the damage all use rad * 1.5. Entities for
                // which method_5999 is true take dmg * 2.5, the rest dmg, and all get
                // method_5639(8). Only the user receives the closing effect.
                SpellEngineNetwork.broadcastPlayerNova(world, ground, rad * 1.5f, 20, archetype.name());
                net.dalsavik.spellengine.physics.SpellWorldInteractions.applyFireInteraction(world, ground, rad * 1.5f);
                net.dalsavik.spellengine.sound.SpellSoundscapes.playImpactSound(world, ground, "SOLAR", archetype.name());
                world.method_43128(null, ground.field_1352, ground.field_1351, ground.field_1350,
                        class_3417.field_14931, class_3419.field_15248, 1.6f, 1.2f);
                class_238 box = user.method_5829().method_1014(rad * 1.5f);
                for (class_1309 e : world.method_8390(class_1309.class, box, en -> en != user && en.method_5805())) {
                    float d = e.method_5999() ? dmg * 2.5f : dmg;
                    e.method_5643(user.method_48923().method_48815(user, user), d);
                    e.method_5639(8);
                }
                user.method_6092(new class_1293(class_1294.field_5925, 600, 0)); // Night Vision
                user.method_7353(class_2561.method_43470("☀ [Solar Supernova] Radiant solar detonation!")
                        .method_27692(class_124.field_1065), true);
            }

            case FROSTFIRE_CASCADE -> {
                // The fire and ice interactions both run at rad * 0.6 before the damage loop. The
                // loop then reads method_32312 on each entity and deals dmg * 3.5 when it is above
                // 0: with dmg 10, 35 or 10, plus method_5639(5) either way.
                SpellEngineNetwork.broadcastPlayerNova(world, ground, rad, 18, archetype.name());
                net.dalsavik.spellengine.physics.SpellWorldInteractions.applyFireInteraction(world, ground, rad * 0.6f);
                net.dalsavik.spellengine.physics.SpellWorldInteractions.applyIceInteraction(world, ground, rad * 0.6f, false);
                net.dalsavik.spellengine.sound.SpellSoundscapes.playImpactSound(world, ground, "FROSTFIRE", archetype.name());
                class_238 box = user.method_5829().method_1014(rad);
                for (class_1309 e : world.method_8390(class_1309.class, box, en -> en != user && en.method_5805())) {
                    float finalD = e.method_32312() > 0 ? dmg * 3.5f : dmg;
                    e.method_5643(user.method_48923().method_48815(user, user), finalD);
                    e.method_5639(5);
                }
                user.method_7353(class_2561.method_43470("◈ [Frostfire Cascade] Ice shatter shockwave!")
                        .method_27692(class_124.field_1076), true);
            }

            case IONIC_REPULSION_NOVA -> {
                // The gust uses a fixed (0, 0.4, 0) direction instead of look. Entities within rad
                // * 1.4 take dmg and are pushed from ground, the user's feet, with horizontal
                // length 2.2 and a flat 0.6 upward.
                SpellEngineNetwork.broadcastPlayerNova(world, ground, rad * 1.4f, 16, archetype.name());
                net.dalsavik.spellengine.physics.SpellWorldInteractions.applyWindGust(world, ground,
                        new class_243(0, 0.4, 0), 2.2f, 0.6f);
                net.dalsavik.spellengine.sound.SpellSoundscapes.playImpactSound(world, ground, "ELECTRO", archetype.name());
                world.method_43128(null, ground.field_1352, ground.field_1351, ground.field_1350,
                        class_3417.field_15152, class_3419.field_15248, 1.5f, 1.8f);
                class_238 box = user.method_5829().method_1014(rad * 1.4f);
                for (class_1309 e : world.method_8390(class_1309.class, box, en -> en != user && en.method_5805())) {
                    e.method_5643(user.method_48923().method_48815(user, user), dmg);
                    class_243 push = e.method_19538().method_1020(ground).method_1029().method_1021(2.2);
                    e.method_5762(push.field_1352, 0.6, push.field_1350);
                    e.field_6037 = true;
                }
                user.method_7353(class_2561.method_43470("✹ [Ionic Repulsion Nova] Kinetic EMP blast cleared area!")
                        .method_27692(class_124.field_1054), true);
            }

            case TECTONIC_EARTHQUAKE -> {
                // No direct damage here; all ground effects come from applyEarthInteraction at
                // ground with radius rad and the user passed along.
                SpellEngineNetwork.broadcastPlayerNova(world, ground, rad, 18, archetype.name());
                net.dalsavik.spellengine.physics.SpellWorldInteractions.applyEarthInteraction(world, ground, rad, user);
                net.dalsavik.spellengine.sound.SpellSoundscapes.playImpactSound(world, ground, "EARTH", archetype.name());
                world.method_43128(null, ground.field_1352, ground.field_1351, ground.field_1350,
                        class_3417.field_14833, class_3419.field_15248, 1.5f, 0.6f);
                user.method_7353(class_2561.method_43470("▲ [Tectonic Earthquake] Ground shattered with stone spikes!")
                        .method_27692(class_124.field_1065), true);
            }

            case ZEPHYR_DASH_NOVA -> {
                // The gust is applied at ground before the user is launched, so it starts from the
                // take-off point. The user's velocity is then look times 1.8 on x and z, with 0.5
                // up, through method_18800.
                SpellEngineNetwork.broadcastPlayerNova(world, ground, 3.5f, 12, archetype.name());
                net.dalsavik.spellengine.sound.SpellSoundscapes.playImpactSound(world, ground, "WIND", archetype.name());
                net.dalsavik.spellengine.physics.SpellWorldInteractions.applyWindGust(world, ground, look, 2.2f, 0.5f);
                user.method_18800(look.field_1352 * 1.8, 0.5, look.field_1350 * 1.8);
                user.field_6037 = true;
                user.method_6092(new class_1293(class_1294.field_5904, 120, 2)); // Speed 3
                user.method_7353(class_2561.method_43470("» [Zephyr Dash Nova] Sonic leap executed!")
                        .method_27692(class_124.field_1068), true);
            }

            case WITHERING_DEATH_NOVA -> {
                // Every living non-user entity within rad takes plain dmg and two 160 effects.
                // Allies are not exempt, since only the user is filtered out.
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
                // Splits on class_1657: every player in range, the user included because the
                // filter does not exclude it, gets method_6025(12f) and an effect. Every other
                // living entity takes dmg and a 100 effect.
                SpellEngineNetwork.broadcastPlayerNova(world, ground, rad, 16, archetype.name());
                net.dalsavik.spellengine.sound.SpellSoundscapes.playImpactSound(world, ground, "HOLY", archetype.name());
                class_238 box = user.method_5829().method_1014(rad);
                for (class_1309 e : world.method_8390(class_1309.class, box, class_1297::method_5805)) {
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
                // Only a nova and applyNatureInteraction at ground with rad; no entity is touched
                // directly.
                SpellEngineNetwork.broadcastPlayerNova(world, ground, rad, 16, archetype.name());
                net.dalsavik.spellengine.physics.SpellWorldInteractions.applyNatureInteraction(world, ground, rad);
                user.method_7353(class_2561.method_43470("✤ [Verdant Growth Bloom] Botanical growth surged across land!")
                        .method_27692(class_124.field_1060), true);
            }

            case PRIMORDIAL_BLAST_CATACLYSM -> {
                // Uses a fixed 35 reach and the same exclusion as TECTONIC_RUPTURE_QUAKE. Each foe
                // gets its own calldown broadcast, dmg * 1.8, method_5639(10) and 0.7 upward.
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
                // The cube of half-size rad * 1.2 is only a coarse query; the distance test below
                // trims it to a sphere around target.
                class_238 impactBox = new class_238(
                        target.field_1352 - rad * 1.2, target.field_1351 - rad * 1.2, target.field_1350 - rad * 1.2,
                        target.field_1352 + rad * 1.2, target.field_1351 + rad * 1.2, target.field_1350 + rad * 1.2);
                for (class_1309 nearby : world.method_8390(class_1309.class, impactBox, e -> e != user && e.method_5805())) {
                    double dist = nearby.method_19538().method_1022(target);
                    if (dist <= rad * 1.2) {
                        // falloff drops linearly from 1 at the centre to 0 at the edge but is held
                        // at 0.3 or more. With rad 5 the reach is 6: at distance 3 falloff is 0.5,
                        // giving dmg * 0.8 and (int) 3.0 = 3 for method_5639; at 5.5 it is clamped
                        // to 0.3, giving dmg * 0.48 and (int) 1.8 = 1.
                        float falloff = (float) Math.max(0.3, 1.0 - (dist / (rad * 1.2)));
                        nearby.method_5643(user.method_48923().method_48815(user, user), dmg * 1.6f * falloff);
                        nearby.method_5639((int) (6 * falloff));
                        // Knockback points from the impact centre outward and shrinks with
                        // falloff, both horizontally, 1.4 * falloff, and upward, 0.45 * falloff.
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
                // No direct damage here; the calldown visual and applyThunderInteraction at the
                // uncapped target, with rad and the user, carry the whole effect.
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
                        // Same falloff shape as HELLFIRE_METEOR, with reach rad * 1.4 and dmg *
                        // 1.8: at half the reach falloff is 0.5, so dmg 10 gives 9. No fire is
                        // set.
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
                // Single target: the nearest living non-user entity, by eye distance, in the box
                // from eye to min(20, spell.range) grown by 2.5. A hit gets the brand tag,
                // method_5639(8), an effect and dmg * 1.3; a miss only shows a small nova at the
                // far point.
                class_243 targetPos = eye.method_1019(look.method_1021(Math.min(20.0, spell.range)));
                class_238 searchBox = new class_238(eye, targetPos).method_1014(2.5);
                class_1309 targetEntity = null;
                double closest = Double.MAX_VALUE;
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
                // The filter only requires method_5805, so the user and any allies within 8 also
                // get the tag and both effects.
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
                // Same nearest-target search as SOLAR_CAUTERIZE_BRAND, with an 18 cap.
                class_243 targetPos = eye.method_1019(look.method_1021(Math.min(18.0, spell.range)));
                class_238 searchBox = new class_238(eye, targetPos).method_1014(2.5);
                class_1309 victim = null;
                double closest = Double.MAX_VALUE;
                for (class_1309 e : world.method_8390(class_1309.class, searchBox, en -> en != user && en.method_5805())) {
                    double dist = eye.method_1022(e.method_33571());
                    if (dist < closest) { closest = dist; victim = e; }
                }
                if (victim != null) {
                    // class_1528 and class_1510 instances take the shorter, weaker branch and
                    // receive no tags. The particles, calldown, sound and success message below
                    // run for both branches.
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
                // Same nearest-target search with an 18 cap: three effects, then dmg through
                // method_48831. A miss only draws a small nova at the far point.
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
                // cagePos falls back to the far point when nothing is found, so the ring and sound
                // play even on a miss. Only a hit gets the effect, the zeroed velocity, the tag
                // and dmg.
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
                // Every living non-user entity within rad is hit, allies included: blind, an
                // effect, method_32317(240) and dmg * 0.9.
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
                // The launch and the landing are independent. targetLanding is the pre-jump eye
                // plus 12 along look, and the nova and earth interaction fire there at once, not
                // when the user comes down.
                user.method_18800(look.field_1352 * 1.6, 0.95, look.field_1350 * 1.6);
                user.field_6037 = true;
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
                // Fixed 50 reach with the same exclusion as the other ultimates. hitCount ends
                // equal to foes.size(), because every entry in the list is counted, and that
                // number goes into the message.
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
                    hitCount++;
                }
                user.method_7353(class_2561.method_43470("☠ [Doomsday Judgement Call] Requiem struck " + hitCount +
                        " targets in 50m!").method_27692(class_124.field_1061), true);
            }

            case PYROCLASTIC_FISSURE -> {
                // The mine sits at ground carrying dmg * 1.2. The 2.5 fire interaction at the same
                // spot happens immediately and separately from the mine.
                net.dalsavik.spellengine.entity.SpellEngineMineEntity mine =
                        new net.dalsavik.spellengine.entity.SpellEngineMineEntity(
                                world, user, ground, dmg * 1.2f, archetype.name());
                world.method_8649(mine);
                net.dalsavik.spellengine.physics.SpellWorldInteractions.applyFireInteraction(world, ground, 2.5f);
                user.method_7353(class_2561.method_43470("▲ [Pyroclastic Fissure] Subterranean pressure mine armed!")
                        .method_27692(class_124.field_1079), true);
            }

            case PERMAFROST_GLACIER -> {
                // A mine with plain dmg, plus an immediate 2.5 ice interaction at the cast point.
                net.dalsavik.spellengine.entity.SpellEngineMineEntity mine =
                        new net.dalsavik.spellengine.entity.SpellEngineMineEntity(
                                world, user, ground, dmg, archetype.name());
                world.method_8649(mine);
                net.dalsavik.spellengine.physics.SpellWorldInteractions.applyIceInteraction(world, ground, 2.5f, true);
                user.method_7353(class_2561.method_43470("■ [Permafrost Glacier] Cryo-prison mine primed!")
                        .method_27692(class_124.field_1075), true);
            }

            case TESLA_COIL_CONDUIT -> {
                // A mine carrying dmg * 1.3, plus an immediate thunder interaction of radius 3 at
                // the cast point.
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
                // A mine with plain dmg, plus immediate suction of radius 3.5 at strength 0.5.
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
                // Same as GRAVITATIONAL_ANCHOR_MINE but with dmg * 1.4 and suction strength 0.6.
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
                // An instant area blast around the user, not a mine, although getDeliveryForm
                // groups it with the mines under BLAST. Every living non-user entity within rad
                // takes dmg * 1.3 and a 100 effect.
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
                // The same mine spawn as DIVINE_INTERVENTION_SIGIL and TRANSMUTATION_SIGIL, with
                // plain dmg; only the name argument differs.
                net.dalsavik.spellengine.entity.SpellEngineMineEntity mine =
                        new net.dalsavik.spellengine.entity.SpellEngineMineEntity(
                                world, user, ground, dmg, archetype.name());
                world.method_8649(mine);
                user.method_7353(class_2561.method_43470("⏳ [Stasis Temporal Mine] Stasis trap deployed!")
                        .method_27692(class_124.field_1076), true);
            }

            case DIVINE_INTERVENTION_SIGIL -> {
                // The same mine spawn with plain dmg; the name argument is its only difference
                // from the two neighbouring cases.
                net.dalsavik.spellengine.entity.SpellEngineMineEntity sigil =
                        new net.dalsavik.spellengine.entity.SpellEngineMineEntity(
                                world, user, ground, dmg, archetype.name());
                world.method_8649(sigil);
                user.method_7353(class_2561.method_43470("⚜ [Divine Intervention Sigil] Guardian angel rune inscribed!")
                        .method_27692(class_124.field_1065), true);
            }

            case TRANSMUTATION_SIGIL -> {
                // The same mine spawn with plain dmg, distinguished only by its name argument.
                net.dalsavik.spellengine.entity.SpellEngineMineEntity sigil =
                        new net.dalsavik.spellengine.entity.SpellEngineMineEntity(
                                world, user, ground, dmg, archetype.name());
                world.method_8649(sigil);
                user.method_7353(class_2561.method_43470("⚗ [Transmutation Sigil] Alchemical alteration field active!")
                        .method_27692(class_124.field_1065), true);
            }

            case BALL_LIGHTNING_ORBITER -> {
                // The velocity is set before method_8649, so the orb already has its motion when
                // it is added. The thunder interaction fires at ground, the user's feet, not where
                // the orb travels.
                net.dalsavik.spellengine.entity.SpellEngineThunderEntity orb =
                        new net.dalsavik.spellengine.entity.SpellEngineThunderEntity(
                                world, user, dmg, rad, archetype.name());
                orb.method_18800(look.field_1352 * 1.8, look.field_1351 * 1.8, look.field_1350 * 1.8);
                world.method_8649(orb);
                net.dalsavik.spellengine.physics.SpellWorldInteractions.applyThunderInteraction(
                        world, ground, rad, user);
                user.method_7353(class_2561.method_43470("⚡ [Ball Lightning Orbiter] High-energy plasma orb launched!")
                        .method_27692(class_124.field_1054), true);
            }

            case SEISMIC_STONE_JAVELIN -> {
                // Launched at 2.2 times look with dmg * 1.5. The earth interaction at min(10,
                // spell.range) ahead fires now, independent of where the javelin goes.
                net.dalsavik.spellengine.entity.SpellEngineNatureMotherEntity javelin =
                        new net.dalsavik.spellengine.entity.SpellEngineNatureMotherEntity(
                                world, user, dmg * 1.5f, rad, archetype.name());
                javelin.method_18800(look.field_1352 * 2.2, look.field_1351 * 2.2, look.field_1350 * 2.2);
                world.method_8649(javelin);
                class_243 target = eye.method_1019(look.method_1021(Math.min(10.0, spell.range)));
                net.dalsavik.spellengine.physics.SpellWorldInteractions.applyEarthInteraction(
                        world, target, 3.0f, user);
                user.method_7353(class_2561.method_43470("◆ [Seismic Stone Javelin] Piercing heavy rock javelin launched!")
                        .method_27692(class_124.field_1080), true);
            }

            case TIDAL_SURGE_WAVE -> {
                // Uses SpellEngineIceEntity with radius rad * 1.5, moving at 1.4 times look. The
                // gust starts at eye, and the ice interaction, with its false flag, lands halfway
                // along spell.range.
                net.dalsavik.spellengine.entity.SpellEngineIceEntity wave =
                        new net.dalsavik.spellengine.entity.SpellEngineIceEntity(
                                world, user, dmg, rad * 1.5f, archetype.name());
                wave.method_18800(look.field_1352 * 1.4, look.field_1351 * 1.4, look.field_1350 * 1.4);
                world.method_8649(wave);
                net.dalsavik.spellengine.physics.SpellWorldInteractions.applyWindGust(world, eye, look, 1.8f, 0.4f);
                net.dalsavik.spellengine.physics.SpellWorldInteractions.applyIceInteraction(
                        world, eye.method_1019(look.method_1021(spell.range * 0.5)), rad, false);
                user.method_7353(class_2561.method_43470("♒ [Tidal Surge Wave] Massive ocean crest rolling forward!")
                        .method_27692(class_124.field_1078), true);
            }

            case AERO_SLASH_BARRAGE -> {
                // Plays an extra cast sound with fixed keys on top of the one already played at
                // the start of this method.
                net.dalsavik.spellengine.sound.SpellSoundscapes.playCastSound(
                    world, user.method_19538(), "AERO", "SLASH");
                world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                    net.minecraft.class_3417.field_14706, net.minecraft.class_3419.field_15248, 1.8f, 1.6f);
                world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                    net.minecraft.class_3417.field_15001, net.minecraft.class_3419.field_15248, 1.5f, 1.8f);
                // Three blades for i = -1, 0 and 1, each along look rotated by i * 14 degrees
                // through method_1024. Each blade queries its own box, and the boxes overlap near
                // eye, so an entity close to the user can be hit by two or three blades; with dmg
                // 10 each hit is 7.
                for (int i = -1; i <= 1; i++) {
                    class_243 spread = look.method_1024((float) Math.toRadians(i * 14.0));
                    class_243 end = eye.method_1019(spread.method_1021(spell.range));
                    SpellEngineNetwork.broadcastChainLightning(world, List.of(eye, end), archetype.name());
                    net.dalsavik.spellengine.physics.SpellWorldInteractions.applyWindGust(world, eye, spread, 1.7f, 0.35f);
                    net.dalsavik.spellengine.sound.SpellSoundscapes.playImpactSound(world, end, "WIND", archetype.name());
                    class_238 box = new class_238(eye, end).method_1014(1.2);
                    for (class_1309 e : world.method_8390(class_1309.class, box, t -> t != user && t.method_5805())) {
                        e.method_5643(user.method_48923().method_48815(user, user), dmg * 0.7f);
                        // The push follows the blade's direction, length 1.6 horizontally plus
                        // 0.35 up, rather than pointing away from the user.
                        class_243 push = spread.method_1021(1.6);
                        e.method_5762(push.field_1352, 0.35, push.field_1350);
                        e.field_6037 = true;
                    }
                }
                user.method_7353(class_2561.method_43470("⚔ [Aero Slash Barrage] Crescent razor wind blades unleashed!")
                        .method_27692(class_124.field_1068), true);
            }

            case COSMIC_RIFT_DISC -> {
                // Reuses SpellEngineBlackHoleEntity as a moving disc, with a fixed radius 2.5, dmg
                // * 1.2 and velocity 1.6 times look. No position is set before it is added.
                net.dalsavik.spellengine.entity.SpellEngineBlackHoleEntity disc =
                        new net.dalsavik.spellengine.entity.SpellEngineBlackHoleEntity(
                                world, user, dmg * 1.2f, 2.5f, archetype.name());
                disc.method_18800(look.field_1352 * 1.6, look.field_1351 * 1.6, look.field_1350 * 1.6);
                world.method_8649(disc);
                user.method_7353(class_2561.method_43470("✦ [Cosmic Rift Disc] Spatial rift disc hurled!")
                        .method_27692(class_124.field_1062), true);
            }

            case CRYSTALLINE_STASIS_AEGIS -> {
                // Two 70 effects, the tag and method_6025 of 15 percent of method_6063; with 20
                // that is 3. The broadcast also uses 70.
                user.method_5780("ancient_magic:crystalline_stasis");
                user.method_6092(new class_1293(class_1294.field_5907, 70, 4, false, false)); // Resistance 5
                user.method_6092(new class_1293(class_1294.field_5909, 70, 6, false, false)); // Slowness 7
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
                // Projectiles within 4.5 not owned by the user get x and z reversed and scaled by
                // 1.5 while y is only reversed: (1, -0.2, 0) becomes (-1.5, 0.2, 0).
                // method_7432(user) is then called on each one.
                for (class_1676 proj : world.method_8390(class_1676.class, projBox, p -> p.method_24921() != user)) {
                    class_243 v = proj.method_18798();
                    proj.method_18800(-v.field_1352 * 1.5, -v.field_1351, -v.field_1350 * 1.5);
                    proj.method_7432(user);
                    proj.field_6037 = true;
                }
                // Every living non-user entity in the same 4.5 box is stunned for 40 and takes dmg
                // * 0.75.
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
                // Velocity is set opposite look on x and z, times 1.8, with 0.85 up. The gust uses
                // look * -1, so it blows backward in the direction the user moves.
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
                // Worked costs: with method_6032 at 20 the cost is 3, and at 10 it would be 1.5,
                // raised to 2. The self-damage is dealt before any of the buffs are applied.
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
                // The user is tagged and given two effects before the cleanse loop. The cleanse
                // array holds four class_1294 fields, and method_6016 is called for each whether
                // or not the user has it.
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
                // The user gets three 400 effects; the burst that follows deals a flat 18 through
                // method_48831, not scaled by dmg or mult. It hits every living non-user entity
                // within 6 and pushes each away from the user at 1.2 horizontally with 0.35 up.
                user.method_6092(new class_1293(class_1294.field_5907, 400, 1, false, true)); // Resistance 2
                user.method_6092(new class_1293(class_1294.field_5910, 400, 2, false, true)); // Strength 3
                user.method_6092(new class_1293(class_1294.field_5912, 400, 0, false, false)); // Glowing
                SpellEngineNetwork.broadcastCelestialAegis(world, user, 400, archetype.name());
                SpellEngineNetwork.broadcastPlayerNova(world, ground, 6f, 20, archetype.name());
                class_238 box = user.method_5829().method_1014(6.0);
                for (class_1309 e : world.method_8390(class_1309.class, box, en -> en != user && en.method_5805())) {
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
                // Picks the nearest living non-user entity, by eye distance, in the box from eye
                // to a fixed 14 ahead grown by 3.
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
                    // The destination is 1.5 back along the enemy's own look from its position. An
                    // enemy at (0, 64, 0) looking toward +z gives (0, 64, -1.5). Damage of dmg *
                    // 1.5 is dealt before the user moves.
                    dest = enemy.method_19538().method_1020(enemyLook.method_1021(1.5));
                    enemy.method_5643(user.method_48923().method_48802(user), dmg * 1.5f);
                } else {
                    // On a miss the destination is the far point measured from eye, so the user
                    // arrives at eye-line height 14 ahead rather than at ground level.
                    dest = targetPos;
                }
                SpellEngineNetwork.broadcastPlayerNova(world, eye, 3f, 12, archetype.name());
                SpellEngineNetwork.broadcastPlayerNova(world, dest, 3.5f, 15, archetype.name());
                // The move happens after both novas, which use the pre-move eye and dest. The
                // sound after it reads the user's new coordinates.
                user.method_5859(dest.field_1352, dest.field_1351, dest.field_1350);
                user.method_6092(new class_1293(class_1294.field_5905, 40, 0, false, false)); // Invisibility 1
                user.method_6092(new class_1293(class_1294.field_5910, 60, 1, false, false)); // Strength 2
                world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                        class_3417.field_14879, class_3419.field_15248, 1.2f, 1.3f);
                user.method_7353(class_2561.method_43470("✧ [Void Phase Step] Phased behind target with critical strike!")
                        .method_27692(class_124.field_1076), true);
            }

            case TWIN_RIFT_PORTAL_WAYPOINT -> {
                // Produces only a 300 broadcast, a sound and a message.
                SpellEngineNetwork.broadcastCelestialAegis(world, user, 300, archetype.name());
                world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                        class_3417.field_14716, class_3419.field_15248, 1.0f, 1.6f);
                user.method_7353(class_2561.method_43470("✧ [Twin Rift Portals] Dimensional rift anchored!")
                        .method_27692(class_124.field_1078), true);
            }

            case RADIANT_RETRIBUTION_BRAND -> {
                // The user gets three 300 effects and the tag. Within 8, only entities for which
                // method_5999 is true take dmg * 1.5 and method_5639(6); all others are left
                // alone.
                user.method_6092(new class_1293(class_1294.field_5912, 300, 0, false, false)); // Glowing
                user.method_6092(new class_1293(class_1294.field_5910, 300, 1, false, true)); // Strength 2
                user.method_6092(new class_1293(class_1294.field_5924, 300, 0, false, true)); // Regen 1
                user.method_5780("ancient_magic:radiant_brand");
                SpellEngineNetwork.broadcastCelestialAegis(world, user, 300, archetype.name());
                class_238 box = user.method_5829().method_1014(8.0);
                for (class_1309 e : world.method_8390(class_1309.class, box, en -> en != user && en.method_5805())) {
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
                // Self-only and 80 throughout: the tag, two effects and an 80 broadcast.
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
                // Iterates a copy of method_6026, so method_6016 can remove effects from the live
                // collection during the loop. The filter is the same as in PURIFYING_AURORA_BURST.
                for (class_1293 inst : new ArrayList<>(user.method_6026())) {
                    if (inst.method_5579().method_18792() == class_4081.field_18272)
                        user.method_6016(inst.method_5579());
                }
                // Within 10 of the user's bounds, each living non-user entity is pushed away from
                // the user at 2.2 horizontally and 0.5 up, then takes dmg * 1.5 and an effect.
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

            // Each current constant has its own case above, so this branch runs only for a
            // constant added later without one. It then picks generic behaviour from that
            // constant's getDeliveryForm and getPrimaryElement.
            default -> {
                // Fallback: handle by delivery form / element
                SpellSynthesisResult.DeliveryForm form = archetype.getDeliveryForm();
                SpellSynthesisResult.PrimaryElement elem = archetype.getPrimaryElement();

                switch (form) {
                    // NOVA, BLAST and WAVE all get the same nova plus plain dmg to every living
                    // non-user entity within rad.
                    case NOVA, BLAST, WAVE -> {
                        SpellEngineNetwork.broadcastPlayerNova(world, ground, rad, 18, archetype.name());
                        class_238 box = user.method_5829().method_1014(rad);
                        for (class_1309 e : world.method_8390(class_1309.class, box, en -> en != user && en.method_5805()))
                            e.method_5643(user.method_48923().method_48815(user, user), dmg);
                    }
                    // STORM and LINGERING_CLOUD only broadcast a calldown at the uncapped target;
                    // nothing is damaged in this branch.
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
                        // The base speed is 1.85 times look. LIGHTNING or WIND multiplies it to
                        // 2.405, EARTH or LIFE to 1.48, and VOID or BLOOD to 0.925; FROST, WATER
                        // and any other element keep 1.85.
                        class_243 velocity = look.method_1021(1.85);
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
                            // The final projectile class takes no name argument, unlike the other
                            // four, so it receives no archetype name.
                            net.dalsavik.spellengine.entity.SpellEngineFireballEntity p =
                                    new net.dalsavik.spellengine.entity.SpellEngineFireballEntity(world, user, dmg, rad);
                            p.method_18799(velocity); world.method_8649(p);
                        }
                    }
                    default -> {
                        // getDurationTicks returns 0 for every uncategorized constant, and that 0
                        // is replaced by 400. The effect applied next uses a fixed 400 either way.
                        SpellEngineNetwork.broadcastCelestialAegis(world, user,
                                archetype.getDurationTicks() > 0 ? archetype.getDurationTicks() : 400,
                                archetype.name());
                        user.method_6092(new class_1293(class_1294.field_5907, 400, 1));
                    }
                }

                // Runs after whichever inner branch ran, so every fallback cast plays the buff
                // sound keyed by school and sends the generic title message.
                net.dalsavik.spellengine.sound.SpellSoundscapes.playBuffActivationSound(
                        world, ground, archetype.school);
                user.method_7353(class_2561.method_43470("§e[" + archetype.title + "] §7Spell activated!")
                        .method_27692(class_124.field_1054), true);
            }
        }
        } finally {
            // Runs whether the switch completes or throws, so the colours set before the try never
            // outlast this call.
            net.dalsavik.core.combat.ActiveSpellDamageContext.clear();
        }
    }

}
