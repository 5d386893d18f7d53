// Stand-in for the Bukkit server API, written for this project: a flat YAML file with defaults.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private final File file;

    private final Map<String, Object> values = new LinkedHashMap<>();

    private final Map<String, Object> defaults;

    private boolean copyDefaults;

    public FileConfiguration(File file, InputStream defaults) {
        this.file = file;
        this.defaults = new Yaml().load(defaults);
        if(file.exists()) {
            try(InputStream in = Files.newInputStream(file.toPath())) {
                values.putAll(new Yaml().<Map<String, Object>>load(in));
            } catch(IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    // The value in the file, else the default; null when neither has the key
    public String getString(String path) {
        // Path is one flat key; Bukkit's also reads nested keys split at dots.
        Object value = values.containsKey(path) ? values.get(path) : defaults.get(path);
        return value == null ? null : value.toString();
    }

    public FileConfiguration options() {
        return this;
    }

    public FileConfiguration copyDefaults(boolean value) {
        copyDefaults = value;
        return this;
    }

    // Writes the file, with every missing default key added when copyDefaults is set
    public void save() {
        if(copyDefaults) {
            defaults.forEach(values::putIfAbsent);
        }
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        file.getParentFile().mkdirs();
        try(Writer out = Files.newBufferedWriter(file.toPath())) {
            new Yaml(options).dump(values, out);
        } catch(IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
