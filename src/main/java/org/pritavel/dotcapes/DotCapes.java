package org.pritavel.dotcapes;

import java.nio.file.Path;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * D.o.T Capes entry point.
 *
 * <p>{@link #wearsCape} is the single gate. It answers only while connected to 6b6t with capes
 * enabled, and only for players named in the store's list. {@code dotcapes.test.anyServer} is the
 * only door past the server check, for development.
 */
public final class DotCapes implements ClientModInitializer {
    public static final String MOD_ID = "dotcapes";

    /** JVM flag for development: skip the 6b6t check and treat every server as 6b6t. */
    public static final String ANY_SERVER_PROPERTY = "dotcapes.test.anyServer";

    private static final Logger LOG = LoggerFactory.getLogger("D.o.T Capes");

    private static Path configFile;
    private static CapeStore store;
    /**
     * Volatile so a change made in onJoin or onLeave is seen by readers on other threads without
     * locking.
     */
    private static volatile CapeConfig config = CapeConfig.DEFAULTS;
    private static volatile boolean active;

    @Override
    public void onInitializeClient() {
        FabricLoader loader = FabricLoader.getInstance();
        configFile = loader.getConfigDir().resolve("dotcapes.json");
        config = CapeConfig.load(configFile);

        String version = loader.getModContainer(MOD_ID)
                .map(mod -> mod.getMetadata().getVersion().getFriendlyString())
                .orElse("dev");

        // The gate reads active and config on each call, so the store follows joins, leaves and
        // config reloads without being rebuilt.
        store = new CapeStore(loader.getConfigDir().resolve(MOD_ID), "DotCapes/" + version,
                () -> active && config.enabled());
        store.start();

        if (Boolean.getBoolean(ANY_SERVER_PROPERTY)) {
            LOG.warn("{} is set: capes show everywhere, singleplayer included", ANY_SERVER_PROPERTY);
        }
    }

    /**
     * Called once the login packet has been handled, with the server's address as stored in
     * {@code ServerData}, or null when there is none.
     */
    public static void onJoin(String address) {
        // Before init there is no store and active stays false, so wearsCape never reaches
        // store.list().
        if (store == null) {
            return;
        }
        // Reload the config on each join.
        config = CapeConfig.load(configFile);
        // Worked out after the reload so the refresh check below sees the new enabled flag.
        active = Boolean.getBoolean(ANY_SERVER_PROPERTY) || ServerCheck.is6b6t(address);
        if (active && config.enabled()) {
            store.refreshOnJoin();
        }
    }

    public static void onLeave() {
        // Only active is cleared; config and the store's list stay until the next join recomputes
        // them.
        active = false;
    }

    /**
     * True only when the current server is 6b6t (or the development flag is set), capes are
     * enabled, and this player is on the store's list.
     */
    public static boolean wearsCape(String name) {
        // The active check comes first and is only set true once the store exists, so store is
        // never null here.
        return active && config.enabled() && store.list().has(name);
    }

    /** Null until {@link #onInitializeClient()} runs. */
    public static CapeStore store() {
        return store;
    }
}
