// Stand-in for Minecraft: decodes with javax.imageio and keeps the size.
package com.mojang.blaze3d.platform;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Optional;

import javax.imageio.ImageIO;

/**
 * Keeps a heap image with no close, unlike Minecraft's native NativeImage.
 */
public final class NativeImage {
    private final BufferedImage image;

    private NativeImage(BufferedImage image) { this.image = image; }

    public static NativeImage read(byte[] bytes) throws IOException {
        return new NativeImage(Optional.ofNullable(ImageIO.read(new ByteArrayInputStream(bytes)))
                .orElseThrow(() -> new IOException("not an image")));
    }

    public int getWidth() { return image.getWidth(); }

    public int getHeight() { return image.getHeight(); }
}
