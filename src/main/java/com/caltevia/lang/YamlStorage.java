/*
 * Pairs a yml file with its loaded YamlConfiguration for subclasses. checkStorage must run before
 * yaml is read: when the file is missing it copies the named jar resource there, then loads the
 * file. save writes yaml back. Both log I/O errors instead of throwing them.
 */
package com.caltevia.lang;

import com.caltevia.TreeCapitator;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;

/** A yml file of the plug-in's, written from the default shipped in the jar when missing. */
public class YamlStorage {
    protected final File file;
    final String resource;
    protected YamlConfiguration yaml;

    protected YamlStorage(File file, String resource) {
        this.file = file;
        this.resource = resource;
    }

    public void checkStorage() {
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try (InputStream in = TreeCapitator.class.getClassLoader().getResourceAsStream(resource)) {
                Files.copy(in, file.toPath());
            } catch (IOException e) {
                Bukkit.getLogger().severe("Cannot write " + file + ": " + e);
            }
        }
        yaml = YamlConfiguration.loadConfiguration(file);
    }

    protected void save() {
        try {
            yaml.save(file);
        } catch (IOException e) {
            Bukkit.getLogger().severe("Cannot save " + file + ": " + e);
        }
    }
}
