// Stand-in host: loads the mod as Forge does (mods.toml, @Mod class, event subscribers, registries, setup events) and reads its data as a datapack.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.advancements.critereon.DeserializationContext;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.ShapelessRecipe;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessorList;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
    /** Registration order, as vanilla and Forge fire it. */
    public static final List<ResourceKey<? extends Registry<?>>> ORDER = List.of(Registries.f_256747_, Registries.f_256913_, Registries.f_256840_,
            Registries.f_256939_, Registries.f_256922_, Registries.f_256805_, Registries.f_256749_, ForgeRegistries.Keys.ENTITY_DATA_SERIALIZERS,
            Registries.f_279569_, ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS);

    private static ModLoader loaded;
    public final String modId;
    public final Path root;
    public final List<net.minecraft.world.item.crafting.Recipe<?>> recipes = new ArrayList<>();
    public final Map<ResourceLocation, IGlobalLootModifier> lootModifiers = new LinkedHashMap<>();
    /** advancement id -> criterion name -> trigger instance */
    public final Map<ResourceLocation, Map<String, Object>> advancements = new LinkedHashMap<>();

    /** Loads the mod once per JVM, as the game does once per run. */
    public static synchronized ModLoader load() {
        if (loaded == null) loaded = new ModLoader();
        return loaded;
    }

    private ModLoader() {
        try {
            Vanilla.bootstrap();
            URL toml = ClassLoader.getSystemResource("META-INF/mods.toml");
            if (toml == null) throw new IllegalStateException("No META-INF/mods.toml on the classpath");
            modId = readModId(toml);
            root = rootOf(toml);
            Class<?> modClass = null;
            List<String> simplyRegister = new ArrayList<>();
            for (Scanned c : scan(root)) {
                if (modId.equals(c.modValue)) modClass = Class.forName(c.name);
                if (c.subscriber && (c.subscriberModid == null || c.subscriberModid.equals(modId)) && c.dists.contains(Dist.CLIENT.name()))
                    (c.modBus ? FMLJavaModLoadingContext.get().getModEventBus() : MinecraftForge.EVENT_BUS).register(Class.forName(c.name));
                if (c.simplyRegister) simplyRegister.add(c.name);
            }
            if (modClass == null) throw new IllegalStateException("No @Mod(\"" + modId + "\") class under " + root);
            modClass.getConstructor().newInstance();
            for (String name : simplyRegister) simplyRegister(Class.forName(name));
            var modBus = FMLJavaModLoadingContext.get().getModEventBus();
            // Only these ten registry keys get a RegisterEvent, in this fixed order, whereas Forge
            // posts one for every registry.
            for (ResourceKey<? extends Registry<?>> key : ORDER) modBus.post(new RegisterEvent(key));
            for (Event e : List.of(new EntityAttributeCreationEvent(), new FMLCommonSetupEvent(), new FMLClientSetupEvent(), new RegisterKeyMappingsEvent(),
                    new EntityRenderersEvent.RegisterRenderers(), new RegisterColorHandlersEvent.Item(), new RegisterGuiOverlaysEvent(modId)))
                modBus.post(e);
            loadData();
        } catch (ReflectiveOperationException | IOException e) {
            throw new IllegalStateException("Loading the mod failed", e);
        }
    }

    private static String readModId(URL toml) throws IOException {
        try (InputStream in = toml.openStream()) {
            // Only a line starting exactly with modId= counts, so a line written modId = "x" is
            // missed, though Forge's TOML parser accepts it.
            for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n"))
                if (line.trim().startsWith("modId=")) return line.trim().substring(6).replace("\"", "").trim();
        }
        throw new IllegalStateException("mods.toml names no modId");
    }

    private static Path rootOf(URL toml) throws IOException {
        try {
            URI uri = toml.toURI();
            if ("jar".equals(uri.getScheme())) {
                try {
                    return FileSystems.newFileSystem(uri, Map.of()).getPath("/");
                } catch (java.nio.file.FileSystemAlreadyExistsException e) {
                    return FileSystems.getFileSystem(uri).getPath("/");
                }
            }
            return Path.of(uri).getParent().getParent();
        } catch (java.net.URISyntaxException e) {
            throw new IOException(e);
        }
    }

    private static class Scanned {
        String name, modValue, subscriberModid;
        boolean subscriber, modBus, simplyRegister;
        List<String> dists = new ArrayList<>(List.of(Dist.CLIENT.name(), Dist.DEDICATED_SERVER.name()));
    }

    /** Reads class annotations with ASM, so no class is loaded only to be looked at. */
    private static List<Scanned> scan(Path root) throws IOException {
        List<Scanned> found = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path p : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                Scanned s = new Scanned();
                new ClassReader(Files.readAllBytes(p)).accept(new ClassVisitor(Opcodes.ASM9) {
                    @Override
                    public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) { s.name = name.replace('/', '.'); }

                    @Override
                    public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                        if (descriptor.equals("Lorg/zeith/hammerlib/annotations/SimplyRegister;")) s.simplyRegister = true;
                        boolean mod = descriptor.equals(Type.getDescriptor(Mod.class)), sub = descriptor.equals(Type.getDescriptor(Mod.EventBusSubscriber.class));
                        if (!mod && !sub) return null;
                        s.subscriber |= sub;
                        return new AnnotationVisitor(Opcodes.ASM9) {
                            @Override
                            public void visit(String key, Object value) {
                                if (mod && key.equals("value")) s.modValue = (String) value;
                                if (sub && key.equals("modid")) s.subscriberModid = (String) value;
                            }

                            @Override
                            public void visitEnum(String key, String desc, String value) {
                                if (key.equals("bus")) s.modBus = value.equals("MOD");
                            }

                            @Override
                            public AnnotationVisitor visitArray(String key) {
                                if (!key.equals("value")) return null;
                                s.dists.clear();
                                return new AnnotationVisitor(Opcodes.ASM9) {
                                    @Override
                                    public void visitEnum(String k, String desc, String value) { s.dists.add(value); }
                                };
                            }
                        };
                    }
                }, ClassReader.SKIP_CODE);
                if (s.modValue != null || s.subscriber || s.simplyRegister) found.add(s);
            }
        }
        return found;
    }

    /** HammerLib's @SimplyRegister: each static field named by @RegistryName gets its id in the mod's namespace. */
    private void simplyRegister(Class<?> type) throws ReflectiveOperationException {
        for (Field f : type.getDeclaredFields()) {
            var name = f.getAnnotation(org.zeith.hammerlib.annotations.RegistryName.class);
            if (name == null || !Modifier.isStatic(f.getModifiers())) continue;
            Object value = f.get(null);
            value.getClass().getMethod("setRegistryName", ResourceLocation.class).invoke(value, new ResourceLocation(modId, name.value()));
        }
    }

    private void loadData() throws IOException {
        Path data = root.resolve("data");
        if (!Files.isDirectory(data)) return;
        try (Stream<Path> files = Files.walk(data)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".json")).toList()) {
                Path rel = data.relativize(file);
                String ns = rel.getName(0).toString();
                String kind = rel.subpath(1, rel.getNameCount()).toString().replace('\\', '/');
                JsonObject json = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
                if (kind.startsWith("tags/items/")) {
                    TagKey<Item> tag = TagKey.m_203882_(Registries.f_256913_, new ResourceLocation(ns, strip(kind, "tags/items/")));
                    // Each tag value must be a plain id string. The replace flag, #tag references
                    // and optional entries written as id and required, all of which vanilla
                    // accepts, are not handled here.
                    for (JsonElement v : json.getAsJsonArray("values")) tag.values().add(new ResourceLocation(v.getAsString()));
                } else if (kind.startsWith("recipes/")) {
                    // Recipes of any type other than shapeless crafting are skipped, while the
                    // game loads every registered recipe type.
                    if (!"minecraft:crafting_shapeless".equals(json.get("type").getAsString())) continue;
                    List<Item> ingredients = new ArrayList<>();
                    // Each ingredient must be a single item object. Tag and array ingredients,
                    // which vanilla accepts, fail here.
                    for (JsonElement i : json.getAsJsonArray("ingredients")) ingredients.add(item(i.getAsJsonObject().get("item").getAsString()));
                    JsonObject result = json.getAsJsonObject("result");
                    ItemStack stack = new ItemStack(item(result.get("item").getAsString()), result.has("count") ? result.get("count").getAsInt() : 1);
                    recipes.add(new ShapelessRecipe(new ResourceLocation(ns, strip(kind, "recipes/")), stack, ingredients));
                } else if (kind.startsWith("advancements/")) {
                    ResourceLocation id = new ResourceLocation(ns, strip(kind, "advancements/"));
                    Map<String, Object> criteria = new LinkedHashMap<>();
                    for (var c : json.getAsJsonObject("criteria").entrySet()) {
                        JsonObject criterion = c.getValue().getAsJsonObject();
                        CriterionTrigger<?> trigger = CriteriaTriggers.m_10597_(new ResourceLocation(criterion.get("trigger").getAsString()));
                        if (trigger == null) throw new IllegalStateException("Unknown trigger in advancement " + id + ": " + criterion.get("trigger"));
                        JsonObject conditions = criterion.has("conditions") ? criterion.getAsJsonObject("conditions") : new JsonObject();
                        criteria.put(c.getKey(), trigger.m_5868_(conditions, new DeserializationContext(id)));
                    }
                    advancements.put(id, criteria);
                } else if (kind.startsWith("worldgen/processor_list/")) {
                    List<Object> processors = new ArrayList<>();
                    json.getAsJsonArray("processors").forEach(processors::add);
                    ForgeRegistries.registry(Registries.f_257011_).register(new ResourceLocation(ns, strip(kind, "worldgen/processor_list/")), new StructureProcessorList(processors));
                } else if (kind.equals("loot_modifiers/global_loot_modifiers.json")) {
                    for (JsonElement entry : json.getAsJsonArray("entries")) {
                        ResourceLocation id = new ResourceLocation(entry.getAsString());
                        // Modifier files are read only from this mod's own data folder, while
                        // Forge merges global_loot_modifiers.json across all loaded packs.
                        Path file2 = data.resolve(id.m_135827_()).resolve("loot_modifiers").resolve(id.m_135815_() + ".json");
                        JsonObject modifier = JsonParser.parseString(Files.readString(file2)).getAsJsonObject();
                        @SuppressWarnings("unchecked") Codec<IGlobalLootModifier> codec = (Codec<IGlobalLootModifier>) ForgeRegistries.registry(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS).get(new ResourceLocation(modifier.get("type").getAsString()));
                        lootModifiers.put(id, codec.parse(modifier).getOrThrow(false, msg -> {}));
                    }
                }
            }
        }
    }

    private static String strip(String kind, String prefix) { return kind.substring(prefix.length(), kind.length() - ".json".length()); }

    private static Item item(String id) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
        if (item == null) throw new IllegalStateException("Unknown item " + id);
        return item;
    }
}
