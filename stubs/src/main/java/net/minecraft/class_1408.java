// Stand-in for Minecraft's net.minecraft.entity.ai.pathing.EntityNavigation.
package net.minecraft;

/** A mob's path finding. Mobs in the stand-in have no AI and never follow a path, so there is nothing to stop. */
public class class_1408 {
    public void method_6340() { // stop
    }
}
