// Stand-in for Minecraft's loot manager: loot tables read from data/<namespace>/loot_tables/*.json on the class path, plain item entries only.
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_5819;
import net.minecraft.class_7923;

/**
 * Each pool gives, per roll, one of its "minecraft:item" entries, picked evenly (weights, other
 * entry types and functions are not read); conditions are taken as met.
 */
public final class LootTables {
    private static final Pattern LOOT_TABLE_PATH = Pattern.compile("data/([^/]+)/loot_tables/(.+)\\.json");
    private static Map<class_2960, JsonObject> tables;

    private LootTables() {}

    /** What the table with this id drops (read from the class path on first use); nothing when there is no such table. */
    public static List<class_1799> drops(class_2960 id, class_5819 random) {
        if (tables == null) {
            tables = new HashMap<>();
            for (Map.Entry<String, JsonObject> file : Recipes.dataFiles(LOOT_TABLE_PATH).entrySet()) {
                Matcher m = LOOT_TABLE_PATH.matcher(file.getKey());
                m.matches();
                tables.put(new class_2960(m.group(1), m.group(2)), file.getValue());
            }
        }
        List<class_1799> drops = new ArrayList<>();
        JsonObject table = tables.get(id);
        if (table == null) {
            return drops;
        }
        for (JsonElement pool : table.getAsJsonArray("pools")) {
            List<String> items = new ArrayList<>();
            for (JsonElement entry : pool.getAsJsonObject().getAsJsonArray("entries")) {
                if (entry.getAsJsonObject().get("type").getAsString().equals("minecraft:item")) {
                    items.add(entry.getAsJsonObject().get("name").getAsString());
                }
            }
            int rolls = pool.getAsJsonObject().get("rolls").getAsInt();
            for (int i = 0; i < rolls && !items.isEmpty(); i++) {
                drops.add(new class_1799(class_7923.field_41178.method_10223(new class_2960(items.get(random.method_43048(items.size()))))));
            }
        }
        return drops;
    }
}
