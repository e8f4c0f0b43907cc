/*
 * Keeps the mod's settings in one static Values object that every caller shares. get loads it once
 * from a JSON file named after the mod ID in the Fabric config directory, or starts from the
 * defaults when that file is absent, and writes it straight back; save serialises any Values to
 * the same file. I/O failures surface as UncheckedIOException.
 */
package com.example.happyghastsplus;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * The one live config, read on first use and written back with the defaults of missing settings.
 */
public final class HappyGhastsConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static Values values;

    private HappyGhastsConfig() {
    }

    public static Values get() {
        // There is no synchronisation here. After the first call every caller holds this same
        // object, so a change to one of its fields applies at once, with no save needed.
        if (values == null) {
            try {
                // Gson builds Values through its no-argument constructor, so any setting absent
                // from the file keeps its initialiser default.
                values = Files.exists(file()) ? GSON.fromJson(Files.readString(file()), Values.class) : new Values();
            } catch (IOException exception) {
                throw new UncheckedIOException(exception);
            }
            // Saving straight after the load writes every current field, which adds any missing
            // settings to the file.
            save(values);
        }
        return values;
    }

    public static void save(Values values) {
        Path file = file();
        try {
            // The directory is created first because writeString fails when the parent folder is
            // missing.
            Files.createDirectories(file.getParent());
            Files.writeString(file, GSON.toJson(values));
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    private static Path file() {
        return FabricLoader.getInstance().getConfigDir().resolve(HappyGhasts.MOD_ID + ".json");
    }

    public static final class Values {
        public boolean enabled = true;
        public double maxHealth = 40.0;
        public double movementSpeed = 0.08;
        public double flyingSpeed = 0.08;
        public boolean fireImmune = true;
        public boolean clearFireOutsideLava = true;
        public boolean showEnergyHud = true;
        public int maxFireballEnergy = 16;
        public long fireballCooldownTicks = 50L;
        public long firingAnimationTicks = 20L;
        public int fireballExplosionPower = 1;
        public int snowballHealing = 4;
        public int ghastTearHealing = 6;
        public int ghastTearEnergy = 3;
        public int fireChargeEnergy = 5;
        public int phantomMembraneHealing = 12;
        public int phantomMembraneEnergy = 2;
        public long phantomMembraneRechargeTicks = 200L;
        public boolean redirectHostileTargets = true;
        public double targetDetectionRange = 40.0;
        public long slimeAttackCooldownTicks = 20L;
        public double slimeAttackRange = 3.0;
    }
}
