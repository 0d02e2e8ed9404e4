// Stand-in for Forge's mod loader mixin bootstrap: a Java agent that applies the mixin configs
// named in its argument (comma separated), as FML does for a mod's MixinConfigs in the game.
package net.minecraftforge.fml.loading.mixin;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class MixinAgent {
    private static final String[] SKIPPED = {
        "java/", "jdk/", "sun/", "org/spongepowered/", "org/objectweb/", "net/minecraftforge/fml/loading/mixin/"
    };
    /** Set while this thread is inside the transformer: classes Mixin itself loads then pass untouched. */
    private static final ThreadLocal<Boolean> BUSY = ThreadLocal.withInitial(() -> false);

    private MixinAgent() {
    }

    public static void premain(String args, Instrumentation instrumentation) {
        MixinBootstrap.init();
        // Forge names the physical side; the client's is the one that holds both client and server code.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        for (String config : (args == null ? "" : args).split(",")) {
            if (!config.isBlank()) {
                Mixins.addConfiguration(config.trim());
            }
        }
        AgentMixinService service = (AgentMixinService) MixinService.getService();
        service.gotoPhase(Phase.PREINIT);
        service.gotoPhase(Phase.INIT);
        service.gotoPhase(Phase.DEFAULT);
        IMixinTransformer transformer = service.createTransformer();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (name == null || loader == null || redefined != null || skipped(name) || BUSY.get()) {
                    return null;
                }
                BUSY.set(true);
                try {
                    String dotted = name.replace('/', '.');
                    byte[] result = transformer.transformClassBytes(dotted, dotted, bytes);
                    return result == bytes ? null : result;
                } catch (Throwable t) {
                    // The JVM drops anything thrown here and loads the class unchanged, so say it.
                    System.err.println("[mixin] failed to transform " + name);
                    t.printStackTrace();
                    return null;
                } finally {
                    BUSY.set(false);
                }
            }
        });
    }

    private static boolean skipped(String name) {
        for (String prefix : SKIPPED) {
            if (name.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }
}
