package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** Stand-in for the Bukkit API's YAML configuration. */
public class YamlConfiguration extends FileConfiguration {
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (file.exists()) {
            try (Reader in = new FileReader(file)) {
                Map<Object, Object> root = new Yaml().load(in);
                if (root != null) {
                    config.root = root;
                }
            } catch (IOException e) {
                // Bukkit logs read failures and returns an empty configuration; this throws.
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }
}
