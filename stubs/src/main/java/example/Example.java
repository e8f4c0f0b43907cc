// The start: plays the game and a player with the loaded mods, through game objects only.
package example;

import com.terraformersmc.modmenu.api.ModMenuApi;
import java.io.File;
import java.nio.file.Files;
import java.util.*;
import javax.imageio.ImageIO;
import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.client.renderer.entity.HappyGhastRenderer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.happyghast.HappyGhast;
import net.minecraft.world.item.*;

public class Example {
	@SuppressWarnings("unchecked")
	public static void main(String[] args) throws Exception {
		Minecraft game = new Minecraft();
		ServerPlayer player = game.serverPlayer;
		HappyGhast ghast = EntityType.HAPPY_GHAST.create(game.server);
		game.server.addFreshEntity(ghast);
		System.out.println("Spawned a happy ghast, max health " + ghast.getMaxHealth());
		ItemStack tears = new ItemStack(Items.GHAST_TEAR, 5);
		player.setItemInHand(InteractionHand.MAIN_HAND, tears);
		System.out.println("Fed a ghast tear: " + ghast.mobInteract(player, InteractionHand.MAIN_HAND) + ", tears left " + tears.getCount());
		player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
		ghast.mobInteract(player, InteractionHand.MAIN_HAND);
		game.tick();
		System.out.println("Riding: " + (player.getVehicle() == ghast) + ", HUD slots by colour " + drawHud());
		game.startUseItem();
		game.tick();
		System.out.println("Right-clicked: " + game.server.getEntities().getLast().getClass().getSimpleName() + " spawned, client sounds " + game.level.sounds);
		HappyGhastRenderer renderer = new HappyGhastRenderer();
		var state = renderer.createRenderState();
		renderer.extractRenderState((HappyGhast) game.clientCopy(ghast), state, 0);
		System.out.println("Ghast drawn with " + renderer.getTextureLocation(state) + ", hud.png slots by colour " + drawHud());

		player.stopRiding();
		player.setPos(ghast.position().add(50, 0, 0));
		player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.GOAT_HORN, 1));
		game.tick();
		game.startUseItem();
		int ticks = 0;
		for (; ticks < 600 && ghast.distanceToSqr(player) > 9; ticks++) game.tick();
		System.out.printf("Blew a goat horn 50 blocks away: after %d ticks the ghast is %.1f blocks away%n", ticks, Math.sqrt(ghast.distanceToSqr(player)));

		for (ModMenuApi api : FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class)) {
			ClothConfigScreen screen = (ClothConfigScreen) api.getModConfigScreenFactory().create(null);
			var entry = (AbstractConfigListEntry<Integer>) screen.categories.get(1).entries.get(1);
			entry.setValue(40);
			System.out.println("Config screen " + screen.categories.stream().map(category -> category.name.getString()).toList() + ": " + entry.getFieldName().getString() + " set to 40, saved " + screen.saveAll());
		}
		Files.readAllLines(FabricLoader.getInstance().getConfigDir().resolve("happyghastsplus.json")).stream().filter(line -> line.contains("Cooldown")).forEach(System.out::println);
	}

	/** Draws the HUD into hud.png and counts its 4x8 slots by colour. */
	private static Map<String, Integer> drawHud() throws Exception {
		GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(320, 240);
		new Hud().extractVehicleHealth(graphics);
		ImageIO.write(graphics.image, "png", new File("hud.png"));
		Map<String, Integer> slots = new TreeMap<>();
		for (int colour : graphics.image.getRGB(0, 0, 320, 240, null, 0, 320)) {
			if (colour >>> 24 != 0 && colour != 0xFF000000) slots.merge(String.format("#%06x", colour & 0xFFFFFF), 1, (a, b) -> a + b);
		}
		slots.replaceAll((colour, pixels) -> pixels / 32);
		return slots;
	}
}
