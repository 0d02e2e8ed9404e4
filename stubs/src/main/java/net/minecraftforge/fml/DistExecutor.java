// Stand-in for Forge's DistExecutor (net.minecraftforge.fml): runs the supplier of the side the loader runs as.
package net.minecraftforge.fml;

import java.io.Serializable;
import java.util.function.Supplier;

import net.minecraftforge.api.distmarker.Dist;

public class DistExecutor {
    public interface SafeSupplier<T> extends Supplier<T>, Serializable {
    }

    public static <T> T safeRunForDist(Supplier<SafeSupplier<T>> clientTarget, Supplier<SafeSupplier<T>> serverTarget) {
        return (ModLoader.dist == Dist.CLIENT ? clientTarget : serverTarget).get().get();
    }
}
