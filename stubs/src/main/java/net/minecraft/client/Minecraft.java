// Stand-in for the game client: the one instance, holding what the mod reads of it.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Hud;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final Font font = new Font();
    public final Hud hud = new Hud(this);
    private final Window window = new Window(480, 240);
    public LocalPlayer player;
    public Level level = new Level();
    public Entity crosshairPickEntity;
    public HitResult hitResult;
    public Screen screen;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public Window getWindow() {
        return window;
    }

    /** Opens the screen, or closes the open one when given null. */
    public void setScreenAndShow(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(this);
    }
}
