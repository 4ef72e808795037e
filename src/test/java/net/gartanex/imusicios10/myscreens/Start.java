package net.gartanex.imusicios10.myscreens;

import android.widget.ListView;
import android.widget.RadioButton;

import org.junit.Test;

/**
 * The start command: the app from its launcher on the stand-in device, then what the main screen
 * shows. The songs come from the list file named by -Dsongs.
 */
public class Start extends AppTest {
    @Test
    public void start() throws Exception {
        MainMusicPlayerActivity main = launch();
        for (RadioButton tab : main.tabButtons) {
            System.out.println((tab.isChecked() ? "[x] " : "[ ] ") + tab.getText());
        }
        ListView list = main.findViewById(android.R.id.list);
        for (int i = 0; i < list.getCount(); i++) {
            System.out.println("    " + list.getItemAtPosition(i));
        }
    }
}
