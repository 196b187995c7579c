package com.dorvivio.android.font.simprosys.stylishfonts.keyboard;
import static com.dorvivio.android.font.simprosys.stylishfonts.keyboard.KeyboardHarness.*;
import android.view.inputmethod.EditorInfo;
import com.dorvivio.android.font.simprosys.stylishfonts.keyboard.database.model.Words;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
@RunWith(RobolectricTestRunner.class)
public class KbDebugTest {
    static String st(NewStylishKeyboard kb) {
        List<String> w = new ArrayList<>(); for (Words x : kb.getCandidateList().getCurrentList()) w.add(x.word + ":" + x.newFrequency);
        return w + " src=" + kb.getCandidateSource() + " auto=" + kb.getAutoSpace() + " last=" + kb.getLastWord() + " picked=" + kb.getLastPickedWord() + " cur=[" + kb.getCurrentWord() + "] lp=" + kb.getLongPressEnabled() + " buf=" + kb.getComposingBuffer() + " vis=" + kb.getComposeEngine().suggestionVisible.get();
    }
    @Test public void dbg() throws Exception {
        Field field = new Field();
        StylishKeyboard kb = start(textField(EditorInfo.IME_ACTION_DONE), field);
        tap(item(kb, kb.binding.listRecent, 1));
        type(kb, 1019, 1007);
        waitFor("x", () -> kb.getCandidateList().getCurrentList().size() == 5 && kb.getCandidateList().getCurrentList().get(1).word.startsWith("th"));
        System.out.println("DBG 1 " + st(kb));
        int pos = 0; for (Words x : kb.getCandidateList().getCurrentList()) { if (x.word.equals("this")) break; pos++; }
        tap(item(kb, kb.binding.listEmojis, pos));
        System.out.println("DBG 2 [" + field.text() + "] " + st(kb));
        settle(); settle(); settle();
        System.out.println("DBG 3 [" + field.text() + "] " + st(kb));
        Thread t = new Thread(() -> { for (Words x : kb.database.getWordDao().findByWord("this")) System.out.println("DBG row " + x.word + " nf=" + x.newFrequency + " prev=" + x.previousWord); });
        t.start(); t.join();
        type(kb, 1019);
        System.out.println("DBG 4 [" + field.text() + "] " + st(kb));
        type(kb, 1007);
        System.out.println("DBG 5 [" + field.text() + "] " + st(kb));
        for (int i = 0; i < 5; i++) { settle(); System.out.println("DBG 6 " + st(kb)); }
    }
}
