package net.dalsavik.ancientmagic;

import net.dalsavik.ancientmagic.item.ModItems;
import net.dalsavik.ancientmagic.mana.PlayerManaManager;
import net.dalsavik.ancientmagic.network.MagicNetwork;
import net.dalsavik.ancientmagic.spell.inventory.PlayerSpellManager;
import net.dalsavik.ancientmagic.totem.TotemManager;
import net.dalsavik.ancientmagic.trap.RuneTrapManager;
import net.dalsavik.core.attribute.AdventureAttributes;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_3222;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * מחלקה ראשית של מנוע הקסמים היסודיים ואברי המאנה.
 */
public class AdventureMagicMod implements ModInitializer {
    public static final String MOD_ID = "dalsavik_magic";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("[Ancient Magic] Initializing data-driven elemental magic engine and spell registries...");

        // 0. אתחול הקונפיגורציה
        AncientMagicConfig.get();

        // 1. אתחול מנהל המאנה והזעם של השחקנים
        PlayerManaManager.initialize();

        // 1.1 אתחול מנהל מלאי הלחשים
        PlayerSpellManager.initialize();

        // 1.2 אתחול מנגנוני הטוטם והמלכודות
        TotemManager.initialize();
        RuneTrapManager.initialize();

        // 2. הפעלת קלטי חבילות רשת צד-שרת
        MagicNetwork.initializeServerReceivers();

        // 2.1 רישום אייטמים
        ModItems.initialize();

        // 3. חיבור אות (Tick) עולמי לטוטמים ולמלכודות
        ServerTickEvents.END_WORLD_TICK.register(world -> {
            // Totems tick before traps, once per world at the end of each world tick.
            TotemManager.tickServer(world);
            RuneTrapManager.tickServer(world);
        });

        // 4. מאזין לאירוע פגיעה בנפשות (Melee Hit Event) - הוספת זעם קרבי וחישוב קריטי
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            // Rage and the crit roll apply only when all three checks pass; any other hit falls
            // straight through to the return below.
            if (!world.field_9236 && player instanceof class_3222 serverPlayer && entity instanceof class_1309 livingTarget) {
                // הוספת זעם בכל פגיעה מוצלחת
                PlayerManaManager.addRage(serverPlayer, 15F);
                
                // בדיקת קריטי לפי תכונת CRITICAL_CHANCE
                double critChance = AdventureAttributes.getValue(serverPlayer, AdventureAttributes.CRITICAL_CHANCE, 0.05);
                // Math.random() is in [0, 1), so the default 0.05 gives a 5% crit chance per hit;
                // 1 or more always crits, 0 or less never does.
                if (Math.random() < critChance) {
                    PlayerManaManager.onMeleeCrit(serverPlayer, livingTarget);
                }
            }
            // The same result is returned whether or not rage was added, so this listener never
            // changes the outcome of the attack itself.
            return class_1269.field_5811;
        });

        // 5. מאזין לאירוע ספיגת נזק (Take Damage Event) - הוספת זעם
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> {
            if (entity instanceof class_3222 serverPlayer) {
                // הוספת זעם כשמקבלים נזק משמעותי
                if (amount > 0.5F) {
                    PlayerManaManager.addRage(serverPlayer, 10F);
                }
            }
            // Always true, so this hook only grants rage and never cancels damage.
            return true;
        });

        LOGGER.info("[Ancient Magic] Successfully loaded advanced combat engine, Blue/Green/Red categories, and Rage hooks!");
    }
}
