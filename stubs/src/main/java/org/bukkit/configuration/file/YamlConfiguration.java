// Stand-in for Bukkit's YamlConfiguration: top-level keys, read and written with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.Bukkit;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try (FileReader reader = new FileReader(file)) {
            // Dotted paths are not looked up in nested maps here, and malformed YAML throws
            // instead of being logged as Bukkit does.
            Map<String, Object> loaded = new Yaml().load(reader);
            if (loaded != null) config.values.putAll(loaded);
        } catch (IOException e) {
            if (file.exists()) Bukkit.getLogger().severe("Cannot load " + file + ": " + e);
        }
        return config;
    }

    public Object get(String path) { return values.get(path); }
    public int getInt(String path) { return get(path) instanceof Number number ? number.intValue() : 0; }
    public boolean getBoolean(String path) { return get(path) instanceof Boolean bool && bool; }
    public String getString(String path) { return get(path) == null ? null : get(path).toString(); }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        // Keeps every element as text; Bukkit keeps only strings and primitive wrappers.
        if (get(path) instanceof List<?> values) values.forEach(v -> list.add(String.valueOf(v)));
        return list;
    }

    public void set(String path, Object value) {
        if (value == null) values.remove(path);
        else values.put(path, value);
    }

    public void save(File file) throws IOException {
        file.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(file)) {
            new Yaml().dump(values, writer);
        }
    }
}
