package net.dalsavik.spelltesting.synthesis;

/**
 * Registry of spell archetypes. The nested SpellArchetype enum lists each spell
 * archetype with its display name, icon symbol, element and description; the
 * categorized entries also carry their category.
 */
public class ArchetypeRegistry {

    /**
     * Declaration order sets ordinal() and the order of values(), so adding a constant in the
     * middle shifts every later ordinal. The 95 constants split into 50 without a category, at
     * ordinals 0 to 49 (ten elements with five each), and 45 with a category, at ordinals 50 to 94
     * (8 + 8 + 8 + 7 + 7 + 7). These literals hold non-ASCII symbols, so the source must be
     * compiled as UTF-8. Under another encoding the icons turn into different characters without
     * any error.
     */
    public enum SpellArchetype {
        // --- FIRE ABILITIES ---
        SOLAR_SUPERNOVA("Solar Supernova", "☀", "Fire", "Blinding sun explosion that burns monsters and blinds enemies."),
        /**
         * Icons are not unique, so an icon cannot be used to look up an archetype. This comet
         * symbol is also on DOOMSDAY_JUDGEMENT_CALL, and "▲", "⚡", "✦" and "★" each appear many
         * times across the list.
         */
        HELLFIRE_METEOR("Hellfire Meteor", "☄", "Fire", "Calls down a burning meteor from the sky that leaves hot lava on the ground."),
        PYROCLASTIC_FISSURE("Pyroclastic Fissure", "▲", "Fire", "Floor trap that shoots boiling lava into the air when stepped on."),
        SOLAR_FLAME_WHIRL("Solar Flame Whirl", "♨", "Fire", "Fire tornado that pulls enemies in and burns them."),
        PHOENIX_CORONA("Phoenix Corona", "✦", "Fire", "Fire wings that make you immune to fire and heal you in lava."),

        // --- FROST ABILITIES ---
        ABSOLUTE_ZERO_LANCE("Absolute Zero Lance", "❄", "Frost", "Ice beam that freezes enemies solid in ice blocks."),
        /**
         * The square icon is shared with OBSIDIAN_BARRICADE and OSSEOUS_CAGE_TRAP. Changing one of
         * them does not change the others, because each constant has its own literal.
         */
        PERMAFROST_GLACIER("Permafrost Glacier", "■", "Frost", "Ice trap that traps enemies inside a solid ice dome."),
        /**
         * This snowflake is the same character as on ABSOLUTE_ZERO_LANCE, CRYSTALLINE_STASIS_AEGIS
         * and GLACIAL_AGE_CRYOFREEZE. The other frost icon, "❅" on CRYORADIANT_FLASH_BURST, is a
         * different character.
         */
        BLIZZARD_MAELSTROM("Blizzard Maelstrom", "❄", "Frost", "Blizzard that pulls enemies in, freezes them, and slows them down."),
        FROSTFIRE_CASCADE("Frostfire Cascade", "◈", "Frost", "Shockwave that shatters frozen enemies for 4x damage."),
        GLACIAL_MIRROR_AEGIS("Glacial Mirror Aegis", "⛨", "Frost", "Ice crystals float around you and block incoming arrows."),

        // --- LIGHTNING ABILITIES ---
        BALL_LIGHTNING_ORBITER("Ball Lightning Orbiter", "⚡", "Lightning", "Slow floating ball of electricity that zaps nearby enemies."),
        /**
         * Five constants share this lightning icon: the three here, LIGHTNING_ROD_AEGIS and
         * ECHOING_POWER_SURGE. Only the display name and the constant name tell them apart.
         */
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
        /**
         * Numbers in description strings, such as the 20 blocks here, the 4x damage and the 35%
         * dodge chance, are plain text in this enum. Editing them changes only what is shown.
         */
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
         * The display name does not always follow from the constant name. Here it adds "the", so
         * converting name() to title case does not give the display text. This is the last entry
         * without a category, at ordinal 49.
         */
        PRISMATIC_BEAM_OF_ANCIENTS("Prismatic Beam of the Ancients", "✧", "Time", "Rainbow laser that shoots Fire, Ice, Lightning, and Earth at once!"),
        // --- CATEGORY A: OFFENSIVE BUFFS & COMBAT AURAS ---
        PRIMAL_HASTE_WARCRY("Primal Haste Warcry", "»", "Fire", "War cry that gives you and nearby friends major attack speed and run speed.", "Category A: Offensive Buffs & Combat Auras"),
        /**
         * This entry and the one above it are the first that pass a fifth argument. Every entry
         * from ordinal 50 onward carries a category string, and none before it does.
         */
        CELESTIAL_AVATAR_ASCENSION("Celestial Avatar Ascension", "★", "Void", "Turns you into a glowing star warrior with laser attacks and bonus damage.", "Category A: Offensive Buffs & Combat Auras"),
        RETRIBUTION_SPIKES_AURA("Retribution Spikes Aura", "▲", "Earth", "Covers your armor in sharp spikes that reflect 150% melee damage back onto attackers.", "Category A: Offensive Buffs & Combat Auras"),
        SOLAR_CAUTERIZE_BRAND("Solar Cauterize Brand", "✹", "Fire", "Burns an enemy with sunlight so they cannot heal, and explode when killed.", "Category A: Offensive Buffs & Combat Auras"),
        ECHOING_POWER_SURGE("Echoing Power Surge", "⚡", "Lightning", "Supercharges you or an ally so every attack zaps chain lightning to extra enemies.", "Category A: Offensive Buffs & Combat Auras"),
        /**
         * Each category string is written out in full on every entry. Code that groups by string
         * equality sees a one-character difference as a separate category, so new entries should
         * copy the text exactly.
         */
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
        /**
         * "Water" appears only three times among the categorized entries, while "Void" and "Holy"
         * appear far more often. The elements are not evenly spread across categories.
         */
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
        /**
         * The semicolon ends the constant list. Appending new constants just before it keeps all
         * existing ordinals, and any new element or category string must match the existing
         * spelling and case exactly.
         */
        SUPERNOVA_EVENT_SINGULARITY("Supernova Event Singularity", "☸", "Void", "Creates a giant black hole that sucks in all enemies, silences them, and explodes.", "Category F: Global & High-Impact Ultimates");

    }

}
