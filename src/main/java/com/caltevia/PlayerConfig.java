/*
 * Loads one player's chop count and chosen particle effect from their own yml. saveData writes
 * both fields back and saves the file at once.
 */
package com.caltevia;

import com.caltevia.lang.YamlStorage;

import java.io.File;

import org.bukkit.Particle;
import org.bukkit.configuration.file.YamlConfiguration;

/** One player's data, playerdata/&lt;name&gt;.yml */
public class PlayerConfig extends YamlStorage {
    public int blockcutes;
    public Particle treecuteEffect;

    public PlayerConfig(String name) {
        // The file is read straight away instead of through checkStorage, so a missing file gives
        // a count of 0 and no effect rather than a shipped default.
        super(new File(TreeCapitator.getInstance().getDataFolder(), "playerdata" + File.separator + name + ".yml"), null);
        yaml = YamlConfiguration.loadConfiguration(file);
        blockcutes = yaml.getInt("blockcutes");
        String effect = yaml.getString("effect");
        treecuteEffect = effect == null ? null : Particle.valueOf(effect);
    }

    public void saveData() {
        yaml.set("blockcutes", blockcutes);
        yaml.set("effect", treecuteEffect == null ? null : treecuteEffect.name());
        save();
    }
}
