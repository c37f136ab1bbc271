package com.galravia.menu;

import com.galravia.menu.buttons.TextButton;

/** A button and what a click on it does. */
public class MenuSlot {
    final TextButton button;
    final Menu.ClickAction clickAction;

    public MenuSlot(TextButton button, Menu.ClickAction clickAction) {
        this.button = button;
        this.clickAction = clickAction;
    }

    public TextButton getButton() {
        return button;
    }
}
