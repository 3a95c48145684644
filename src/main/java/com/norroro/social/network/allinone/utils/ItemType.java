package com.norroro.social.network.allinone.utils;

/**
 * The routing code switches on ordinal(): 0 opens the installed app, 1 a landscape web view without
 * header, 2 a plain web view. The code stored in the Item table is the ordinal.
 */
public enum ItemType {
    LAUNCHER,
    GAME,
    OTHERS;

    public Integer getCode() {
        return ordinal();
    }
}
