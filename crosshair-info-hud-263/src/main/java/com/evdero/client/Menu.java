/*
 * A settings screen that lets the player toggle a custom crosshair and the health, hunger and
 * armor lines, and shows a preview of the result. On every frame extractRenderState rereads
 * config/menu.json and rebuilds its four buttons from the current values. It then draws a
 * crosshair texture and placeholder info lines and lets Screen draw the widgets. Each button flips
 * one flag, stores it in the last parsed JSON object and rewrites the whole file. The next frame
 * reads that file back, and the HUD in CrosshairInfoHud263Client picks up the change too.
 */
package com.evdero.client;

import com.evdero.CrosshairInfoHud263;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.jspecify.annotations.NonNull;

@SuppressWarnings("ConstantConditions")
public class Menu extends Screen {

    Logger LOGGER = LogManager.getLogger();
    Minecraft client = Minecraft.getInstance();

    public Menu() {
        super(Component.literal("Crosshair info Menu"));
    }

    public Identifier crosshair = Identifier.fromNamespaceAndPath(CrosshairInfoHud263.MOD_ID,
                    "textures/gui/menu/gui/crosshairs/n_crosshair.png");
    public int x1t = 3; // for the title text
    public int y1t = 10 / 2; // for title txt
    public int x1button=5;
    public int y1button=20;
    /**
     * Computed once when the screen is built; each frame recomputes it before drawing, so this
     * start value is replaced before use.
     */
    public  int blit_x1 = ((client.getWindow().getGuiScaledWidth() + 75) / 2);
    /**
     * Computed only at construction, unlike blit_x1, which is recomputed on every frame.
     */
    public  int blit_y1 =  (client.getWindow().getGuiScaledHeight() / 2);

    public int x2button =15;
    public int y2button = 20 * 2;
    public int x2t = 150;
    public int y2t = 51;

    public int x2fill = 3;
    public int y2fill = 49;

    Player player = client.player;
    Path menu_json = Path.of("config", "menu.json");
    Gson gson = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Starts empty; after a successful read it holds the whole parsed file, so a button write
     * keeps the other keys. If no read has succeeded yet, a click writes a file that holds only
     * the one key.
     */
    JsonObject data = new JsonObject();
    public boolean custom_crosshair;
    /**
     * Static and separate from the HUD's flags with the same names; both sets are refilled from
     * the file.
     */
    public static boolean health_on = false;
    public static boolean hunger_on = false;
    public static boolean armor_on = false;
    /**
     * Shown in the preview in place of real values.
     */
    final String Placeholder = "info";
    public boolean infos = false;

    @Override
    public void extractRenderState(@NonNull GuiGraphicsExtractor graphics,int mouseX,int mouseY,float partialTicks){
        // The buttons are built anew below on every frame and drawn at the end, so the previous
        // frame's buttons go first.
        clearWidgets();
        // As in the HUD, a failed read keeps the old values, and a click writes the file anew.
        try(BufferedReader reader = Files.newBufferedReader(menu_json)){
            // A missing key makes get return null, and the chained call then throws a
            // NullPointerException, which the RuntimeException catch handles. Flags read before
            // the failing key keep their new values, and later ones keep their old values.
            data = JsonParser.parseReader(reader).getAsJsonObject();
            custom_crosshair = data.get("custom_crosshair").getAsBoolean();
            health_on = data.get("health").getAsBoolean();
            hunger_on = data.get("hunger").getAsBoolean();
            armor_on = data.get("armor").getAsBoolean();
        } catch (IOException | RuntimeException e) {
            LOGGER.info("Failed to read menu.json");
            e.printStackTrace();
        }

        // true picks n_crosshair.png and false picks crosshair.png, both in the mod's crosshairs
        // texture folder; the field initializer matches the true case.
        if(custom_crosshair){
            crosshair = Identifier.fromNamespaceAndPath(CrosshairInfoHud263.MOD_ID,
                    "textures/gui/menu/gui/crosshairs/n_crosshair.png");
        }
        else{
            crosshair = Identifier.fromNamespaceAndPath(CrosshairInfoHud263.MOD_ID,
                    "textures/gui/menu/gui/crosshairs/crosshair.png");
        }
        // The label shows the value read this frame, for example Custom Crosshair: true, because
        // the button is rebuilt on each frame.
        addRenderableWidget(Button.builder(Component.literal("Custom Crosshair: " + custom_crosshair),button -> {
            custom_crosshair = !custom_crosshair;
            data.addProperty("custom_crosshair",custom_crosshair);
            LOGGER.info("changed");
            // newBufferedWriter truncates the file first, so the whole object is written back, not
            // only the changed key.
            try (Writer writer = Files.newBufferedWriter(menu_json)) {
                gson.toJson(data, writer);
                LOGGER.info("Read menu.json in Button");

            } catch (IOException e1) {
                e1.printStackTrace();
                LOGGER.info("Failed to read menu.json in button");
            }
        }).bounds(x1button,y1button,150,20).build());
        graphics.text(font,"Select info",x2button,y2button + 10,-1,true);
        // A white bar 3 wide and 82 tall, from y 49 to 131, beside the three info buttons, which
        // cover y 70 to 130.
        graphics.fill(x2fill,y2fill,x2fill + 3,y2fill + 82,-1);

        // The three info buttons sit at y 70, 90 and 110, each 20 tall, so they stack with no gap.
        addRenderableWidget(Button.builder(Component.literal("Health info: " + health_on), button -> {
            health_on = !health_on;
            data.addProperty("health", health_on );
            try (Writer writer = Files.newBufferedWriter(menu_json)){
                LOGGER.info("Changing health in Button1");
                gson.toJson(data,writer);
                LOGGER.info("Changed health in Button1: " + health_on);
            }
            catch (IOException e1) {
                e1.printStackTrace();
            }
        }).bounds(x2button, y2button + 30, 100, 20).build());
        addRenderableWidget(Button.builder(Component.literal("Hunger info: " + hunger_on), button -> {
            hunger_on = !hunger_on;
            data.addProperty("hunger",hunger_on);
                try (Writer writer = Files.newBufferedWriter(menu_json)) {
                    LOGGER.info("Changing hunger in Button2");
                    gson.toJson(data, writer);
                    LOGGER.info("Changed hunger in Button2: " + hunger_on);
                }
                catch(IOException e1){
                    e1.printStackTrace();
                }
        }).bounds(x2button, y2button + 50, 100, 20).build());
        addRenderableWidget(Button.builder(Component.literal("Armor info: " + armor_on), button -> {
            armor_on = !armor_on;
            data.addProperty("armor",armor_on);
                try (Writer writer = Files.newBufferedWriter(menu_json)) {
                    LOGGER.info("Changing armor in Button3");
                    gson.toJson(data, writer);
                    LOGGER.info("Changed armor in Button3: " + armor_on);
                }
                catch (IOException e1){
                    e1.printStackTrace();
                }
        }).bounds(x2button, y2button + 70, 100, 20).build());
        graphics.text(font, "Crosshair info Menu", x1t, y1t, -1, true);

        // larger crosshair preview when no info line is enabled
        if(!armor_on && !hunger_on && !health_on){
            // With a scaled width of 400 this gives 250, and the 150-unit preview spans 175 to
            // 325; the else branch gives 237 and a 100-unit square from 187 to 287.
            blit_x1 = ((client.getWindow().getGuiScaledWidth() + 100) / 2);
            // The last four numbers map the whole texture, 0 to 1 on both axes, onto the square.
            graphics.blit(crosshair,blit_x1 - 75,blit_y1 - 75,
                    blit_x1 + 75,blit_y1 + 75, 0.0f,1.0f,0.0f,1.0f);

        }
        else{
            blit_x1 = ((client.getWindow().getGuiScaledWidth() + 75) / 2);
            graphics.blit(crosshair,blit_x1 - 50,blit_y1 - 50,
                    blit_x1 + 50,blit_y1 + 50, 0.0f,1.0f,0.0f,1.0f);
        }

        //health
        graphics.pose().pushMatrix();
        // Doubling applies to the preview text, so x2t 150 and y2t 51 land at 300 and 102 on
        // screen, and the 10-unit line gap becomes 20.
        graphics.pose().scale(2.0f);
        // Same seven cases and line order as the HUD, with Placeholder in place of values; with
        // all three off only the larger crosshair shows.
        if(!armor_on && !hunger_on && health_on){
            graphics.text(minecraft.font,"Health: " + Placeholder,x2t,y2t,-1);
        }
        //health, hunger
        if(!armor_on && hunger_on && health_on){
            graphics.text(minecraft.font,"Health: " + Placeholder,x2t,y2t,-1);
            graphics.text(minecraft.font,"Hunger: " + Placeholder,x2t,y2t + 10,-1);
        }
        //health, armor
        if(armor_on && health_on && !hunger_on){
            graphics.text(minecraft.font,"Health: " + Placeholder,x2t,y2t,-1);
            graphics.text(minecraft.font,"Armor: " + Placeholder,x2t,y2t + 10,-1);
        }
        //health, hunger, armor
        if(armor_on && hunger_on && health_on){
            graphics.text(minecraft.font,"Health: " + Placeholder,x2t,y2t,-1);
            graphics.text(minecraft.font,"Hunger: " + Placeholder,x2t,y2t + 10,-1);
            graphics.text(minecraft.font,"Armor: " + Placeholder,x2t,y2t + 20,-1);
        }
        //hunger
        if(!armor_on && hunger_on && !health_on){
            graphics.text(minecraft.font,"Hunger: " + Placeholder,x2t,y2t,-1);
        }
        //hunger, armor
        if(armor_on && hunger_on && !health_on){
            graphics.text(minecraft.font,"Hunger: " + Placeholder,x2t,y2t,-1);
            graphics.text(minecraft.font,"Armor: " + Placeholder,x2t,y2t + 10,-1);
        }
        //armor
        if(armor_on && !hunger_on && !health_on){
            graphics.text(minecraft.font,"Armor: " + Placeholder, x2t,y2t,-1);
        }
        graphics.pose().popMatrix();
        // Lets Screen draw the buttons added earlier in this frame.
        super.extractRenderState(graphics, mouseX, mouseY, partialTicks);
    }
}
