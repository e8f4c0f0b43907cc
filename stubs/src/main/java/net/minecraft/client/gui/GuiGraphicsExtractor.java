// Stand-in for Minecraft's GUI drawing, into an image.
package net.minecraft.client.gui;

import java.awt.image.BufferedImage;
import java.io.*;
import java.util.Objects;
import javax.imageio.ImageIO;
import net.minecraft.resources.Identifier;

public class GuiGraphicsExtractor {
	public final BufferedImage image;
	public GuiGraphicsExtractor(int width, int height) { image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB); }
	public int guiWidth() { return image.getWidth(); }
	public int guiHeight() { return image.getHeight(); }

	public void outline(int x, int y, int width, int height, int color) {
		for (int i = 0; i < width; i++) { for (int j = 0; j < height; j++) { if (i == 0 || j == 0 || i == width - 1 || j == height - 1) set(x + i, y + j, color); } }
	}

	public void blit(String pipeline, Identifier texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
		try (InputStream in = ClassLoader.getSystemResourceAsStream("assets/" + texture.namespace() + "/" + texture.path())) {
			BufferedImage source = ImageIO.read(Objects.requireNonNull(in, "Missing texture " + texture));
			// Pipeline and texture size are ignored and pixels copy one to one, while Minecraft
			// draws through the pipeline and scales UVs by texture size.
			for (int i = 0; i < width; i++) { for (int j = 0; j < height; j++) set(x + i, y + j, source.getRGB((int) u + i, (int) v + j)); }
		} catch (IOException exception) { throw new UncheckedIOException(exception); }
	}
	private void set(int x, int y, int color) { if (x >= 0 && y >= 0 && x < image.getWidth() && y < image.getHeight()) image.setRGB(x, y, color); }
}
