// Stand-in for the game's item list: the items the mod names.
package net.minecraft.world.item;

/**
 * Bare, unregistered objects, unlike the game's registered items.
 */
public class Items {
    public static final Item BOW = new Item();
    public static final Item SNOWBALL = new Item();
    public static final Item CROSSBOW = new Item();
    public static final Item FIRE_CHARGE = new Item();
    public static final Item EGG = new Item();
    public static final Item WIND_CHARGE = new Item();
    public static final Item ENDER_PEARL = new Item();
    public static final Item ENDER_EYE = new Item();
    public static final Item SPLASH_POTION = new Item();
    public static final Item LINGERING_POTION = new Item();
}
