// Stand-in for NeoForge's loader (FML) and the game's start, which cannot be had here: the host's part that starts the mod as the game does.
package net.neoforged.fml.loading;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.Command;

import io.netty.buffer.Unpooled;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Stream;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.PlayerTabOverlay;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.Scoreboard;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.lwjgl.glfw.GLFW;

/**
 * Starts the mod as the game does: a client game with its integrated server, or a dedicated
 * server. Then it stands in for the players: they join, type commands, use items, click, and their
 * clients and the server exchange payloads in this JVM.
 */
public final class StandInLauncher {
    /**
     * Client and server share one JVM, and state moves between them by direct copies and in-memory
     * codec round trips where the game uses a network connection; current is the one instance the
     * static entry points use, set at the start of each boot.
     */
    private static StandInLauncher current;
    public final Dist dist;
    public final Path gameDir;
    public final IEventBus modBus = BusBuilder.builder().build();
    public final ModContainer container;
    public final MinecraftServer server;
    public final Minecraft minecraft;
    private final PlayerTabOverlay tabList;
    private Map<MenuType<?>, MenuScreens.ScreenConstructor<?, ?>> screens = Map.of();
    private final Set<Integer> keysDown = new HashSet<>();

    private StandInLauncher(Dist dist, Path gameDir) throws IOException, ReflectiveOperationException {
        current = this;
        this.dist = dist;
        this.gameDir = gameDir;
        FMLEnvironment.dist = dist;
        FMLPaths.setGameDir(gameDir);
        // Reading these fields only initializes their classes, standing in for the game's
        // bootstrap before mods load.
        Stream.of(Items.AIR, Blocks.AIR, SoundEvents.ITEM_PICKUP, DataComponents.CUSTOM_NAME).count();

        List<Class<?>> classes = modClasses();
        Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class)).findFirst().orElseThrow();
        String modId = modClass.getAnnotation(Mod.class).value();
        Language.getInstance().loadNamespace(modId);
        container = new ModContainer(modId, modBus);
        modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);
        for (Class<?> c : classes) {
            EventBusSubscriber sub = c.getAnnotation(EventBusSubscriber.class);
            if (sub == null || !List.of(sub.value()).contains(dist) || !(sub.modid().isEmpty() || sub.modid().equals(modId))) continue;
            (sub.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(c);
        }

        for (Registry<?> registry : BuiltInRegistries.ALL) modBus.post(new net.neoforged.neoforge.registries.RegisterEvent(registry));
        modBus.post(new RegisterPayloadHandlersEvent());
        if (dist.isClient()) {
            modBus.post(new RegisterKeyMappingsEvent());
            screens = modBus.post(new RegisterMenuScreensEvent()).getScreens();
            minecraft = new Minecraft();
            minecraft.level = new ClientLevel();
            tabList = new PlayerTabOverlay(minecraft);
        } else {
            minecraft = null;
            tabList = null;
        }

        server = new MinecraftServer(dist.isDedicatedServer());
        // The server config is read once here from the game directory, not from the world's
        // serverconfig folder when a world starts as in NeoForge.
        container.getConfig(ModConfig.Type.SERVER).load(gameDir.resolve("serverconfig").resolve(modId + "-server.toml"));
        server.getCommands().getDispatcher().register(Commands.literal("op").requires(s -> s.hasPermission(3))
                .then(Commands.argument("targets", EntityArgument.players()).executes(ctx -> {
                    for (ServerPlayer p : EntityArgument.getPlayers(ctx, "targets")) server.getPlayerList().op(p.getGameProfile());
                    ctx.getSource().sendSuccess(() -> Component.literal("Made player(s) a server operator"), true);
                    return Command.SINGLE_SUCCESS;
                })));
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(server.getCommands().getDispatcher()));
    }

    /** Boots in order: environment, mod construction, subscribers, registries, server start. */
    public static StandInLauncher boot(Dist dist, Path gameDir) {
        try {
            return new StandInLauncher(dist, gameDir);
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("The mod could not be loaded", e);
        }
    }

    public static StandInLauncher current() { return current; }
    public static MinecraftServer server() { return current.server; }

    /** The mod's own classes, found in the classpath root that holds its neoforge.mods.toml. */
    private static List<Class<?>> modClasses() throws IOException, ClassNotFoundException {
        ClassLoader loader = StandInLauncher.class.getClassLoader();
        URI toml = URI.create(loader.getResource("META-INF/neoforge.mods.toml").toString());
        Path root;
        if (toml.getScheme().equals("jar")) {
            String jar = toml.toString().substring(0, toml.toString().indexOf("!/"));
            root = FileSystems.newFileSystem(URI.create(jar), Map.of()).getPath("/");
        } else {
            root = Path.of(toml).getParent().getParent();
        }
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path p : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                String name = root.relativize(p).toString().replace('/', '.').replace('\\', '.');
                classes.add(Class.forName(name.substring(0, name.length() - 6), false, loader));
            }
        }
        return classes;
    }

    /** A player joins the server and, on a client, the first one is the local player. */
    public ServerPlayer join(String name) {
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
        ServerPlayer player = new ServerPlayer(server, server.overworld(), profile);
        server.overworld().addFreshEntity(player);
        server.getPlayerList().placeNewPlayer(player);
        if (minecraft != null && minecraft.player == null) {
            minecraft.player = new LocalPlayer(minecraft.level, profile);
            minecraft.level.addFreshEntity(minecraft.player);
        }
        sync();
        return player;
    }

    /** A player leaves: the server and his client copy let him go, and the next step runs. */
    public void leave(ServerPlayer player) {
        server.getPlayerList().remove(player);
        player.discard();
        if (minecraft != null) clientPlayer(player).discard();
        sync();
    }

    /**
     * The end of a server step: a menu that is no longer valid closes, inventories tick, then each
     * client copy follows its server player.
     */
    public void sync() {
        // Server state is copied straight into the client players at the end of each action, where
        // the game sends packets every tick; the tab list entries are rebuilt from scratch each
        // time.
        for (ServerPlayer sp : server.getPlayerList().getPlayers()) {
            if (sp.containerMenu != null && !sp.containerMenu.stillValid(sp)) sp.closeContainer();
            sp.getInventory().tick();
        }
        if (minecraft == null) return;
        minecraft.getConnection().playerInfos.clear();
        for (ServerPlayer sp : server.getPlayerList().getPlayers()) {
            minecraft.getConnection().playerInfos.put(sp.getUUID(), new PlayerInfo(sp.getGameProfile(), 0, GameType.SURVIVAL));
            Player cp = clientPlayer(sp);
            cp.setPos(sp.getX(), sp.getY(), sp.getZ());
            cp.setYRot(sp.getYRot());
            cp.setXRot(sp.getXRot());
            cp.setPermissionLevel(sp.getPermissionLevel());
            cp.getInventory().selected = sp.getInventory().selected;
            for (int i = 0; i < sp.getInventory().getContainerSize(); i++) cp.getInventory().setItem(i, sp.getInventory().getItem(i).copy());
            if (sp.containerMenu != null && cp.containerMenu != null && sp.containerMenu.containerId == cp.containerMenu.containerId) {
                for (int i = 0; i < sp.containerMenu.slots.size(); i++) cp.containerMenu.getSlot(i).set(sp.containerMenu.getSlot(i).getItem().copy());
                cp.containerMenu.setCarried(sp.containerMenu.getCarried().copy());
            }
        }
    }

    /** The client's copy of a server player. */
    public Player clientPlayer(ServerPlayer sp) {
        Player cp = minecraft.level.getPlayerByUUID(sp.getUUID());
        if (cp == null) {
            cp = new RemotePlayer(minecraft.level, sp.getGameProfile());
            minecraft.level.addFreshEntity(cp);
        }
        return cp;
    }

    private boolean isLocal(Player player) {
        return minecraft != null && minecraft.player != null && minecraft.player.getUUID().equals(player.getUUID());
    }

    // ---------------------------------------------------------------- network

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static CustomPacketPayload transmit(PayloadRegistrar.Entry entry, CustomPacketPayload payload) {
        // Encoding and decoding go through an in-memory buffer, so codec faults show up as they
        // would over the network, but nothing leaves the JVM.
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
        ((StreamCodec) entry.codec()).encode(buf, payload);
        return (CustomPacketPayload) ((StreamCodec) entry.codec()).decode(buf);
    }

    private static PayloadRegistrar.Entry<?> entry(CustomPacketPayload payload, boolean toClient) {
        PayloadRegistrar.Entry<?> entry = PayloadRegistrar.get(payload.type().id());
        if (entry == null) throw new IllegalStateException("Unregistered payload " + payload.type().id());
        if (entry.toClient() != toClient) throw new IllegalStateException("Payload " + payload.type().id() + " sent the wrong way");
        return entry;
    }

    /** A payload from the local client's connection. */
    public static void toServer(CustomPacketPayload payload) {
        current.receiveFromClient(current.server.getPlayerList().getPlayer(current.minecraft.player.getUUID()), payload);
    }

    /** Hands the server a payload as if this player's client sent it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void receiveFromClient(ServerPlayer player, CustomPacketPayload payload) {
        PayloadRegistrar.Entry entry = entry(payload, false);
        entry.handler().handle(transmit(entry, payload), () -> player);
        sync();
    }

    /** A payload for the local client is handled there; one for any other player is recorded on him. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void toClient(ServerPlayer player, CustomPacketPayload payload) {
        PayloadRegistrar.Entry entry = entry(payload, true);
        CustomPacketPayload received = transmit(entry, payload);
        if (current.isLocal(player)) entry.handler().handle(received, () -> current.minecraft.player);
        else {
            // The game would send this to that player's client; here it is only kept on the player
            // and echoed.
            player.receivedPayloads.add(received);
            current.server.echo("[" + player.getGameProfile().getName() + "] receives " + received);
        }
    }

    // ---------------------------------------------------------------- menus

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void openClientMenu(ServerPlayer player, AbstractContainerMenu menu, Component title, RegistryFriendlyByteBuf extraData) {
        if (!current.isLocal(player)) return;
        Minecraft mc = current.minecraft;
        // The game sends an open-screen packet; here the client menu is built directly from a copy
        // of the extra data.
        AbstractContainerMenu clientMenu = menu.getType().create(menu.containerId, mc.player.getInventory(), new RegistryFriendlyByteBuf(extraData.copy()));
        mc.player.containerMenu = clientMenu;
        MenuScreens.ScreenConstructor ctor = current.screens.get(menu.getType());
        if (ctor != null) mc.setScreen((Screen) ctor.create(clientMenu, mc.player.getInventory(), title));
    }

    public static void closeClientMenu(ServerPlayer player) {
        if (!current.isLocal(player) || current.minecraft.player.containerMenu == null) return;
        current.minecraft.player.containerMenu = null;
        current.minecraft.setScreen(null);
    }

    public static void serverCloseContainer(UUID player) {
        ServerPlayer sp = current.server.getPlayerList().getPlayer(player);
        if (sp.containerMenu != null) sp.doCloseContainer();
        current.sync();
    }

    public static void serverClick(UUID player, int containerId, int slotId, int button, ClickType type) {
        ServerPlayer sp = current.server.getPlayerList().getPlayer(player);
        if (sp.containerMenu != null && sp.containerMenu.containerId == containerId) sp.containerMenu.clicked(slotId, button, type, sp);
        current.sync();
    }

    // ---------------------------------------------------------------- what players do

    /** Runs a command line as the console (player null, level 4) or as a player. */
    public int command(ServerPlayer player, String line) {
        CommandSourceStack source = player == null ? server.createCommandSourceStack()
                : new CommandSourceStack(server, player, server.getProfilePermissions(player.getGameProfile()));
        int result = server.getCommands().performPrefixedCommand(source, line);
        sync();
        return result;
    }

    /** Uses the item in hand on the client (when local), then on the server; a started use runs to its end. */
    public void useItem(ServerPlayer player, InteractionHand hand) {
        if (isLocal(player)) use(minecraft.player, minecraft.level, hand);
        use(player, player.level(), hand);
        sync();
    }

    private static void use(Player player, Level level, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        ItemStack result = stack.getItem().use(level, player, hand).getObject();
        if (result != stack) player.setItemInHand(hand, result);
        // The use finishes at once, where the game ticks it over the item's use duration.
        if (player.isUsingItem()) player.completeUsingItem();
    }

    /** Right-clicks a block face: the event on both sides, then, if uncancelled, a held block is placed. */
    public PlayerInteractEvent.RightClickBlock rightClickBlock(ServerPlayer player, BlockPos pos, Direction face, InteractionHand hand) {
        if (isLocal(player)) NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(minecraft.player, hand, pos));
        var event = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, hand, pos));
        ItemStack stack = player.getItemInHand(hand);
        // The placement hit point is always the top centre of the clicked block, whatever the
        // face, unlike a real click's actual hit location.
        if (!event.isCanceled() && stack.getItem() instanceof BlockItem item)
            item.place(new BlockPlaceContext(player, hand, stack, new BlockHitResult(new Vec3(pos.getX() + 0.5, pos.getY() + 1, pos.getZ() + 0.5), face, pos, false)));
        sync();
        return event;
    }

    /** Right-clicks an entity on the server. */
    public PlayerInteractEvent.EntityInteractSpecific interact(ServerPlayer player, Entity target, InteractionHand hand) {
        var event = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteractSpecific(player, hand, target));
        sync();
        return event;
    }

    /** The player asks to get off what he rides. */
    public void dismount(ServerPlayer player) {
        player.stopRiding();
        sync();
    }

    /** One client tick: the tick event, then the open screen's tick. */
    public void clientTick() {
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        if (minecraft.screen != null) minecraft.screen.tick();
    }

    /** Puts the cursor at a GUI position. */
    public void moveMouse(double guiX, double guiY) {
        var w = minecraft.getWindow();
        minecraft.mouseHandler.setPosition(guiX * w.getScreenWidth() / w.getGuiScaledWidth(), guiY * w.getScreenHeight() / w.getGuiScaledHeight());
    }

    private double[] mouseGui() {
        var w = minecraft.getWindow();
        return new double[]{minecraft.mouseHandler.xpos() * w.getGuiScaledWidth() / w.getScreenWidth(),
                minecraft.mouseHandler.ypos() * w.getGuiScaledHeight() / w.getScreenHeight()};
    }

    /** A mouse button press: the input event first; if it was not cancelled, the open screen gets the click. */
    public void mouseClick(int button) {
        var screen = minecraft.screen; // a screen the press itself opens only gets later clicks
        if (NeoForge.EVENT_BUS.post(new InputEvent.MouseButton.Pre(button, 1)).isCanceled()) return;
        double[] m = mouseGui();
        if (screen != null) screen.mouseClicked(m[0], m[1], button);
    }

    /** A GLFW key pressed or let go: the key mappings bound to it follow, and a press goes to the open screen. */
    public void key(int key, boolean down) {
        if (down) keysDown.add(key);
        else keysDown.remove(key);
        KeyMapping.set(key, down);
        int mods = (Screen.hasShiftDown() ? GLFW.GLFW_MOD_SHIFT : 0) | (Screen.hasControlDown() ? GLFW.GLFW_MOD_CONTROL : 0)
                | (isKeyDown(GLFW.GLFW_KEY_LEFT_ALT) || isKeyDown(GLFW.GLFW_KEY_RIGHT_ALT) ? GLFW.GLFW_MOD_ALT : 0);
        // Only presses reach the screen, with scancode 0; the game also passes releases to the
        // screen's keyReleased.
        if (down && minecraft.screen != null) minecraft.screen.keyPressed(key, 0, mods);
    }

    public boolean isKeyDown(int key) { return keysDown.contains(key); }

    /** One frame: the HUD (the TAB list while its key is held, then the render event), then the open screen. */
    public GuiGraphics renderFrame() {
        GuiGraphics g = new GuiGraphics();
        tabList.setVisible(minecraft.options.keyPlayerList.isDown());
        if (minecraft.options.keyPlayerList.isDown()) tabList.render(g, minecraft.getWindow().getGuiScaledWidth(), new Scoreboard(), null);
        NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(g));
        double[] m = mouseGui();
        if (minecraft.screen != null) minecraft.screen.render(g, (int) m[0], (int) m[1], 0);
        return g;
    }

    // ---------------------------------------------------------------- the start

    /** A dedicated server in the working directory that reads the console. */
    public static void main(String[] args) throws IOException {
        StandInLauncher host = boot(Dist.DEDICATED_SERVER, Path.of("").toAbsolutePath());
        host.server.setEcho(System.out::println);
        for (Registry<?> r : BuiltInRegistries.ALL) {
            List<String> ids = r.keySet().stream().filter(id -> id.getNamespace().equals(host.container.getModId())).map(Object::toString).toList();
            System.out.println("Registered " + ids.size() + " " + r.key().location().getPath() + ": " + String.join(", ", ids));
        }
        System.out.println("Registered " + PayloadRegistrar.registeredIds().size() + " payloads: " + PayloadRegistrar.registeredIds());
        System.out.println("Commands: " + host.server.getCommands().getDispatcher().getRoot().getChildren().stream().map(n -> n.getName()).toList());
        System.out.println("Server config: " + host.gameDir.resolve("serverconfig"));
        System.out.println("Ready. Type /command, join <name>, <name>: /command, or stop.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty()) continue;
            if (line.equals("stop")) break;
            if (line.startsWith("join ")) {
                System.out.println(host.join(line.substring(5).trim()).getGameProfile().getName() + " joined the game");
            } else if (line.startsWith("/")) {
                host.command(null, line);
            } else if (line.contains(": /")) {
                String name = line.substring(0, line.indexOf(": /")).trim();
                ServerPlayer player = host.server.getPlayerList().getPlayerByName(name);
                if (player == null) System.out.println("No player named " + name + " is online");
                else host.command(player, line.substring(line.indexOf(": /") + 2));
            } else {
                System.out.println("Unknown input: " + line);
            }
        }
        System.exit(0);
    }
}
