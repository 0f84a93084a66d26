package com.evdero;

import net.fabricmc.api.ModInitializer;
import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CrosshairInfoHud263 implements ModInitializer {
	/**
	 * Used as the namespace for identifiers built here, for the key mapping category and for
	 * Menu's crosshair textures, so it has to stay a valid identifier namespace.
	 */
	public static final String MOD_ID = "crosshair-info-hud-263";

	// This logger is used to write text to the console and the log file.
	// It is considered best practice to use your mod id as the logger's name.
	// That way, it's clear which mod wrote info, warnings, and errors.
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		// This code runs as soon as Minecraft is in a mod-load-ready state.
		// However, some things (like resources) may still be uninitialized.
	}
    @SuppressWarnings("unused")
    public static Identifier id(String path){
		// builds an identifier in this mod's namespace
		return Identifier.fromNamespaceAndPath(MOD_ID, path);
	}
}
