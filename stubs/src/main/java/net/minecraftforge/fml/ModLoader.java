// Stand-in for Forge's mod loader (net.minecraftforge.fml): loads the mod found beside META-INF/mods.toml as the game does,
// once per JVM: construct the @Mod class, register its @Mod.EventBusSubscriber classes, fire the registries (blocks, items,
// then the rest), run client setup and the renderer and layer events, then hand JEI the @JeiPlugin classes.
package net.minecraftforge.fml;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.recipe.RecipeType;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

import top.theillusivec4.curios.api.CuriosApi;

public final class ModLoader {
    public static Dist dist = Dist.CLIENT;
    /** JEI's catalysts, by recipe type, as the @JeiPlugin classes registered them. */
    public static final Map<RecipeType<?>, List<ItemStack>> JEI_CATALYSTS = new LinkedHashMap<>();

    private ModLoader() {
    }

    /** Loads the mod as the given side, with Minecraft, Forge, Botania, Curios and the other mods named present. */
    public static void load(Dist side, String... otherMods) throws Exception {
        dist = side;
        Map<String, List<Class<?>>> found = scan(Path.of(ModLoader.class.getResource("/META-INF/mods.toml").toURI()).getParent().getParent());
        Class<?> modClass = found.get(Mod.class.descriptorString()).get(0);
        String modId = modClass.getAnnotation(Mod.class).value();
        ModList.get().mods().addAll(List.of(modId, "minecraft", "forge", "botania", "curios"));
        ModList.get().mods().addAll(List.of(otherMods));
        MinecraftForge.EVENT_BUS.register(CuriosApi.class);

        IEventBus modBus = new EventBus();
        FMLJavaModLoadingContext.get().setModEventBus(modBus);
        modClass.getConstructor().newInstance();
        for (Class<?> subscriber : found.get(Mod.EventBusSubscriber.class.descriptorString())) {
            Mod.EventBusSubscriber info = subscriber.getAnnotation(Mod.EventBusSubscriber.class);
            // An annotation that leaves modid at its empty default never matches here, so that
            // subscriber is skipped; Forge instead assigns it to the mod in the same file.
            if (info.modid().equals(modId) && List.of(info.value()).contains(side)) {
                (info.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(subscriber);
            }
        }

        modBus.post(new RegisterEvent(ForgeRegistries.BLOCKS));
        modBus.post(new RegisterEvent(ForgeRegistries.ITEMS));
        for (ForgeRegistry<?> registry : ForgeRegistry.ALL) {
            if (registry != ForgeRegistries.BLOCKS && registry != ForgeRegistries.ITEMS) modBus.post(new RegisterEvent(registry));
        }

        if (side == Dist.CLIENT) {
            FMLClientSetupEvent setup = new FMLClientSetupEvent();
            modBus.post(setup);
            setup.runEnqueuedWork();
            modBus.post(new EntityRenderersEvent.RegisterRenderers());
            modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions());
            // Only registerRecipeCatalysts is called on each plugin, whereas JEI also calls the
            // plugin's other register methods.
            for (Class<?> plugin : ModList.get().isLoaded("jei") ? found.get("Lmezz/jei/api/JeiPlugin;") : List.<Class<?>>of()) {
                ((IModPlugin) plugin.getConstructor().newInstance()).registerRecipeCatalysts((stack, types) -> {
                    for (RecipeType<?> type : types) JEI_CATALYSTS.computeIfAbsent(type, t -> new ArrayList<>()).add(stack);
                });
            }
        }
    }

    /** Reads the class files' annotations without loading them, as Forge's scanner does. */
    private static Map<String, List<Class<?>>> scan(Path root) throws Exception {
        Map<String, List<Class<?>>> found = new LinkedHashMap<>();
        for (String wanted : List.of(Mod.class.descriptorString(), Mod.EventBusSubscriber.class.descriptorString(), "Lmezz/jei/api/JeiPlugin;")) {
            found.put(wanted, new ArrayList<>());
        }
        List<String[]> hits = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                new ClassReader(Files.readAllBytes(file)).accept(new ClassVisitor(Opcodes.ASM9) {
                    private String name;

                    @Override
                    public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) {
                        this.name = name;
                    }

                    @Override
                    public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                        if (found.containsKey(descriptor)) hits.add(new String[] {descriptor, name});
                        return null;
                    }
                }, ClassReader.SKIP_CODE);
            }
        }
        // Class.forName loads and initializes every hit, including subscribers meant only for the
        // other side, which Forge checks before it loads them.
        for (String[] hit : hits) found.get(hit[0]).add(Class.forName(hit[1].replace('/', '.')));
        return found;
    }
}
