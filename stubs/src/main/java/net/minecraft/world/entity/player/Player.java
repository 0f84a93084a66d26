// Stand-in for the game's player: health, food, armor and the item in the main hand.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;

public class Player extends Entity {
    private final FoodData foodData = new FoodData();
    private float health = 20.0f;
    private int armorValue;
    private ItemStack mainHandItem = ItemStack.EMPTY;

    public float getHealth() {
        return health;
    }

    /**
     * Stores any value, while the game clamps health between zero and maximum health.
     */
    public void setHealth(float health) {
        this.health = health;
    }

    public FoodData getFoodData() {
        return foodData;
    }

    public int getArmorValue() {
        return armorValue;
    }

    public void setArmorValue(int armorValue) {
        this.armorValue = armorValue;
    }

    public ItemStack getMainHandItem() {
        return mainHandItem;
    }

    public void setMainHandItem(ItemStack mainHandItem) {
        this.mainHandItem = mainHandItem;
    }
}
