/*
 * Loads one boolean setting from a JSON file. On first run it writes the defaults to the file, and
 * it falls back to the defaults whenever reading or parsing fails.
 */
package org.pritavel.dotcapes;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/** The settings in config/dotcapes.json. */
public record CapeConfig(boolean enabled) {
    public static final CapeConfig DEFAULTS = new CapeConfig(true);

    /** Writes the defaults when the file is missing; gives them when it can't be read. */
    public static CapeConfig load(Path file) {
        try {
            if (Files.notExists(file)) {
                Files.writeString(file, new Gson().toJson(DEFAULTS));
            }
            CapeConfig config = new Gson().fromJson(Files.readString(file), CapeConfig.class);
            // Gson gives null for an empty file, so an empty file also yields the defaults.
            return config == null ? DEFAULTS : config;
        } catch (IOException | JsonParseException e) {
            return DEFAULTS;
        }
    }
}
