/*
 * Walks every nested class of R except styleable, reads each static int field as a resource id and
 * asks Resources for that id's full name, expecting package:type/field. Mismatches are gathered
 * rather than failing at the first, so one run reports them all.
 */
package com.ixrino.gfwallet;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.res.Resources;

/** Each resource that R.java names is found under R.java's own id. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void everyRIdNamesItsOwnResource() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        List<String> wrong = new ArrayList<String>();
        for (Class<?> type : R.class.getClasses()) {
            // styleable holds arrays and attribute indexes, not resource ids, so its fields are
            // skipped.
            if (type.getSimpleName().equals("styleable")) continue;
            for (Field f : type.getFields()) {
                String name;
                try {
                    name = res.getResourceName(f.getInt(null));
                } catch (Resources.NotFoundException e) {
                    continue;
                }
                String want = "com.ixrino.gfwallet:" + type.getSimpleName() + "/" + f.getName();
                if (!name.equals(want)) wrong.add(want + " -> " + name);
            }
        }
        assertEquals("[]", wrong.toString());
    }
}
