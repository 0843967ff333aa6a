/*
 * Checks the texts an MBAlertDialog's title, content and two button views hold after a.a and a.b
 * run, under the Chinese and US default locales. Both locales are tried on the same dialog
 * instance, so the texts must follow the locale in force at each call.
 */
package com.mbridge.msdk.widget.dialog;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DownloadDialogTextsTest {

    /**
     * The default locale is saved because the tests change it JVM-wide; tearDown restores it so
     * later tests are not affected.
     */
    private final Locale locale = Locale.getDefault();
    private final MBAlertDialog dialog = new MBAlertDialog(RuntimeEnvironment.getApplication(), null);

    @After
    public void tearDown() {
        Locale.setDefault(locale);
    }

    /**
     * Texts are listed in the order title, content, confirmButton, cancelButton, and the expected
     * lists follow that order.
     */
    private List<String> texts() {
        return List.of(dialog.titleView.getText().toString(), dialog.contentView.getText().toString(),
                dialog.confirmButton.getText().toString(), dialog.cancelButton.getText().toString());
    }

    @Test
    public void theDownloadConfirmTextsFollowTheLocale() {
        Locale.setDefault(Locale.CHINA);
        // The name "Game" is quoted in the Chinese content, while the null name gives the generic
        // English text.
        a.a(dialog, "Game");
        assertEquals(List.of("提示", "确认下载\"Game\"吗？", "取消", "确认下载"), texts());
        Locale.setDefault(Locale.US);
        a.a(dialog, null);
        assertEquals(List.of("Notification", "Confirm to download?", "Cancel", "Confirm"), texts());
    }

    @Test
    public void theOpenAppTextsFollowTheLocale() {
        Locale.setDefault(Locale.CHINA);
        // A null name gives the generic Chinese text, while "Game" begins the English content.
        a.b(dialog, null);
        assertEquals(List.of("提示", "应用已经安装完成，是否现在打开？", "取消", "打开"), texts());
        Locale.setDefault(Locale.US);
        a.b(dialog, "Game");
        assertEquals(List.of("Notification", "Game has been installed. Open it right now?", "Cancel", "Open"), texts());
    }
}
