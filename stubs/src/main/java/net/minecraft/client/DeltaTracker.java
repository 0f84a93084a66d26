// Stand-in for the game's frame time tracker; frames here take no time.
package net.minecraft.client;

public interface DeltaTracker {
    DeltaTracker ZERO = new DeltaTracker() {
    };
}
