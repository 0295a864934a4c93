/*
 * Lets a player who rides a pig while holding a carrot on a stick fly it in the direction they
 * look, with all logic on the server side. The client reports flying on or off through a payload.
 * Five UUID-keyed collections hold per-player state: commands change it, the end-of-tick loop
 * reads it, and the disconnect handler removes the leaving player from each. On dedicated servers,
 * player sources must be operators to use the commands. Each tick, every mounted player who is not
 * toggled off gets the pig's velocity set along their look vector, plus effects; any player not
 * mounted that way loses the flying flag.
 */
package com.gartavex;

import com.mojang.brigadier.arguments.FloatArgumentType;
import com.gartavex.network.GartaVexPayload;
import com.gartavex.network.PigWingsTogglePayload;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.ChatFormatting;
import net.minecraft.commands.Commands;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.pig.Pig;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;

public class GartaVex implements ModInitializer {

	// Per-player flight state (active flight, toggles, fall damage, speed, wings)
	private static final Set<UUID> FLYING_PLAYERS = new HashSet<>();
	/**
	 * Players in this set are skipped by the tick loop entirely, so their pig is neither propelled
	 * nor shielded from fall damage.
	 */
	private static final Set<UUID> TOGGLED_OFF_PLAYERS = new HashSet<>();
	/**
	 * Membership means fall damage is on: the tick loop resets the pig's fallDistance only for
	 * players absent from this set, so by default there is no fall damage.
	 */
	private static final Set<UUID> FALL_DAMAGE_PLAYERS = new HashSet<>();
	/**
	 * Holds a multiplier from the speed command; a missing entry is read as 1.0.
	 */
	private static final Map<UUID, Float> PLAYER_SPEEDS = new HashMap<>();
	/**
	 * Adding a player here goes with sending true in PigWingsTogglePayload, and removing them goes
	 * with sending false.
	 */
	private static final Set<UUID> TOGGLED_OFF_WINGS = new HashSet<>();

	@Override
	public void onInitialize() {

		// Both directions are registered here, so the receiver below can decode GartaVexPayload
		// and the wing command can send PigWingsTogglePayload.
		PayloadTypeRegistry.serverboundPlay().register(GartaVexPayload.ID, GartaVexPayload.CODEC);
		PayloadTypeRegistry.clientboundPlay().register(PigWingsTogglePayload.ID, PigWingsTogglePayload.CODEC);

		// Track the flight state sent by the client
		ServerPlayNetworking.registerGlobalReceiver(GartaVexPayload.ID, (payload, context) -> {
			ServerPlayer player = context.player();
			// The client's flag is stored as given; the tick loop still requires a pig and a
			// carrot on a stick before it moves anything.
			if (payload.flying()) {
				FLYING_PLAYERS.add(player.getUUID());
			} else {
				FLYING_PLAYERS.remove(player.getUUID());
			}
		});

		// Clear state when disconnecting server
		ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
			// State lives only in these in-memory collections, so a reconnecting player starts
			// from defaults: flight ability enabled, no fall damage and speed 1.0.
			UUID uuid = handler.player.getUUID();
			FLYING_PLAYERS.remove(uuid);
			TOGGLED_OFF_PLAYERS.remove(uuid);
			FALL_DAMAGE_PLAYERS.remove(uuid);
			PLAYER_SPEEDS.remove(uuid);
			TOGGLED_OFF_WINGS.remove(uuid);
		});

		// Register toggle commands (/gartavex toggle)
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
			dispatcher.register(Commands.literal("gartavex")
					.requires(source -> {
						// Singleplayer / Integrated server host always has full permission
						if (source.getServer() == null) return true;
						if (!source.getServer().isDedicatedServer()) return true;

						// On dedicated servers, player sources must be operators
						ServerPlayer player = source.getPlayer();
						// Sources without a player, such as the server console, pass the check.
						if (player == null) return true;

						// Check the player's scoreboard name against the operator list
						for (String opName : source.getServer().getPlayerList().getOpNames()) {
							// The match ignores case, so an operator entry that differs only in
							// letter case still grants access.
							if (opName.equalsIgnoreCase(player.getScoreboardName())) {
								return true;
							}
						}
						return false;
					})
					.then(Commands.literal("toggle")
							.executes(context -> {
								ServerPlayer player = context.getSource().getPlayer();
								if (player != null) {
									UUID uuid = player.getUUID();
									// Each run flips the state; the wing and falldamage
									// subcommands follow the same pattern.
									if (TOGGLED_OFF_PLAYERS.contains(uuid)) {
										TOGGLED_OFF_PLAYERS.remove(uuid);
										context.getSource().sendSuccess(() -> Component.literal("[GartaVex] ")
												.withStyle(ChatFormatting.LIGHT_PURPLE)
												.append(Component.literal("Flight ability ENABLED!").withStyle(ChatFormatting.GREEN)), false);
									} else {
										// Clearing the flying flag as well means that after
										// re-enabling, the pig stays unpropelled until the client
										// sends a new flying payload.
										TOGGLED_OFF_PLAYERS.add(uuid);
										FLYING_PLAYERS.remove(uuid); // Stop flying immediately
										context.getSource().sendSuccess(() -> Component.literal("[GartaVex] ")
												.withStyle(ChatFormatting.LIGHT_PURPLE)
												.append(Component.literal("Flight ability DISABLED!").withStyle(ChatFormatting.RED)), false);
									}
								}
								// Returns 1 even when the source is not a player, in which case
								// nothing changes.
								return 1;
							})
							.then(Commands.literal("wing")
									.executes(context -> {
										ServerPlayer player = context.getSource().getPlayer();
										if (player != null) {
											UUID uuid = player.getUUID();
											if (TOGGLED_OFF_WINGS.contains(uuid)) {
												TOGGLED_OFF_WINGS.remove(uuid);
												// The payload flag carries the disabled state, so
												// false here tells the client that wings are shown
												// again.
												ServerPlayNetworking.send(player, new PigWingsTogglePayload(false));
												context.getSource().sendSuccess(() -> Component.literal("[GartaVex] ")
														.withStyle(ChatFormatting.LIGHT_PURPLE)
														.append(Component.literal("Wings rendering ENABLED!").withStyle(ChatFormatting.GREEN)), false);
											} else {
												TOGGLED_OFF_WINGS.add(uuid);
												ServerPlayNetworking.send(player, new PigWingsTogglePayload(true));
												context.getSource().sendSuccess(() -> Component.literal("[GartaVex] ")
														.withStyle(ChatFormatting.LIGHT_PURPLE)
														.append(Component.literal("Wings rendering DISABLED!").withStyle(ChatFormatting.RED)), false);
											}
										}
										return 1;
									})
							)
							.then(Commands.literal("falldamage")
									.executes(context -> {
										ServerPlayer player = context.getSource().getPlayer();
										if (player != null) {
											UUID uuid = player.getUUID();
											// Membership means damage is on, so removing the
											// player turns fall damage off.
											if (FALL_DAMAGE_PLAYERS.contains(uuid)) {
												FALL_DAMAGE_PLAYERS.remove(uuid);
												context.getSource().sendSuccess(() -> Component.literal("[GartaVex] ")
														.withStyle(ChatFormatting.LIGHT_PURPLE)
														.append(Component.literal("Pig fall damage DISABLED! (Will no longer take damage)")
																.withStyle(ChatFormatting.YELLOW)), false);
											} else {
												FALL_DAMAGE_PLAYERS.add(uuid);
												context.getSource().sendSuccess(() -> Component.literal("[GartaVex] ")
														.withStyle(ChatFormatting.LIGHT_PURPLE)
														.append(Component.literal("Pig fall damage ENABLED! (Land carefully)")
																.withStyle(ChatFormatting.GOLD)), false);
											}
										}
										return 1;
									})
							)
							.then(Commands.literal("speed")
									.then(Commands.argument("value", FloatArgumentType.floatArg(0.1f, 1.0f))
											.executes(context -> {
												ServerPlayer player = context.getSource().getPlayer();
												if (player != null) {
													// Brigadier rejects values outside 0.1 to 1.0 before
													// this runs, so the stored multipliers give flight
													// speeds from 0.15 to 1.5 blocks per tick.
													float val = FloatArgumentType.getFloat(context, "value");
													PLAYER_SPEEDS.put(player.getUUID(), val);
													context.getSource().sendSuccess(() -> Component.literal("[GartaVex] ")
															.withStyle(ChatFormatting.LIGHT_PURPLE)
															.append(Component.literal("Flight speed multiplier set to: " + val).withStyle(ChatFormatting.AQUA)), false);
												}
												return 1;
											})
									)
							)
					)
					.then(Commands.literal("help")
							.executes(context -> {
								// Help sits directly under /gartavex, outside toggle, so it has
								// only the operator requirement.
								context.getSource().sendSuccess(() -> Component.literal("=== GartaVex Commands ===")
										.withStyle(ChatFormatting.LIGHT_PURPLE, ChatFormatting.BOLD), false);

								context.getSource().sendSuccess(() -> Component.literal("/gartavex toggle")
										.withStyle(ChatFormatting.YELLOW)
										.append(Component.literal(" - Toggles flight ability.").withStyle(ChatFormatting.WHITE)), false);

								context.getSource().sendSuccess(() -> Component.literal("/gartavex toggle falldamage")
										.withStyle(ChatFormatting.YELLOW)
										.append(Component.literal(" - Toggles pig fall damage.").withStyle(ChatFormatting.WHITE)), false);

								context.getSource().sendSuccess(() -> Component.literal("/gartavex toggle speed <0.1-1.0>")
										.withStyle(ChatFormatting.YELLOW)
										.append(Component.literal(" - Sets flight speed multiplier (default 1.0).").withStyle(ChatFormatting.WHITE)), false);
								return 1;
							})
					)
			);
		});

		// Process the actual flight physics on each server tick
		ServerTickEvents.END_SERVER_TICK.register(server -> {
			for (ServerPlayer player : server.getPlayerList().getPlayers()) {
				UUID uuid = player.getUUID();

				// Runtime check to ensure toggle status is respected within the game loop
				if (TOGGLED_OFF_PLAYERS.contains(uuid)) {
					continue;
				}

				// Verify the player is riding a Pig while holding a carrot on a stick
				Entity vehicle = player.getVehicle();
				// Both conditions are checked every tick; if either fails, the else branch drops
				// the flying flag, so dismounting ends flight until the client sends true again.
				if (vehicle instanceof Pig pig && player.isHolding(Items.CARROT_ON_A_STICK)) {

					if (!FALL_DAMAGE_PLAYERS.contains(uuid)) {
						// Because this reset runs every tick while the conditions hold, the pig
						// lands without damage; fallDistance builds up again once the player
						// dismounts or changes item.
						pig.fallDistance = 0.0;
					}

					if (FLYING_PLAYERS.contains(uuid)) {
						Vec3 lookVec = player.getLookAngle();

						// Base speed 1.5, scaled by the player's multiplier
						float multiplier = PLAYER_SPEEDS.getOrDefault(uuid, 1.0f);
						// getLookAngle is a unit vector, so speed is the total velocity: a
						// multiplier of 0.5 gives 0.75 blocks per tick along the look direction.
						double speed = 1.5 * multiplier;

						// Velocity is replaced rather than added to, so earlier momentum does not
						// build up while flying; looking down dives and looking up climbs.
						pig.setDeltaMovement(
								lookVec.x * speed,
								lookVec.y * speed,
								lookVec.z * speed
						);

						// Ensuring network synchronization for the movements
						pig.hurtMarked = true;

						// Spawning particle effects, heart trails, and firework effects
						if (pig.level() instanceof ServerLevel serverLevel) {
							serverLevel.sendParticles(ParticleTypes.HEART,
									pig.getX(), pig.getY(), pig.getZ(), 1, 0.3, 0.1, 0.3, 0.05);
							serverLevel.sendParticles(ParticleTypes.HAPPY_VILLAGER,
									pig.getX(), pig.getY(), pig.getZ(), 2, 0.3, 0.1, 0.3, 0.05);
							serverLevel.sendParticles(ParticleTypes.FLAME,
									pig.getX(), pig.getY(), pig.getZ(), 1, 0.3, 0.1, 0.3, 0.05);

							// The tick count modulo 5 limits the launch sound to every fifth
							// server tick, four times a second at 20 ticks per second.
							if (server.getTickCount() % 5 == 0) {
								// Pitch falls between 0.8 and 1.2; for example, nextFloat
								// returning 0.5 gives 1.0.
								float randomPitch = 0.8f + pig.getRandom().nextFloat() * 0.4f;
								serverLevel.playSound(null, pig.blockPosition(),
										SoundEvents.FIREWORK_ROCKET_LAUNCH, SoundSource.PLAYERS,
										0.5f, randomPitch);
							}
						}
					}
				} else {
					// Stop flying if the player leaves the pig or stops holding the carrot on a stick
					FLYING_PLAYERS.remove(uuid);
				}
			}
		});
	}
}
