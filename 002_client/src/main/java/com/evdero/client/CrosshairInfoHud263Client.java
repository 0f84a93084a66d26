/*
 * Adds a client-side HUD element that, on each render pass, draws the local player's health,
 * hunger and armor as three half-scale white text lines placed from the bottom of the screen. A
 * key mapping, registered when the class loads, toggles the display. The key press is consumed
 * inside the render callback, so the visibility flag is flipped there and carried between frames.
 * The three getter methods turn raw values into label text, using "Full" at exactly 20 and "err"
 * outside the expected range.
 */
package com.evdero.client;

import com.mojang.text2speech.Narrator;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;

public class CrosshairInfoHud263Client implements ClientModInitializer {
    /**
     * Starts true, so the stats show until the toggle key is first pressed; each consumed press
     * flips it.
     */
    private boolean vis_or_not = true;
    private int x;
    private int y;
    private int xt;
    private int xtr;
    private String  txt = "";
    private String txtt;
    private String txttr;

	private Minecraft minecraft = Minecraft.getInstance();
	private boolean vis_menu = false;

	/**
	 * Static, so it is registered once when the class is first loaded; 48 is the GLFW code for the
	 * 0 key named in the inline note.
	 */
	public static final KeyMapping Toggle_info = KeyMappingHelper.registerKeyMapping(
    	new KeyMapping(
        	"key.Crosshair-Info-Hud.Toggle_CurserInfo", 
        	48, // the 0 key
        	KeyMapping.Category.register(Identifier.fromNamespaceAndPath("crosshair-info-hud-261", "crosshair-info"))
		)
	);

	@Override
		public void onInitializeClient() {
   			 // Log loading
   			 Narrator.LOGGER.info("loading Crosshair Info");
   			 Narrator.LOGGER.info("Loading Keybinds");
   			 Narrator.LOGGER.info("Starting Menu.java");
   			 Narrator.LOGGER.info("Loading HUD Elements");

        HudElementRegistry.addLast(
            Identifier.fromNamespaceAndPath("crosshair-info-hud", "crosshair-info"),
            (context, tickDelta) -> {

                // 1. Geçerli yerel oyuncuyu al (Sadece bir kere)
                LocalPlayer localPlayer = minecraft.player;
                
                // Eğer oyuncu yoksa çizim yapma.
                if (localPlayer == null) {
                    return;
                }

                // --- Tuş Kontrolü ---
                if (Toggle_info.consumeClick()) {
                    vis_or_not = !vis_or_not;
                }

                if (vis_or_not) {
                    // --- Pozisyonlama Hesaplamaları ---
                    if (!minecraft.getWindow().isExclusiveFullscreen()) {
                        // Positions are in unscaled GUI units and are halved by the scale below: a
                        // 240-high GUI gives y = 210, so the rows at 230, 240 and 250 appear on
                        // screen at 115, 120 and 125.
                        x = minecraft.getWindow().getGuiScaledWidth() - minecraft.font.width(txt) + 20;
                        y = minecraft.getWindow().getGuiScaledHeight() - 30;
                    } else {
                        // Tam Ekran modu
                        x = minecraft.getWindow().getGuiScaledWidth() - minecraft.font.width(txt) + 20;
                        y = minecraft.getWindow().getGuiScaledHeight() - 30;
                    }
                    
                    // 2. Matrisi Kaydet (pushMatrix)
                    context.pose().pushMatrix();
                    
                    // 3. Matrisi Ölçekle (scale)
                    context.pose().scale(0.5f, 0.5f);
                    
                    // 4. Metin Çizimleri
                    
                    // Sağlık
                    context.text(minecraft.font, "Health: " + getPlayerHealth_advanced(localPlayer), x, y + 20, 0xFFFFFFFF);
                    
                    // Açlık
                    context.text(minecraft.font, "Hunger: " + getPlayerHunger_advanced(localPlayer), x, y + 30, 0xFFFFFFFF);
                    
                    // Zırh
                    context.text(minecraft.font, "Armor: " + getPlayerArmor_advanced(localPlayer), x, y + 40, 0xFFFFFFFF);
                    
                    // 5. Matrisi Geri Yükle (popMatrix)
                    context.pose().popMatrix();
                }
            }
        );

    }

	/**
	 * Rounds to one decimal by scaling: 13.46 becomes round(134.6) = 135, then 13.5. Exactly 20
	 * gives "Full"; any other value above 19.9, such as 19.95 or a boosted 24, gives "err".
	 */
	public String getPlayerHealth_advanced(Player player) {
		//if health is in full/less/undefined value (the err one) then show (and return) this text
		if (player.getHealth() <= 19.9f) {
			return String.valueOf(Math.round(player.getHealth() * 10) / 10.0f);
		} else if (player.getHealth() == 20f) {
			return "Full";
		}else {
			return "err";
		}
	}
	//Hunger!
	public String getPlayerHunger_advanced(Player player) {
		// A food level from 0 to 19 is shown as the number, exactly 20 as "Full", and anything
		// else as "err".
		if (player.getFoodData().getFoodLevel() <= 19) {
			return String.valueOf(player.getFoodData().getFoodLevel());
		} else if (player.getFoodData().getFoodLevel() == 20) {
			return "Full";
		}else {
			return "err";
		}
	}
	//Armor!
	public String getPlayerArmor_advanced(Player player) {
		// Uses the same mapping for armor points, so armor above 20 shows "err".
		if (player.getArmorValue() <= 19) {
			return String.valueOf(player.getArmorValue());
		} else if (player.getArmorValue() == 20) {
			return "Full";
		}else {
			return "err";
		}
	}
}
