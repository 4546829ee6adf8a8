// Stand-in for Minecraft's net.minecraft.entity.damage.DamageSource: a damage type name, the entity that dealt it and the one responsible.
package net.minecraft;

public class class_1282 {
    private final String name;
    private final class_1297 source;
    private final class_1297 attacker;

    public class_1282(String name, class_1297 source, class_1297 attacker) {
        this.name = name;
        this.source = source;
        this.attacker = attacker;
    }

    /** The damage type's message id, e.g. "magic", "indirectMagic", "lightningBolt". */
    public String getName() {
        return name;
    }

    /** The entity that directly dealt the damage (a projectile, or the attacker itself), or null. */
    public class_1297 getSource() {
        return source;
    }

    /** The entity responsible for the damage (e.g. a projectile's owner), or null. */
    public class_1297 getAttacker() {
        return attacker;
    }

    @Override
    public String toString() {
        return "DamageSource(" + name + ")";
    }
}
