/*
 * Keeps the cape wearers' names and the cape image bytes in memory. They are loaded from a cache
 * directory by start and replaced by a background download on each refresh. start must run before
 * refreshOnJoin, because it creates the directory and the single daemon thread that runs refreshes
 * in order. A refresh downloads both files, writes them into the cache, and then rereads them from
 * disk.
 */
package org.pritavel.dotcapes;

import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** The cape wearers' list and the cape image, fetched from the source and cached in dir. */
public final class CapeStore {
    /** JVM flag: the base URL of capes.txt and cape.png. */
    public static final String SOURCE_PROPERTY = "dotcapes.source";

    private static final Logger LOG = LoggerFactory.getLogger("D.o.T Capes");

    private final Path dir;
    private final String userAgent;
    private final BooleanSupplier gate;
    private Executor refresher;
    // Read by the render thread.
    private volatile Wearers list = new Wearers(Set.of());
    /**
     * Null until a cache has been read; CapeTexture.dress treats null as no cape.
     */
    private volatile byte[] cape;

    public CapeStore(Path dir, String userAgent, BooleanSupplier gate) {
        this.dir = dir;
        this.userAgent = userAgent;
        this.gate = gate;
    }

    public void start() {
        try {
            Files.createDirectories(dir);
            if (Files.exists(dir.resolve("capes.txt"))) {
                read();
            }
        } catch (IOException e) {
            LOG.warn("Could not read the cached capes: {}", e.toString());
        }
        refresher = Executors.newSingleThreadExecutor(task -> {
            Thread thread = new Thread(task, "D.o.T Capes");
            thread.setDaemon(true);
            return thread;
        });
    }

    /** Returns at once: the refresh runs in the background, while the gate is open. */
    public void refreshOnJoin() {
        refresher.execute(() -> {
            // The gate is checked when the task runs, not when it is queued.
            if (!gate.getAsBoolean()) {
                return;
            }
            try {
                byte[] names = fetch("capes.txt");
                byte[] image = fetch("cape.png");
                // Both files are fetched before either is written, so a failed download leaves the
                // cache untouched.
                Files.write(dir.resolve("capes.txt"), names);
                Files.write(dir.resolve("cape.png"), image);
                read();
            } catch (IOException e) {
                LOG.warn("Could not refresh the capes: {}", e.toString());
            }
        });
    }

    private void read() throws IOException {
        // Names are lowercased, stripped and deduplicated, and blank lines are dropped; for
        // example "\nAlice\n" gives {"alice"}.
        list = new Wearers(Set.copyOf(Files.readString(dir.resolve("capes.txt")).toLowerCase(Locale.ROOT).lines()
                .map(String::strip).filter(name -> !name.isEmpty()).toList()));
        cape = Files.readAllBytes(dir.resolve("cape.png"));
    }

    private byte[] fetch(String file) throws IOException {
        // The property is read on every fetch. A base URL without a trailing slash has its last
        // path segment replaced by file.
        var connection = new URL(new URL(System.getProperty(SOURCE_PROPERTY, "https://pritavel.org/dotcapes/")), file)
                .openConnection();
        connection.setRequestProperty("User-Agent", userAgent);
        try (var in = connection.getInputStream()) {
            return in.readAllBytes();
        }
    }

    public Wearers list() {
        return list;
    }

    public byte[] cape() {
        return cape;
    }

    public record Wearers(Set<String> names) {
        public boolean has(String name) {
            // Case is ignored because read stores every name lowercased.
            return names.contains(name.toLowerCase(Locale.ROOT));
        }
    }
}
