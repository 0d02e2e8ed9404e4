// Stand-in for Minecraft's Level (net.minecraft.world.level): blocks, block entities and their tickers, entities, game time, sounds and recipes.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class Level {
    public final boolean f_46443_;
    private final MinecraftServer server;
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final Map<BlockEntity, BlockEntityTicker<BlockEntity>> tickers = new LinkedHashMap<>();
    private final RecipeManager recipes = new RecipeManager();
    public final List<Entity> entities = new ArrayList<>();
    public final List<SoundEvent> sounds = new ArrayList<>();
    private long gameTime;

    public Level(boolean clientSide) { this(clientSide, null); }

    protected Level(boolean clientSide, MinecraftServer server) {
        this.f_46443_ = clientSide;
        this.server = server;
    }

    public MinecraftServer getServer() { return server; }
    public long m_46467_() { return gameTime; }
    public RecipeManager m_7465_() { return recipes; }
    /**
     * Spawn is fixed at 0, 64, 0 rather than read from level data.
     */
    public BlockPos m_220360_() { return new BlockPos(0, 64, 0); }
    /**
     * An unset position gives null here, where the game returns the air block state.
     */
    public BlockState m_8055_(BlockPos pos) { return states.get(pos); }
    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }

    /** Places a block; an entity block gets its block entity and, where it asks for one, its ticker. */
    @SuppressWarnings("unchecked")
    public void setBlock(BlockPos pos, BlockState state) {
        states.put(pos, state);
        BlockEntity old = blockEntities.remove(pos);
        tickers.remove(old);
        if (state.m_60734_() instanceof EntityBlock block) {
            BlockEntity entity = block.m_142194_(pos, state);
            entity.m_142339_(this);
            blockEntities.put(pos, entity);
            BlockEntityTicker<?> ticker = block.m_142354_(this, state, entity.m_58903_());
            if (ticker != null) tickers.put(entity, (BlockEntityTicker<BlockEntity>) ticker);
        }
    }

    /** One game tick: the clock moves on and every ticking block entity ticks. */
    public void tick() {
        gameTime++;
        new ArrayList<>(tickers.entrySet()).forEach(e -> e.getValue().m_155252_(this, e.getKey().m_58899_(), e.getKey().m_58900_(), e.getKey()));
    }

    /**
     * Entities are only listed; the game also posts Forge's EntityJoinLevelEvent, which can refuse
     * the entity.
     */
    public void addFreshEntity(Entity entity) { entities.add(entity); }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return entities.stream().filter(type::isInstance).filter(e -> e.getBoundingBox().intersects(box)).map(type::cast).toList();
    }

    /**
     * The sound is only recorded in the list, never played.
     */
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { sounds.add(sound); }
}
