// The start: plays the stand-in game and a player with the mods that the agent loaded, through game objects only.
package example;

import com.terraformersmc.modmenu.api.ModMenuApi;
import java.io.File;
import java.nio.file.*;
import java.util.*;
import javax.imageio.ImageIO;
import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.client.renderer.entity.HappyGhastRenderer;
import net.minecraft.client.renderer.entity.state.HappyGhastRenderState;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.happyghast.HappyGhast;
import net.minecraft.world.entity.projectile.hurtingprojectile.LargeFireball;
import net.minecraft.world.item.*;

public class Example {
	@SuppressWarnings("unchecked")
	public static void main(String[] args) throws Exception {
		Minecraft game = new Minecraft();
		ServerPlayer player = game.serverPlayer;
		HappyGhast ghast = EntityType.HAPPY_GHAST.create(game.server);
		game.server.addFreshEntity(ghast);
		System.out.println("Spawned a happy ghast with max health " + ghast.getMaxHealth());
		ItemStack tears = new ItemStack(Items.GHAST_TEAR, 5);
		player.setItemInHand(InteractionHand.MAIN_HAND, tears);
		System.out.println("Fed a ghast tear: " + ghast.mobInteract(player, InteractionHand.MAIN_HAND) + ", tears left " + tears.getCount());
		player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
		ghast.mobInteract(player, InteractionHand.MAIN_HAND);
		game.tick();
		System.out.println("Riding it: " + (player.getVehicle() == ghast) + "; HUD slots by colour " + drawHud());
		game.startUseItem();
		game.tick();
		System.out.println("Right-clicked: fireballs " + game.server.getEntities().stream().filter(LargeFireball.class::isInstance).count() + ", client sounds " + game.level.sounds);
		HappyGhastRenderer renderer = new HappyGhastRenderer();
		HappyGhastRenderState state = renderer.createRenderState();
		renderer.extractRenderState((HappyGhast) game.clientCopy(ghast), state, 0);
		System.out.println("The ghast is drawn with " + renderer.getTextureLocation(state) + "; hud.png slots by colour " + drawHud());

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
			screen.categories.forEach(category -> category.entries.stream().filter(entry -> entry.getFieldName().getString().equals("Fireball cooldown (ticks)"))
				.forEach(entry -> ((AbstractConfigListEntry<Integer>) entry).setValue(40)));
			System.out.println("Config screen " + screen.categories.stream().map(category -> category.name.getString()).toList() + ": cooldown set to 40, saved " + screen.saveAll());
		}
		for (Path file : Files.list(FabricLoader.getInstance().getConfigDir()).toList()) {
			Files.readAllLines(file).stream().filter(line -> line.contains("fireballCooldown")).forEach(line -> System.out.println(file.getFileName() + ":" + line));
		}
	}

	/** Draws the HUD, writes it to hud.png and counts the 4x8 slots of each colour. */
	private static Map<String, Integer> drawHud() throws Exception {
		GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(320, 240);
		new Hud().extractVehicleHealth(graphics);
		ImageIO.write(graphics.image, "png", new File("hud.png"));
		Map<String, Integer> slots = new TreeMap<>();
		for (int x = 0; x < 320 * 240; x++) {
			int colour = graphics.image.getRGB(x % 320, x / 320);
			if (colour >>> 24 != 0 && colour != 0xFF000000) slots.merge(String.format("#%06x", colour & 0xFFFFFF), 1, Integer::sum);
		}
		slots.replaceAll((colour, pixels) -> pixels / 32);
		return slots;
	}
}
