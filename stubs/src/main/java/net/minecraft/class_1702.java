// Stand-in for Minecraft's net.minecraft.entity.player.HungerManager.
package net.minecraft;

/** Food level (0-20, full at first) and saturation (at most the food level). No exhaustion in the stand-in. */
public class class_1702 {
    private int foodLevel = 20;
    private float saturationLevel = 5.0f;

    /** Eating: food points up to 20, saturation by food * modifier * 2 up to the new food level. */
    public void method_7585(int food, float saturationModifier) { // add
        foodLevel = Math.min(food + foodLevel, 20);
        saturationLevel = Math.min(saturationLevel + food * saturationModifier * 2.0f, foodLevel);
    }

    public int getFoodLevel() { // getFoodLevel
        return foodLevel;
    }

    public float getSaturationLevel() { // getSaturationLevel
        return saturationLevel;
    }
}
