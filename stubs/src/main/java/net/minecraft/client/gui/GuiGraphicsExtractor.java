// Stand-in for the game's renderer: each draw is recorded as one printable line, with its
// on-screen coordinates after the pose is applied.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class GuiGraphicsExtractor {
    public final List<String> draws = new ArrayList<>();
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);

    public Matrix3x2fStack pose() {
        return pose;
    }

    public void text(Font font, String text, int x, int y, int color) {
        text(font, text, x, y, color, false);
    }

    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        draws.add("text \"" + text + "\" at " + at(x, y) + " color " + Integer.toHexString(color)
                + (shadow ? " shadow" : ""));
    }

    public void fill(int x0, int y0, int x1, int y1, int color) {
        draws.add("fill " + at(x0, y0) + " to " + at(x1, y1) + " color " + Integer.toHexString(color));
    }

    /**
     * The four UV arguments are ignored, so the line records only the texture and the corners; the
     * game maps that texture region by them.
     */
    public void blit(Identifier texture, int x0, int y0, int x1, int y1, float u0, float u1, float v0, float v1) {
        draws.add("blit " + texture + " " + at(x0, y0) + " to " + at(x1, y1));
    }

    public void blitSprite(Identifier sprite, int x, int y, int width, int height) {
        draws.add("sprite " + sprite + " " + at(x, y) + " to " + at(x + width, y + height));
    }

    private String at(int x, int y) {
        Vector2f point = pose.transformPosition(x, y, new Vector2f());
        return number(point.x) + "," + number(point.y);
    }

    private static String number(float value) {
        return value == Math.round(value) ? String.valueOf(Math.round(value)) : String.valueOf(value);
    }
}
