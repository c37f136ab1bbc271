/*
 * Reads the player menu's texts from the yml at path, and turns their & colour codes into § codes.
 */
package com.caltevia.lang;

import com.galravia.utils.MinecraftColor;

import java.io.File;

/** The player menu's texts, gui/usermenu.yml. */
public class UserMenuLang extends YamlStorage {

    public UserMenuLang(String path) {
        super(new File(path), "gui/usermenu.yml");
    }

    public String getText(String key) {
        return MinecraftColor.format(yaml.getString(key));
    }
}
