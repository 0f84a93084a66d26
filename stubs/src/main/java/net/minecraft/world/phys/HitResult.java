// Stand-in for the game's hit result: what the crosshair points at.
package net.minecraft.world.phys;

public class HitResult {
}
