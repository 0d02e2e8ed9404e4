// Stand-in for Curios' CuriosApi (top.theillusivec4.curios.api): an entity has a curios inventory when a
// data/<mod>/curios/entities file gives its type slots ("player" is the only type named here).
package top.theillusivec4.curios.api;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;

import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

public final class CuriosApi {
    private static final Map<LivingEntity, ICuriosItemHandler> INVENTORIES = new WeakHashMap<>();
    private static List<String> playerSlots;

    public static synchronized LazyOptional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) {
        // Only a Player gets an inventory in this stub, while Curios gives one to any living
        // entity that its entity data assigns slots.
        if (!(entity instanceof Player) || playerSlots().isEmpty()) return LazyOptional.empty();
        ICuriosItemHandler inventory = INVENTORIES.computeIfAbsent(entity, e -> new ICuriosItemHandler(e, playerSlots()));
        return LazyOptional.of(() -> inventory);
    }

    /** When a player is re-created, the curios the old one still holds go over to the new one. */
    @SubscribeEvent
    public static void onClone(PlayerEvent.Clone event) {
        getCuriosInventory(event.getEntity()).ifPresent(now -> getCuriosInventory(event.getOriginal()).ifPresent(now::copyFrom));
    }

    @SuppressWarnings("unchecked")
    private static List<String> playerSlots() {
        // Slots come from class-path files that are read once and never reloaded, where Curios
        // reads them from data packs on each reload.
        if (playerSlots != null) return playerSlots;
        playerSlots = new ArrayList<>();
        for (String mod : ModList.get().mods()) {
            var dir = CuriosApi.class.getClassLoader().getResource("data/" + mod + "/curios/entities");
            if (dir == null) continue;
            try (var files = Files.list(Path.of(dir.toURI()))) {
                for (Path file : files.toList()) {
                    Map<String, List<String>> json = (Map<String, List<String>>) read(file.toUri().toURL().openStream());
                    if (json.get("entities").contains("player")) playerSlots.addAll(json.get("slots"));
                }
            } catch (Exception e) {
                throw new IllegalStateException("Unreadable curios entities of " + mod, e);
            }
        }
        return playerSlots;
    }

    /** Reads one JSON data file. */
    public static Map<?, ?> read(java.io.InputStream in) throws java.io.IOException {
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, Map.class);
        }
    }
}
