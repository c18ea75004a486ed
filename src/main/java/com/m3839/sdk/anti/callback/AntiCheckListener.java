package com.m3839.sdk.anti.callback;

/**
 * The player's choices in the anti-addiction UI, passed on to the game.
 */
public interface AntiCheckListener {

    void onExitGame();

    void onContinueGame();

    void onSwitchAccount();

}
