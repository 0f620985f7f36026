/*
 * Runs the mod end to end against a local source directory named by the source property. The
 * settings live under config in the working directory, and the tests share DotCapes' static state.
 */
package org.pritavel.dotcapes;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import net.minecraft.world.entity.player.PlayerSkin;
import org.junit.Test;

public class DotCapesTest {
    private static final PlayerSkin SKIN = new PlayerSkin(null, null, null, null, false);

    /**
     * Points the source at a new temporary directory holding these names and a 2x1 PNG, so fetches
     * read local files.
     */
    private static void serve(String names) throws Exception {
        Path dir = Files.createTempDirectory("source");
        Files.writeString(dir.resolve("capes.txt"), names);
        ImageIO.write(new BufferedImage(2, 1, 1), "png", dir.resolve("cape.png").toFile());
        System.setProperty(CapeStore.SOURCE_PROPERTY, dir.toUri().toString());
    }

    @Test
    public void capesFollowTheServerTheSettingsAndTheSource() throws Exception {
        serve("\nAlice\n");
        Path settings = Path.of("config/dotcapes.json");
        Files.deleteIfExists(settings);
        new DotCapes().onInitializeClient();
        assertEquals("{\"enabled\":true}", Files.readString(settings));
        DotCapes.onJoin("6b6t.org");
        // Polls up to 100 times at 50 ms, about five seconds, for the background refresh.
        for (int i = 0; i < 100 && !DotCapes.wearsCape("ALICE"); i++) {
            Thread.sleep(50);
        }
        assertTrue(DotCapes.wearsCape("ALICE"));
        assertFalse(DotCapes.wearsCape("Bob"));
        assertEquals("dotcapes:cape", CapeTexture.dress(SKIN, DotCapes.store()).cape().texturePath().toString());
        DotCapes.onLeave();
        assertFalse(DotCapes.wearsCape("alice"));
        serve("Bob");
        // This refresh comes after leaving and must not replace the list, since alice is still
        // expected to wear a cape further down.
        DotCapes.store().refreshOnJoin();
        Thread.sleep(500);
        DotCapes.onJoin("example.com");
        assertFalse(DotCapes.wearsCape("alice"));
        Files.writeString(settings, "{\"enabled\": false}");
        DotCapes.onJoin("6b6t.org");
        assertFalse(DotCapes.wearsCape("alice"));
        // A broken settings file falls back to the enabled defaults, and an unreachable source
        // leaves the cached list in place.
        Files.writeString(settings, "{");
        System.setProperty(CapeStore.SOURCE_PROPERTY, "file:/gone/");
        DotCapes.onJoin("6b6t.org");
        Thread.sleep(500);
        assertTrue(DotCapes.wearsCape("alice"));
        // A new store with a closed gate must load the names and the image from the cache written
        // above.
        CapeStore cached = new CapeStore(Path.of("config/dotcapes"), "test", () -> false);
        cached.start();
        assertTrue(cached.list().has("alice"));
        assertNotNull(cached.cape());
        Files.delete(settings);
    }

    @Test
    public void serverCheck() {
        assertTrue(Stream.of("6b6t.org", " 6B6T.CC ", "a.6b6t.me.:00080").allMatch(ServerCheck::is6b6t));
        // Rejected: lookalike or leading-dot hosts, port 0, out-of-range, non-digit, empty or
        // doubled ports, and null.
        assertTrue(Stream.of("not6b6t.org", ".6b6t.org", "6b6t.org:0", "6b6t.org:99999", "6b6t.org:8o", "6b6t.org:",
                "6b6t.org:1:2", null).noneMatch(ServerCheck::is6b6t));
    }

    @Test
    public void dressKeepsTheVanillaSkinWithoutAReadableImage() throws Exception {
        Path cache = Files.createTempDirectory("cache");
        Files.writeString(cache.resolve("capes.txt"), "Alice");
        Files.writeString(cache.resolve("cape.png"), "no image");
        CapeStore store = new CapeStore(cache, "test", () -> false);
        // Before start nothing has been read, so dress gives null; after start the image cannot be
        // decoded.
        assertNull(CapeTexture.dress(SKIN, store));
        store.start();
        assertNull(CapeTexture.dress(SKIN, store));
    }
}
