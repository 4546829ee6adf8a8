// Stand-in for Minecraft's net.minecraft.entity.damage.DamageSources: factories for the damage sources the code uses.
package net.minecraft;

public class class_8109 {
    private final class_1282 magic = new class_1282("magic", null, null);
    private final class_1282 lightningBolt = new class_1282("lightningBolt", null, null);
    private final class_1282 wither = new class_1282("wither", null, null);
    private final class_1282 freeze = new class_1282("freeze", null, null);
    private final class_1282 onFire = new class_1282("onFire", null, null);

    public class_1282 method_48798(class_1297 attacker) { // fallingBlock
        return new class_1282("fallingBlock", attacker, attacker);
    }

    public class_1282 method_48802(class_1657 attacker) { // playerAttack
        return new class_1282("player", attacker, attacker);
    }

    /**
     * With a null attacker, Minecraft's fireball gives an unattributed fireball that the fireball
     * itself caused, but this stub keeps the fireball type and a null attacker.
     */
    public class_1282 fireball(class_1297 fireball, class_1297 attacker) { // fireball
        return new class_1282("fireball", fireball, attacker);
    }

    public class_1282 method_48809() { // lightningBolt
        return lightningBolt;
    }

    public class_1282 method_48815(class_1297 source, class_1297 attacker) { // indirectMagic
        return new class_1282("indirectMagic", source, attacker);
    }

    /** Caused by the explosion's entity, or by nothing when it has none. */
    public class_1282 method_48807(class_1927 explosion) { // explosion
        class_1297 cause = explosion == null ? null : explosion.getEntity();
        return new class_1282("explosion", cause, cause);
    }

    public class_1282 method_48831() { // magic
        return magic;
    }

    public class_1282 method_48832() { // wither
        return wither;
    }

    public class_1282 method_48836() { // freeze
        return freeze;
    }

    public class_1282 onFire() {
        return onFire;
    }
}
