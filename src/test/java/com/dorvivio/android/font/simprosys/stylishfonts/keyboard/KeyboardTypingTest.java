package com.dorvivio.android.font.simprosys.stylishfonts.keyboard;

import static org.junit.Assert.assertEquals;

import android.view.inputmethod.EditorInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyboardTypingTest {
    @Test
    public void probe() {
        KeyboardHarness.Field field = new KeyboardHarness.Field();
        StylishKeyboard kb = KeyboardHarness.start(KeyboardHarness.textField(EditorInfo.IME_ACTION_DONE), field);
        System.out.println("FONTS " + kb.getFontsList().size() + " current=" + kb.getCurrentFont().getName());
        for (int i = 0; i < kb.getFontsList().size(); i++) System.out.println("F" + i + " " + kb.getFontsList().get(i).getName() + " " + kb.getFontsList().get(i).getCharactersArray());
        KeyboardHarness.type(kb, 1007, 1008);
        System.out.println("TEXT[" + field.text() + "]");
    }
}
