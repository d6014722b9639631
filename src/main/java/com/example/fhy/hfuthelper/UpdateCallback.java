package com.example.fhy.hfuthelper;

/**
 * Reports whether a state changed, and passes along message text.
 */
public interface UpdateCallback {
    void onStateChanged(boolean isChanged);
    void onMessage(String msg);
}
