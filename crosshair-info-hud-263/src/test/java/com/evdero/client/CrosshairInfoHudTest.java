/*
 * Tests load the mod once through Main.load, which applies its mixins and runs its entrypoints,
 * and keep the settings JSON that load wrote when no config/menu.json existed. Before each test
 * the file is rewritten with all four flags true, a fresh LocalPlayer is installed and the
 * crosshair is pointed at nothing; after each test Escape closes any open screen and the file is
 * deleted. Each Main.frame() call returns one frame's draws as strings, and the assertions match
 * those strings: info lines are the text draws at x 250, and the crosshair sprite is the first
 * draw. Key codes 48 and 57 toggle the info lines and open the menu.
 */
package com.evdero.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evdero.CrosshairInfoHud263;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Loads the mod as the launcher does, then plays frames, key presses and clicks. */
class CrosshairInfoHudTest {
    /**
     * Relative to the working directory; the tests write and delete it, and the mod reads and
     * writes it.
     */
    private static final Path MENU = Path.of("config", "menu.json");
    private static final Minecraft minecraft = Minecraft.getInstance();
    /**
     * The JSON the mod wrote during load, read before any test overwrites the file.
     */
    private static String defaults;

    @BeforeAll
    static void load() throws Exception {
        // Deleting first makes the file read after Main.load the one the mod wrote itself, not a
        // leftover from an earlier run.
        Files.deleteIfExists(MENU);
        Main.load();
        defaults = Files.readString(MENU);
    }

    @BeforeEach
    void setUp() throws IOException {
        settings(true, true, true, true);
        // A new player drops the health, food, armor and held item an earlier test set.
        minecraft.player = new LocalPlayer();
        // Clears crosshairPickEntity and leaves hitResult on a position with no block set, so the
        // plain n_crosshair is expected.
        Main.target("nothing");
    }

    @AfterEach
    void tearDown() throws IOException {
        // Escape closes a menu a test left open; with no screen open the press only reaches
        // KeyMapping.click.
        Main.press(256);
        Files.deleteIfExists(MENU);
    }

    private static void settings(boolean custom, boolean health, boolean hunger, boolean armor) throws IOException {
        // For example, settings(true, false, true, false) writes {"custom_crosshair": true,
        // "health": false, "hunger": true, "armor": false}.
        Files.writeString(MENU, String.format("{\"custom_crosshair\": %b, \"health\": %b, \"hunger\": %b, \"armor\": %b}",
                custom, health, hunger, armor));
    }

    private static boolean drawn(List<String> frame, String fragment) {
        return frame.stream().anyMatch(draw -> draw.contains(fragment));
    }

    private static List<String> infoLines(List<String> frame) {
        // Only the HUD's info lines are drawn at an on-screen x of 250, so menu texts and previews
        // are left out.
        return frame.stream().filter(draw -> draw.contains("at 250,")).toList();
    }

    private static String sprite(List<String> frame) {
        // Main.frame draws the crosshair before any HUD element, so draw 0 is "sprite ID x,y to
        // x,y" and word 1 is the sprite id.
        return frame.get(0).split(" ")[1];
    }

    @Test
    void loadRegistersKeysHudElementAndDefaultSettings() throws IOException {
        assertEquals("key.Crosshair-Info-Hud.Toggle_CurserInfo", KeyMapping.ALL.get(48).getName());
        assertEquals("key.Crosshair-Info-hud.Toggle_Menu", KeyMapping.ALL.get(57).getName());
        assertEquals("crosshair-info-hud-263:crosshair-info", KeyMapping.ALL.get(57).getCategory().id().toString());
        assertTrue(HudElementRegistry.ELEMENTS.containsKey(Identifier.fromNamespaceAndPath("crosshair-info-hud", "crosshair-info")));
        assertEquals("crosshair-info-hud-263:x", CrosshairInfoHud263.id("x").toString());
        JsonObject written = JsonParser.parseString(defaults).getAsJsonObject();
        for (String key : List.of("custom_crosshair", "health", "hunger", "armor")) assertTrue(written.get(key).getAsBoolean());

        // A second client init that finds a file with mixed flags must leave its text exactly as
        // it was, so the init does not overwrite an existing file.
        settings(false, false, true, false);
        String mine = Files.readString(MENU);
        new CrosshairInfoHud263Client().onInitializeClient();
        assertEquals(mine, Files.readString(MENU));
    }

    @Test
    void hudDrawsInfoLinesBesideCrosshair() {
        minecraft.player.setHealth(13.47f);
        minecraft.player.getFoodData().setFoodLevel(20);
        minecraft.player.setArmorValue(25);
        assertEquals(List.of("text \"Health: 13.5\" at 250,115 color ffffffff", "text \"Hunger: Full\" at 250,120 color ffffffff",
                "text \"Armor: err\" at 250,125 color ffffffff"), infoLines(Main.frame()));
    }

    @Test
    void toggleKeyHidesThenShowsLines() {
        // A second press brings the lines back, so key 48 flips a state that lasts across frames.
        Main.press(48);
        assertEquals(List.of(), infoLines(Main.frame()));
        Main.press(48);
        assertEquals(3, infoLines(Main.frame()).size());
    }

    @Test
    void menuKeyOpensMenu() {
        Main.press(57);
        List<String> frame = Main.frame();
        assertTrue(drawn(frame, "text \"Crosshair info Menu\" at 3,5"));
        assertTrue(drawn(frame, "\"Health info: true\""));
        assertInstanceOf(Menu.class, minecraft.screen);
    }

    @Test
    void menuDrawsButtonsBarAndPreviews() {
        Main.press(57);
        // The first frame is discarded; each label being counted once in the second frame shows
        // the buttons are not added again on every frame.
        Main.frame();
        List<String> frame = Main.frame();
        for (String label : List.of("Custom Crosshair: true", "Health info: true", "Hunger info: true", "Armor info: true")) {
            assertEquals(1, frame.stream().filter(draw -> draw.contains("\"" + label + "\"")).count(), label);
        }
        assertTrue(drawn(frame, "text \"Select info\" at 15,50"));
        // A bar 3 wide, running from y 49 to y 131.
        assertTrue(drawn(frame, "fill 3,49 to 6,131 color ffffffff"));
        // With an info flag on, the preview is 100 by 100; menuPreviewIsLargerWithNoInfoLine
        // expects 150 by 150 with all flags off.
        assertTrue(drawn(frame, "blit crosshair-info-hud-263:textures/gui/menu/gui/crosshairs/n_crosshair.png 227,70 to 327,170"));
        assertTrue(drawn(frame, "text \"Health: info\" at 300,102"));
        assertTrue(drawn(frame, "text \"Armor: info\" at 300,142"));
    }

    @Test
    void menuButtonsFlipTheirFlagAndKeepTheOtherKeys() throws IOException {
        Main.press(57);
        List<String> frame = Main.frame();
        String[] keys = {"custom_crosshair", "health", "hunger", "armor"};
        String[] labels = {"Custom Crosshair", "Health info", "Hunger info", "Armor info"};
        // A click at x 20 with these y values falls inside the four buttons, in the same order as
        // keys.
        int[] buttonY = {25, 75, 95, 115};
        for (int i = 0; i < keys.length; i++) {
            assertTrue(minecraft.screen.mouseClicked(20, buttonY[i]));
            JsonObject written = JsonParser.parseString(Files.readString(MENU)).getAsJsonObject();
            // After click i, keys 0 to i are false and the later ones are still true; for i = 1,
            // custom_crosshair and health are false, and hunger and armor are true.
            for (int k = 0; k < keys.length; k++) assertEquals(k > i, written.get(keys[k]).getAsBoolean(), keys[k]);
            frame = Main.frame();
            assertTrue(drawn(frame, "\"" + labels[i] + ": false\""), labels[i]);
        }
        // With every flag off, the vanilla crosshair id passes through and no info line is drawn.
        assertTrue(drawn(frame, "sprite minecraft:hud/crosshair"));
        assertEquals(List.of(), infoLines(frame));
    }

    @Test
    void customCrosshairFollowsTargetAndHeldItem() throws IOException {
        // Order traced: nothing gives n_crosshair, a block gives block_crosshair, a bow in hand
        // overrides the block, and a mob or player target overrides the bow; with custom_crosshair
        // off, the vanilla id is left as it is.
        assertEquals("crosshair-info-hud-263:hud/n_crosshair", sprite(Main.frame()));
        Main.target("block");
        assertEquals("crosshair-info-hud-263:hud/block_crosshair", sprite(Main.frame()));
        minecraft.player.setMainHandItem(new ItemStack(Items.BOW));
        assertEquals("crosshair-info-hud-263:hud/bow_crosshair", sprite(Main.frame()));
        Main.target("mob");
        assertEquals("crosshair-info-hud-263:hud/playerormob_front_crosshair", sprite(Main.frame()));
        Main.target("player");
        assertEquals("crosshair-info-hud-263:hud/playerormob_front_crosshair", sprite(Main.frame()));
        settings(false, true, true, true);
        assertEquals("minecraft:hud/crosshair", sprite(Main.frame()));
    }

    @Test
    void valuesAreFormattedAtTheirEdges() {
        CrosshairInfoHud263Client client = new CrosshairInfoHud263Client();
        LocalPlayer player = minecraft.player;
        // Edges: 19.9 keeps one decimal, 19.95 already shows err, exactly 20 shows Full, and 25
        // shows err.
        float[] health = {13.47f, 19.9f, 19.95f, 20f, 25f};
        List<String> shown = new ArrayList<>();
        for (float value : health) {
            player.setHealth(value);
            shown.add(client.getPlayerHealth_advanced(player));
        }
        // Food and armor follow the same rule: 19 prints as a number, 20 as Full and 21 as err.
        for (int value = 19; value <= 21; value++) {
            player.getFoodData().setFoodLevel(value);
            player.setArmorValue(value);
            shown.add(client.getPlayerHunger_advanced(player) + "/" + client.getPlayerArmor_advanced(player));
        }
        assertEquals(List.of("13.5", "19.9", "err", "Full", "err", "19/19", "Full/Full", "err/err"), shown);
    }

    @Test
    void hudDrawsTheLinesOfEachFlagCombination() throws IOException {
        for (int flags = 0; flags < 8; flags++) {
            // Bit 0 is health, bit 1 hunger and bit 2 armor; flags 5 draws Health at y 115 and
            // Armor at y 120, so the enabled lines close up with no gap for a hidden one.
            boolean health = (flags & 1) != 0, hunger = (flags & 2) != 0, armor = (flags & 4) != 0;
            settings(true, health, hunger, armor);
            List<String> expected = new ArrayList<>();
            if (health) expected.add("Health");
            if (hunger) expected.add("Hunger");
            if (armor) expected.add("Armor");
            List<String> lines = infoLines(Main.frame());
            assertEquals(expected.size(), lines.size(), "flags " + flags);
            for (int i = 0; i < lines.size(); i++) {
                assertTrue(lines.get(i).startsWith("text \"" + expected.get(i) + ": "), lines.get(i));
                assertTrue(lines.get(i).contains(" at 250," + (115 + 5 * i) + " "), lines.get(i));
            }
        }
    }

    @Test
    void menuPreviewIsLargerWithNoInfoLine() throws IOException {
        settings(false, false, false, false);
        Main.press(57);
        List<String> frame = Main.frame();
        assertTrue(drawn(frame, "blit crosshair-info-hud-263:textures/gui/menu/gui/crosshairs/crosshair.png 215,45 to 365,195"));
        assertFalse(drawn(frame, ": info\""));
    }

    @Test
    void missingOrIncompleteSettingsKeepLastFlags() throws IOException {
        // These flags are written, then the menu is opened, drawn once and closed; the broken
        // cases below expect custom crosshair and hunger alone as the flags that are kept.
        settings(true, false, true, false);
        Main.press(57);
        Main.frame();
        Main.press(256);
        // A partial file, a cut-off file and an empty file; only the first changes a flag, turning
        // health on beside the kept hunger line.
        for (String broken : List.of("{\"health\": true}", "{\"custom_crosshair\": tr", "")) {
            Files.writeString(MENU, broken);
            List<String> frame = Main.frame();
            assertEquals("crosshair-info-hud-263:hud/n_crosshair", sprite(frame));
            assertEquals(broken.contains("health") ? 2 : 1, infoLines(frame).size(), broken);
            // Valid flags are written and drawn again, so the next broken case starts from the
            // same kept flags.
            settings(true, false, true, false);
            Main.frame();
        }
        // With no file at all the kept flags still apply: the custom crosshair and a single Hunger
        // line.
        Files.delete(MENU);
        List<String> frame = Main.frame();
        assertEquals("crosshair-info-hud-263:hud/n_crosshair", sprite(frame));
        assertEquals(1, infoLines(frame).size());
        assertTrue(drawn(frame, "\"Hunger: "));
        Main.press(57);
        assertTrue(drawn(Main.frame(), "\"Hunger info: true\""));
        // Clicking the Health button at y 75 while the file is gone writes a file holding only the
        // flipped health key.
        assertTrue(minecraft.screen.mouseClicked(20, 75));
        assertEquals(JsonParser.parseString("{\"health\": true}"), JsonParser.parseString(Files.readString(MENU)));
        assertTrue(drawn(Main.frame(), "\"Health info: true\""));
    }

    @Test
    void noPlayerDrawsNoInfo() {
        // A null player gives no info lines, and the frame does not throw.
        minecraft.player = null;
        assertEquals(List.of(), infoLines(Main.frame()));
    }
}
