/*
 * Replaces the crosshair sprite that the vanilla HUD reads in extractCrosshair with one of four
 * sprites, chosen from what the player is aiming at and holding. Checks run in a fixed priority. A
 * targeted player or mob wins over a held ranged or throwable item, which wins over a non-air
 * block; anything else gets the default sprite.
 */
package com.evdero.client.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Hud;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(Hud.class)
public class Crosshair_Manager {
    /**
     * Shadowed Hud field that gives access to the client's current target, hit result and player.
     */
    @Shadow @Final private Minecraft minecraft;
	 /**
	  * The original identifier is never returned; every path yields a sprite from this mod's
	  * namespace.
	  */
	 @ModifyExpressionValue(method = "extractCrosshair", at = @At(value = "FIELD", target = "Lnet/minecraft/client/gui/Hud;CROSSHAIR_SPRITE:Lnet/minecraft/resources/Identifier;"))
        private Identifier modifyCrosshair(Identifier original) {
			
			// A null crosshairPickEntity fails both instanceof checks, so with no entity targeted
			// control falls through to the held-item check.
			if (minecraft.crosshairPickEntity instanceof Player || minecraft.crosshairPickEntity instanceof Mob) {
                return Identifier.fromNamespaceAndPath("crosshair-info-hud-263","hud/playerormob_front_crosshair");
				
            } else if ((minecraft.player != null && (minecraft.player.getMainHandItem().is(Items.BOW) || (minecraft.player.getMainHandItem().is(Items.SNOWBALL)) 
				|| minecraft.player.getMainHandItem().is(Items.CROSSBOW) || minecraft.player.getMainHandItem().is(Items.FIRE_CHARGE)  || minecraft.player.getMainHandItem().is(Items.EGG)
				|| minecraft.player.getMainHandItem().is(Items.WIND_CHARGE) || minecraft.player.getMainHandItem().is(Items.ENDER_PEARL) || minecraft.player.getMainHandItem().is(Items.ENDER_EYE)
				|| minecraft.player.getMainHandItem().is(Items.SPLASH_POTION) ||  minecraft.player.getMainHandItem().is(Items.LINGERING_POTION) ))) {
                return Identifier.fromNamespaceAndPath("crosshair-info-hud-263","hud/bow_crosshair"); // custom crosshair for throwables and ranged weapons
				
			} else if (minecraft.hitResult instanceof BlockHitResult) {
    			BlockHitResult blockhit = (BlockHitResult) minecraft.hitResult;
    			BlockState block = minecraft.level.getBlockState(blockhit.getBlockPos());
				if (!block.isAir()) {
      	           	 return Identifier.fromNamespaceAndPath("crosshair-info-hud-263","hud/block_crosshair"); // Another custom crosshair for blocks
				}

			}
            // Reached whenever none of the branches above returned, including a block hit on air.
            return Identifier.fromNamespaceAndPath("crosshair-info-hud-263","hud/n_crosshair");

        }
}
