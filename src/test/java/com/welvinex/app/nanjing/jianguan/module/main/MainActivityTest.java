package com.welvinex.app.nanjing.jianguan.module.main;

import android.support.v4.app.Fragment;

import com.welvinex.app.nanjing.jianguan.AppTestBase;
import com.welvinex.app.nanjing.jianguan.R;
import com.welvinex.app.nanjing.jianguan.module.main.fragment.jczx.JCZXMainFragment;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MainActivityTest extends AppTestBase {

    @Test
    public void startsOnTheJczxTab() {
        MainActivity activity = launch();

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.frm_container);
        assertTrue(shown instanceof JCZXMainFragment);
        assertTrue(activity.findViewById(R.id.ibtn_jczx).isSelected());
        assertFalse(activity.findViewById(R.id.ibtn_fxjc).isSelected());
        assertFalse(activity.findViewById(R.id.ibtn_kjs).isSelected());
        assertFalse(activity.findViewById(R.id.ibtn_szsp).isSelected());
    }
}
