// Stand-in for the game's launcher and the mod loader: it loads the mod named by fabric.mod.json,
// applies its mixin config by reflection, then plays the game one typed command a line.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.llamalad7.mixinextras.injector.ModifyExpressionValue;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.Hud;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

import org.spongepowered.asm.mixin.Shadow;

public final class Main {
    private static final String USAGE = "commands: health F | food N | armor N | hold ITEM|nothing"
            + " | target mob|player|block|nothing | key CODE | click X Y | frame";
    private static final String CROSSHAIR_SPRITE_TARGET = "L" + Hud.class.getName().replace('.', '/')
            + ";CROSSHAIR_SPRITE:L" + Identifier.class.getName().replace('.', '/') + ";";
    private static final BlockPos STONE = new BlockPos(0, 64, 2);
    private static final BlockPos MISS = new BlockPos(0, 64, 20);

    private Main() {
    }

    public static void main(String[] args) throws IOException, ReflectiveOperationException {
        load();
        Minecraft.getInstance().player = new LocalPlayer();
        System.out.println(USAGE);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = input.readLine()) != null; ) {
            try {
                if (!run(line.trim().split("\\s+"))) System.out.println(USAGE);
            } catch (IllegalArgumentException | IndexOutOfBoundsException | ReflectiveOperationException e) {
                System.out.println(USAGE);
            }
        }
    }

    /** The loader's part: the mixin config and the entrypoints that fabric.mod.json names. */
    public static void load() throws IOException, ReflectiveOperationException {
        Hud hud = Minecraft.getInstance().hud;
        JsonObject mod = read("fabric.mod.json");
        for (JsonElement config : mod.getAsJsonArray("mixins")) applyMixins(read(config.getAsString()), hud);
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        for (JsonElement main : entrypoints.getAsJsonArray("main")) ((ModInitializer) create(main)).onInitialize();
        for (JsonElement client : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(client)).onInitializeClient();
        }
    }

    private static JsonObject read(String resource) throws IOException {
        try (Reader reader = new InputStreamReader(Main.class.getClassLoader().getResourceAsStream(resource),
                StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private static Object create(JsonElement className) throws ReflectiveOperationException {
        return Class.forName(className.getAsString()).getConstructor().newInstance();
    }

    /** In place of a weaver: binds each mixin's shadows and hooks its CROSSHAIR_SPRITE handlers. */
    private static void applyMixins(JsonObject config, Hud hud) throws ReflectiveOperationException {
        for (String side : List.of("mixins", "client")) {
            if (!config.has(side)) continue;
            for (JsonElement name : config.getAsJsonArray(side)) {
                Class<?> mixin = Class.forName(config.get("package").getAsString() + "." + name.getAsString());
                Constructor<?> constructor = mixin.getDeclaredConstructor();
                constructor.setAccessible(true);
                // Each mixin class is instantiated once and its handlers run on that object; real
                // Mixin merges the class into Hud and never constructs it.
                Object instance = constructor.newInstance();
                for (Field field : mixin.getDeclaredFields()) {
                    if (!field.isAnnotationPresent(Shadow.class)) continue;
                    Field shadowed = Hud.class.getDeclaredField(field.getName());
                    shadowed.setAccessible(true);
                    field.setAccessible(true);
                    // The value of the shadowed Hud field is copied once here, so a later
                    // reassignment of that field is not seen; a woven shadow reads the live field.
                    field.set(instance, shadowed.get(hud));
                }
                for (Method method : mixin.getDeclaredMethods()) {
                    ModifyExpressionValue handler = method.getAnnotation(ModifyExpressionValue.class);
                    // Only @ModifyExpressionValue handlers on extractCrosshair that read
                    // CROSSHAIR_SPRITE are hooked; any other injector in the mixin is skipped
                    // without error, where Mixin would apply it or fail.
                    if (handler == null || !Arrays.asList(handler.method()).contains("extractCrosshair")
                            || Arrays.stream(handler.at()).noneMatch(at -> at.value().equals("FIELD")
                            && at.target().equals(CROSSHAIR_SPRITE_TARGET))) continue;
                    method.setAccessible(true);
                    hud.crosshairSpriteHandlers.add(original -> {
                        try {
                            return (Identifier) method.invoke(instance, original);
                        } catch (ReflectiveOperationException e) {
                            throw new IllegalStateException(e);
                        }
                    });
                }
            }
        }
    }

    private static boolean run(String[] words) throws ReflectiveOperationException {
        Minecraft minecraft = Minecraft.getInstance();
        switch (words[0]) {
            case "health" -> minecraft.player.setHealth(Float.parseFloat(words[1]));
            case "food" -> minecraft.player.getFoodData().setFoodLevel(Integer.parseInt(words[1]));
            case "armor" -> minecraft.player.setArmorValue(Integer.parseInt(words[1]));
            case "hold" -> minecraft.player.setMainHandItem(words[1].equals("nothing") ? ItemStack.EMPTY
                    : new ItemStack((Item) Items.class.getField(words[1].toUpperCase(Locale.ROOT)).get(null)));
            case "target" -> target(words[1]);
            case "key" -> press(Integer.parseInt(words[1]));
            case "click" -> {
                if (minecraft.screen != null) {
                    minecraft.screen.mouseClicked(Double.parseDouble(words[1]), Double.parseDouble(words[2]));
                }
            }
            case "frame" -> {
                System.out.println("frame:");
                frame().forEach(draw -> System.out.println("  " + draw));
            }
            default -> {
                return false;
            }
        }
        return true;
    }

    /** Points the crosshair at a mob, another player, a stone block, or nothing (an air block). */
    public static void target(String what) {
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.crosshairPickEntity = switch (what) {
            case "mob" -> new Mob();
            case "player" -> new Player();
            case "block", "nothing" -> null;
            default -> throw new IllegalArgumentException(what);
        };
        minecraft.level.setBlock(STONE, new BlockState("stone"));
        minecraft.hitResult = minecraft.crosshairPickEntity != null ? new HitResult()
                : new BlockHitResult(what.equals("block") ? STONE : MISS);
    }

    /** A key press: with a screen open, Escape closes it and no key reaches the key mappings. */
    public static void press(int keyCode) {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.screen == null) KeyMapping.click(keyCode);
        else if (keyCode == 256) minecraft.setScreenAndShow(null);
    }

    /** One frame: the HUD's crosshair, the HUD elements in order, then the open screen. */
    public static List<String> frame() {
        Minecraft minecraft = Minecraft.getInstance();
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        minecraft.hud.extractCrosshair(graphics);
        HudElementRegistry.ELEMENTS.values().forEach(element -> element.extractRenderState(graphics, DeltaTracker.ZERO));
        if (minecraft.screen != null) minecraft.screen.extractRenderState(graphics, 0, 0, 0.0f);
        return graphics.draws;
    }
}
