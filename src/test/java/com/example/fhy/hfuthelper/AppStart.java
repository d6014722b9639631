/*
 * Run by hand. serve(File) starts the server on the given folder and sets the port property before
 * launch, so MainActivity's startup requests reach it. launch also waits for those requests and
 * runs what they posted, so the printed status line already reflects the server's answer rather
 * than a placeholder.
 */
package com.example.fhy.hfuthelper;

import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.File;

/**
 * The README's start, not a test (surefire's default run leaves it out): launches MainActivity in
 * Robolectric against the update server stand-in serving stubs/data, and prints its first screen.
 */
@Config(qualifiers = "h1000dp")
public class AppStart extends ServerTest {
    @Test
    public void start() throws Exception {
        serve(new File("stubs/data"));
        MainActivity activity = launch(MainActivity.class);
        System.out.println("text_top: " + ((TextView) activity.findViewById(R.id.text_top)).getText());
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        // getChildCount counts only laid-out cells, so on a short screen the list would stop
        // early. The h1000dp qualifier avoids that.
        for (int i = 0; i < grid.getChildCount(); i++) {
            System.out.println("grid " + i + ": " + MainActivityTest.label(grid, i));
        }
        Menu menu = ((BottomNavigationView) activity.findViewById(R.id.navigation)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("navigation: " + menu.getItem(i).getTitle());
        }
    }
}
