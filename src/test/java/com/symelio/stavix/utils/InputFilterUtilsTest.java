/*
 * Puts InputFilterUtils' filters on a real EditText and checks what setText and in-place edits
 * leave in the field, and that getTextByLength cuts prefilled text by the same count.
 */
package com.symelio.stavix.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The input filters the account and name fields set on their EditText: what they let through and
 * what they refuse.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InputFilterUtilsTest {

    /**
     * A new EditText carrying just these filters, so setText and edits on it pass through them.
     */
    private EditText field(android.text.InputFilter[] filters) {
        EditText editText = new EditText(RuntimeEnvironment.getApplication());
        editText.setFilters(filters);
        return editText;
    }

    @Test
    public void accountFieldKeepsOnlyPhoneAndMailCharacters() {
        EditText account = field(InputFilterUtils.getUserNameInputFilter());
        account.setText("user.name+1@mail-box.com");
        assertEquals("user.name+1@mail-box.com", account.getText().toString());
        // The space, the accented letter and the emoji are each dropped while the rest is kept.
        account.setText("us er\u00e9@x.cn\uD83D\uDE00");
        assertEquals("user@x.cn", account.getText().toString());
    }

    @Test
    public void nameFieldCountsWideCharactersTwiceAndRefusesEmoji() {
        EditText name = field(InputFilterUtils.getNameInputFilter20());
        name.setText("Living room camera 1");
        assertEquals("Living room camera 1", name.getText().toString());

        name.setText("");
        name.setText("\u4e2d\u6587\u4e2d\u6587\u4e2d\u6587\u4e2d\u6587\u4e2d\u6587\u4e2d\u6587");
        // 20 allows ten wide characters of the twelve
        assertEquals("\u4e2d\u6587\u4e2d\u6587\u4e2d\u6587\u4e2d\u6587\u4e2d\u6587", name.getText().toString());

        name.setText("");
        name.setText("door\uD83D\uDE00");
        // Unlike the account filter, an emoji refuses the whole input: even "door" is not kept.
        assertEquals("", name.getText().toString());
    }

    @Test
    public void prefillIsCutToTheSameLengthAsTheFilter() {
        assertEquals("\u4e2d\u6587\u4e2d\u6587\u4e2d\u6587\u4e2d\u6587\u4e2d\u6587",
                InputFilterUtils.getTextByLength(20, "\u4e2d\u6587\u4e2d\u6587\u4e2d\u6587\u4e2d\u6587\u4e2d\u6587\u4e2d\u6587"));
        // Latin letters count one and wide ones two: "abc" is 3, the first wide character makes 5,
        // the second would make 7, so it is cut.
        assertEquals("abc\u4e2d", InputFilterUtils.getTextByLength(5, "abc\u4e2d\u6587"));
        // null gives an empty string.
        assertEquals("", InputFilterUtils.getTextByLength(20, null));
    }

    @Test
    public void aNameAtTheLimitIsReplacedByTheNewText() {
        EditText name = field(InputFilterUtils.getNameInputFilter20());
        name.setText("Living room camera 1");
        // At the limit of 20, replacing six characters with six is accepted because the replaced
        // span no longer counts.
        name.getText().replace(0, 6, "Dining");
        assertEquals("Dining room camera 1", name.getText().toString());
        name.setText("Garage");
        assertEquals("Garage", name.getText().toString());
    }
}
