// Stand-in for Minecraft's net.minecraft.sound.SoundEvents: the constants the code names, each a distinct sound.
// Their readable names are not in the name table, so each id is "minecraft:<intermediary field name>".
package net.minecraft;

public final class class_3417 {
    public static final class_3414 field_14545 = of("field_14545");
    public static final class_3414 field_14572 = of("field_14572");
    public static final class_3414 field_14574 = of("field_14574");
    public static final class_3414 field_14588 = of("field_14588");
    public static final class_3414 field_14600 = of("field_14600");
    public static final class_3414 field_14603 = of("field_14603");
    public static final class_3414 field_14609 = of("field_14609");
    public static final class_3414 field_14615 = of("field_14615");
    public static final class_6880.class_6883<class_3414> field_14622 = ref("field_14622");
    public static final class_3414 field_14627 = of("field_14627");
    public static final class_3414 field_14649 = of("field_14649");
    public static final class_3414 field_14688 = of("field_14688");
    public static final class_3414 field_14703 = of("field_14703");
    public static final class_3414 field_14706 = of("field_14706");
    public static final class_3414 field_14717 = of("field_14717");
    public static final class_6880.class_6883<class_3414> field_14725 = ref("field_14725");
    public static final class_3414 field_14727 = of("field_14727");
    public static final class_3414 field_14737 = of("field_14737");
    public static final class_3414 field_14802 = of("field_14802");
    public static final class_3414 field_14806 = of("field_14806");
    public static final class_3414 field_14833 = of("field_14833");
    public static final class_3414 field_14834 = of("field_14834");
    public static final class_3414 field_14858 = of("field_14858");
    public static final class_3414 field_14865 = of("field_14865");
    public static final class_3414 field_14869 = of("field_14869");
    public static final class_3414 field_14873 = of("field_14873");
    public static final class_3414 field_14877 = of("field_14877");
    public static final class_3414 field_14891 = of("field_14891");
    public static final class_3414 field_14896 = of("field_14896");
    public static final class_3414 field_14905 = of("field_14905");
    public static final class_3414 field_14931 = of("field_14931");
    public static final class_3414 field_14956 = of("field_14956");
    public static final class_3414 field_14981 = of("field_14981");
    public static final class_3414 field_14993 = of("field_14993");
    public static final class_3414 field_15001 = of("field_15001");
    public static final class_3414 field_15013 = of("field_15013");
    public static final class_3414 field_15021 = of("field_15021");
    public static final class_3414 field_15026 = of("field_15026");
    public static final class_3414 field_15037 = of("field_15037");
    public static final class_3414 field_15045 = of("field_15045");
    public static final class_3414 field_15081 = of("field_15081");
    public static final class_3414 field_15102 = of("field_15102");
    public static final class_3414 field_15119 = of("field_15119");
    public static final class_3414 field_15150 = of("field_15150");
    public static final class_3414 field_15152 = of("field_15152");
    public static final class_3414 field_15161 = of("field_15161");
    public static final class_3414 field_15163 = of("field_15163");
    public static final class_3414 field_15191 = of("field_15191");
    public static final class_3414 field_15194 = of("field_15194");
    public static final class_3414 field_15214 = of("field_15214");
    public static final class_3414 field_15231 = of("field_15231");
    public static final class_3414 field_19167 = of("field_19167");
    public static final class_3414 field_19198 = of("field_19198");
    public static final class_3414 field_19344 = of("field_19344");
    public static final class_3414 field_21867 = of("field_21867");
    public static final class_3414 field_23116 = of("field_23116");
    public static final class_6880.class_6883<class_3414> field_23117 = ref("field_23117");
    public static final class_3414 field_26940 = of("field_26940");
    public static final class_3414 field_26942 = of("field_26942");
    public static final class_3414 field_26960 = of("field_26960");
    public static final class_3414 field_26979 = of("field_26979");
    public static final class_3414 field_26980 = of("field_26980");
    public static final class_3414 field_26982 = of("field_26982");
    public static final class_3414 field_27851 = of("field_27851");
    public static final class_3414 field_27852 = of("field_27852");
    public static final class_3414 field_28025 = of("field_28025");
    public static final class_3414 field_33433 = of("field_33433");
    public static final class_3414 field_37358 = of("field_37358");
    public static final class_3414 field_38830 = of("field_38830");
    public static final class_3414 field_43154 = of("field_43154");

    public static final class_3414 field_14550 = of("field_14550");
    public static final class_3414 field_14669 = of("field_14669");
    public static final class_3414 field_14671 = of("field_14671");
    public static final class_3414 field_14692 = of("field_14692");
    public static final class_3414 field_14701 = of("field_14701");
    public static final class_3414 field_14702 = of("field_14702");
    public static final class_3414 field_14709 = of("field_14709");
    public static final class_3414 field_14716 = of("field_14716");
    public static final class_3414 field_14731 = of("field_14731");
    public static final class_3414 field_14742 = of("field_14742");
    public static final class_3414 field_14761 = of("field_14761");
    public static final class_3414 field_14788 = of("field_14788");
    public static final class_3414 field_14792 = of("field_14792");
    public static final class_3414 field_14803 = of("field_14803");
    public static final class_3414 field_14812 = of("field_14812");
    public static final class_3414 field_14876 = of("field_14876");
    public static final class_3414 field_14879 = of("field_14879");
    public static final class_3414 field_14895 = of("field_14895");
    public static final class_3414 field_14917 = of("field_14917");
    public static final class_3414 field_14941 = of("field_14941");
    public static final class_3414 field_14970 = of("field_14970");
    public static final class_3414 field_14972 = of("field_14972");
    public static final class_3414 field_14975 = of("field_14975");
    public static final class_3414 field_14991 = of("field_14991");
    public static final class_3414 field_15006 = of("field_15006");
    public static final class_6880.class_6883<class_3414> field_15015 = ref("field_15015");
    public static final class_3414 field_15016 = of("field_15016");
    public static final class_3414 field_15069 = of("field_15069");
    public static final class_3414 field_15093 = of("field_15093");
    public static final class_3414 field_15115 = of("field_15115");
    public static final class_3414 field_15133 = of("field_15133");
    public static final class_3414 field_15195 = of("field_15195");
    public static final class_3414 field_15215 = of("field_15215");
    public static final class_6880.class_6883<class_3414> field_17266 = ref("field_17266");
    public static final class_3414 field_17481 = of("field_17481");
    public static final class_3414 field_19197 = of("field_19197");
    public static final class_3414 field_23118 = of("field_23118");
    public static final class_3414 field_26946 = of("field_26946");
    public static final class_3414 field_38068 = of("field_38068");
    public static final class_3414 field_38075 = of("field_38075");
    public static final class_3414 field_38365 = of("field_38365");

    private class_3417() {}

    /**
     * Unlike Minecraft's SoundEvents, which registers each event in the sound-event registry under
     * its id, this only builds the event, and nothing is registered.
     */
    private static class_3414 of(String name) {
        return new class_3414(new class_2960("minecraft", name));
    }

    /**
     * In Minecraft the reference comes back from registering the event; here it wraps the
     * unregistered event directly.
     */
    private static class_6880.class_6883<class_3414> ref(String name) {
        return new class_6880.class_6883<>(of(name));
    }
}
