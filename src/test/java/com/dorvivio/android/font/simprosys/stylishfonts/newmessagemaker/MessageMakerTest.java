package com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker;

import static com.dorvivio.android.font.simprosys.stylishfonts.newmessagemaker.EditorTestSupport.openEditor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dorvivio.android.font.simprosys.stylishfonts.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stickers.TextSticker;

@RunWith(RobolectricTestRunner.class)
public class MessageMakerTest {

    @Test
    public void opensWithGreetingSticker() throws Exception {
        JalviLixEditorActivity editor = openEditor();
        TextSticker greeting = (TextSticker) editor.stickerView.stickers.get(0);
        assertTrue(greeting.text, Arrays.asList(editor.getString(R.string.textGoodMorning), editor.getString(R.string.textGoodAfternoon),
                editor.getString(R.string.textGoodEvening), editor.getString(R.string.textGoodNight)).contains(greeting.text));
        assertSame(greeting, editor.currentTextSticker);
        assertEquals(greeting.text, editor.textInput.getText().toString());
    }
}
