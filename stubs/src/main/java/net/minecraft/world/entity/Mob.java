// Stand-in for the game's mob.
package net.minecraft.world.entity;

public class Mob extends Entity {
}
