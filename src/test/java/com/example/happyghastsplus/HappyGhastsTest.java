/*
 * Drives the mod through a Minecraft instance made for each test, with one server player and one
 * happy ghast at the origin. Each test moves them with held and fed items, right-clicks, payloads
 * and ticks, then checks health, energy, entities, sounds, HUD pixels, textures and the saved
 * config. Tests change the shared config object from get directly, and restoreConfig puts the
 * defaults back after each one.
 */
package com.example.happyghastsplus;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.*;

import com.example.happyghastsplus.client.HappyGhastFiringRenderStateAccess;
import com.google.gson.Gson;
import com.terraformersmc.modmenu.api.ModMenuApi;
import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.client.renderer.entity.HappyGhastRenderer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.happyghast.HappyGhast;
import net.minecraft.world.entity.projectile.hurtingprojectile.LargeFireball;
import net.minecraft.world.item.*;
import net.minecraft.world.level.storage.*;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class HappyGhastsTest {
	private final Minecraft game = new Minecraft();
	private final ServerPlayer player = game.serverPlayer;
	private final HappyGhast ghast = spawn(EntityType.HAPPY_GHAST, Vec3.ZERO);
	/**
	 * This is the very object get returns, so a test's assignments reach mod code at once.
	 */
	private final HappyGhastsConfig.Values config = HappyGhastsConfig.get();

	/**
	 * Copies every default back, field by field, into that shared object and saves it, so no
	 * test's settings carry into the next.
	 */
	@AfterEach
	void restoreConfig() throws ReflectiveOperationException {
		for (Field field : HappyGhastsConfig.Values.class.getFields()) {
			field.set(config, field.get(new HappyGhastsConfig.Values()));
		}
		HappyGhastsConfig.save(config);
	}

	@Test
	void modLoadsWithItsMixinsEntrypointsAndAttributes() {
		assertInstanceOf(HappyGhastRecallAccess.class, ghast);
		assertInstanceOf(HappyGhastFiringRenderStateAccess.class, new HappyGhastRenderer().createRenderState());
		assertTrue(Files.exists(FabricLoader.getInstance().getConfigDir().resolve("happyghastsplus.json")));
		assertEquals(List.of(40.0, 0.08, 0.08), List.of((double) ghast.getMaxHealth(), ghast.getAttributeValue(Attributes.MOVEMENT_SPEED), ghast.getAttributeValue(Attributes.FLYING_SPEED)));
		assertEquals(20, spawn(EntityType.SLIME, Vec3.ZERO).getMaxHealth());
	}

	@Test
	void ghastTearHealsAndGivesEnergy() {
		ghast.setHealth(30);
		feed(Items.GHAST_TEAR);
		// With defaults: 30 + ghastTearHealing 6 = 36 health, energy 0 + ghastTearEnergy 3 = 3,
		// and the stack of 2 drops to 1.
		assertEquals(List.of(36.0F, 3, 1), List.of(ghast.getHealth(), energy(ghast), held()));
	}

	@Test
	void itemsAreKeptOnlyWhenTheyDoNothing() {
		config.maxFireballEnergy = 5;
		List<Integer> counts = new ArrayList<>();
		for (Item item : List.of(Items.SNOWBALL, Items.FIRE_CHARGE, Items.FIRE_CHARGE, Items.GHAST_TEAR, Items.PHANTOM_MEMBRANE)) {
			feed(item);
			counts.add(held());
		}
		ghast.setHealth(39);
		feed(Items.GHAST_TEAR);
		counts.add(held());
		// Trace with the energy cap at 5 and full health: the snowball heals nothing and stays.
		// The first fire charge fills energy from 0 to 5, and the second finds it full and stays.
		// The tear can do nothing and stays, while the membrane is used anyway. At 39 health the
		// tear heals and is used.
		assertEquals(List.of(2, 1, 2, 2, 1, 1), counts);
	}

	@Test
	void creativePlayersKeepTheItemAndOtherItemsFallThrough() {
		player.getAbilities().instabuild = true;
		ghast.setHealth(30);
		feed(Items.SNOWBALL);
		// In creative mode the snowball heals 30 + snowballHealing 4 = 34, yet the stack stays at
		// 2.
		assertEquals(List.of(34.0F, 2), List.of(ghast.getHealth(), held()));
		hold(Items.BREAD);
		// An item the mod does not handle passes through.
		assertEquals(InteractionResult.PASS, ghast.mobInteract(player, InteractionHand.MAIN_HAND));
	}

	@Test
	void phantomMembraneChargesArriveInTurn() {
		config.phantomMembraneEnergy = 3;
		config.phantomMembraneRechargeTicks = 60;
		tick(100);
		feed(Items.PHANTOM_MEMBRANE);
		tick(10);
		feed(Items.PHANTOM_MEMBRANE);
		List<Long> arrivals = new ArrayList<>();
		while (game.server.getGameTime() < 230) {
			int before = energy(ghast);
			game.tick();
			if (energy(ghast) > before) {
				arrivals.add(game.server.getGameTime());
			}
		}
		// 60 ticks over 3 points gives one point every 20 ticks. The membrane fed at tick 100 pays
		// out at 120, 140 and 160. The one fed at 110 waits its turn and pays out at 180, 200 and
		// 220.
		assertEquals(List.of(120L, 140L, 160L, 180L, 200L, 220L), arrivals);
	}

	@Test
	void dueChargesWaitWhileFullAndSurviveSavingInOrder() {
		config.maxFireballEnergy = 1;
		feed(Items.FIRE_CHARGE);
		feed(Items.PHANTOM_MEMBRANE);
		tick(150);
		ValueOutput output = new ValueOutput();
		ghast.saveWithoutId(output);
		Collections.reverse((List<?>) output.values.get("HappyGhastsPlusPhantomMembraneEnergyTicks"));
		output.putInt("HappyGhastsPlusFireballEnergy", 9);
		HappyGhast loaded = spawn(EntityType.HAPPY_GHAST, Vec3.ZERO);
		loaded.load(new ValueInput(output.values));
		// Reversed due times and a saved energy of 9 put the loader to the test; the loaded ghast
		// still shows 1, the cap.
		List<Integer> energies = new ArrayList<>(List.of(energy(ghast), energy(loaded)));
		config.maxFireballEnergy = 5;
		for (int ticks : new int[] {1, 1, 60}) {
			tick(ticks);
			energies.add(energy(loaded));
		}
		// The default 2 points over 200 ticks fall due at 100 and 200. Once the cap is raised to
		// 5, the overdue point lands on the next tick and the other only after the 60-tick step.
		assertEquals(List.of(1, 1, 2, 2, 3), energies);
	}

	@Test
	void rightClickWhileRidingFires() {
		feed(Items.FIRE_CHARGE);
		ride();
		player.setRot(90, -30);
		game.startUseItem();
		LargeFireball fireball = (LargeFireball) game.server.getEntities().getLast();
		// The fireball starts 4 blocks along the rider's look from the ghast's eyes. Energy 5 from
		// the fire charge minus one shot leaves 4.
		assertEquals(ghast.getEyePosition().add(player.getLookAngle().scale(4.0)), fireball.position());
		assertEquals(List.of(config.fireballExplosionPower, 4), List.of(fireball.explosionPower, energy(ghast)));
		assertEquals(List.of(SoundEvents.GHAST_WARN, SoundEvents.GHAST_SHOOT), game.level.sounds);
	}

	@Test
	void noShotWithoutEnergyDuringCooldownForAPassengerOrWithAnItemOfItsOwnUse() {
		ride();
		game.startUseItem();
		feed(Items.FIRE_CHARGE);
		game.tick();
		game.startUseItem();
		game.startUseItem();
		tick(config.fireballCooldownTicks);
		ServerPlayer passenger = new ServerPlayer(game.server);
		passenger.startRiding(ghast);
		ServerPlayNetworking.receive(passenger, new FireHappyGhastPayload());
		for (Item item : List.of(Items.GOAT_HORN, Items.BREAD)) {
			hold(item);
			game.tick();
			game.startUseItem();
		}
		// Only the second right-click fires. The first has no energy and the third falls in the
		// cooldown. The passenger's payload and the clicks with the horn and the bread are all
		// ignored.
		assertEquals(1, fireballs());
	}

	@Test
	void hudShowsOneFramedSlotPerEnergyPoint() {
		config.maxFireballEnergy = 5;
		feed(Items.GHAST_TEAR);
		ride();
		GuiGraphicsExtractor graphics = drawHud();
		// The tear gives 3 of 5 energy: the 96 orange pixels are 3 filled slots of 32 (4 by 8),
		// and the 64 grey pixels are the 2 empty ones.
		assertEquals(List.of(96L, 64L, 60L), List.of(pixels(graphics, 0xFFFF8C00), pixels(graphics, 0xFF404040), pixels(graphics, 0xFF000000)));
		config.showEnergyHud = false;
		assertEquals(0, pixels(drawHud(), 0xFF000000));
	}

	@Test
	void firingLookLastsTheAnimation() {
		feed(Items.FIRE_CHARGE);
		ride();
		game.startUseItem();
		game.tick();
		// The texture is read from the client copy, so the firing flag has to reach the client.
		assertEquals("happy-ghasts:textures/entity/happy_ghast_firing.png", texture());
		tick(config.firingAnimationTicks);
		assertEquals("minecraft:textures/entity/ghast/happy_ghast.png", texture());
	}

	@Test
	void snowballLuresTheGhast() {
		player.setPos(new Vec3(8, 0, 0));
		hold(Items.SNOWBALL);
		tick(20);
		assertTrue(ghast.position().x() > 2);
	}

	@Test
	void goatHornRecallsFreeGhastsWithin120BlocksUntilItExpires() {
		HappyGhast far = spawn(EntityType.HAPPY_GHAST, new Vec3(150, 0, 100));
		HappyGhast ridden = spawn(EntityType.HAPPY_GHAST, new Vec3(0, 0, 40));
		new ServerPlayer(game.server).startRiding(ridden);
		player.setPos(new Vec3(50, 0, 0));
		hold(Items.GOAT_HORN);
		game.tick();
		game.startUseItem();
		long expiry = game.server.getGameTime() + 600;
		while (recallTarget(ghast) != null) {
			game.tick();
		}
		// The player stands at (50, 0, 0). The free ghast ends within 3 blocks of it, while the
		// far ghast is about 141 blocks off, over 120, and gets no target.
		assertTrue(ghast.distanceToSqr(player) <= 9);
		assertNull(recallTarget(far));
		tick(expiry - game.server.getGameTime());
		// The ridden ghast, 64 blocks away, gets the target but does not move, and keeps the
		// target up to the expiry tick; the next tick clears it.
		assertEquals(List.of(new Vec3(50, 0, 0), new Vec3(0, 0, 40)), List.of(recallTarget(ridden), ridden.position()));
		game.tick();
		assertNull(recallTarget(ridden));
	}

	@Test
	@SuppressWarnings("unchecked")
	void configScreenSavesOnlyValuesWithinBounds() throws Exception {
		ClothConfigScreen screen = (ClothConfigScreen) FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).getFirst().getModConfigScreenFactory().create(null);
		// The screen has one entry per public Values field.
		assertEquals(HappyGhastsConfig.Values.class.getFields().length, screen.categories.stream().mapToInt(category -> category.entries.size()).sum());
		var energy = (AbstractConfigListEntry<Integer>) screen.categories.get(1).entries.getFirst();
		energy.setValue(65);
		// 65 is above the entry's maximum, so nothing is saved; 20 passes and reaches the file.
		assertFalse(screen.saveAll());
		energy.setValue(20);
		assertTrue(screen.saveAll());
		String saved = Files.readString(FabricLoader.getInstance().getConfigDir().resolve("happyghastsplus.json"));
		assertEquals(20, new Gson().fromJson(saved, HappyGhastsConfig.Values.class).maxFireballEnergy);
	}

	@Test
	void disabledModStandsDownOnBothSides() {
		config.enabled = false;
		hold(Items.GHAST_TEAR);
		assertEquals(InteractionResult.PASS, ghast.mobInteract(player, InteractionHand.MAIN_HAND));
		ride();
		ClientPlayNetworking.send(new FireHappyGhastPayload());
		ServerPlayNetworking.send(player, new PlayHappyGhastShootPayload());
		// While disabled there is no fireball, no HUD frame and no client sound.
		assertEquals(List.of(0L, 0L, 0), List.of(fireballs(), pixels(drawHud(), 0xFF000000), game.level.sounds.size()));
		player.stopRiding();
		player.setPos(new Vec3(8, 0, 0));
		hold(Items.SNOWBALL);
		tick(20);
		hold(Items.GOAT_HORN);
		game.startUseItem();
		assertEquals(Vec3.ZERO, ghast.position());
		assertNull(recallTarget(ghast));
	}

	@Test
	void fireAndLavaFollowTheSettings() {
		ghast.setInLava(true);
		tick(20);
		config.fireImmune = false;
		tick(1);
		// One tick in lava after immunity is switched off costs 4 health, from 40 to 36.
		assertEquals(36, ghast.getHealth());
		ghast.setInLava(false);
		tick(1);
		assertEquals(0, ghast.getRemainingFireTicks());
		config.clearFireOutsideLava = false;
		ghast.setRemainingFireTicks(100);
		tick(1);
		// With clearing off, 100 fire ticks only count down to 99.
		assertEquals(99, ghast.getRemainingFireTicks());
	}

	@Test
	void hostilesNearTheMountTurnFromTheRider() {
		ride();
		Mob near = spawn(EntityType.ZOMBIE, new Vec3(30, 0, 0));
		Mob far = spawn(EntityType.ZOMBIE, new Vec3(50, 0, 0));
		near.setTarget(player);
		far.setTarget(player);
		tick(1);
		// With a range of 40, the zombie at 30 blocks turns to the ghast and the one at 50 keeps
		// the player.
		assertEquals(List.of(ghast, player), List.of(near.getTarget(), far.getTarget()));
	}

	@Test
	void slimesHitATargetedGhastInRangeOnCooldown() {
		spawn(EntityType.SLIME, new Vec3(4.5, 0, 0)).setTarget(ghast);
		spawn(EntityType.SLIME, new Vec3(6, 0, 0)).setTarget(ghast);
		List<Float> health = new ArrayList<>();
		for (long ticks : new long[] {1, config.slimeAttackCooldownTicks - 1, 1}) {
			tick(ticks);
			health.add(ghast.getHealth());
		}
		// Only the slime at x 4.5 is in reach. Its first hit takes 3 health, no hit lands in the
		// next 19 ticks, and the next one lands on tick 20.
		assertEquals(List.of(37.0F, 37.0F, 34.0F), health);
	}

	private <T extends Mob> T spawn(EntityType<T> type, Vec3 position) {
		T mob = type.create(game.server);
		mob.setPos(position);
		game.server.addFreshEntity(mob);
		return mob;
	}
	/**
	 * Stacks of 2 make a used item read 1 and a kept one read 2; null empties the hand.
	 */
	private void hold(Item item) { player.setItemInHand(InteractionHand.MAIN_HAND, item == null ? ItemStack.EMPTY : new ItemStack(item, 2)); }
	private int held() { return player.getMainHandItem().getCount(); }

	private void feed(Item item) { hold(item); ghast.mobInteract(player, InteractionHand.MAIN_HAND); }

	private void ride() { feed(null); game.tick(); }

	private void tick(long ticks) { for (long tick = 0; tick < ticks; tick++) game.tick(); }
	private long fireballs() { return game.server.getEntities().stream().filter(LargeFireball.class::isInstance).count(); }

	private String texture() {
		HappyGhastRenderer renderer = new HappyGhastRenderer();
		var state = renderer.createRenderState();
		renderer.extractRenderState((HappyGhast) game.clientCopy(ghast), state, 0);
		return renderer.getTextureLocation(state).toString();
	}
	private static int energy(HappyGhast ghast) { return ((HappyGhastEnergyAccess) ghast).happyGhastsPlus$getFireballEnergy(); }
	private static Vec3 recallTarget(HappyGhast ghast) { return ((HappyGhastRecallAccess) ghast).happyGhastsPlus$getRecallTarget(); }

	private static GuiGraphicsExtractor drawHud() {
		GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(200, 100);
		new Hud().extractVehicleHealth(graphics);
		return graphics;
	}
	private static long pixels(GuiGraphicsExtractor graphics, int colour) { return Arrays.stream(graphics.image.getRGB(0, 0, 200, 100, null, 0, 200)).filter(pixel -> pixel == colour).count(); }
}
