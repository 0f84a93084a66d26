// Stand-in for the game's HUD. There is no bytecode weaver here: the launcher adds each mixin
// handler for CROSSHAIR_SPRITE in extractCrosshair to crosshairSpriteHandlers.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;

public class Hud {
    private static final Identifier CROSSHAIR_SPRITE = Identifier.withDefaultNamespace("hud/crosshair");
    private final Minecraft minecraft;
    public final List<UnaryOperator<Identifier>> crosshairSpriteHandlers = new ArrayList<>();

    public Hud(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void extractCrosshair(GuiGraphicsExtractor graphics) {
        Identifier sprite = CROSSHAIR_SPRITE;
        for (UnaryOperator<Identifier> handler : crosshairSpriteHandlers) sprite = handler.apply(sprite);
        Window window = minecraft.getWindow();
        graphics.blitSprite(sprite, (window.getGuiScaledWidth() - 15) / 2, (window.getGuiScaledHeight() - 15) / 2, 15, 15);
    }
}
