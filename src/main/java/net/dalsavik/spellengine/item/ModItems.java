/*
 * Registers twelve wand items under the dalsavik_spell_engine namespace and adds them, in
 * declaration order, to a creative item group through Fabric's ItemGroupEvents. Registration
 * happens in the static field initializers, so it runs when the class is first initialized.
 * Calling initialize() triggers that initialization before its body runs, so every field is
 * registered before the listener can read it. One wand is built without a fixed mode and can cycle
 * through spells; each of the other eleven pins a single SpellEngineTestWandItem.WandMode.
 */
package net.dalsavik.spellengine.item;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

public class ModItems {
    
    /**
     * Built with the one-argument constructor, so its fixed mode is null. It is the only wand here
     * whose spell is read from the stack's NBT and advanced by sneak-use, and a fresh one starts
     * on FIREBALL.
     */
    public static final class_1792 SPELL_TEST_WAND = register("spell_test_wand", 
            new SpellEngineTestWandItem(new class_1792.class_1793().method_7889(1)));
    
    /**
     * From here on each wand passes a fixed WandMode. That disables sneak-cycling and ignores any
     * mode stored on the stack, so apart from the registry name the mode is the only difference
     * between these wands.
     */
    public static final class_1792 ICE_TEST_WAND = register("ice_test_wand", 
            new SpellEngineTestWandItem(new class_1792.class_1793().method_7889(1), SpellEngineTestWandItem.WandMode.ICE_COMET));
    
    public static final class_1792 THUNDER_TEST_WAND = register("thunder_test_wand", 
            new SpellEngineTestWandItem(new class_1792.class_1793().method_7889(1), SpellEngineTestWandItem.WandMode.THUNDER_STRIKE));
            
    public static final class_1792 NATURE_TEST_WAND = register("nature_test_wand", 
            new SpellEngineTestWandItem(new class_1792.class_1793().method_7889(1), SpellEngineTestWandItem.WandMode.NATURE_MOTHER));

    public static final class_1792 AURA_TEST_WAND = register("aura_test_wand", 
            new SpellEngineTestWandItem(new class_1792.class_1793().method_7889(1), SpellEngineTestWandItem.WandMode.CELESTIAL_AEGIS));
            
    public static final class_1792 POISON_TEST_WAND = register("poison_test_wand", 
            new SpellEngineTestWandItem(new class_1792.class_1793().method_7889(1), SpellEngineTestWandItem.WandMode.POISON_MIASMA));

    public static final class_1792 DARK_TEST_WAND = register("dark_test_wand", 
            new SpellEngineTestWandItem(new class_1792.class_1793().method_7889(1), SpellEngineTestWandItem.WandMode.BLACK_HOLE));

    public static final class_1792 CHAIN_TEST_WAND = register("chain_test_wand", 
            new SpellEngineTestWandItem(new class_1792.class_1793().method_7889(1), SpellEngineTestWandItem.WandMode.CHAIN_LIGHTNING));

    public static final class_1792 MINE_TEST_WAND = register("mine_test_wand", 
            new SpellEngineTestWandItem(new class_1792.class_1793().method_7889(1), SpellEngineTestWandItem.WandMode.RUNIC_MINE));
            
    public static final class_1792 NOVA_TEST_WAND = register("nova_test_wand", 
            new SpellEngineTestWandItem(new class_1792.class_1793().method_7889(1), SpellEngineTestWandItem.WandMode.PLAYER_NOVA));
            
    public static final class_1792 CALLDOWN_TEST_WAND = register("calldown_test_wand", 
            new SpellEngineTestWandItem(new class_1792.class_1793().method_7889(1), SpellEngineTestWandItem.WandMode.TARGETED_CALLDOWN));
            
    public static final class_1792 SANCTUARY_TEST_WAND = register("sanctuary_test_wand", 
            new SpellEngineTestWandItem(new class_1792.class_1793().method_7889(1), SpellEngineTestWandItem.WandMode.HEALING_SANCTUARY));

    private static class_1792 register(String name, class_1792 item) {
        // Item ids become dalsavik_spell_engine:<name>, so the names above double as registry
        // paths.
        return class_2378.method_10230(class_7923.field_41178, new class_2960("dalsavik_spell_engine", name), item);
    }

    /**
     * Registers a listener that appends the wands when that group's entries are built. The tab
     * therefore shows them in the order listed below, not in the order the fields are declared or
     * registered.
     */
    public static void initialize() {
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).register(content -> {
            content.method_45421(SPELL_TEST_WAND);
            content.method_45421(ICE_TEST_WAND);
            content.method_45421(THUNDER_TEST_WAND);
            content.method_45421(NATURE_TEST_WAND);
            content.method_45421(AURA_TEST_WAND);
            content.method_45421(POISON_TEST_WAND);
            content.method_45421(DARK_TEST_WAND);
            content.method_45421(CHAIN_TEST_WAND);
            content.method_45421(MINE_TEST_WAND);
            content.method_45421(NOVA_TEST_WAND);
            content.method_45421(CALLDOWN_TEST_WAND);
            content.method_45421(SANCTUARY_TEST_WAND);
        });
    }
}
