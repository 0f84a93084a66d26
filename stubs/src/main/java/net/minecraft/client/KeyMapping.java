// Stand-in for the game's key mapping: registered by key code, counting presses.
package net.minecraft.client;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public class KeyMapping {
    public static final Map<Integer, KeyMapping> ALL = new HashMap<>();

    private final String name;
    private final Category category;
    private int clickCount;

    public KeyMapping(String name, int keyCode, Category category) {
        this.name = name;
        this.category = category;
        ALL.put(keyCode, this);
    }

    /** A press of the key: queued on the mapping bound to it, if any. */
    public static void click(int keyCode) {
        KeyMapping mapping = ALL.get(keyCode);
        if (mapping != null) mapping.clickCount++;
    }

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    public String getName() {
        return name;
    }

    public Category getCategory() {
        return category;
    }

    public record Category(Identifier id) {
        public static Category register(Identifier id) {
            return new Category(id);
        }
    }
}
