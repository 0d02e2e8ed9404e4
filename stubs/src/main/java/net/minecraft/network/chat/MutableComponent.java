// Stand-in for Minecraft's MutableComponent (net.minecraft.network.chat): a translatable text with a style.
package net.minecraft.network.chat;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraftforge.fml.ModList;

public class MutableComponent implements Component {
    private static Map<String, String> language;

    public final String key;
    public final Object[] args;
    public final List<ChatFormatting> formats = new ArrayList<>();
    private Style style = Style.f_131099_;

    MutableComponent(String key, Object... args) { this.key = key; this.args = args; }

    @SuppressWarnings("unchecked")
    private static synchronized Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            for (String mod : ModList.get().mods()) {
                var in = MutableComponent.class.getClassLoader().getResourceAsStream("assets/" + mod + "/lang/en_us.json");
                if (in == null) continue;
                try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    language.putAll(new Gson().fromJson(reader, Map.class));
                } catch (java.io.IOException e) {
                    throw new java.io.UncheckedIOException(e);
                }
            }
        }
        return language;
    }

    /**
     * Reads only the loaded mods' en_us.json, once, and uses String.format; Minecraft uses the
     * current language with its own argument filling.
     */
    @Override public String getString() {
        Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++) shown[i] = args[i] instanceof Component c ? c.getString() : args[i];
        return String.format(language().getOrDefault(key, key), shown);
    }

    /**
     * Ignores formats added by m_130940_ and m_130944_; Minecraft folds them into the style.
     */
    public Style getStyle() { return style; }
    public MutableComponent m_130940_(ChatFormatting format) { formats.add(format); return this; }
    public MutableComponent m_130944_(ChatFormatting... formats) { this.formats.addAll(List.of(formats)); return this; }
    public MutableComponent m_130948_(Style style) { this.style = style; return this; }

    @Override public String toString() { return getString(); }
}
