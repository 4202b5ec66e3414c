/*
 * Checks the pack's generated R class and its manifest under Robolectric. Every R constant must
 * map back to its own type and name, the application info must point at the pack's label and icon,
 * and describeTheme must report known ClayPink resources with their values.
 */
package com.quadeno.inputmethod.labankey.clay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import java.lang.reflect.Field;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemePackTest {
    /**
     * The test runs inside the pack's own package, so this context's resources are the pack's
     * resources.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void everyConstantOfRNamesAResourceOfItsTypeAndNameAtItsId() throws Exception {
        Resources resources = context.getResources();
        int constants = 0;
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                // getResourceName returns "package:type/name", so this one assertion checks that
                // the id, the type class and the field name all agree.
                assertEquals(ThemeHostExample.PACK + ":" + type.getSimpleName() + "/" + field.getName(),
                        resources.getResourceName(field.getInt(null)));
                constants++;
            }
        }
        // The total fixes the size of the resource set, so adding or removing any resource means
        // changing this number.
        assertEquals(807, constants);
    }

    @Test
    public void manifestLabelsThePackAndGivesItsIcon() throws Exception {
        ApplicationInfo info = context.getPackageManager().getApplicationInfo(ThemeHostExample.PACK, 0);
        assertEquals(R.string.appName, info.labelRes);
        assertEquals(R.drawable.icon_launcher, info.icon);
    }

    @Test
    public void packServesATheme() throws Exception {
        Resources pack = context.getPackageManager().getResourcesForApplication(ThemeHostExample.PACK);
        List<String> lines = ThemeHostExample.describeTheme(pack, "ClayPink");
        // The expected text is read through a different constant, so this passes only while both
        // strings hold the same text.
        assertTrue(lines.contains("string/themeSummaryClayPink = " + pack.getString(R.string.theme_summary_clay_pink)));
        assertTrue(lines.contains("drawable/keyBackgroundClayPink = res/drawable/btn_keyboard_key_claypink.png"));
        assertTrue(lines.contains("drawable/keyboardBackgroundClayPink = res/drawable/keyboard_background_claypink.png"));
        // Only the color's format is checked, so any eight-digit value passes.
        assertTrue(lines.stream().anyMatch(line -> line.matches("color/keyTextColorClayPink = #[0-9A-F]{8}")));
    }
}
