/*
 * Swaps the vanilla crosshair sprite for one of four mod sprites when the "custom_crosshair"
 * setting in config/menu.json is true. Each time Hud reads its crosshair sprite field, the
 * injected method re-parses the config and then picks a sprite in fixed priority: targeted player
 * or mob, then a throwable or shooter item in the main hand, then a non-air targeted block, else a
 * default. The parsed object and flag persist on the Hud instance between calls.
 */
package com.evdero.client.mixin;

import com.evdero.CrosshairInfoHud263;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.llamalad7.mixinextras.injector.ModifyExpressionValue;

import java.io.BufferedReader;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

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
     * Binds to Hud's own minecraft field, giving access to the targeted entity, the hit result,
     * the player and the level.
     */
    @Shadow
    @Final
    private Minecraft minecraft;

    /**
     * Relative path, resolved against the game's working directory.
     */
    Path menu_json = Path.of("config", "menu.json");
    JsonObject data;
    public boolean custom_crosshair_mixin;


    /**
     * Only the value read from CROSSHAIR_SPRITE is replaced, so the rest of the crosshair drawing
     * is unchanged; returning original keeps the vanilla sprite.
     */
    @ModifyExpressionValue(method = "extractCrosshair", at = @At(value = "FIELD", target = "Lnet/minecraft/client/gui/Hud;CROSSHAIR_SPRITE:Lnet/minecraft/resources/Identifier;"))
    private Identifier modifyCrosshair(Identifier original) {

        // Re-reads the "custom_crosshair" setting from the menu config every time the crosshair is drawn
        try (BufferedReader reader = Files.newBufferedReader(menu_json)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
            // If the file can't be read, isn't a JSON object or lacks the key, the value from the
            // previous frame stays in use; before any successful read it is false and the vanilla
            // sprite is kept.
            custom_crosshair_mixin = data.get("custom_crosshair").getAsBoolean();
        } catch (IOException | RuntimeException e) {
            // The failure is printed and swallowed on every call where it occurs, so the crosshair
            // is still drawn.
            e.printStackTrace();
        }

        if (custom_crosshair_mixin){
            // Checked first, so holding a bow while aiming at a mob gives the mob sprite.
            if(minecraft.crosshairPickEntity instanceof Player || minecraft.crosshairPickEntity instanceof Mob){
                return Identifier.fromNamespaceAndPath(CrosshairInfoHud263.MOD_ID, "hud/playerormob_front_crosshair");
            }
            else if (minecraft.player != null && (minecraft.player.getMainHandItem().is(Items.BOW)
                    || minecraft.player.getMainHandItem().is(Items.SNOWBALL)
                    || minecraft.player.getMainHandItem().is(Items.CROSSBOW)
                    || minecraft.player.getMainHandItem().is(Items.FIRE_CHARGE)
                    || minecraft.player.getMainHandItem().is(Items.EGG)
                    || minecraft.player.getMainHandItem().is(Items.WIND_CHARGE)
                    || minecraft.player.getMainHandItem().is(Items.ENDER_PEARL)
                    || minecraft.player.getMainHandItem().is(Items.ENDER_EYE)
                    || minecraft.player.getMainHandItem().is(Items.SPLASH_POTION)
                    || minecraft.player.getMainHandItem().is(Items.LINGERING_POTION))) {
                // Only the main hand is checked; an item held in the off hand does not count.
                return Identifier.fromNamespaceAndPath(CrosshairInfoHud263.MOD_ID, "hud/bow_crosshair");
            }else if (minecraft.hitResult instanceof BlockHitResult blockhit) {
                BlockState block = minecraft.level.getBlockState(blockhit.getBlockPos());
                // Air is excluded, so only an actual block under the crosshair gets the block
                // sprite.
                if (!block.isAir()){
                    return Identifier.fromNamespaceAndPath(CrosshairInfoHud263.MOD_ID, "hud/block_crosshair");
                }
            }
            // Setting on but no case matched.
            return Identifier.fromNamespaceAndPath(CrosshairInfoHud263.MOD_ID, "hud/n_crosshair");
        }else {
           return original;
        }
    }

}
