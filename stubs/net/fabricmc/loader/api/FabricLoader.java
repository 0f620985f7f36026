// Stand-in for Fabric Loader: config/ here, and the mod of fabric.mod.json.
package net.fabricmc.loader.api;

import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.Optional;

import com.google.gson.JsonParser;

public final class FabricLoader {
    /**
     * A new object on each call, where Fabric Loader returns one shared instance.
     */
    public static FabricLoader getInstance() { return new FabricLoader(); }

    public Path getConfigDir() {
        new File("config").mkdirs();
        return Path.of("config");
    }

    public Optional<ModContainer> getModContainer(String id) {
        var mod = JsonParser.parseReader(new InputStreamReader(getClass().getResourceAsStream("/fabric.mod.json")))
                .getAsJsonObject();
        String version = mod.get("version").getAsString();
        return id.equals(mod.get("id").getAsString()) ? Optional.of(() -> () -> () -> version) : Optional.empty();
    }
}
