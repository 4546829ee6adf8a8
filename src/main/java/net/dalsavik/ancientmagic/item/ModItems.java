/*
 * Holds an item initialization hook whose body is empty.
 */
package net.dalsavik.ancientmagic.item;

public class ModItems {
    public static void initialize() {
    }
}
