// Stand-in host: the one facade that boots the mod and acts as the game (server and client) and its player.
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.lwjgl.glfw.GLFW;

import com.mojang.blaze3d.vertex.PoseStack;

import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.advancements.critereon.SimpleCriterionTrigger;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerAboutToStartEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.event.village.VillagerTradesEvent;
import org.zeith.hammeranims.api.animsys.IAnimatedObject;
import org.zeith.hammerlib.net.Network;
import standin.render.RecordingBuffers;

public class Game {
    public final ModLoader mod;
    public final MinecraftServer server = new MinecraftServer();
    public final ServerLevel serverLevel = new ServerLevel(server);
    public final Minecraft minecraft = new Minecraft();
    public final ClientLevel clientLevel = new ClientLevel();
    public final ServerPlayer serverPlayer;
    public final LocalPlayer player;
    /** Advancements the server player has been granted. */
    public final Set<ResourceLocation> advancementsGranted = new LinkedHashSet<>();
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();

    private Game(String playerName) {
        mod = ModLoader.load();
        server.m_129894_().recipes.addAll(mod.recipes);
        minecraft.f_91073_ = clientLevel;
        serverLevel.onAdd = this::mirror;
        serverLevel.onRemove = e -> {
            if (e instanceof ServerPlayer) return;
            e.m_6452_(Game.this.serverPlayer);
            clientLevel.removeEntity(e.m_19879_());
        };
        // Uses the bare name bytes. Vanilla offline players hash "OfflinePlayer:" plus the name,
        // so their UUIDs differ from these.
        UUID uuid = UUID.nameUUIDFromBytes(playerName.getBytes());
        serverPlayer = new ServerPlayer(serverLevel, uuid, playerName);
        player = new LocalPlayer(clientLevel, uuid, playerName);
        player.m_20234_(serverPlayer.m_19879_());
        minecraft.f_91074_ = player;
        Network.connected = p -> p == serverPlayer;
        Network.clientSender = serverPlayer;
        serverLevel.m_7967_(serverPlayer);
        clientLevel.m_7967_(player);
        mod.advancements.forEach((id, criteria) -> criteria.values().forEach(instance -> listen(id, instance)));
        Vanilla.seedVillagePools();
        MinecraftForge.EVENT_BUS.post(new ServerAboutToStartEvent(server));
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(server));
    }

    /** Boots the mod (once per run) and starts a fresh world with one player. */
    public static Game boot() { return new Game("Player"); }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void listen(ResourceLocation advancement, Object instance) {
        var trigger = net.minecraft.advancements.CriteriaTriggers.m_10597_(((net.minecraft.advancements.critereon.AbstractCriterionTriggerInstance) instance).m_7294_());
        if (trigger instanceof SimpleCriterionTrigger simple) simple.addListener(serverPlayer, (net.minecraft.advancements.critereon.AbstractCriterionTriggerInstance) instance, () -> advancementsGranted.add(advancement));
    }

    // ---- world ----

    /** Spawns an entity on the server; the client mirrors it. @return the server entity */
    public <T extends Entity> T spawn(EntityType<T> type, double x, double y, double z) {
        T entity = type.m_20615_(serverLevel);
        entity.m_7678_(x, y, z, 0, 0);
        serverLevel.m_7967_(entity);
        return entity;
    }

    /** The client's copy of a server entity (same id). */
    @SuppressWarnings("unchecked")
    public <T extends Entity> T client(T serverEntity) { return (T) clientLevel.m_6815_(serverEntity.m_19879_()); }

    /** Sets a block on both sides. */
    public void setBlock(BlockPos pos, BlockState state) {
        serverLevel.m_7731_(pos, state, 3);
        clientLevel.m_7731_(pos, state, 3);
    }

    private void mirror(Entity e) {
        if (e instanceof ServerPlayer) return;
        Entity copy = e.m_6095_().m_20615_(clientLevel);
        copy.m_20234_(e.m_19879_());
        copy.m_20084_(e.m_20148_());
        copy.m_7678_(e.m_20185_(), e.m_20186_(), e.m_20189_(), e.m_146908_(), e.m_146909_());
        FriendlyByteBuf buf = new FriendlyByteBuf();
        e.m_20088_().pack(buf, true);
        copy.m_20088_().unpack(buf);
        clientLevel.m_7967_(copy);
        syncToClient(e);
        e.m_6457_(serverPlayer);
    }

    /** A mob's melee hit on a (server) entity. */
    public boolean attack(LivingEntity attacker, Entity target) { return target.m_6469_(serverLevel.m_269111_().m_269333_(attacker), 3.0F); }

    /** The kill command on a (server) entity. */
    public void kill(Entity entity) { entity.m_6074_(); }

    /** Saves a server entity and loads it into a new entity of its type, as a world reload does. */
    public <T extends Entity> T reload(T entity) {
        var tag = entity.m_20240_(new net.minecraft.nbt.CompoundTag());
        entity.m_146870_();
        T copy = entity.<T>m_6095_().m_20615_(serverLevel);
        copy.m_20258_(tag);
        serverLevel.m_7967_(copy);
        return copy;
    }

    // ---- time ----

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) tick();
    }

    /** One game tick: the client, its driven vehicle sent to the server, the server, then the server's changes to the client. */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        clientLevel.tick();
        Entity driven = player.m_20202_();
        // The whole motion, velocity included, is copied without any check. Vanilla's move-vehicle
        // packet carries only position and rotation, and the server checks it.
        if (driven != null && driven.m_6688_() == player) copyMotion(driven, serverLevel.m_6815_(driven.m_19879_()));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        serverLevel.tick();
        for (Entity e : serverLevel.entities()) syncToClient(e);
        for (int i = 0; i < serverPlayer.m_150109_().m_6643_(); i++) player.m_150109_().m_6836_(i, serverPlayer.m_150109_().m_8020_(i).m_41777_());
        minecraft.m_91106_().tick();
    }

    private void syncToClient(Entity e) {
        Entity c = clientLevel.m_6815_(e.m_19879_());
        if (c == null) return;
        FriendlyByteBuf buf = new FriendlyByteBuf();
        e.m_20088_().pack(buf, false);
        c.m_20088_().unpack(buf);
        if (e instanceof LivingEntity le && c instanceof LivingEntity lc && le.m_21051_(Attributes.f_22279_) != null)
            lc.m_21051_(Attributes.f_22279_).m_22100_(le.m_21051_(Attributes.f_22279_).m_22115_());
        boolean drivenHere = c == player || (c.m_6688_() == player);
        if (!drivenHere) copyMotion(e, c);
        Entity vehicle = e.m_20202_() == null ? null : clientLevel.m_6815_(e.m_20202_().m_19879_());
        if (c.m_20202_() != vehicle) {
            if (vehicle == null) c.m_8127_();
            else c.m_7998_(vehicle, true);
        }
        if (e instanceof IAnimatedObject a && a.getAnimationSystem().dirty) ((IAnimatedObject) c).getAnimationSystem().readSync(a.getAnimationSystem().syncTag());
        if (e instanceof net.minecraft.world.entity.Mob mob && c instanceof net.minecraft.world.entity.Mob cm) {
            Entity holder = mob.m_21524_() == null ? null : clientLevel.m_6815_(mob.m_21524_().m_19879_());
            if (cm.m_21524_() != holder) cm.m_21463_(holder, false);
        }
    }

    private static void copyMotion(Entity from, Entity to) {
        if (to == null) return;
        to.m_6034_(from.m_20185_(), from.m_20186_(), from.m_20189_());
        to.m_146922_(from.m_146908_());
        to.m_146926_(from.m_146909_());
        to.m_20256_(from.m_20184_());
        if (from instanceof LivingEntity a && to instanceof LivingEntity b) {
            b.f_20883_ = a.f_20883_;
            b.f_20885_ = a.f_20885_;
        }
    }

    // ---- the player ----

    /** Puts a stack in the player's selected hotbar slot (server; the client gets it with the next tick). */
    public ItemStack give(ItemStack stack) {
        serverPlayer.m_21008_(InteractionHand.MAIN_HAND, stack);
        player.m_21008_(InteractionHand.MAIN_HAND, stack.m_41777_());
        return stack;
    }

    public ItemStack held() { return serverPlayer.m_21205_(); }

    public void creative(boolean creative) {
        serverPlayer.setCreative(creative);
        player.setCreative(creative);
    }

    public void sneak(boolean sneaking) {
        serverPlayer.m_20260_(sneaking);
        player.m_20260_(sneaking);
    }

    /** Uses the held item on an entity as vanilla does: the client first, then the server (interactAt, then interact). */
    public InteractionResult useOn(Entity serverEntity) {
        interactOn(player, client(serverEntity));
        return interactOn(serverPlayer, serverEntity);
    }

    /** Another player, on the server only, uses its held item on an entity. */
    public InteractionResult useOn(Player other, Entity serverEntity) { return interactOn(other, serverEntity); }

    private static InteractionResult interactOn(Player p, Entity target) {
        if (target == null) return InteractionResult.PASS;
        // Calls the entity's own interactAt and interact directly, so Forge's entity-interact
        // events never run. Neither does the held item's interactLivingEntity fallback of
        // Player.interactOn.
        InteractionResult r = target.m_7111_(p, p.m_20182_().m_82546_(target.m_20182_()), InteractionHand.MAIN_HAND);
        return r.m_19077_() ? r : target.m_6096_(p, InteractionHand.MAIN_HAND);
    }

    /** Another server-side player (no client connected). */
    public ServerPlayer addOtherPlayer(String name) {
        ServerPlayer other = new ServerPlayer(serverLevel, UUID.nameUUIDFromBytes(name.getBytes()), name);
        serverLevel.m_7967_(other);
        return other;
    }

    /** Right-click with the held item: the client's use, then the server's. */
    public void useItem() {
        player.m_21205_().m_41720_().m_7203_(clientLevel, player, InteractionHand.MAIN_HAND);
        serverPlayer.m_21205_().m_41720_().m_7203_(serverLevel, serverPlayer, InteractionHand.MAIN_HAND);
    }

    /** Places the held block item at a position (server, then copied to the client). */
    public void placeBlock(BlockPos pos) {
        ((BlockItem) held().m_41720_()).m_40576_(new BlockPlaceContext(serverLevel, serverPlayer, pos));
        clientLevel.m_7731_(pos, serverLevel.m_8055_(pos), 3);
    }

    /** Uses (right-clicks) a block: server, then its state copied to the client. */
    public InteractionResult useBlock(BlockPos pos) {
        BlockState state = serverLevel.m_8055_(pos);
        InteractionResult r = state.m_60734_().m_6227_(state, serverLevel, pos, serverPlayer, InteractionHand.MAIN_HAND, null);
        clientLevel.m_7731_(pos, serverLevel.m_8055_(pos), 3);
        return r;
    }

    /** Movement input of the local player (strafe left positive, forward positive), kept until changed. */
    public void input(float strafe, float forward) {
        player.f_20900_ = strafe;
        player.f_20902_ = forward;
    }

    public void dismount() {
        serverPlayer.m_8127_();
        player.m_8127_();
    }

    // ---- input ----

    public void pressKey(KeyMapping key) { keyEvent(key.getKey().m_84873_(), GLFW.GLFW_PRESS); }

    /**
     * Only the event is posted. The key mapping's down state and click count stay unset, though
     * vanilla's keyboard handler sets them.
     */
    private void keyEvent(int key, int action) { MinecraftForge.EVENT_BUS.post(new InputEvent.Key(key, 0, action, 0)); }

    /** Presses the attack button: the mouse event, then the attack key mapping. @return whether the hand swings */
    public boolean pressAttack() {
        KeyMapping attack = minecraft.f_91066_.f_92096_;
        // A cancelled mouse Pre event does not stop the click here, unlike vanilla, which then
        // drops it.
        MinecraftForge.EVENT_BUS.post(new InputEvent.MouseButton.Pre(attack.getKey().m_84873_(), GLFW.GLFW_PRESS, 0));
        var triggered = new InputEvent.InteractionKeyMappingTriggered(0, attack, InteractionHand.MAIN_HAND);
        boolean cancelled = MinecraftForge.EVENT_BUS.post(triggered);
        return !cancelled && triggered.shouldSwingHand();
    }

    public void releaseAttack() {
        MinecraftForge.EVENT_BUS.post(new InputEvent.MouseButton.Pre(minecraft.f_91066_.f_92096_.getKey().m_84873_(), GLFW.GLFW_RELEASE, 0));
    }

    // ---- drawing ----

    /** Renders the HUD: each overlay's Pre event, then the overlay unless cancelled. @return what was drawn */
    public GuiGraphics renderHud(List<ResourceLocation> cancelledOut) {
        GuiGraphics graphics = new GuiGraphics();
        var window = minecraft.m_91268_();
        for (NamedGuiOverlay overlay : RegisterGuiOverlaysEvent.ORDER) {
            // No RenderGuiOverlayEvent.Post follows a drawn overlay, unlike ForgeGui.
            if (MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Pre(graphics, overlay))) cancelledOut.add(overlay.id());
            else overlay.overlay().render(new ForgeGui(), graphics, minecraft.partialTick, window.m_85445_(), window.m_85446_());
        }
        return graphics;
    }

    /** Renders a client entity through its registered renderer. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public RecordingBuffers renderEntity(Entity clientEntity) {
        EntityRenderer renderer = renderers.computeIfAbsent(clientEntity.m_6095_(), t -> ((EntityRendererProvider<?>) EntityRenderersEvent.RENDERERS.get(t)).create(new EntityRendererProvider.Context()));
        RecordingBuffers buffers = new RecordingBuffers();
        // Light is always full-bright here, while vanilla passes the entity's packed light from
        // the world.
        renderer.m_7392_(clientEntity, clientEntity.m_146908_(), minecraft.partialTick, new PoseStack(), buffers, 0xF000F0);
        return buffers;
    }

    /** A frame: the camera follows the local player as vanilla's setup does. @return the camera */
    public net.minecraft.client.Camera renderFrame() {
        var camera = minecraft.f_91063_.m_109153_();
        camera.setup(clientLevel, player, minecraft.f_91066_.m_92176_() != net.minecraft.client.CameraType.FIRST_PERSON, false, minecraft.partialTick);
        return camera;
    }

    /** Renders a client player through vanilla's player renderer. @return the renderer, which tells how it posed the player */
    public net.minecraft.client.renderer.entity.player.PlayerRenderer renderPlayer(net.minecraft.client.player.AbstractClientPlayer clientPlayer) {
        var renderer = new net.minecraft.client.renderer.entity.player.PlayerRenderer(new EntityRendererProvider.Context(), false);
        renderer.render(clientPlayer, clientPlayer.m_146908_(), minecraft.partialTick, new PoseStack(), new RecordingBuffers(), 0xF000F0);
        return renderer;
    }

    /** Renders an item stack through the custom renderer its item hands the client. */
    public RecordingBuffers renderItem(ItemStack stack, net.minecraft.world.item.ItemDisplayContext context) {
        var extensions = new ArrayList<net.minecraftforge.client.extensions.common.IClientItemExtensions>();
        stack.m_41720_().initializeClient(extensions::add);
        RecordingBuffers buffers = new RecordingBuffers();
        extensions.get(0).getCustomRenderer().m_108829_(stack, context, new PoseStack(), buffers, 0xF000F0, 0);
        return buffers;
    }

    /** Renders the client block entity at a position through its registered renderer. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public RecordingBuffers renderBlockEntity(BlockPos pos) {
        var blockEntity = clientLevel.m_7702_(pos);
        var provider = (net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider) net.minecraft.client.renderer.blockentity.BlockEntityRenderers.PROVIDERS.get(blockEntity.m_58903_());
        RecordingBuffers buffers = new RecordingBuffers();
        ((net.minecraft.client.renderer.blockentity.BlockEntityRenderer) provider.create(new net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider.Context())).m_6922_(blockEntity, minecraft.partialTick, new PoseStack(), buffers, 0xF000F0, 0);
        return buffers;
    }

    /** Lays items in a crafting grid (server). @return what the result slot holds */
    public ItemStack craft(ItemStack... grid) {
        var menu = new net.minecraft.world.inventory.CraftingMenu(1, serverPlayer.m_150109_());
        for (int i = 0; i < grid.length; i++) menu.craftSlots.m_6836_(i, grid[i]);
        return menu.resultSlots.m_8020_(0);
    }

    // ---- server content ----

    /** Rolls a loot table: vanilla's own loot is left out here, the global loot modifiers apply. */
    public List<ItemStack> rollLoot(ResourceLocation table) {
        ObjectArrayList<ItemStack> loot = new ObjectArrayList<>();
        LootContext context = new LootContext(serverLevel.f_46441_, table);
        for (var modifier : mod.lootModifiers.values()) loot = modifier.apply(loot, context);
        return loot;
    }

    /** The trades a profession gets for levels 1-5 after VillagerTradesEvent. */
    public Map<Integer, List<VillagerTrades.ItemListing>> villagerTrades(VillagerProfession profession) {
        Int2ObjectOpenHashMap<List<VillagerTrades.ItemListing>> trades = new Int2ObjectOpenHashMap<>();
        // The lists start empty, while Forge fills them with the profession's vanilla trades
        // before posting the event.
        for (int level = 1; level <= 5; level++) trades.put(level, new ArrayList<>());
        MinecraftForge.EVENT_BUS.post(new VillagerTradesEvent(trades, profession));
        return trades;
    }
}
