/*
 * Lets Mod Menu open the Cloth Config screen, passing the current screen as the parent to return
 * to.
 */
package com.example.happyghastsplus.client;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public final class HappyGhastsModMenu implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return HappyGhastsConfigScreen::create;
    }
}
