/*
 * Draws up to three lines of player stats (health, hunger, armor) at half scale beside the
 * crosshair, choosing which lines to show from config/menu.json. On start, onInitializeClient
 * copies the bundled default menu.json into config if none exists, then registers a HUD callback.
 * On each frame that callback rereads the file into the three static flags and polls both keys:
 * one opens the Menu screen and the other flips visibility. It then asks the three formatter
 * methods for the text of each enabled line. Menu writes the same file, so its changes reach the
 * HUD on the next frame.
 */
package com.evdero.client;

import com.evdero.CrosshairInfoHud263;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.text2speech.Narrator;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;

/**
 * Client entry point. It registers two key mappings and one HUD element that draws the enabled
 * info lines at half scale beside the crosshair.
 */
public class CrosshairInfoHud263Client implements ClientModInitializer {

    /**
     * Starts true so the lines show from the first frame; each press of the toggle key flips it.
     */
    private boolean vis_or_not = true;
    private int x;
    private int y;
    private int x2;
    private int y2;
    private int x3;
    private int y3;
    private String txt = "";
    /**
     * Captured once when the class loads and reused by the HUD callback on every frame.
     */
    private static final Minecraft minecraft = Minecraft.getInstance();
    @SuppressWarnings("unused")
    private boolean vis_menu = false;

    /**
     * Refilled from menu.json on every HUD frame; Menu keeps its own static flags with the same
     * names, which are separate fields.
     */
    public static boolean health_on = false;
    public static boolean hunger_on = false;
    public static boolean armor_on = false;
    public boolean check_not1 = false;


    Path menu_json = Path.of("config", "menu.json");
    JsonObject data;
    Gson gson = new GsonBuilder().setPrettyPrinting().create();


    public static final KeyMapping.Category Crosshair_info_category = KeyMapping.Category.register(Identifier.fromNamespaceAndPath(CrosshairInfoHud263.MOD_ID,
            "crosshair-info"));
    public static final KeyMapping Toggle_info = KeyMappingHelper.registerKeyMapping(new KeyMapping(
            "key.Crosshair-Info-Hud.Toggle_CurserInfo",
            48, // the 0 key
            Crosshair_info_category
    ));
    public static final KeyMapping Toggle_menu = KeyMappingHelper.registerKeyMapping(new KeyMapping(
            "key.Crosshair-Info-hud.Toggle_Menu",
            57, // the 9 key
            Crosshair_info_category
    ));
    @Override
    public void onInitializeClient() {

        Narrator.LOGGER.info("loading Crosshair Info");
        Narrator.LOGGER.info("Loading Keybinds");
        Narrator.LOGGER.info("Starting Menu.java");
        // On the first start, the settings file gets the defaults that ship with the mod.
        if (Files.notExists(menu_json)) {
            // A relative resource name resolves against this class's package, so the default file
            // is looked up beside this class.
            try (InputStream defaults = CrosshairInfoHud263Client.class.getResourceAsStream("menu.json")) {
                // On a fresh install config may not exist yet, and Files.copy does not create
                // parent folders.
                Files.createDirectories(menu_json.getParent());
                Files.copy(defaults, menu_json);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        Narrator.LOGGER.info("Loading HUD Elements");
        HudElementRegistry.addLast(Identifier.fromNamespaceAndPath("crosshair-info-hud",
                        "crosshair-info"), (graphics, deltaTracker) -> {

            // player is null before a world is joined, for example on the title screen.
            Player player = minecraft.player;
            if(player == null) return; //if the player is not defined for any reason: exit

            // reload the enabled info lines from the json every frame
            try (BufferedReader reader = Files.newBufferedReader(menu_json)){
                // If the file can't be read, isn't a JSON object or lacks a key, the three flags
                // keep their values from the previous frame.
                data = JsonParser.parseReader(reader).getAsJsonObject();
                health_on = data.get("health").getAsBoolean();
                hunger_on = data.get("hunger").getAsBoolean();
                armor_on = data.get("armor").getAsBoolean();
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
            }
            // Keys are polled inside the HUD callback, so a queued press is handled the next time
            // the HUD draws; consumeClick takes one queued press per call.
            if(Toggle_info.consumeClick()) vis_or_not =!vis_or_not;
            if(Toggle_menu.consumeClick()) {
                Narrator.LOGGER.info("Opened Menu");
                minecraft.setScreenAndShow(new Menu());
            }
            if (vis_or_not) {
                // txt is empty, so its width is 0: with a scaled width of 480, x is 500, which the
                // 0.5 scale below puts at 250, just right of the centre at 240.
                x = (minecraft.getWindow().getGuiScaledWidth() - minecraft.font.width(txt) + 20);
                // With a scaled height of 270, y is 240, so the first line at y + 20 is 260, which
                // halving puts at 130, near the centre height of 135; each later line adds 5 on
                // screen.
                y = (minecraft.getWindow().getGuiScaledHeight() - 30);
                graphics.pose().pushMatrix();
                graphics.pose().scale(0.5f, 0.5f);
                //health
                if (!armor_on && !hunger_on && health_on) {
                    graphics.text(minecraft.font, "Health: " + getPlayerHealth_advanced(player), x, y + 20, -1);
                }
                //health,hunger
                if (!armor_on && hunger_on && health_on) {
                    graphics.text(minecraft.font, "Health: " + getPlayerHealth_advanced(player), x, y + 20, -1);
                    graphics.text(minecraft.font, "Hunger: " + getPlayerHunger_advanced(player), x, y + 30, -1);

                }
                //health, armor
                if (armor_on && health_on && !hunger_on) {
                    graphics.text(minecraft.font, "Health: " + getPlayerHealth_advanced(player), x, y + 20, -1);
                    graphics.text(minecraft.font, "Armor: " + getPlayerArmor_advanced(player), x, y + 30, -1);
                }
                //health, hunger, armor
                if (armor_on && hunger_on && health_on) {
                    graphics.text(minecraft.font, "Health: " + getPlayerHealth_advanced(player), x, y + 20, -1);
                    graphics.text(minecraft.font, "Hunger: " + getPlayerHunger_advanced(player), x, y + 30, -1);
                    graphics.text(minecraft.font, "Armor: " + getPlayerArmor_advanced(player), x, y + 40, -1);
                }
                //hunger
                if (!armor_on && hunger_on && !health_on) {
                    graphics.text(minecraft.font, "Hunger: " + getPlayerHunger_advanced(player), x, y + 20, -1);
                }
                //hunger, armor
                if (armor_on && hunger_on && !health_on) {
                    graphics.text(minecraft.font, "Hunger: " + getPlayerHunger_advanced(player), x, y + 20, -1);
                    graphics.text(minecraft.font, "Armor: " + getPlayerArmor_advanced(player), x, y + 30, -1);
                }
                //armor
                if (armor_on && !hunger_on && !health_on) {
                    graphics.text(minecraft.font, "Armor: " + getPlayerArmor_advanced(player), x, y + 20, -1);
                }
                // Restores the scale so HUD elements drawn later keep their normal size.
                graphics.pose().popMatrix();
            }
        });
	}


   /**
    * Rounds to one decimal by scaling by 10: 13.46 becomes 134.6, rounds to 135 and divides back
    * to 13.5. Exactly 20 shows Full, and values above 20 or between 19.9 and 20 show err.
    */
   public String getPlayerHealth_advanced(Player player){
        String get;
        if(player.getHealth() <= 19.9f){
            get =String.valueOf(Math.round(player.getHealth() * 10.0f) /10.0f);// round to one decimal place
        }
        else if(player.getHealth() == 20.0f){
            get ="Full";
        }
        else {
            get = "err";
        }
        return get;
    }
    public String getPlayerHunger_advanced(Player player) {
        String get;
        // Food level is an int, so every value up to 19 prints as a number, 20 prints Full and
        // anything higher prints err.
        if (player.getFoodData().getFoodLevel() <= 19) {
            get = String.valueOf(player.getFoodData().getFoodLevel());
        }
        else if(player.getFoodData().getFoodLevel() == 20){
            get = "Full";
        }
        else {
            get = "err";
        }
        return get;
    }
    public String getPlayerArmor_advanced(Player player){
        String get;
        // Same scheme as hunger: values up to 19 print as they are, 20 prints Full and higher
        // armor values print err.
        if(player.getArmorValue() <= 19){
            get = String.valueOf(player.getArmorValue());
        }
        else if(player.getArmorValue() == 20){
            get = "Full";
        }
        else{
            get = "err";
        }
        return get;
    }
}
