// Stand-in host, the game's part: server and client in one process, driven by typed lines.
package standin;

import com.mojang.blaze3d.vertex.PoseStack;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.ModelLayerRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.PigRenderer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.animal.pig.Pig;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;

import java.util.List;
import java.util.Scanner;
import java.util.stream.Stream;

public class Game {
    public static final Minecraft client = new Minecraft();
    public static ServerGamePacketListenerImpl connection;
    private static MinecraftServer server;
    private static Pig pig;
    private static PigRenderer renderer;

    public static void run(String[] args) {
        List<String> ops = Stream.of(args).filter(arg -> arg.startsWith("op=")).map(arg -> arg.substring(3)).toList();
        server = new MinecraftServer(List.of(args).contains("dedicated"), ops);
        pig = new Pig(server.overworld());
        server.overworld().addFreshEntity(pig);
        join(Items.CARROT_ON_A_STICK, new Vec3(0, 0, 1), true);
        renderer = new PigRenderer(new EntityRendererProvider.Context(new EntityModelSet(ModelLayerRegistry.LAYERS)));

        Scanner in = new Scanner(System.in);
        for (String line; in.hasNextLine() && !(line = in.nextLine().trim()).equals("quit"); ) {
            try {
                handle(line, line.split(" +"), connection.player);
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        }
        leave();
    }

    private static void handle(String line, String[] words, ServerPlayer player) {
        switch (words[0]) {
            case "" -> { }
            case "jump", "release" -> client.options.keyJump.setDown(words[0].equals("jump"));
            case "look" -> player.setLookAngle(new Vec3(Double.parseDouble(words[1]), Double.parseDouble(words[2]),
                    Double.parseDouble(words[3])).normalize());
            case "hold" -> player.setItemInHand(Items.CARROT_ON_A_STICK);
            case "drop" -> player.setItemInHand(null);
            case "mount" -> player.startRiding(pig);
            case "dismount" -> player.stopRiding();
            case "rejoin" -> {
                boolean riding = player.getVehicle() != null;
                leave();
                join(player.getMainHandItem(), player.getLookAngle(), riding);
            }
            case "tick" -> {
                for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                    tick();
                }
            }
            case "console" -> server.getCommands().performPrefixedCommand(new CommandSourceStack(server, null), line.substring(8));
            default -> {
                if (!line.startsWith("/")) {
                    throw new IllegalArgumentException("unknown input: " + line);
                }
                server.getCommands().performPrefixedCommand(new CommandSourceStack(server, player), line);
            }
        }
    }

    private static void join(Identifier item, Vec3 look, boolean riding) {
        ServerPlayer player = new ServerPlayer(server.overworld(), "Player");
        player.setItemInHand(item);
        player.setLookAngle(look);
        if (riding) {
            player.startRiding(pig);
        }
        server.getPlayerList().getPlayers().add(player);
        connection = new ServerGamePacketListenerImpl(player);
        client.player = player;
    }

    private static void leave() {
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(connection, server);
        connection.player.stopRiding();
        server.getPlayerList().getPlayers().remove(connection.player);
        client.player = null;
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
    }

    private static void tick() {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        server.tickServer();
        PoseStack poseStack = new PoseStack();
        SubmitNodeCollector collector = new SubmitNodeCollector();
        renderer.submit(pig, poseStack, collector);
        Vec3 motion = pig.getDeltaMovement();
        System.out.printf("tick %d: pig at (%.2f, %.2f, %.2f) motion (%.2f, %.2f, %.2f) fall %.2f; sent %s; wings %s%s%n",
                server.getTickCount(), pig.getX(), pig.getY(), pig.getZ(), motion.x, motion.y, motion.z, pig.fallDistance,
                server.overworld().sent, collector.submitted.isEmpty() ? "not drawn" : collector.submitted,
                poseStack.isEmpty() ? "" : "; error: pose stack left unbalanced");
    }
}
