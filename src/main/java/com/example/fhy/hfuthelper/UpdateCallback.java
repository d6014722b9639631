package com.example.fhy.hfuthelper;

/**
 * Reports whether the server could be reached, and passes along message text.
 */
public interface UpdateCallback {
    void onStateChanged(boolean connected);
    void onMessage(String msg);
}
